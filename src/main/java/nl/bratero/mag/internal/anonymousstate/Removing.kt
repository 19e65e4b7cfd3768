/*
 * Marker type for the anonymous state that deletes the stored anonymous data.
 */
package nl.bratero.mag.internal.anonymousstate

internal interface Removing : AnonymousState {
    companion object {
        const val NAME = "Removing"
    }
}
