package nl.bratero.mobile.components.utilities

import kotlinx.coroutines.flow.StateFlow

/**
 * Observer which keeps track of the lifecycle state of the app.
 *
 * Uses [AppLifecycleState.FOREGROUND] as the active state,
 * and [AppLifecycleState.BACKGROUND] as the inactive state.
 *
 * Also contains a default implementation of this interface at [DefaultAppLifecycleObserver].
 */
interface AppLifecycleObserver {
    /**
     * A StateFlow always holds a current value, so new collectors get the present state at once.
     */
    val appLifecycleState: StateFlow<AppLifecycleState>
}
