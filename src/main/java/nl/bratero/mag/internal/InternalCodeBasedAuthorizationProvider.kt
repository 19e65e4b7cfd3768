package nl.bratero.mag.internal

import nl.bratero.mag.core.Authorization

/**
 * The authorization flow starts with initiateAuthorization, and the code and state returned to the
 * caller are then handed to requestAuthorization.
 */
internal interface InternalCodeBasedAuthorizationProvider {
    suspend fun initiateAuthorization(): Result<String>
    suspend fun requestAuthorization(code: String, state: String): Result<Authorization>
    suspend fun getClientState(): Result<String>
}
