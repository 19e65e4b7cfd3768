package nl.bratero.mag.internal.authenticatedstate

/**
 * State name exposed through NAME for identifying this state.
 */
interface StoringAuthorization : AuthenticatedState {
    companion object {
        const val NAME = "StoringAuthorization"
    }
}
