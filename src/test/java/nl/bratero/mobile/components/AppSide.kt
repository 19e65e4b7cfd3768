/*
 * Helpers for coroutine tests. AppFutures hands out futures that fail a set number of times and
 * then succeed, recording the virtual time of each call. TestLifecycle exposes a lifecycle state
 * the test can change.
 */
package nl.bratero.mobile.components

import java.util.concurrent.CompletableFuture
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.test.TestScope
import nl.bratero.mobile.components.utilities.AppLifecycleObserver
import nl.bratero.mobile.components.utilities.AppLifecycleState

/** The app's side of a polled request: futures that fail [failures] times, then answer [answer]; the (virtual) time of each call is kept. */
class AppFutures<T>(private val scope: TestScope, private var failures: Int, private val answer: T) {
    val callTimes = mutableListOf<Long>()

    fun next(): CompletableFuture<T> {
        callTimes += scope.testScheduler.currentTime
        // failures is compared before it is decremented: with failures = 2, calls one and two fail
        // and the third and later succeed, while the counter keeps going negative to no effect.
        return if (failures-- > 0) CompletableFuture.failedFuture(IllegalStateException("server down"))
        else CompletableFuture.completedFuture(answer)
    }
}

/** The app's lifecycle, switched by the test. */
class TestLifecycle(state: AppLifecycleState) : AppLifecycleObserver {
    override val appLifecycleState = MutableStateFlow(state)
}
