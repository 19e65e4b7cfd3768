/*
 * Declares the suspending interface for reading credentials and the identifier, checking network
 * responses, and removing or restarting the device state. A factory builds DeviceStateManagerImpl
 * from the dependency container.
 */
package nl.bratero.mag.internal.devicestate

import nl.bratero.mag.core.ClientCredentials
import nl.bratero.mag.core.ValidationResult
import nl.bratero.mag.network.NetworkResponse
import nl.bratero.mag.internal.DependencyContainer

internal interface DeviceStateManager {
    suspend fun getClientCredentials(): Result<ClientCredentials>

    suspend fun getMagIdentifier(): Result<String>

    suspend fun validateNetworkResponse(
        networkResponse: NetworkResponse,
        clientCredentials: ClientCredentials?
    ): ValidationResult

    suspend fun remove(timeoutInMs: Int)

    suspend fun restart()

    suspend fun removeAndRestart(timeoutInMs: Int)
}

/**
 * Callers depend only on the interface; the implementation is chosen here.
 */
internal fun DeviceStateManager(di: DependencyContainer): DeviceStateManager =
    DeviceStateManagerImpl(di)
