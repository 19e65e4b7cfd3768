package nl.bratero.mag.internal.anonymousstate

import nl.bratero.mag.core.ValidationResult
import nl.bratero.mag.network.NetworkResponse

/**
 * Public entry to anonymous access: token lookup, response validation and reset of the stored
 * state.
 */
public interface AnonymousStateManager {
    public suspend fun getAnonymousAccessToken(): Result<String>
    public suspend fun validateNetworkResponse(
        networkResponse: NetworkResponse,
        accessToken: String
    ): ValidationResult
    public suspend fun remove()
    public suspend fun restart()
    public suspend fun removeAndRestart()
}
