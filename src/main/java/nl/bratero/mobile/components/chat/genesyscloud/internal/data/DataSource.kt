/*
 * Keeps an in-memory cache of chat messages and a few event timestamps, and mirrors every change
 * to ChatDataStorage through one queue of storage actions. Public methods update the cache at once
 * and enqueue a matching action. The StorageWorker started by initialize drains that queue one
 * action at a time, so writes reach storage in the order they were requested. The first queued
 * action always loads the stored data into the cache. Failed writes are retried with a growing
 * delay, and a failed load clears storage or, if that also fails, turns persistence off for the
 * rest of this instance's life.
 */
package nl.bratero.mobile.components.chat.genesyscloud.internal.data

import java.util.concurrent.CancellationException
import kotlin.math.min
import kotlin.uuid.ExperimentalUuidApi
import kotlin.uuid.Uuid
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.consumeEach
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.update
import kotlinx.datetime.Clock
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import nl.bratero.mobile.components.chat.genesyscloud.ChatDataStorage
import nl.bratero.mobile.components.chat.genesyscloud.DataEntry
import nl.bratero.mobile.components.chat.genesyscloud.internal.di.ChatServiceDependencyContainer
import nl.bratero.mobile.components.monitoring.common.MonitoringClient
import nl.bratero.mobile.components.monitoring.common.MonitoringEvent
import nl.bratero.mobile.components.utilities.OpenForMocking

/**
 * Handles all data from and to the storage (where possible using cache).
 */
