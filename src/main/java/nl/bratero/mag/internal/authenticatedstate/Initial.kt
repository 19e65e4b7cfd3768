package nl.bratero.mag.internal.authenticatedstate

/**
 * Starting state that only carries its name; it declares no actions of its own.
 */
internal interface Initial : AuthenticatedState {
    companion object {
        const val NAME = "Initial"
    }
}
