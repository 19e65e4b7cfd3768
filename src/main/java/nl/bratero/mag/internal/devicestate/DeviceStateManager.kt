package nl.bratero.mag.internal.devicestate

import nl.bratero.mag.core.ClientCredentials
import nl.bratero.mag.core.ValidationResult
import nl.bratero.mag.network.NetworkResponse

internal interface DeviceStateManager {
    /**
     * The Result-returning calls report failure as a value instead of throwing. Timeouts are in
     * milliseconds.
     */
    suspend fun getClientCredentials(): Result<ClientCredentials>

    suspend fun getMagIdentifier(): Result<String>

    suspend fun validateNetworkResponse(
        networkResponse: NetworkResponse,
        clientCredentials: ClientCredentials
    ): ValidationResult

    suspend fun remove(timeoutInMs: Int)

    suspend fun restart()

    suspend fun removeAndRestart(timeoutInMs: Int)
}
