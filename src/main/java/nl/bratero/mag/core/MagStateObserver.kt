/*
 * Single-method callback interface, so a Kotlin lambda can be passed wherever an observer is
 * expected.
 */
package nl.bratero.mag.core

fun interface MagStateObserver {
    fun onStateChanged(newState: MagState)
}
