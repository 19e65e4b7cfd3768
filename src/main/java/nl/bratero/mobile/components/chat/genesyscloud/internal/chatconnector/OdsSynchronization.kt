/*
 * Brings the locally stored Genesys chat messages up to date with the server history, then moves
 * the connector to GenesysConnection, or to Disconnected if a request still fails after retries.
 * enter takes the newest stored message as the starting point. With none stored, it fetches
 * history backwards from a point a year ahead. Otherwise it pages forward from that message's
 * timestamp. Paging recurses while the server reports more messages. When the FF_DELETE_MESSAGES
 * toggle is on, deletion markers are stored, and the messages whose ids they list are removed.
 */
package nl.bratero.mobile.components.chat.genesyscloud.internal.chatconnector

import nl.bratero.mobile.components.utilities.withRetry
import io.github.ralroza.susstatemachine.Transition
import kotlinx.coroutines.flow.first
import kotlin.time.Duration.Companion.days
import nl.bratero.mobile.components.chat.genesyscloud.internal.data.DatabaseMessage
import nl.bratero.mobile.components.chat.genesyscloud.internal.data.DatabaseMessage.MessageType
import nl.bratero.mobile.components.chat.genesyscloud.internal.di.ChatStartedDependencyContainer
import nl.bratero.mobile.components.localfeaturetoggles.common.LocalFeatureToggle
import nl.bratero.mobile.components.localfeaturetoggles.common.LocalFeatureTogglesProvider
import nl.bratero.mobile.components.utilities.OpenForMocking

