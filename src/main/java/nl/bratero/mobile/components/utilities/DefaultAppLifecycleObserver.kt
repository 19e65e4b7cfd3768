/*
 * Tracks whether the app process is in the foreground by mirroring ProcessLifecycleOwner resume
 * and pause events into a StateFlow, shared through one companion instance. The flow is seeded
 * from the current lifecycle state, then a coroutine on the lifecycle scope registers an observer
 * that overwrites it on each resume or pause.
 */
package nl.bratero.mobile.components.utilities

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.coroutineScope

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

internal class DefaultAppLifecycleObserver private constructor() : AppLifecycleObserver {
    private val processLifecycleOwner = ProcessLifecycleOwner.get()

    /**
     * RESUMED or above gives FOREGROUND; anything lower, including STARTED, gives BACKGROUND, so
     * collectors see a value before any event arrives.
     */
    private val _appLifecycleState = MutableStateFlow(
        if(processLifecycleOwner.lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED))
            AppLifecycleState.FOREGROUND
        else
            AppLifecycleState.BACKGROUND
    )
    override val appLifecycleState: StateFlow<AppLifecycleState> = _appLifecycleState.asStateFlow()

    init {
        // Runs on the main thread through the lifecycle scope; when added, the observer is
        // replayed events up to the current state, so an app that is already resumed triggers
        // onResume at once.
        processLifecycleOwner.lifecycle.coroutineScope.launch {
            processLifecycleOwner.lifecycle.addObserver(object : DefaultLifecycleObserver {
                override fun onCreate(owner: LifecycleOwner) {
                    super.onCreate(owner)
                }

                override fun onDestroy(owner: LifecycleOwner) {
                    super.onDestroy(owner)
                }

                override fun onStart(owner: LifecycleOwner) {
                    super.onStart(owner)
                    //onResume is used for foregrounding/backgrounding instead of this
                }

                override fun onStop(owner: LifecycleOwner) {
                    super.onStop(owner)
                    //onPause is used for foregrounding/backgrounding instead of this
                }
                override fun onResume(owner: LifecycleOwner) {
                    _appLifecycleState.value = AppLifecycleState.FOREGROUND
                }

                override fun onPause(owner: LifecycleOwner) {
                    _appLifecycleState.value = AppLifecycleState.BACKGROUND
                }
            })
        }
    }

    companion object {
        val instance = DefaultAppLifecycleObserver()
    }
}
