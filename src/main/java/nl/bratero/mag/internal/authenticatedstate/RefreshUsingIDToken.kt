package nl.bratero.mag.internal.authenticatedstate

/**
 * Declares only the state name; its behaviour lives in the implementing object.
 */
internal interface RefreshUsingIDToken : AuthenticatedState {
    companion object {
        const val NAME = "RefreshUsingIDToken"
    }
}
