/*
 * Supplies in memory, on this machine, what the chat service needs from the app, and records what
 * the service reports. service() builds GenesysChatService instances that share one storage,
 * monitoring client, toggle flow and lifecycle, so state written by one service is seen by the
 * next. Each service gets a collector on a background scope. close() cancels that scope, destroys
 * every service made and then closes the local server. The top-level await and eventually helpers
 * block the calling thread for at most 20 seconds.
 */
package nl.bratero.mobile.components.chat.genesyscloud

import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import localchat.LocalChatServer
import nl.bratero.mobile.components.monitoring.common.MonitoringClient
import nl.bratero.mobile.components.monitoring.common.MonitoringEvent
import nl.bratero.mobile.components.network.common.OkHttpClientManager
import nl.bratero.mobile.components.remotefeaturetoggles.common.RemoteFeatureTogglesProvider
import nl.bratero.mobile.components.remotefeaturetoggles.common.RemoteFeatureTogglesProvider.ToggleValue
import nl.bratero.mobile.components.utilities.AppLifecycleObserver
import nl.bratero.mobile.components.utilities.AppLifecycleState
import okhttp3.OkHttpClient

/** What the app hands the chat: storage, monitoring, toggles, lifecycle, analytics and its HTTP client, here on this machine. */
class ChatTestHost(val server: LocalChatServer = LocalChatServer()) {
    val storage = InMemoryChatDataStorage()
    /**
     * Starts ENABLED. Every observation returns this same flow whatever the key, so a test
     * changing its value reaches every service.
     */
    val toggle = MutableStateFlow(ToggleValue.ENABLED)
    val monitoring = RecordingMonitoringClient()
    val chatBotAnalytics = RecordingChatBotAnalytics()
    private val toggles = object : RemoteFeatureTogglesProvider {
        override fun observeFeatureToggle(toggleKey: String): StateFlow<ToggleValue> = toggle
        override fun destroy() {}
    }
    private val lifecycle = object : AppLifecycleObserver {
        // Stays FOREGROUND; nothing in this class changes it.
        override val appLifecycleState = MutableStateFlow(AppLifecycleState.FOREGROUND)
    }
    /**
     * Default dispatcher, so the collectors run off the test thread.
     */
    private val scope = CoroutineScope(Dispatchers.Default)
    private val services = mutableListOf<GenesysChatService>()

    /** A service as the app makes it, pointed at the local server, kept active by a subscriber. */
    fun service(baseUrl: String = server.baseUrl): GenesysChatService {
        val http = OkHttpClientManager(baseUrl, OkHttpClient(), OkHttpClient()).authenticatedHttpClient
        val configuration = GenesysChatConfiguration("deployment", server.domain, false, "tests")
        return GenesysChatService(configuration, http, storage, monitoring, toggles, lifecycle, chatBotAnalytics).also {
            services += it
            // The collected values are dropped; only the subscription matters.
            scope.launch { it.chatEntries.collect {} }
        }
    }

    /**
     * Collectors are cancelled first, then services are destroyed, and the server is closed last.
     */
    fun close() {
        scope.cancel()
        services.forEach { it.destroy() }
        server.close()
    }
}

class RecordingMonitoringClient : MonitoringClient {
    /**
     * Copy-on-write list, so the test can read events while they are added from other threads.
     */
    val events = CopyOnWriteArrayList<MonitoringEvent>()
    override val sessionIdentifier = "monitoring-session"
    override fun trackEvent(event: MonitoringEvent) {
        events += event
    }
}

class RecordingChatBotAnalytics : TemporaryCustomChatBotAnalytics {
    /**
     * Each list keeps the maps sent to that destination, in call order.
     */
    val celebrus = CopyOnWriteArrayList<Map<String, String>>()
    val firebase = CopyOnWriteArrayList<Map<String, String>>()
    override fun sendAnalyticsToCelebrus(data: Map<String, String>) {
        celebrus += data
    }
    override fun sendAnalyticsToFirebase(data: Map<String, String>) {
        firebase += data
    }
}

/** A plain [ChatDataStorage], as the app hands one in. */
class InMemoryChatDataStorage : ChatDataStorage {
    /**
     * Storing an existing key replaces its value.
     */
    val data = ConcurrentHashMap<String, String>()
    override suspend fun storeData(dataEntry: DataEntry) {
        data[dataEntry.key] = dataEntry.value
    }
    override suspend fun deleteData(key: String) {
        data.remove(key)
    }
    override suspend fun deleteAllData() = data.clear()
    /**
     * Returns a new list of entries, in the map's iteration order rather than insertion order.
     */
    override suspend fun getAllData() = data.map { (key, value) -> DataEntry(key, value) }
}

/**
 * Blocks until the flow emits a value matching predicate and returns that value; throws
 * TimeoutCancellationException after 20 seconds.
 */
fun <T> Flow<T>.await(predicate: (T) -> Boolean): T = runBlocking { withTimeout(20_000) { first(predicate) } }

/**
 * Checks condition every 20 ms, blocking the thread, with the same 20-second limit.
 */
fun eventually(condition: () -> Boolean) = runBlocking {
    withTimeout(20_000) {
        while (!condition()) kotlinx.coroutines.delay(20)
    }
}
