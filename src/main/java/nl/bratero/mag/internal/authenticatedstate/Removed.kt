/*
 * Declares the Removed authenticated state type and its constant name.
 */
package nl.bratero.mag.internal.authenticatedstate

internal interface Removed : AuthenticatedState {
    companion object {
        const val NAME = "Removed"
    }
}
