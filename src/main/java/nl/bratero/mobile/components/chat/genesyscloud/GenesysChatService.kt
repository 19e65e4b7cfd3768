/*
 * Exposes the chat to the UI as state flows built from a shared data source and the chat state
 * machine, and sends user actions through the messaging client of the current connection.
 * Construction starts data source initialization and the state machine in the service's own scope.
 * Every exposed flow shares its upstream only while subscribed, counted in a shared counter. The
 * internal helpers add a missing disconnect message, insert date headers, agent headers and
 * feedback entries, then drop dangling headers. destroy cancels the scope and stops all of it.
 */
package nl.bratero.mobile.components.chat.genesyscloud

import com.genesys.cloud.messenger.transport.core.ButtonResponse
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import kotlinx.datetime.Clock
import kotlinx.datetime.Instant
import kotlinx.datetime.TimeZone
import kotlinx.datetime.toLocalDateTime
import nl.bratero.mobile.components.chat.common.ChatEntry
import nl.bratero.mobile.components.chat.common.ChatService
import nl.bratero.mobile.components.chat.common.ChatServiceState
import nl.bratero.mobile.components.chat.common.DeleteMessagesResult
import nl.bratero.mobile.components.chat.common.FeedbackType
import nl.bratero.mobile.components.chat.common.FetchMoreMessagesResult
import nl.bratero.mobile.components.chat.common.QuickReplyOption
import nl.bratero.mobile.components.chat.common.UserMessageState
import nl.bratero.mobile.components.chat.common.isFeedbackResponse
import nl.bratero.mobile.components.chat.genesyscloud.internal.chatconnector.Disconnected
import nl.bratero.mobile.components.chat.genesyscloud.internal.chatconnector.GenesysConnection
import nl.bratero.mobile.components.chat.genesyscloud.internal.chatconnector.OdsSynchronization
import nl.bratero.mobile.components.chat.genesyscloud.internal.chatconnector.WaitingForPendingMessages
import nl.bratero.mobile.components.chat.genesyscloud.internal.chatconnector.genesysconnection.MessagingClientWrapper
import nl.bratero.mobile.components.chat.genesyscloud.internal.chatstate.ChatState
import nl.bratero.mobile.components.chat.genesyscloud.internal.chatstate.Disabled
import nl.bratero.mobile.components.chat.genesyscloud.internal.chatstate.Started
import nl.bratero.mobile.components.chat.genesyscloud.internal.chatstate.Stopped
import nl.bratero.mobile.components.chat.genesyscloud.internal.chatstate.WaitingForRemoteFeatureToggle
import nl.bratero.mobile.components.chat.genesyscloud.internal.data.DatabaseMessage
import nl.bratero.mobile.components.chat.genesyscloud.internal.data.GenesysQuickReplyOption
import nl.bratero.mobile.components.chat.genesyscloud.internal.data.toAgentHeader
import nl.bratero.mobile.components.chat.genesyscloud.internal.data.toChatEntry
import nl.bratero.mobile.components.chat.genesyscloud.internal.di.ChatServiceDependencyContainer
import nl.bratero.mobile.components.chat.genesyscloud.internal.di.RealChatServiceDependencyContainer
import nl.bratero.mobile.components.monitoring.common.MonitoringClient
import nl.bratero.mobile.components.network.common.HttpClient
import nl.bratero.mobile.components.remotefeaturetoggles.common.RemoteFeatureTogglesProvider
import nl.bratero.mobile.components.utilities.AppLifecycleObserver
import nl.bratero.mobile.components.utilities.WhileSubscribed

/**
 * The production [ChatService]: a chat with Genesys Cloud through its messaging SDK, with the history
 * and the customer session from the app's backend, kept locally in the [ChatDataStorage] the app hands
 * in. It runs while its flows are collected and the app is in the foreground, and only while the
 * remote feature toggle "AppChatGenesysCloud" is on. Destroy it when it is no longer used.
 */
