package nl.bratero.mag.internal.authenticatedstate

/**
 * Marker type for the refresh token state, identified by NAME.
 */
internal interface RefreshUsingRefreshToken : AuthenticatedState {
    companion object {
        const val NAME = "RefreshUsingRefreshToken"
    }
}
