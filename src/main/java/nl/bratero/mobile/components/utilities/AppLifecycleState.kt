/*
 * The two values DefaultAppLifecycleObserver sets on resume and pause.
 */
package nl.bratero.mobile.components.utilities

enum class AppLifecycleState {
    FOREGROUND,
    BACKGROUND
}
