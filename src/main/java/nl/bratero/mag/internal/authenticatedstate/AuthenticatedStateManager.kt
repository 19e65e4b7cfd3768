/*
 * Declares the suspending authenticated-state operations: remove, restart or both, plus token
 * retrieval and authorization, which report failure through Result.
 */
package nl.bratero.mag.internal.authenticatedstate

import nl.bratero.mag.core.Authorization
import nl.bratero.mag.core.ValidationResult
import nl.bratero.mag.network.NetworkResponse

internal interface AuthenticatedStateManager {
    suspend fun remove()

    suspend fun removeAndRestart()

    suspend fun restart()

    suspend fun getAuthenticatedAccessToken(): Result<String>

    suspend fun authorize(authorization: Authorization): Result<Unit>

    /**
     * accessToken may be null, and the outcome is a ValidationResult rather than a Result.
     */
    suspend fun validateNetworkResponse(networkResponse: NetworkResponse, accessToken: String?): ValidationResult
}
