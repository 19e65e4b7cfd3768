/*
 * Tests the remote feature toggle provider on a virtual clock, using AppFutures behind the Java
 * future wrapper to time each request and to fail the first ones. Each key gets a flow with a
 * current value: it starts LOADING, turns ERROR when a request fails, and takes the fetched value
 * once a request succeeds. Polling runs only while the lifecycle is in the foreground and retries
 * with a growing, capped delay. destroy stops polling without cancelling the scope the provider
 * was given.
 */
package nl.bratero.mobile.components.remotefeaturetoggles

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.test.TestScope
import kotlinx.coroutines.test.advanceTimeBy
import kotlinx.coroutines.test.runCurrent
import kotlinx.coroutines.test.runTest
import nl.bratero.mobile.components.remotefeaturetoggles.FutureRemoteFeatureTogglesRequestJavaWrapper.Companion.toRemoteFeatureTogglesRequest
import nl.bratero.mobile.components.remotefeaturetoggles.common.PollingRemoteFeatureTogglesProvider
import nl.bratero.mobile.components.remotefeaturetoggles.common.RemoteFeatureToggle
import nl.bratero.mobile.components.remotefeaturetoggles.common.RemoteFeatureTogglesProvider.ToggleValue
import nl.bratero.mobile.components.AppFutures
import nl.bratero.mobile.components.TestLifecycle
import nl.bratero.mobile.components.utilities.AppLifecycleState
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class PollingRemoteFeatureTogglesProviderTest {

    private fun appRequest(scope: TestScope, failures: Int) = AppFutures(scope, failures, toggles).let { futures ->
        futures to object : FutureRemoteFeatureTogglesRequestJavaWrapper {
            override fun getRemoteFeatureToggles() = futures.next()
        }.toRemoteFeatureTogglesRequest()
    }

    /**
     * One toggle is true and one false, and they map to ENABLED and DISABLED.
     */
    private val toggles = listOf(RemoteFeatureToggle("AppChatGenesysCloud", true), RemoteFeatureToggle("Notices", false))

    @Test
    fun togglesGoFromLoadingThroughErrorToTheirValuesByCaseInsensitiveKey() = runTest {
        // One failure: the first request fails, and the retry 1 s later succeeds.
        val (_, wrapped) = appRequest(this, 1)
        val provider = PollingRemoteFeatureTogglesProvider(
            wrapped, TestLifecycle(AppLifecycleState.FOREGROUND), 60_000L, backgroundScope
        )
        val chat = provider.observeFeatureToggle("appchatgenesyscloud")
        val seen = mutableListOf<ToggleValue>()
        backgroundScope.launch { chat.collect { seen += it } }
        // A second collector, for a key that the fetched list does not contain.
        backgroundScope.launch { provider.observeFeatureToggle("x").collect {} }

        runCurrent()
        // Before any time passes, the failed first call has already moved the value from LOADING
        // to ERROR.
        assertEquals(listOf(ToggleValue.LOADING, ToggleValue.ERROR), seen)
        // Once the 1 s retry succeeds the value becomes ENABLED, and it reads the same under any
        // spelling of the key.
        advanceTimeBy(1_001)
        assertEquals(listOf(ToggleValue.LOADING, ToggleValue.ERROR, ToggleValue.ENABLED), seen)
        assertEquals(ToggleValue.ENABLED, provider.observeFeatureToggle("AppChatGenesysCloud").value)
        assertEquals(ToggleValue.DISABLED, provider.observeFeatureToggle("NOTICES").value)
        // A key missing from a successful response is NOT_SET, not DISABLED.
        assertEquals(ToggleValue.NOT_SET, provider.observeFeatureToggle("x").value)
    }

    @Test
    fun pollsOnlyInTheForegroundAndRetriesWithAGrowingCappedDelay() = runTest {
        val (request, wrapped) = appRequest(this, 11)
        val lifecycle = TestLifecycle(AppLifecycleState.BACKGROUND)
        PollingRemoteFeatureTogglesProvider(wrapped, lifecycle, 300_000L, backgroundScope)

        // In the background, no request is made over 600 s.
        advanceTimeBy(600_000)
        assertEquals(emptyList<Long>(), request.callTimes)

        lifecycle.appLifecycleState.value = AppLifecycleState.FOREGROUND
        advanceTimeBy(65_001)
        // waits of 1 s more each time, capped at 10 s; the 12th call succeeds
        assertEquals(listOf(0, 1, 3, 6, 10, 15, 21, 28, 36, 45, 55, 65).map { 600_000L + it * 1_000L }, request.callTimes)
        // After the success at 665 s, the next poll comes one full 300 s interval later, at 965 s.
        advanceTimeBy(300_000)
        assertEquals(665_000L + 300_000L, request.callTimes.last())

        lifecycle.appLifecycleState.value = AppLifecycleState.BACKGROUND
        advanceTimeBy(900_000)
        assertEquals(13, request.callTimes.size)
        // Returning to the foreground makes a call at once rather than waiting for the interval.
        lifecycle.appLifecycleState.value = AppLifecycleState.FOREGROUND
        runCurrent()
        assertEquals(14, request.callTimes.size)
    }

    @Test
    fun destroyStopsPollingButLeavesTheCallersScopeRunning() = runTest {
        val (request, wrapped) = appRequest(this, 0)
        // The parent has a Job of its own, so the test can check whether destroy cancelled it.
        val parent = CoroutineScope(coroutineContext + Job())
        val provider = PollingRemoteFeatureTogglesProvider(
            wrapped, TestLifecycle(AppLifecycleState.FOREGROUND), 1_000L, parent
        )
        runCurrent()
        // After the immediate first call, destroy stops polling: with a 1 s interval, 10 s pass
        // with no new call, while the parent's job stays active.
        provider.destroy()
        advanceTimeBy(10_000)
        assertEquals(1, request.callTimes.size)
        assertTrue(parent.coroutineContext[Job]!!.isActive)
        // The parent's Job has no parent of its own, so the test cancels it by hand.
        parent.coroutineContext[Job]!!.cancel()
    }
}
