package nl.bratero.mag.core

import nl.bratero.mag.clientcertificate.ClientCertificateManager
import nl.bratero.mag.network.NetworkResponse
import nl.bratero.mobile.components.storage.common.KeyValueStorage
import kotlin.Result
import nl.bratero.mag.internal.InternalMagClient
import nl.bratero.mag.internal.InternalMagClientProvider
import nl.bratero.mag.network.NetworkEngine

/**
 * Interface for MagClient instances. These instances can be used to perform various operations within MAG, such as
 * authorizing a user and validating responses of a REST API that supports MAG.
 */
interface MagClient {
    /**
     * Gets the unique identifier for this MagClient instance.
     */
    suspend fun getMagIdentifier(): Result<String>

    /**
     * Gets the state of the MagClient.
     */
    val currentMagState: MagState

    /**
     * Gets the MAG configuration used on this MagClient instance.
     */
    val magConfiguration: MagConfiguration

    /**
     * Gets the [ClientCredentials] of this MagClient instance.
     */
    suspend fun getClientCredentials(): Result<ClientCredentials>

    /**
     * Gets the public key value storage of this MagClient instance.
     */
    val publicKeyValueStorage: KeyValueStorage

    /**
     * Gets the authenticated key value storage of this MagClient instance.
     */
    val authenticatedKeyValueStorage: KeyValueStorage

    /**
     * Gets the ClientCertificateManager for this MagClient instance.
     */
    val clientCertificateManager: ClientCertificateManager

    /**
     * Gets the access token based on the anonymous client credentials.
     */
    suspend fun getAnonymousAccessToken(): Result<String>

    /**
     * Gets the access token based on the authenticated client credentials.
     */
    suspend fun getAuthenticatedAccessToken(): Result<String>

    /**
     * Authorizes the user using the supplied [authorization] object. This method returns once the authorization has
     * been successfully completed or has failed.
     */
    suspend fun authorize(authorization: Authorization): Result<Unit>

    /**
     * Destroys the MagClient. After the destruction of the MagClient, the MagClient should not be used anymore.
     */
    public fun destroy()

    /**
     * Restarts the MagClient. The state of the MagClient can be observed using [MagClient.currentMagState].
     */
    suspend fun restart()

    /**
     * Removes all data related to this MagClient instance and then destroys it by executing [MagClient.destroy].
     * The [timeoutInMs] can be used to influence how long this method will wait before it gives up removing the
     * client.
     */
    suspend fun removeAndDestroy(timeoutInMs: Int)

    /**
     * Similar to [MagClient.removeAndDestroy], but instead of keeping the MagClient destroyed after
     * calling this method, it restarts the MagClient afterwards.
     */
    suspend fun removeAndRestart(timeoutInMs: Int)

    /**
     * Validates a [NetworkResponse] to ensure that it was legitimately received from the server.
     *
     * @param networkResponse the network response received from the server
     * @param usedClientCredentials the client credentials that were originally used to create the request
     * @param usedAnonymousToken the anonymous access token that was originally used to create the request
     * @param usedAuthenticatedToken the authenticated access token that was originally used to create the request
     */
    suspend fun validateNetworkResponse(
        networkResponse: NetworkResponse,
        usedClientCredentials: ClientCredentials?,
        usedAnonymousToken: String?,
        usedAuthenticatedToken: String?,
    ): ValidationResult
}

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
        usedClientCredentials: ClientCredentials?,
        usedAnonymousToken: String?,
        usedAuthenticatedToken: String?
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
