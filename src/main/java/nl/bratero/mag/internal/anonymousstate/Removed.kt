/*
 * Marker type for the anonymous state reached after stored data is deleted.
 */
package nl.bratero.mag.internal.anonymousstate

internal interface Removed : AnonymousState {
    companion object {
        const val NAME = "Removed"
    }
}