@OptIn(ExperimentalUuidApi::class)
@OpenForMocking
internal class DataSource(
    chatServiceDependencyContainer: ChatServiceDependencyContainer
) {
    /**
     * Each dependency is fetched from the container on first use, not while this object is being
     * constructed.
     */
    private val clock: Clock by lazy { chatServiceDependencyContainer.clock }
    private val chatDataStorage: ChatDataStorage by lazy { chatServiceDependencyContainer.chatDataStorage }
    private val json: Json by lazy { chatServiceDependencyContainer.json }
    private val monitoringClient: MonitoringClient by lazy { chatServiceDependencyContainer.monitoringClient }

/**
 * All messages that have been sent from the user that Genesys has not yet acknowledged.
 * May be used to construct a collection where these messages will be found.
 */
    private val _pendingMessages = MutableStateFlow<List<DatabaseMessage>?>(null)
    /**
     * The filterNotNull step means nothing is emitted until the initial read or a first add has
     * replaced the starting null. Sorting is by timestamp, and sortedBy is stable, so messages
     * with equal timestamps keep their insertion order.
     */
    val pendingMessages: Flow<List<DatabaseMessage>> =
        _pendingMessages.filterNotNull().map { messages -> messages.sortedBy { it.timestamp } }

/**
 * All messages received from Genesys.
 * May be used to construct a collection where these messages will be found, next to the currently pending messages.
 */
    private val _genesysMessages = MutableStateFlow<List<DatabaseMessage>?>(null)
    /**
     * Like pendingMessages, this emits only once the list is non-null, and orders messages by
     * timestamp.
     */
    val genesysMessages: Flow<List<DatabaseMessage>> =
        _genesysMessages.filterNotNull().map { messages -> messages.sortedBy { it.timestamp } }

    /**
     * Holds null until the initial read loads a stored value or
     * storeConversationDisconnectInSessionEventTimestamp sets one.
     */
    private val _conversationDisconnectInSessionEventTimestamp = MutableStateFlow<Long?>(null)
    val conversationDisconnectInSessionEventTimestamp: Flow<Long?> = _conversationDisconnectInSessionEventTimestamp

    /**
     * Holds null until the initial read loads a stored value or
     * storeMostRecentAgentTypingEventTimestamp sets one.
     */
    private val _mostRecentAgentTypingEventTimestamp = MutableStateFlow<Long?>(null)
    val mostRecentAgentTypingEventTimestamp: Flow<Long?> = _mostRecentAgentTypingEventTimestamp

    /**
     * The initial read overwrites this with the stored value, including any value assigned before
     * that read ran.
     */
    private var _mostRecentReadMessageTimestamp: Long? = null
    var mostRecentReadMessageTimestamp: Long?
        get() = _mostRecentReadMessageTimestamp
        set(value) {
            // A null value makes the worker delete the stored key instead of writing it.
            storageActions.trySend(StorageAction.StoreNewestReadMessageTimestamp(value))
            _mostRecentReadMessageTimestamp = value
        }

    /**
     * These three keys are matched exactly during the initial read, while message keys are
     * recognised only by their prefix.
     */
    private val mostRecentReadMessageTimestampKey = "MOST_RECENT_READ_MESSAGE_TIMESTAMP"
    private val mostRecentAgentTypingEventTimestampKey = "MOST_RECENT_AGENT_TYPING_EVENT_TIMESTAMP"
    private val conversationDisconnectInSessionEventTimestampKey =
        "CONVERSATION_DISCONNECTION_IN_SESSION_TIMESTAMP"

    /**
     * Each subclass describes one persistence step for the worker. The message deletes carry a
     * full storage key ("PENDING-…" or "GENESYS-…"), not a bare message id.
     */
    private sealed class StorageAction {
        class StorePendingMessage(val message: DatabaseMessage) : StorageAction()
        class DeletePendingMessage(val pendingMessageStorageId: String) : StorageAction()
        class StoreGenesysMessage(val message: DatabaseMessage) : StorageAction()
        class DeleteGenesysMessage(val genesysMessageStorageId: String) : StorageAction()
        class StoreNewestReadMessageTimestamp(val timestamp: Long?) : StorageAction()
        class StoreMostRecentAgentTypingEventTimestamp(val timestamp: Long?) : StorageAction()
        class StoreConversationDisconnectInSessionEventTimestamp(val timestamp: Long?) : StorageAction()
        data object InitialReadFromStorage : StorageAction()
    }

    /**
     * The channel is unlimited, so trySend never fails for lack of capacity. The initial read is
     * queued here during construction, so it is always handled before any action sent later.
     */
    private val storageActions = Channel<StorageAction>(Channel.UNLIMITED).apply {
        trySend(StorageAction.InitialReadFromStorage)
    }

    /**
     * Initializes the data source, and manages it when it exists, processing storage actions serially.
     */
    suspend fun initialize() {
        // consumeEach only returns when the channel is closed, and nothing in this class closes
        // it, so this call suspends until the caller's coroutine is cancelled. Until it runs,
        // actions only pile up in the queue and nothing is loaded or persisted.
        StorageWorker().work()
    }

    private inner class StorageWorker() {
        /**
         * Set to false only when clearing storage after a failed load also fails; from then on
         * every store and delete action returns at once, and the cache alone holds the data.
         */
        private var isPersisting = true

        suspend fun work() {
            // Actions run one after another, so a retrying action holds up every action queued
            // behind it.
            storageActions.consumeEach { storageAction ->
                when (storageAction) {
                    StorageAction.InitialReadFromStorage -> initialReadFromStorage()
                    is StorageAction.StoreGenesysMessage -> storeGenesysMessage(storageAction.message)
                    is StorageAction.DeleteGenesysMessage -> deleteMessage(storageAction.genesysMessageStorageId)
                    is StorageAction.StorePendingMessage -> storePendingMessage(storageAction.message)
                    is StorageAction.DeletePendingMessage -> deleteMessage(storageAction.pendingMessageStorageId)
                    is StorageAction.StoreNewestReadMessageTimestamp -> storeNewestReadMessageTimestamp(
                        storageAction.timestamp
                    )

                    is StorageAction.StoreMostRecentAgentTypingEventTimestamp -> storeMostRecentAgentTypingEventTimestamp(
                        storageAction.timestamp
                    )

                    is StorageAction.StoreConversationDisconnectInSessionEventTimestamp ->
                        storeConversationDisconnectInSessionEventTimestamp(storageAction.timestamp)
                }
            }
        }

        /**
         * Read all messages from storage and store them in lists. This is done once, at the start of the component's initialization.
         */
        private suspend fun initialReadFromStorage() {
            // All values are collected into locals first and applied only after every entry has
            // been read. A decode failure part-way through therefore leaves the timestamps
            // untouched and goes to the catch block.
            try {
                val loadedPendingMessages = mutableListOf<DatabaseMessage>()
                val loadedGenesysMessages = mutableListOf<DatabaseMessage>()
                var loadedNewestReadMessageTimestamp: Long? = null
                var loadedMostRecentAgentTypingEventTimestamp: Long? = null
                var loadedConversationDisconnectInSessionEventTimestamp: Long? = null

                // The pending prefix is tested before the Genesys prefix and before the exact
                // keys. Any other key is reported to monitoring and otherwise ignored.
                chatDataStorage.getAllData().forEach { (key, value) ->
                    when {
                        isPendingMessageStorageKey(key) -> {
                            val decodedMessage = json.decodeFromString<DatabaseMessage>(value)
                            loadedPendingMessages.add(decodedMessage)
                        }

                        isGenesysMessageStorageKey(key) -> {
                            val decodedMessage = json.decodeFromString<DatabaseMessage>(value)
                            loadedGenesysMessages.add(decodedMessage)
                        }

                        key == mostRecentReadMessageTimestampKey -> {
                            // A value that does not parse as a Long becomes null here instead of
                            // throwing.
                            loadedNewestReadMessageTimestamp = value.toLongOrNull()
                        }

                        key == mostRecentAgentTypingEventTimestampKey -> {
                            loadedMostRecentAgentTypingEventTimestamp = value.toLongOrNull()
                        }

                        key == conversationDisconnectInSessionEventTimestampKey -> {
                            loadedConversationDisconnectInSessionEventTimestamp = value.toLongOrNull()
                        }

                        else -> monitoringClient.trackEvent(
                            MonitoringEvent(
                                componentName = "GenesysChatService",
                                eventName = "UnknownStorageKey",
                                properties = mapOf(
                                    "key" to key,
                                    "value" to value,
                                )
                            )
                        )
                    }
                }

                // The private field is assigned directly, so the setter does not queue a write of
                // the value just read back.
                _mostRecentReadMessageTimestamp = loadedNewestReadMessageTimestamp
                _mostRecentAgentTypingEventTimestamp.update { loadedMostRecentAgentTypingEventTimestamp }
                _conversationDisconnectInSessionEventTimestamp.update { loadedConversationDisconnectInSessionEventTimestamp }
                // Entries added before this read ran are kept and the loaded ones are appended.
                // distinctBy removes duplicate ids among the loaded entries only, keeping the
                // first occurrence.
                _pendingMessages.update { (it ?: emptyList()) + loadedPendingMessages.distinctBy { m -> m.id } }
                _genesysMessages.update { (it ?: emptyList()) + loadedGenesysMessages.distinctBy { m -> m.id } }
            } catch (throwable: Throwable) {
                // Cancellation is rethrown so that stopping the worker's coroutine is not
                // swallowed as a storage error.
                if (throwable is CancellationException) {
                    throw throwable
                }
                // When loading the messages fails for some reason, pretend that there are no messages that were stored.
                _pendingMessages.update { (it ?: emptyList()) + emptyList<DatabaseMessage>() }
                _genesysMessages.update { (it ?: emptyList()) + emptyList<DatabaseMessage>() }

                monitoringClient.trackEvent(
                    MonitoringEvent(
                        componentName = "GenesysChatService",
                        eventName = "StorageInitializationFailed",
                        properties = mapOf(
                            "exception" to (throwable.message ?: ""),
                        )
                    )
                )

                // Storage that could not be read is wiped so that later writes start from an empty
                // store.
                try {
                    // NB: This really shouldn't just be deleted -> leads to potential data loss.
                    chatDataStorage.deleteAllData()
                } catch (throwable: Throwable) {
                    if (throwable is CancellationException) {
                        throw throwable
                    }
                    // when even deleting fails, the component will be put to rest permanently
                    monitoringClient.trackEvent(
                        MonitoringEvent(
                            componentName = "GenesysChatService",
                            eventName = "StorageDeletingFailed",
                            properties = mapOf(
                                "exception" to (throwable.message ?: ""),
                            )
                        )
                    )
                    // Persistence is switched off because the storage could be neither read nor
                    // cleared.
                    isPersisting = false
                    return
                }

                return
            }
        }

        /**
         * Writes the message as JSON under its "PENDING-" key, retrying until a write succeeds.
         * Only cancellation ends the loop early, apart from the give-up check below.
         */
        private suspend fun storePendingMessage(message: DatabaseMessage) {
            if (!isPersisting) {
                return
            }

            var retries = 0
            val maxRetries = Int.MAX_VALUE
            val retryDelayMillis = 1000L
            var currentDelay = retryDelayMillis
            while (true) {
                try {
                    val pendingMessageStorageId = getPendingMessageStorageId(message)
                    chatDataStorage.storeData(
                        DataEntry(
                            pendingMessageStorageId,
                            json.encodeToString(message)
                        )
                    )
                    return
                } catch (e: Throwable) {
                    if (e is CancellationException) {
                        throw e
                    }
                    // With maxRetries at Int.MAX_VALUE, the loop gives up only after Int.MAX_VALUE
                    // - 1 failed attempts.
                    if (retries >= maxRetries - 1) {
                        return
                    }
                    retries++
                    delay(currentDelay)
                    // The delay grows by one second after each failure and is capped at ten
                    // seconds: waits are 1000, 2000, … 9000, 10000 ms, then 10000 ms for every
                    // further failure.
                    currentDelay = min(currentDelay + retryDelayMillis, 10000L)
                }
            }
        }

        /**
         * Same retry scheme as storePendingMessage, but the key is "GENESYS-" plus the message id.
         * Storing again under the same key replaces the earlier entry.
         */
        private suspend fun storeGenesysMessage(message: DatabaseMessage) {
            if (!isPersisting) {
                return
            }

            var retries = 0
            val maxRetries = Int.MAX_VALUE
            val retryDelayMillis = 1000L
            var currentDelay = retryDelayMillis
            while (true) {
                try {
                    val genesysMessageStorageId = getGenesysMessageStorageId(message)
                    chatDataStorage.storeData(
                        DataEntry(
                            genesysMessageStorageId,
                            json.encodeToString(message)
                        )
                    )
                    return
                } catch (e: Throwable) {
                    if (e is CancellationException) {
                        throw e
                    }
                    if (retries >= maxRetries - 1) {
                        return
                    }
                    retries++
                    delay(currentDelay)
                    currentDelay = min(currentDelay + retryDelayMillis, 10000L)
                }
            }
        }

        /**
         * messageId here is already the full prefixed storage key built by the public delete
         * methods, and it is used for both pending and Genesys entries.
         */
        private suspend fun deleteMessage(messageId: String) {
            if (!isPersisting) {
                return
            }

            var retries = 0
            val maxRetries = Int.MAX_VALUE
            val retryDelayMillis = 1000L
            var currentDelay = retryDelayMillis
            while (true) {
                try {
                    chatDataStorage.deleteData(messageId)
                    return
                } catch (e: Throwable) {
                    if (e is CancellationException) {
                        throw e
                    }
                    if (retries >= maxRetries - 1) {
                        return
                    }
                    retries++
                    delay(currentDelay)
                    currentDelay = min(currentDelay + retryDelayMillis, 10000L)
                }
            }
        }

        /**
         * A non-null timestamp is stored as its decimal string, which the initial read parses back
         * with toLongOrNull. A null removes the key, so a later load yields null again.
         */
        private suspend fun storeNewestReadMessageTimestamp(timestamp: Long?) {
            if (!isPersisting) {
                return
            }

            var retries = 0
            val maxRetries = Int.MAX_VALUE
            val retryDelayMillis = 1000L
            var currentDelay = retryDelayMillis
            while (true) {
                try {
                    if (timestamp != null) {
                        chatDataStorage.storeData(
                            DataEntry(
                                mostRecentReadMessageTimestampKey,
                                timestamp.toString()
                            )
                        )
                    } else {
                        chatDataStorage.deleteData(mostRecentReadMessageTimestampKey)
                    }
                    return
                } catch (e: Throwable) {
                    if (e is CancellationException) {
                        throw e
                    }
                    if (retries >= maxRetries - 1) {
                        return
                    }
                    retries++
                    delay(currentDelay)
                    currentDelay = min(currentDelay + retryDelayMillis, 10000L)
                }
            }
        }

        /**
         * Same store-or-delete and retry scheme as storeNewestReadMessageTimestamp, applied to the
         * agent typing key.
         */
        private suspend fun storeMostRecentAgentTypingEventTimestamp(timestamp: Long?) {
            if (!isPersisting) {
                return
            }

            var retries = 0
            val maxRetries = Int.MAX_VALUE
            val retryDelayMillis = 1000L
            var currentDelay = retryDelayMillis
            while (true) {
                try {
                    if (timestamp != null) {
                        chatDataStorage.storeData(
                            DataEntry(
                                mostRecentAgentTypingEventTimestampKey,
                                timestamp.toString()
                            )
                        )
                    } else {
                        chatDataStorage.deleteData(mostRecentAgentTypingEventTimestampKey)
                    }
                    return
                } catch (e: Throwable) {
                    if (e is CancellationException) {
                        throw e
                    }
                    if (retries >= maxRetries - 1) {
                        return
                    }
                    retries++
                    delay(currentDelay)
                    currentDelay = min(currentDelay + retryDelayMillis, 10000L)
                }
            }
        }

        /**
         * Same store-or-delete and retry scheme, applied to the disconnect key. A null timestamp
         * deletes the stored value.
         */
        private suspend fun storeConversationDisconnectInSessionEventTimestamp(timestamp: Long?) {
            if (!isPersisting) {
                return
            }

            var retries = 0
            val maxRetries = Int.MAX_VALUE
            val retryDelayMillis = 1000L
            var currentDelay = retryDelayMillis
            while (true) {
                try {
                    if (timestamp != null) {
                        chatDataStorage.storeData(
                            DataEntry(
                                conversationDisconnectInSessionEventTimestampKey,
                                timestamp.toString()
                            )
                        )
                    } else {
                        chatDataStorage.deleteData(conversationDisconnectInSessionEventTimestampKey)
                    }
                    return
                } catch (e: Throwable) {
                    if (e is CancellationException) {
                        throw e
                    }
                    if (retries >= maxRetries - 1) {
                        return
                    }
                    retries++
                    delay(currentDelay)
                    currentDelay = min(currentDelay + retryDelayMillis, 10000L)
                }
            }
        }
    }

    /**
     * Builds an outgoing user message with a fresh random UUID as its id and the current clock
     * time in epoch milliseconds as its timestamp. The message starts in the PENDING state.
     */
    fun addPendingMessage(text: String) {
        val message = DatabaseMessage(
            id = Uuid.random().toString(),
            direction = DatabaseMessage.Direction.INBOUND,
            state = DatabaseMessage.MessageState.PENDING,
            type = DatabaseMessage.MessageType.TEXT,
            text = text,
            timestamp = clock.now().toEpochMilliseconds(),
            quickReplies = null,
            participantName = "",
            participantType = DatabaseMessage.ParticipantType.HUMAN,
        )

        // The write is queued before the cache is updated. Both steps are non-suspending, so
        // callers do not wait for storage.
        storageActions.trySend(StorageAction.StorePendingMessage(message))
        _pendingMessages.update { (it ?: emptyList()) + message }
    }

    /**
     * Removes pending messages for provided [messageIds], both from the cache and from storage.
     */
    fun deletePendingMessages(messageIds: List<String>) {
        // Each id is normalised to a "PENDING-" key, so "abc", "PENDING-abc" and "GENESYS-abc" all
        // delete the stored key "PENDING-abc".
        messageIds.forEach {
            storageActions.trySend(StorageAction.DeletePendingMessage(getPendingMessageStorageId(it)))
        }
        // The cache is filtered by comparing message ids exactly as given, without stripping any
        // prefix.
        _pendingMessages.update { messages ->
            (messages ?: emptyList()).filter {
                it.id !in messageIds
            }
        }
    }

    /**
     * Stores a message received from Genesys, replacing any previously stored message with the same id.
     */
    fun storeGenesysMessage(message: DatabaseMessage) {
        // Removing any cached entry with the same id before appending keeps at most one copy of a
        // message in the cache. Storage is overwritten through the same "GENESYS-" key.
        storageActions.trySend(StorageAction.StoreGenesysMessage(message))
        _genesysMessages.update {
            (it ?: emptyList()).filterNot { it.id == message.id } + message
        }
    }

    /**
     * Every message in the list is queued as its own storage action, in list order.
     */
    fun storeGenesysMessages(messages: List<DatabaseMessage>) {
        messages.forEach {
            storageActions.trySend(StorageAction.StoreGenesysMessage(it))
        }
        // Cached messages whose ids appear in the new batch are dropped and the whole batch is
        // appended. For example, cached [a, b] plus batch [b', c] gives [a, b', c] before the flow
        // sorts by timestamp.
        _genesysMessages.update { previousMessages ->
            val newIds = messages.map { it.id }.toSet()
            (previousMessages ?: emptyList()).filterNot { it.id in newIds } + messages
        }
    }

    /**
     * Removes stored messages for provided [messageIds]
     */
    fun deleteGenesysMessages(messageIds: List<String>) {
        // Each id is normalised to a "GENESYS-" key in the same way as in deletePendingMessages.
        messageIds.forEach {
            storageActions.trySend(StorageAction.DeleteGenesysMessage(getGenesysMessageStorageId(it)))
        }
        _genesysMessages.update { messages ->
            (messages ?: emptyList()).filter {
                it.id !in messageIds
            }
        }
    }

    /**
     * Matching is on the bare word without the dash, so any stored key that begins with "PENDING"
     * is decoded as a pending message.
     */
    private fun isPendingMessageStorageKey(storageKey: String): Boolean =
        storageKey.startsWith("PENDING")

    private fun isGenesysMessageStorageKey(storageKey: String): Boolean =
        storageKey.startsWith("GENESYS")

    private fun getPendingMessageStorageId(message: DatabaseMessage): String =
        "PENDING-${message.id}"

    /**
     * The prefix is stripped first, so an id that already carries a prefix does not gain a second
     * one, e.g. "PENDING-abc" stays "PENDING-abc".
     */
    private fun getPendingMessageStorageId(id: String): String =
        "PENDING-${removeStorageIdPrefixes(id)}"

    private fun getGenesysMessageStorageId(message: DatabaseMessage): String =
        "GENESYS-${message.id}"

    private fun getGenesysMessageStorageId(id: String): String =
        "GENESYS-${removeStorageIdPrefixes(id)}"

    /**
     * "GENESYS-" is removed before "PENDING-", so "GENESYS-PENDING-x" becomes "x", while
     * "PENDING-GENESYS-x" becomes "GENESYS-x".
     */
    private fun removeStorageIdPrefixes(id: String): String =
        id.removePrefix("GENESYS-").removePrefix("PENDING-")

    /**
     * Only non-null values can reach storage through this method, so the stored typing timestamp
     * is never cleared from here.
     */
    fun storeMostRecentAgentTypingEventTimestamp(mostRecentAgentTypingEventTimestamp: Long) {
        storageActions.trySend(
            StorageAction.StoreMostRecentAgentTypingEventTimestamp(
                mostRecentAgentTypingEventTimestamp
            )
        )
        _mostRecentAgentTypingEventTimestamp.update { mostRecentAgentTypingEventTimestamp }
    }

    /**
     * Passing null both clears the cached value and deletes the stored key.
     */
    fun storeConversationDisconnectInSessionEventTimestamp(timestamp: Long?) {
        storageActions.trySend(StorageAction.StoreConversationDisconnectInSessionEventTimestamp(timestamp))
        _conversationDisconnectInSessionEventTimestamp.update { timestamp }
    }

    /**
     * Delete mode lives only in memory: it is neither read from nor written to ChatDataStorage.
     */
    private val _isInDeleteMode = MutableStateFlow(false)
    val isInDeleteMode = _isInDeleteMode.asStateFlow()

    /**
     * Reads and writes go directly to the state flow, so collectors of isInDeleteMode see each
     * change made through this property.
     */
    var deleteModeActive: Boolean
        get() = _isInDeleteMode.value
        set(value) {
            _isInDeleteMode.value = value
        }
}
