/*
 * Exercises the app-side peers the components library is given: a notices request, a
 * feature-toggles request, key-value storage, and the analytics and monitoring controllers.
 * Robolectric shadows replace each peer's n_ methods. Each replacement appends a label to the
 * shared calls list, and the requests return futures that are already complete. Each test drives
 * the library object and then compares the exact order of labels. The chat and auth tests reuse
 * the same list as their log.
 */
package brisavia

import java.util.concurrent.CompletableFuture
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.test.runCurrent
import kotlinx.coroutines.test.runTest
import nl.bratero.mobile.components.analytics.common.AnalyticsClient
import nl.bratero.mobile.components.monitoring.common.MonitoringClient
import nl.bratero.mobile.components.monitoring.common.MonitoringEvent
import nl.bratero.mobile.components.notices.FutureNoticesRequestJavaWrapper.Companion.toNoticesRequest
import nl.bratero.mobile.components.notices.common.Notice
import nl.bratero.mobile.components.notices.common.PollingNoticesProvider
import nl.bratero.mobile.components.remotefeaturetoggles.FutureRemoteFeatureTogglesRequestJavaWrapper.Companion.toRemoteFeatureTogglesRequest
import nl.bratero.mobile.components.remotefeaturetoggles.common.PollingRemoteFeatureTogglesProvider
import nl.bratero.mobile.components.remotefeaturetoggles.common.RemoteFeatureToggle
import nl.bratero.mobile.components.remotefeaturetoggles.common.RemoteFeatureTogglesProvider.ToggleValue
import nl.bratero.mobile.components.storage.FutureKeyValueStorageJavaWrapper.Companion.toKeyValueStorage
import nl.bratero.mobile.components.utilities.AppLifecycleObserver
import nl.bratero.mobile.components.utilities.AppLifecycleState
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements

/** The app's peers handed to the components library: the library's calls reach the managed side (played here by shadows). */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ManagedNotices::class, ManagedToggles::class, ManagedStorage::class, ManagedAnalytics::class, ManagedMonitoring::class])
class ComponentsBridgesTest {

    /**
     * The lifecycle state stays FOREGROUND and is never changed, so the polling providers see an
     * app that is always in the foreground.
     */
    private val foreground = object : AppLifecycleObserver {
        override val appLifecycleState = MutableStateFlow(AppLifecycleState.FOREGROUND)
    }

    /**
     * calls is shared by every test here and by other test classes, so it is emptied before each
     * test.
     */
    @Before
    fun clear() = calls.clear()

    @Test
    fun noticesRequestFeedsThePollingProvider() = runTest {
        // The provider runs in backgroundScope, which runTest cancels at the end, so its polling
        // and the collector below do not keep the test running.
        val provider = PollingNoticesProvider(object : bralaria.NoticesRequest() {}.toNoticesRequest(), foreground, 60_000L, backgroundScope)
        val seen = mutableListOf<Notice?>()
        backgroundScope.launch { provider.observeNoticeForScreen("chat").collect { seen += it } }
        // runCurrent runs only the work due at the current virtual time and does not advance the
        // clock, so the assertion can expect exactly one getNotices call.
        runCurrent()
        // outage is built with chat as its first argument, the same location observed here, and it
        // is expected to be the last value collected.
        assertEquals(outage, seen.last())
        assertEquals(listOf("getNotices"), calls)
    }

    @Test
    fun togglesRequestFeedsThePollingProvider() = runTest {
        val provider = PollingRemoteFeatureTogglesProvider(
            object : zalteto.RemoteFeatureTogglesRequest() {}.toRemoteFeatureTogglesRequest(), foreground, 60_000L, backgroundScope)
        val seen = mutableListOf<ToggleValue>()
        backgroundScope.launch { provider.observeFeatureToggle("AppChatGenesysCloud").collect { seen += it } }
        runCurrent()
        // The shadow answers with a single toggle set to true under the observed name, and the
        // provider is expected to report that as ENABLED.
        assertEquals(ToggleValue.ENABLED, seen.last())
        assertEquals(listOf("getRemoteFeatureToggles"), calls)
    }

