package nl.bratero.mag.core

import kotlin.Result
import nl.bratero.mag.clientcertificate.ClientCertificateManager
import nl.bratero.mag.internal.InternalMagClient
import nl.bratero.mag.internal.InternalMagClientProvider
import nl.bratero.mag.network.NetworkEngine
import nl.bratero.mag.network.NetworkResponse
import nl.bratero.mobile.components.storage.common.KeyValueStorage

/**
 * Factory named like the interface so callers write MagClient(...) as if calling a constructor.
 * The default observers ignore every callback, so state tracking is optional.
 */
fun MagClient(
    configuration: MagConfiguration,
    networkEngine: NetworkEngine,
    publicKeyValueStorage: KeyValueStorage,
    authenticatedKeyValueStorage: KeyValueStorage,
    clientCertificateManager: ClientCertificateManager,
    magStateObserver: MagStateObserver = MagStateObserver {},
    internalStateObserver: InternalStateObserver = InternalStateObserver { _, _, _, _, _ -> Unit },
): MagClient {
    // magStateObserver is passed by position, so it must stay sixth here, matching the parameter
    // order of InternalMagClient.
    val client = InternalMagClient(
        configuration = configuration,
        networkEngine = networkEngine,
        publicKeyValueStorage = publicKeyValueStorage,
        authenticatedKeyValueStorage = authenticatedKeyValueStorage,
        clientCertificateManager = clientCertificateManager,
        magStateObserver,
        internalStateObserver = internalStateObserver
    )
    // Wrapping hides InternalMagClient behind MagClient while still exposing it through
    // InternalMagClientProvider.
    return MagClientImpl(client)
}

/**
 * Every member forwards to internalMagClient with no state of its own. Behaviour, errors and
 * threading all come from that client.
 */
private class MagClientImpl(
    override val internalMagClient: InternalMagClient
) : MagClient, InternalMagClientProvider {
    /**
     * Computed on each read rather than cached, so values always reflect the internal client at
     * call time.
     */
    override val magConfiguration: MagConfiguration
        get() = internalMagClient.magConfiguration

    override val clientCertificateManager: ClientCertificateManager
        get() = internalMagClient.clientCertificateManager

    override val publicKeyValueStorage: KeyValueStorage
        get() = internalMagClient.publicKeyValueStorage

    override val authenticatedKeyValueStorage: KeyValueStorage
        get() = internalMagClient.authenticatedKeyValueStorage

    override val currentMagState: MagState
        get() = internalMagClient.currentMagState

    override suspend fun getMagIdentifier(): Result<String> = internalMagClient.getMagIdentifier()

    override suspend fun getClientCredentials(): Result<ClientCredentials> =
        internalMagClient.getClientCredentials()

    override suspend fun getAnonymousAccessToken(): Result<String> =
        internalMagClient.getAnonymousAccessToken()

    override suspend fun getAuthenticatedAccessToken(): Result<String> =
        internalMagClient.getAuthenticatedAccessToken()

    /**
     * The used credentials and tokens are passed back so validation judges the response against
     * what the request actually sent.
     */
    override suspend fun validateNetworkResponse(
        networkResponse: NetworkResponse,
        usedClientCredentials: ClientCredentials,
        usedAnonymousToken: String,
        usedAuthenticatedToken: String
    ): ValidationResult = internalMagClient.validateNetworkResponse(
        networkResponse = networkResponse,
        usedClientCredentials = usedClientCredentials,
        usedAnonymousToken = usedAnonymousToken,
        usedAuthenticatedToken = usedAuthenticatedToken
    )

    override suspend fun authorize(authorization: Authorization): Result<Unit> =
        internalMagClient.authorize(authorization)

    override suspend fun removeAndDestroy(timeoutInMs: Int) =
        internalMagClient.removeAndDestroy(timeoutInMs)

    override fun destroy() = internalMagClient.destroy()

    override suspend fun removeAndRestart(timeoutInMs: Int) =
        internalMagClient.removeAndRestart(timeoutInMs)

    override suspend fun restart() = internalMagClient.restart()
}
