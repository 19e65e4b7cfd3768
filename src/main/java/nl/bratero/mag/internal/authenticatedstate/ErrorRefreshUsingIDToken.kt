/*
 * Declares a state holding an error cause and a retry action, plus its name constant.
 */
package nl.bratero.mag.internal.authenticatedstate

import nl.bratero.mag.internal.util.ErrorCause

internal interface ErrorRefreshUsingIDToken : AuthenticatedState {
    val errorCause: ErrorCause
    fun retry()
    companion object {
        const val NAME = "ErrorRefreshUsingIDToken"
    }
}