    @Test
    fun keyValueStorageBacksTheLibrarysStorage() = runTest {
        // The wrapper's put, get, delete and contains each reach ManagedStorage once, in that
        // order, and ManagedStorage answers them from its map.
        val storage = object : KeyValueStorage() {}.toKeyValueStorage()
        storage.put("session", "s-1")
        assertEquals("s-1", storage.get("session"))
        storage.delete("session")
        // false is expected because ManagedStorage removed the key from its map on delete.
        assertFalse(storage.contains("session"))
        assertEquals(listOf("put session", "get session", "delete session", "contains session"), calls)
    }

    @Test
    fun analyticsAndMonitoringControllersTakeTheLibrarysEvents() {
        val analytics: AnalyticsClient = evdenix.AnalyticsController()
        val monitoring: MonitoringClient = evdenix.MonitoringController("app")
        analytics.sendScreenEvent("chat")
        // The state-transition event built from these arguments is expected to reach the shadow
        // with the eventName StateTransition_Login.
        monitoring.trackEvent(MonitoringEvent.createForStateTransition("Chat", "Login", "Idle", "Busy", null, null))
        // Reading sessionIdentifier goes through n_getSessionIdentifier, which logs session after
        // the event and returns m-1.
        assertEquals("m-1", monitoring.sessionIdentifier)
        assertEquals(listOf("screen chat", "event StateTransition_Login", "session"), calls)
    }

    companion object {
        /**
         * Shadows have no reference to a test instance, so they reach this one list through the
         * companion.
         */
        val calls = mutableListOf<String>()
        val outage = Notice("chat", Notice.Priority.HIGH, "Chat is down", "app://status")
    }
}

@Implements(bralaria.NoticesRequest::class)
class ManagedNotices {
    @Implementation
    protected fun n_getNotices(): CompletableFuture<*> {
        ComponentsBridgesTest.calls += "getNotices"
        return CompletableFuture.completedFuture(listOf(ComponentsBridgesTest.outage))
    }
}

@Implements(zalrifen.RemoteFeatureTogglesRequest::class)
class ManagedToggles {
    @Implementation
    protected fun n_getRemoteFeatureToggles(): CompletableFuture<*> {
        ComponentsBridgesTest.calls += "getRemoteFeatureToggles"
        return CompletableFuture.completedFuture(listOf(RemoteFeatureToggle("AppChatGenesysCloud", true)))
    }
}

@Implements(KeyValueStorage::class)
class ManagedStorage {
    /**
     * Robolectric gives each shadowed object its own shadow, so each storage object gets a
     * separate map that starts empty.
     */
    private val values = mutableMapOf<String, String>()

    @Implementation
    protected fun n_put(key: String, value: String): CompletableFuture<*> {
        ComponentsBridgesTest.calls += "put $key"
        values[key] = value
        // Each future is already complete, so the wrapper never waits for a result.
        return CompletableFuture.completedFuture(Unit)
    }

    @Implementation
    protected fun n_get(key: String): CompletableFuture<*> {
        ComponentsBridgesTest.calls += "get $key"
        // A missing key completes with null.
        return CompletableFuture.completedFuture(values[key])
    }

    @Implementation
    protected fun n_delete(key: String): CompletableFuture<*> {
        ComponentsBridgesTest.calls += "delete $key"
        values.remove(key)
        return CompletableFuture.completedFuture(Unit)
    }

    @Implementation
    protected fun n_contains(key: String): CompletableFuture<*> {
        ComponentsBridgesTest.calls += "contains $key"
        return CompletableFuture.completedFuture(key in values)
    }
}

/** The managed side of the analytics client peer, for every test of the suite (a peer class has one shadow class). */
@Implements(teldevio.AnalyticsClient::class)
class ManagedAnalytics {
    @Implementation
    protected fun n_sendScreenEvent(screen: String) {
        ComponentsBridgesTest.calls += "screen $screen"
    }

    @Implementation
    protected fun n_sendActionEvent(action: String) {
        ComponentsBridgesTest.calls += "action $action"
    }
}

@Implements(midanix.MonitoringClient::class)
class ManagedMonitoring {
    @Implementation
    protected fun n_trackEvent(event: MonitoringEvent) {
        ComponentsBridgesTest.calls += "event ${event.eventName}"
    }

    @Implementation
    protected fun n_getSessionIdentifier(): String {
        ComponentsBridgesTest.calls += "session"
        return "m-1"
    }
}
