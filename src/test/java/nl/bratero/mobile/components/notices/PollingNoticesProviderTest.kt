/*
 * Tests the notices provider on a virtual clock. Requests go through the Java future wrapper,
 * backed by AppFutures, which records the time of each call and fails a set number of calls before
 * returning the given notices. Each provider gets a lifecycle, a polling interval and
 * backgroundScope, so its loop ends with the test. Tests then collect per-screen flows, or switch
 * the lifecycle and advance virtual time.
 */
package nl.bratero.mobile.components.notices

import kotlinx.coroutines.launch
import kotlinx.coroutines.test.TestScope
import kotlinx.coroutines.test.advanceTimeBy
import kotlinx.coroutines.test.runCurrent
import kotlinx.coroutines.test.runTest
import nl.bratero.mobile.components.notices.FutureNoticesRequestJavaWrapper.Companion.toNoticesRequest
import nl.bratero.mobile.components.notices.common.Notice
import nl.bratero.mobile.components.notices.common.Notice.Priority
import nl.bratero.mobile.components.notices.common.PollingNoticesProvider
import nl.bratero.mobile.components.AppFutures
import nl.bratero.mobile.components.TestLifecycle
import nl.bratero.mobile.components.utilities.AppLifecycleState
import org.junit.Assert.assertEquals
import org.junit.Test

class PollingNoticesProviderTest {

    /**
     * Returns the AppFutures as well, so tests can read callTimes, paired with the wrapper
     * converted to the provider's request type.
     */
    private fun appRequest(scope: TestScope, failures: Int, notices: List<Notice>) = AppFutures(scope, failures, notices).let { futures ->
        futures to object : FutureNoticesRequestJavaWrapper {
            override fun getNotices() = futures.next()
        }.toNoticesRequest()
    }

    /**
     * Two notices share the chat location under different letter case, and a third is for claims.
     */
    private val maintenance = Notice("Chat", Priority.LOW, "Maintenance tonight", null)
    private val outage = Notice("chat", Priority.HIGH, "Chat is down", "app://status")
    private val claims = Notice("Claims", Priority.MEDIUM, "Claims are slow", null)

    @Test
    fun givesTheHighestPriorityNoticeOfALocationUntilItIsDismissed() = runTest {
        val provider = PollingNoticesProvider(
            appRequest(this, 0, listOf(maintenance, outage, claims)).second,
            TestLifecycle(AppLifecycleState.FOREGROUND), 60_000L, backgroundScope
        )
        val chat = mutableListOf<Notice?>()
        val claimsSeen = mutableListOf<Notice?>()
        // Locations match regardless of case, so the CHAT screen sees both chat notices and gets
        // the HIGH outage over the LOW maintenance notice.
        backgroundScope.launch { provider.observeNoticeForScreen("CHAT").collect { chat += it } }
        backgroundScope.launch { provider.observeNoticeForScreen("claims").collect { claimsSeen += it } }
        runCurrent()
        assertEquals(outage, chat.last())

        // Dismissing a location clears all of its notices, so chat falls to null rather than to
        // maintenance, and the claims screen keeps its notice.
        provider.dismissNoticeForLocation("chat")
        runCurrent()
        assertEquals(null, chat.last())
        assertEquals(claims, claimsSeen.last())
    }

    @Test
    fun pollsOnlyInTheForegroundAndRetriesWithAGrowingCappedDelay() = runTest {
        val (request, wrapped) = appRequest(this, 11, listOf(claims))
        val lifecycle = TestLifecycle(AppLifecycleState.BACKGROUND)
        PollingNoticesProvider(wrapped, lifecycle, 300_000L, backgroundScope)
        // In the background, no request is made over 600 s.
        advanceTimeBy(600_000)
        assertEquals(emptyList<Long>(), request.callTimes)

        lifecycle.appLifecycleState.value = AppLifecycleState.FOREGROUND
        // From 600 s the first call runs at once; the 11 failures are followed by waits of 1 to 9
        // s and then two waits capped at 10 s, placing calls at offsets 0 to 65 s. The 12th call
        // succeeds, and the next poll follows the 300 s interval at 365 s.
        advanceTimeBy(365_001)
        assertEquals(listOf(0, 1, 3, 6, 10, 15, 21, 28, 36, 45, 55, 65, 365).map { 600_000L + it * 1_000L }, request.callTimes)

        lifecycle.appLifecycleState.value = AppLifecycleState.BACKGROUND
        // Back in the background, no further call is made over 900 s.
        advanceTimeBy(900_000)
        assertEquals(13, request.callTimes.size)
    }
}
