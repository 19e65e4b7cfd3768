package nl.bratero.mobile.components.remotefeaturetoggles

import java.util.concurrent.CompletableFuture
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.test.TestScope
import kotlinx.coroutines.test.advanceTimeBy
import kotlinx.coroutines.test.runCurrent
import kotlinx.coroutines.test.runTest
import nl.bratero.mobile.components.remotefeaturetoggles.FutureRemoteFeatureTogglesRequestJavaWrapper.Companion.toRemoteFeatureTogglesRequest
import nl.bratero.mobile.components.remotefeaturetoggles.common.PollingRemoteFeatureTogglesProvider
import nl.bratero.mobile.components.remotefeaturetoggles.common.RemoteFeatureToggle
import nl.bratero.mobile.components.remotefeaturetoggles.common.RemoteFeatureTogglesProvider.ToggleValue
import nl.bratero.mobile.components.utilities.AppLifecycleObserver
import nl.bratero.mobile.components.utilities.AppLifecycleState
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class PollingRemoteFeatureTogglesProviderTest {

    /** The app's side: a Java request whose futures fail [failures] times, then answer [toggles]; it notes the time of each call. */
    private class AppRequest(private val scope: TestScope, var failures: Int, private val toggles: List<RemoteFeatureToggle>) :
        FutureRemoteFeatureTogglesRequestJavaWrapper {
        val callTimes = mutableListOf<Long>()
        override fun getRemoteFeatureToggles(): CompletableFuture<List<RemoteFeatureToggle>> {
            callTimes += scope.testScheduler.currentTime
            return if (failures-- > 0) CompletableFuture.failedFuture(IllegalStateException("server down"))
            else CompletableFuture.completedFuture(toggles)
        }
    }

    private class Lifecycle(state: AppLifecycleState) : AppLifecycleObserver {
        override val appLifecycleState = MutableStateFlow(state)
    }

    private val toggles = listOf(RemoteFeatureToggle("AppChatGenesysCloud", true), RemoteFeatureToggle("Notices", false))

    @Test
    fun togglesGoFromLoadingThroughErrorToTheirValuesByCaseInsensitiveKey() = runTest {
        val request = AppRequest(this, failures = 1, toggles)
        val provider = PollingRemoteFeatureTogglesProvider(
            request.toRemoteFeatureTogglesRequest(), Lifecycle(AppLifecycleState.FOREGROUND), 60_000L, backgroundScope
        )
        val chat = provider.observeFeatureToggle("appchatgenesyscloud")
        val seen = mutableListOf<ToggleValue>()
        backgroundScope.launch { chat.collect { seen += it } }
        backgroundScope.launch { provider.observeFeatureToggle("x").collect {} }

        runCurrent()
        assertEquals(listOf(ToggleValue.LOADING, ToggleValue.ERROR), seen)
        advanceTimeBy(1_001)
        assertEquals(listOf(ToggleValue.LOADING, ToggleValue.ERROR, ToggleValue.ENABLED), seen)
        assertEquals(ToggleValue.ENABLED, provider.observeFeatureToggle("AppChatGenesysCloud").value)
        assertEquals(ToggleValue.DISABLED, provider.observeFeatureToggle("NOTICES").value)
        assertEquals(ToggleValue.NOT_SET, provider.observeFeatureToggle("x").value)
    }

    @Test
    fun pollsOnlyInTheForegroundAndRetriesWithAGrowingCappedDelay() = runTest {
        val request = AppRequest(this, failures = 11, toggles)
        val lifecycle = Lifecycle(AppLifecycleState.BACKGROUND)
        PollingRemoteFeatureTogglesProvider(request.toRemoteFeatureTogglesRequest(), lifecycle, 300_000L, backgroundScope)

        advanceTimeBy(600_000)
        assertEquals(emptyList<Long>(), request.callTimes)

        lifecycle.appLifecycleState.value = AppLifecycleState.FOREGROUND
        advanceTimeBy(65_001)
        // waits of 1 s more each time, capped at 10 s; the 12th call succeeds
        assertEquals(listOf(0, 1, 3, 6, 10, 15, 21, 28, 36, 45, 55, 65).map { 600_000L + it * 1_000L }, request.callTimes)
        advanceTimeBy(300_000)
        assertEquals(665_000L + 300_000L, request.callTimes.last())

        lifecycle.appLifecycleState.value = AppLifecycleState.BACKGROUND
        advanceTimeBy(900_000)
        assertEquals(13, request.callTimes.size)
        lifecycle.appLifecycleState.value = AppLifecycleState.FOREGROUND
        runCurrent()
        assertEquals(14, request.callTimes.size)
    }

    @Test
    fun destroyStopsPollingButLeavesTheCallersScopeRunning() = runTest {
        val request = AppRequest(this, failures = 0, toggles)
        val parent = CoroutineScope(coroutineContext + Job())
        val provider = PollingRemoteFeatureTogglesProvider(
            request.toRemoteFeatureTogglesRequest(), Lifecycle(AppLifecycleState.FOREGROUND), 1_000L, parent
        )
        runCurrent()
        provider.destroy()
        advanceTimeBy(10_000)
        assertEquals(1, request.callTimes.size)
        assertTrue(parent.coroutineContext[Job]!!.isActive)
        parent.coroutineContext[Job]!!.cancel()
    }
}