class GenesysChatService internal constructor(
    private val di: ChatServiceDependencyContainer,
) : ChatService {

    /**
     * Wraps the dependencies in a RealChatServiceDependencyContainer; everything else reads them
     * through di.
     */
    constructor(
        genesysChatConfiguration: GenesysChatConfiguration,
        authenticatedHttpClient: HttpClient,
        chatDataStorage: ChatDataStorage,
        monitoringClient: MonitoringClient,
        remoteFeatureTogglesProvider: RemoteFeatureTogglesProvider,
        appLifecycleObserver: AppLifecycleObserver,
        temporaryCustomChatBotAnalytics: TemporaryCustomChatBotAnalytics?,
    ) : this(
        RealChatServiceDependencyContainer(
            genesysChatConfiguration,
            authenticatedHttpClient,
            chatDataStorage,
            monitoringClient,
            remoteFeatureTogglesProvider,
            appLifecycleObserver,
            temporaryCustomChatBotAnalytics,
        ),
    )

    /**
     * Read from the container on each access; typing notifications take their time from it.
     */
    internal val clock: Clock get() = di.clock

    /**
     * A getter, so each use reads the data source from the container.
     */
    private val dataSource get() = di.dataSource

    /**
     * SupervisorJob keeps one failed launch from cancelling the other launches and the shared
     * flows.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Default)

    /**
     * Each flow counts as an active subscriber of the service while it is collected.
     */
    private val sharing = WhileSubscribed(di.chatServiceActiveFlowCount)

    /**
     * The time of the last typing notification that was sent.
     */
    private val lastNotifyTime = Ref.ObjectRef<Instant?>()

    /**
     * Launched separately, so data source initialization and the state machine run concurrently.
     */
    init {
        scope.launch { dataSource.initialize() }
        scope.launch { di.chatStateMachine.run() }
    }

    /**
     * The messaging client wrapper of the current connection, once its client is configured.
     */
    @OptIn(ExperimentalCoroutinesApi::class)
    internal suspend fun getConfiguredMessagingClientWrapper(): MessagingClientWrapper =
        di.chatStateMachine.stateFlow.flatMapLatest { state -> flow { emitConfiguredWrapper(state) } }.first()

    /**
     * The message is handed to the data source as pending; this call does not touch the
     * connection.
     */
    override fun sendMessage(message: String) = dataSource.addPendingMessage(message)

    override fun notifyUserTyping() {
        // The time is taken before launching, so the overload gets the moment of typing rather
        // than when the coroutine runs; every launch shares the same lastNotifyTime holder.
        val instant = clock.now()
        scope.launch { notifyUserTyping(instant, lastNotifyTime) }
    }

    override fun answerFeedbackRequest(type: FeedbackType, value: String) {
        scope.launch {
            // Suspends until a connection has a configured client. The value is sent as both text
            // and payload, with the feedback type that quickReplyOptions hides.
            getConfiguredMessagingClientWrapper()
                .temporarySendCustomNoticeAnalyticsQuickReply(ButtonResponse(value, value, FEEDBACK_QUICK_REPLY_TYPE))
        }
    }

    override fun onQuickReplySelected(quickReplyOption: QuickReplyOption) {
        // Options not built by quickReplyOptions fall back to their text; e.g. a plain
        // QuickReplyOption("Yes") sends text "Yes", payload "Yes" and type "QuickReply".
        val option = quickReplyOption as? GenesysQuickReplyOption
        val buttonResponse = ButtonResponse(
            quickReplyOption.text,
            option?.payload ?: quickReplyOption.text,
            option?.type ?: "QuickReply",
        )
        scope.launch { getConfiguredMessagingClientWrapper().temporarySendCustomNoticeAnalyticsQuickReply(buttonResponse) }
    }

    override fun reconnect() {
        scope.launch {
            // Acts only on the state current at the call; in any other state the request is
            // dropped.
            val state = di.chatStateMachine.stateFlow.first()
            if (state is Started) state.chatConnector.reconnectIfNeeded()
        }
    }

    /**
     * Skips states for which fetchMoreMessagesInState returns null and answers from the first one
     * that gives a result.
     */
    override suspend fun fetchMoreMessages(): FetchMoreMessagesResult =
        di.chatStateMachine.stateFlow.map { fetchMoreMessagesInState(it) }.filterNotNull().first()

    /**
     * Waits in the same way as fetchMoreMessages, passing the ids to every state it tries.
     */
    override suspend fun deleteMessages(ids: List<String>): DeleteMessagesResult =
        di.chatStateMachine.stateFlow.map { deleteMessagesInState(it, ids) }.filterNotNull().first()

    @Deprecated("Temporary method specifically for Zorg, should be removed once Zorg chatbot is placed behind Genesys")
    override fun addCustomAttributes(customAttributes: Map<String, String>) {
        // Merged into the session map; a key already present takes the new value.
        di.sessionStorage.customAttributes += customAttributes
    }

    /**
     * User messages that the agent answered afterwards count as read.
     */
    override val chatEntries: StateFlow<List<ChatEntry>> = ReversingFlow(
        combine(
            dataSource.genesysMessages,
            dataSource.pendingMessages,
            dataSource.conversationDisconnectInSessionEventTimestamp,
        ) { messages, pendingMessages, disconnectTime ->
            combineChatEntries(messages, pendingMessages, null, disconnectTime)
        },
    ).stateIn(scope, sharing, emptyList())

    /**
     * false until the mapped machine states first emit.
     */
    override val isAgentTyping: StateFlow<Boolean> = di.chatStateMachine.stateFlow.agentTyping()
        .stateIn(scope, sharing, false)

    /**
     * flatMapLatest follows the nested machines: Started exposes its connector's states,
     * GenesysConnection those of its connection, and any outer change drops the old inner flow.
     */
    @OptIn(ExperimentalCoroutinesApi::class)
    override val serviceState: StateFlow<ChatServiceState> = di.chatStateMachine.stateFlow
        .flatMapLatest { state -> state.toServiceStates() }
        .stateIn(scope, sharing, ChatServiceState.Synchronizing)

    /**
     * A flow, so unreadMessagesCount recomputes when marking flips, not only when messages change.
     */
    private val markMessagesAsReadFlow = MutableStateFlow(false)

    override var markMessagesAsRead: Boolean
        get() = markMessagesAsReadFlow.value
        set(value) {
            markMessagesAsReadFlow.value = value
        }

    /**
     * Agent messages newer than the last read one; while messages are marked as read, every new
     * agent message moves the read timestamp along.
     */
    override val unreadMessagesCount: StateFlow<Int> =
        combine(dataSource.genesysMessages, markMessagesAsReadFlow) { messages, markAsRead ->
            val agentMessages = messages.filter {
                // Only agent text counts; e.g. read timestamp 100 and agent texts at 90, 120 and
                // 150 give 2.
                it.direction == DatabaseMessage.Direction.OUTBOUND && it.type == DatabaseMessage.MessageType.TEXT
            }
            if (markAsRead) {
                // Writes the read mark to the data source before counting, so the count below is
                // taken against the newest agent message.
                agentMessages.lastOrNull()?.let { dataSource.mostRecentReadMessageTimestamp = it.timestamp }
            }
            val readTimestamp = dataSource.mostRecentReadMessageTimestamp
            // A null read timestamp means nothing was read, so every agent text counts.
            agentMessages.count { readTimestamp == null || it.timestamp > readTimestamp }
        }.stateIn(scope, sharing, 0)

    /**
     * The options of the newest message when it is the agent's and offers quick replies; null
     * hides them.
     */
    override val quickReplyOptions: StateFlow<List<QuickReplyOption>?> = dataSource.genesysMessages
        .map { messages ->
            val last = messages.lastOrNull { it.type != DatabaseMessage.MessageType.DELETION }
            // Deletion records are skipped when choosing the newest message. Feedback options are
            // removed, because such messages become feedback request entries instead, and an empty
            // remainder gives null. E.g. an agent message offering "Yes" and a feedback option
            // shows only "Yes", and a newest user message shows nothing.
            last?.quickReplies
                ?.takeIf { last.direction == DatabaseMessage.Direction.OUTBOUND }
                ?.filter { it.type != FEEDBACK_QUICK_REPLY_TYPE }
                ?.takeIf { it.isNotEmpty() }
                ?.map { GenesysQuickReplyOption(it.text, it.payload, it.type) }
        }.stateIn(scope, sharing, null)

    override var pushIdentifier: String?
        get() = di.sessionStorage.pushToken
        set(value) {
            di.sessionStorage.pushToken = value
        }

    override var deleteModeActive: Boolean
        get() = dataSource.deleteModeActive
        set(value) {
            dataSource.deleteModeActive = value
        }

    /**
     * Cancels every launch and stops the shared flows. The scope is final, so later calls that
     * launch, e.g. reconnect, then do nothing.
     */
    override fun destroy() {
        scope.cancel()
    }

    /**
     * Only Started yields changing service states; every other chat state maps to one constant.
     */
    @OptIn(ExperimentalCoroutinesApi::class)
    private fun ChatState.toServiceStates(): Flow<ChatServiceState> = when (this) {
        is WaitingForRemoteFeatureToggle -> flowOf(ChatServiceState.Synchronizing)
        is Stopped -> flowOf(ChatServiceState.Stopped)
        is Disabled -> flowOf(ChatServiceState.Disabled)
        is Started -> chatConnectorStateMachine.stateFlow.flatMapLatest { connectorState ->
            when (connectorState) {
                is OdsSynchronization -> flowOf(ChatServiceState.Synchronizing)
                is WaitingForPendingMessages -> flowOf(ChatServiceState.Started)
                is Disconnected -> flowOf(ChatServiceState.Disconnected)
                is GenesysConnection ->
                    connectorState.genesysConnectionStateMachine.stateFlow.mapGenesysConnectionToChatServiceState()
            }
        }
    }

    /**
     * When the conversation ended during this session and no disconnect message is stored after
     * that moment yet, one is added at the time it ended.
     */
    internal fun toDatabaseMessagesWithConversationDisconnectWorkaround(
        messages: List<DatabaseMessage>,
        disconnectTime: Long?,
    ): List<DatabaseMessage> {
        // E.g. a disconnect at 500 with a stored disconnect at 480 adds one at 500; a stored one
        // at 500 or later means none is added.
        if (disconnectTime == null ||
            messages.any { it.type == DatabaseMessage.MessageType.CONVERSATION_DISCONNECT && it.timestamp >= disconnectTime }
        ) {
            return messages
        }
        // The id comes from the time, so recomputing for the same disconnect gives the same id.
        val disconnect = DatabaseMessage(
            id = "conversationDisconnect_$disconnectTime",
            direction = DatabaseMessage.Direction.OUTBOUND,
            state = DatabaseMessage.MessageState.SENT,
            type = DatabaseMessage.MessageType.CONVERSATION_DISCONNECT,
            text = "",
            timestamp = disconnectTime,
            quickReplies = null,
            participantName = null,
            participantType = DatabaseMessage.ParticipantType.HUMAN,
        )
        // Re-sorted because the added message may fall between existing ones; sortedBy is stable,
        // so at equal timestamps the existing messages stay first.
        return (messages + disconnect).sortedBy { it.timestamp }
    }

    /**
     * Turns stored messages, oldest first, into entries: a date header before the first message of
     * each day, an agent header where another agent starts talking or the conversation starts again,
     * feedback requests and their answers. Messages before [headerStart] get no headers.
     */
    internal fun toChatEntriesWithHeadersInserted(messages: List<DatabaseMessage>, headerStart: Long?): List<ChatEntry> {
        val entries = mutableListOf<ChatEntry>()
        // Timestamp of the newest agent-side message, passed on so that user messages sent no
        // later than it can show as read.
        val readBefore = messages.lastOrNull { it.direction == DatabaseMessage.Direction.OUTBOUND }?.timestamp
        var previous: DatabaseMessage? = null
        var previousAgent: DatabaseMessage? = null
        var openFeedbackRequest: ChatEntry.FeedbackRequest? = null
        messages.forEachIndexed { index, message ->
            val withHeaders = headerStart == null || message.timestamp >= headerStart
            if (withHeaders && (previous == null || !sameDay(previous!!.timestamp, message.timestamp))) {
                entries += ChatEntry.DateHeader(message.timestamp, "dateHeader_${message.timestamp}")
            }
            when {
                // A disconnect resets the agent, so the next agent text gets a header even from
                // the same agent.
                message.type == DatabaseMessage.MessageType.CONVERSATION_DISCONNECT -> previousAgent = null
                message.direction == DatabaseMessage.Direction.OUTBOUND && message.type == DatabaseMessage.MessageType.TEXT -> {
                    // A header also appears when only the participant type changes under the same
                    // name.
                    if (withHeaders && (previousAgent == null || previousAgent!!.participantName != message.participantName ||
                            previousAgent!!.participantType != message.participantType)
                    ) {
                        entries += message.toAgentHeader()
                    }
                    // Updated even without headers, so the first message after headerStart
                    // compares with the last earlier agent message.
                    previousAgent = message
                }
            }
            // Copied to a local val so the smart cast holds in the when while a branch reassigns
            // openFeedbackRequest.
            val feedbackRequest = openFeedbackRequest
            val entry = when {
                // An agent message offering a feedback option becomes a request; its last argument
                // is true only when no user message comes after it in the list.
                message.quickReplies?.any { it.type == FEEDBACK_QUICK_REPLY_TYPE } == true &&
                    message.direction == DatabaseMessage.Direction.OUTBOUND -> ChatEntry.FeedbackRequest(
                    message.timestamp,
                    message.id,
                    message.text,
                    FeedbackType.CES_5,
                    messages.drop(index + 1).none { it.direction == DatabaseMessage.Direction.INBOUND },
                ).also { openFeedbackRequest = it }

                // A user message is the answer only while a request is open and isFeedbackResponse
                // accepts its text for that type; answering closes the request, so a second
                // matching message becomes a normal entry.
                feedbackRequest != null && message.direction == DatabaseMessage.Direction.INBOUND &&
                    message.text.isFeedbackResponse(feedbackRequest.type) -> ChatEntry.FeedbackResponse(
                    message.timestamp,
                    message.id,
                    feedbackRequest.type,
                    message.text,
                    if (readBefore != null && message.timestamp <= readBefore) UserMessageState.READ else UserMessageState.SENT,
                ).also { openFeedbackRequest = null }

                else -> message.toChatEntry(readBefore)
            }
            // toChatEntry may return null; such messages still become previous for the day check.
            entry?.let { entries += it }
            previous = message
        }
        return entries
    }

    /**
     * Drops headers that no message follows before the next header, and a chat-ended marker that
     * follows another one.
     */
    internal fun toChatEntriesAfterCleanup(entries: List<ChatEntry>): List<ChatEntry> =
        entries.filterIndexed { index, entry ->
            val next = entries.getOrNull(index + 1)
            // Judged against the unfiltered list. E.g. DateHeader, DateHeader, AgentHeader, Text
            // keeps the second date header, the agent header and the text, and a trailing header
            // is dropped because nothing follows it.
            when (entry) {
                is ChatEntry.DateHeader -> next != null && next !is ChatEntry.DateHeader
                is ChatEntry.AgentHeader -> next != null && next !is ChatEntry.DateHeader && next !is ChatEntry.AgentHeader
                is ChatEntry.ChatEnded -> entries.getOrNull(index - 1) !is ChatEntry.ChatEnded
                else -> true
            }
        }

    private fun sameDay(first: Long, second: Long): Boolean {
        // Reads the device's current zone on each call, so day boundaries follow a change of zone.
        val zone = TimeZone.currentSystemDefault()
        return Instant.fromEpochMilliseconds(first).toLocalDateTime(zone).date ==
            Instant.fromEpochMilliseconds(second).toLocalDateTime(zone).date
    }

    private companion object {
        /**
         * Marks a quick reply as a feedback answer: answerFeedbackRequest sends it,
         * quickReplyOptions hides it, and it identifies feedback requests.
         */
        const val FEEDBACK_QUICK_REPLY_TYPE = "CustomFeedbackType"
    }
}
