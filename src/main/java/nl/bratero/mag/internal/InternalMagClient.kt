/*
 * Declares the mag client contract: a lifecycle of run, restart and destroy, access to
 * configuration, certificates and two key-value storages, and suspend calls that return tokens,
 * credentials and the identifier wrapped in Result instead of throwing.
 */
package nl.bratero.mag.internal

import kotlinx.coroutines.Job
import nl.bratero.mag.clientcertificate.ClientCertificateManager
import nl.bratero.mag.core.Authorization
import nl.bratero.mag.core.ClientCredentials
import nl.bratero.mag.core.MagConfiguration
import nl.bratero.mag.core.MagState
import nl.bratero.mag.core.ValidationResult
import nl.bratero.mag.network.NetworkResponse
import nl.bratero.mobile.components.storage.common.KeyValueStorage

internal interface InternalMagClient {
    /**
     * Both authorization provider factories take only this container from the client and lazily
     * resolve their token call, storage and device state dependencies from it.
     */
    val di: DependencyContainer

    val currentMagState: MagState
    val magConfiguration: MagConfiguration
    val clientCertificateManager: ClientCertificateManager
    val publicKeyValueStorage: KeyValueStorage
    val authenticatedKeyValueStorage: KeyValueStorage
    fun setJob(job: Job)

    suspend fun run()
    suspend fun restart()
    fun destroy()

    suspend fun getAnonymousAccessToken(): Result<String>
    suspend fun getAuthenticatedAccessToken(): Result<String>
    suspend fun getClientCredentials(): Result<ClientCredentials>
    suspend fun getMagIdentifier(): Result<String>
    /**
     * Gets the response together with the credentials and tokens sent with that request, each
     * nullable.
     */
    suspend fun validateNetworkResponse(
        networkResponse: NetworkResponse,
        usedClientCredentials: ClientCredentials?,
        usedAnonymousToken: String?,
        usedAuthenticatedToken: String?
    ): ValidationResult

    suspend fun authorize(authorization: Authorization): Result<Unit>
    suspend fun removeAndRestart(timeoutInMs: Int)
    suspend fun removeAndDestroy(timeoutInMs: Int)
}
