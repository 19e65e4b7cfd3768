/*
 * A test helper that drains Robolectric's main looper together with the coroutine default
 * dispatcher, for screen tests to call as they finish.
 */
package io.gallero.sdk.ui_v2.common

import android.os.Looper
import org.robolectric.Shadows.shadowOf

/**
 * Runs the main looper until neither it nor a Dispatchers.Default worker has work left, for at most
 * ten seconds. Robolectric drops the main looper's messages when a test ends, and Compose's
 * AndroidUiDispatcher, once its dispatch message is dropped, never dispatches again in that JVM: every
 * later screen test would then wait for effects that never run. A screen test calls this last, so the
 * work that its overlays' background threads post back runs before the test ends.
 */
fun settleMainLooper() {
    val looper = shadowOf(Looper.getMainLooper())
    val end = System.currentTimeMillis() + 10_000
    var quietChecks = 0
    // The loop stops after five quiet passes in a row. With a 10 ms sleep per pass, a clean exit
    // takes at least about 50 ms.
    while (quietChecks < 5 && System.currentTimeMillis() < end) {
        looper.idle()
        // Worker threads are found by the name prefix of Dispatchers.Default's threads. A RUNNABLE
        // worker may still post to the main looper, so it counts as busy.
        val busy = !looper.isIdle || Thread.getAllStackTraces().keys.any {
            it.name.startsWith("DefaultDispatcher-worker") && it.state == Thread.State.RUNNABLE
        }
        // Any busy pass starts the count again, so work that arrives late still gets drained.
        quietChecks = if (busy) 0 else quietChecks + 1
        Thread.sleep(10)
    }
}
