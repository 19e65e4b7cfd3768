package nl.bratero.mag.internal.anonymousstate

import nl.bratero.mag.internal.util.ErrorCause

/**
 * Failed token fetch or save; errorCause keeps the reason and retry() is the way back.
 */
internal interface ErrorAuthorizing : AnonymousState {
    val errorCause: ErrorCause
    fun retry()

    companion object {
        const val NAME = "ErrorAuthorizing"
    }
}
