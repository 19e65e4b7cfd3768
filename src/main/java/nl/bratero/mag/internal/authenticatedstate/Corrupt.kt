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
