package nl.bratero.mag.core

import nl.bratero.mag.clientcertificate.ClientCertificateManager
import nl.bratero.mag.network.NetworkResponse
import nl.bratero.mobile.components.storage.common.KeyValueStorage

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
    public fun getMagConfiguration(): MagConfiguration

    /**
     * Gets the [ClientCredentials] of this MagClient instance.
     */
    suspend fun getClientCredentials(): Result<ClientCredentials>

    /**
     * Gets the public key value storage of this MagClient instance.
     */
    fun getPublicKeyValueStorage(): KeyValueStorage

    /**
     * Gets the authenticated key value storage of this MagClient instance.
     */
    fun getAuthenticatedKeyValueStorage(): KeyValueStorage

    /**
     * Gets the ClientCertificateManager for this MagClient instance.
     */
    public fun getClientCertificateManager(): ClientCertificateManager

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
        usedClientCredentials: ClientCredentials,
        usedAnonymousToken: String,
        usedAuthenticatedToken: String,
    ): ValidationResult
}
