/*
 * Declares a state that holds an error cause and accepts a new authorization to store, plus its
 * name constant.
 */
package nl.bratero.mag.internal.authenticatedstate

import nl.bratero.mag.core.Authorization
import nl.bratero.mag.internal.util.ErrorCause

internal interface ErrorStoringAuthorization : AuthenticatedState {
    val errorCause: ErrorCause
    fun storeAuthorization(authorization: Authorization)
    companion object {
        const val NAME = "ErrorStoringAuthorization"
    }
}
