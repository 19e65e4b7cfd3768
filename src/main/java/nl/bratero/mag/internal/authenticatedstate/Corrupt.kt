package nl.bratero.mag.internal.authenticatedstate

/**
 * Terminal state that keeps the exception explaining why stored authentication data could not be
 * used.
 */
internal interface Corrupt : AuthenticatedState {
    val cause: CorruptAuthenticatedStateException
    companion object {
        const val NAME = "Corrupt"
    }
}

/**
 * Why the authenticated state is corrupt: the message, with the exception that led to it.
 */
internal class CorruptAuthenticatedStateException(message: String, cause: Throwable?) : Exception(message, cause)
