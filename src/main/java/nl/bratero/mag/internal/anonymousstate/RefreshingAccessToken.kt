/*
 * Declares the state name used for the access-token refresh step.
 */
package nl.bratero.mag.internal.anonymousstate

internal interface RefreshingAccessToken : AnonymousState {
    companion object {
        const val NAME = "RefreshingAccessToken"
    }
}