@OpenForMocking
internal class OdsSynchronization(private val di: ChatStartedDependencyContainer) :
    ChatConnectorState() {

    override val name = "OdsSynchronization"

    /**
     * Read once per instance on first use, so a toggle change after that is not seen by this
     * state.
     */
    private val isDeleteMessagesEnabled by lazy {
        LocalFeatureTogglesProvider.getLocalFeatureToggleValue(LocalFeatureToggle.FF_DELETE_MESSAGES)
    }

    /**
     * Resolved lazily from the container on first use.
     */
    private val getChatHistory by lazy { di.chatServiceDependencyContainer.getChatHistory }
    private val dataSource by lazy { di.chatServiceDependencyContainer.dataSource }
    private val clock by lazy { di.chatServiceDependencyContainer.clock }

    override suspend fun enter(): Transition<ChatConnectorState> {
        // With deletions enabled, stored deletion markers are skipped, so the forward sync starts
        // from the newest non-deletion message.
        val latestMessage = if (!isDeleteMessagesEnabled)
            dataSource.genesysMessages.first().lastOrNull()
        else
            dataSource.genesysMessages.first()
                .lastOrNull { it.type != MessageType.DELETION }

        // An empty store means a first sync. Which backward variant runs depends on the toggle.
        return if (latestMessage == null) {
            if (isDeleteMessagesEnabled) initialSyncOdsToPastWithDelete() else initialOdsSync()
        } else {
            syncOdsToPresent(latestMessage)
        }

    }

    private suspend fun initialOdsSync(): Transition<ChatConnectorState> {

        // Fetches a single page only. Older history is not paged in here, even if the server
        // reports more.
        val result = suspendRetryExponentialBackoff {
            getChatHistory.invoke(
                amountOfMessages = PAGE_SIZE,
                // End date far in the future so the newest messages are included
                startingPoint = clock.now().plus(365.days).toEpochMilliseconds(),
                fetchNewerMessages = false
            )
        }

        return if (result.isSuccess) {
            // Sorted ascending by timestamp before storing.
            dataSource.storeGenesysMessages(result.getOrThrow().messages.sortedBy { it.timestamp })
            Transition(GenesysConnection(di))
        } else {
            // Only reached on failure, so exceptionOrNull holds the error.
            val exception = result.exceptionOrNull()!!
            Transition(Disconnected(di), "Failed initial ods sync", exception)
        }
    }

    private suspend fun initialSyncOdsToPastWithDelete(): Transition<ChatConnectorState> {
        val timeNow = clock.now().plus(365.days).toEpochMilliseconds()
        // Ids named by deletion markers seen so far; the messages they refer to arrive on later pages.
        val deletedIds = mutableListOf<String>()

        // Each call fetches one page older than the cursor and stores it. It then recurses with
        // the oldest message's timestamp until the stop condition in the return below holds.
        suspend fun recursiveBackwardSync(cursor: Long, isFirst: Boolean): Transition<ChatConnectorState> {
            val result = suspendRetryExponentialBackoff {
                getChatHistory.invoke(
                    amountOfMessages = PAGE_SIZE,
                    startingPoint = cursor,
                    fetchNewerMessages = false
                )
            }
            if (result.isFailure) {
                val throwable = result.exceptionOrNull()!!
                return Transition(Disconnected(di), "Failed initial ods sync", throwable)
            } else {
                val useOldestAsCursor = isFirst
                // First page is sorted ascending, later pages descending; either way the oldest message is the cursor
                val messages = result.getOrThrow().messages
                    .sortedWith(compareBy { with(it.timestamp) { if (isFirst) this else -this } })
                val cursorMessage = if (useOldestAsCursor) messages.firstOrNull() else messages.lastOrNull()

                dataSource.storeGenesysMessages(messages)
                // Ids accumulate across pages, because a marker can arrive before the message it
                // deletes.
                messages.filter { it.type == MessageType.DELETION }
                    .forEach { deletedIds += it.text.split(",") }
                // The full accumulated list is sent on every page, so a message stored on a later
                // page than its marker is still removed.
                if (deletedIds.isNotEmpty()) {
                    dataSource.deleteGenesysMessages(deletedIds)
                }

                // Paging stops when the server has no more messages, when the page is empty, or
                // when enough text messages are stored. For example, a first page holding 15 TEXT
                // messages gives 15 < 18, so another page is fetched.
                return if (result.getOrThrow().moreMessagesAvailable &&
                    cursorMessage != null &&
                    isMoreTextMessagesNeeded()
                ) {
                    recursiveBackwardSync(cursorMessage.timestamp, false)
                } else {
                    Transition(GenesysConnection(di))
                }
            }
        }
        return recursiveBackwardSync(timeNow, true)
    }

    private suspend fun isMoreTextMessagesNeeded(): Boolean {
        // Counts the whole store, including pages stored in earlier recursion steps.
        val storedMessages = dataSource.genesysMessages.first()
        return storedMessages.count { it.type == MessageType.TEXT } < MIN_TEXT_MESSAGES_COUNT
    }

    private suspend fun syncOdsToPresent(newestChatMessage: DatabaseMessage): Transition<ChatConnectorState> {

        suspend fun recursiveForwardSync(cursor: Long): Transition<ChatConnectorState> {
            val result = suspendRetryExponentialBackoff {
                getChatHistory.invoke(
                    amountOfMessages = PAGE_SIZE,
                    startingPoint = cursor,
                    fetchNewerMessages = true
                )
            }

            return if (result.isSuccess) {
                // Ascending order makes the last element the newest, which becomes the next
                // cursor.
                val messages = result.getOrThrow().messages.sortedBy { it.timestamp }
                if (isDeleteMessagesEnabled) {
                    // Each message is handled in timestamp order. For a deletion marker, the
                    // listed ids are removed first, and then the marker itself is stored.
                    messages.forEach { message ->
                        if (message.type == MessageType.DELETION) {
                            // A deletion message carries the comma-separated ids of the deleted messages
                            val ids = message.text.split(",")
                            dataSource.deleteGenesysMessages(ids)
                        }
                        dataSource.storeGenesysMessage(message)
                    }
                } else {
                    dataSource.storeGenesysMessages(messages)
                }


                val nextCursor = messages.lastOrNull()

                // An empty page ends the sync, even if the server reports more messages.
                if (result.getOrThrow().moreMessagesAvailable && nextCursor != null) {
                    recursiveForwardSync(nextCursor.timestamp)
                } else {
                    Transition(GenesysConnection(di))
                }
            } else {
                val exception = result.exceptionOrNull()!!
                Transition(Disconnected(di), "Failed to sync ods to present", exception)
            }
        }

        // Starts from the newest stored message, as chosen in enter.
        return recursiveForwardSync(newestChatMessage.timestamp)
    }

    companion object {
        /**
         * Number of messages requested per history call.
         */
        private const val PAGE_SIZE = 20
        /**
         * Backward paging continues while fewer than this many TEXT messages are stored.
         */
        private const val MIN_TEXT_MESSAGES_COUNT = 18
    }
}

/**
 * Retries a history request with a doubling delay, at most [ODS_RETRY_ATTEMPTS] times; the last
 * failure is returned.
 */
private suspend inline fun <T> suspendRetryExponentialBackoff(block: () -> Result<T>): Result<T> =
    withRetry(maxAttempts = ODS_RETRY_ATTEMPTS, delayIncrementer = { it * 2 }) { block().getOrThrow() }

/**
 * Used as maxAttempts, so each history request is tried at most three times.
 */
private const val ODS_RETRY_ATTEMPTS = 3
