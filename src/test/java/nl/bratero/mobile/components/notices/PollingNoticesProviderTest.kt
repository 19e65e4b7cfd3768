package nl.bratero.mobile.components.notices

import java.util.concurrent.CompletableFuture
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.test.TestScope
import kotlinx.coroutines.test.advanceTimeBy
import kotlinx.coroutines.test.runCurrent
import kotlinx.coroutines.test.runTest
import nl.bratero.mobile.components.notices.FutureNoticesRequestJavaWrapper.Companion.toNoticesRequest
import nl.bratero.mobile.components.notices.common.Notice
import nl.bratero.mobile.components.notices.common.Notice.Priority
import nl.bratero.mobile.components.notices.common.PollingNoticesProvider
import nl.bratero.mobile.components.utilities.AppLifecycleObserver
import nl.bratero.mobile.components.utilities.AppLifecycleState
import org.junit.Assert.assertEquals
import org.junit.Test

class PollingNoticesProviderTest {

    /** The app's side: a Java request whose futures fail [failures] times, then answer [notices]. */
    private class AppRequest(private val scope: TestScope, var failures: Int, private val notices: List<Notice>) :
        FutureNoticesRequestJavaWrapper {
        val callTimes = mutableListOf<Long>()
        override fun getNotices(): CompletableFuture<List<Notice>> {
            callTimes += scope.testScheduler.currentTime
            return if (failures-- > 0) CompletableFuture.failedFuture(IllegalStateException("server down"))
            else CompletableFuture.completedFuture(notices)
        }
    }

    private class Lifecycle(state: AppLifecycleState) : AppLifecycleObserver {
        override val appLifecycleState = MutableStateFlow(state)
    }

    private val maintenance = Notice("Chat", Priority.LOW, "Maintenance tonight", null)
    private val outage = Notice("chat", Priority.HIGH, "Chat is down", "app://status")
    private val claims = Notice("Claims", Priority.MEDIUM, "Claims are slow", null)

    @Test
    fun givesTheHighestPriorityNoticeOfALocationUntilItIsDismissed() = runTest {
        val provider = PollingNoticesProvider(
            AppRequest(this, 0, listOf(maintenance, outage, claims)).toNoticesRequest(),
            Lifecycle(AppLifecycleState.FOREGROUND), 60_000L, backgroundScope
        )
        val chat = mutableListOf<Notice?>()
        val claimsSeen = mutableListOf<Notice?>()
        backgroundScope.launch { provider.observeNoticeForScreen("CHAT").collect { chat += it } }
        backgroundScope.launch { provider.observeNoticeForScreen("claims").collect { claimsSeen += it } }
        runCurrent()
        assertEquals(outage, chat.last())

        provider.dismissNoticeForLocation("chat")
        runCurrent()
        assertEquals(null, chat.last())
        assertEquals(claims, claimsSeen.last())
    }

    @Test
    fun pollsOnlyInTheForegroundAndRetriesWithAGrowingCappedDelay() = runTest {
        val request = AppRequest(this, 11, listOf(claims))
        val lifecycle = Lifecycle(AppLifecycleState.BACKGROUND)
        PollingNoticesProvider(request.toNoticesRequest(), lifecycle, 300_000L, backgroundScope)
        advanceTimeBy(600_000)
        assertEquals(emptyList<Long>(), request.callTimes)

        lifecycle.appLifecycleState.value = AppLifecycleState.FOREGROUND
        advanceTimeBy(365_001)
        assertEquals(listOf(0, 1, 3, 6, 10, 15, 21, 28, 36, 45, 55, 65, 365).map { 600_000L + it * 1_000L }, request.callTimes)

        lifecycle.appLifecycleState.value = AppLifecycleState.BACKGROUND
        advanceTimeBy(900_000)
        assertEquals(13, request.callTimes.size)
    }
}
