/*
 * Simulates a chat backend entirely in memory. A cold script flow waits for the service state to
 * leave Disconnected and steps through Synchronizing. It then appends scripted agent replies from
 * getDummyAgentMessage to the shared chatEntryItems list and walks each new user entry from
 * PENDING to READ. Text from sendMessage, quick replies and feedback answers is parked in
 * _sendMsg, where an outer combine turns it into a user or feedback entry in the same list;
 * deleteMessages prunes that list and makes the inner combine re-emit. chatEntries publishes the
 * result newest first, and nothing appears until serviceState leaves Disconnected, normally via
 * reconnect.
 */
package nl.bratero.mobile.components.chat.fake

import nl.bratero.mobile.components.chat.common.ChatServiceState
import nl.bratero.mobile.components.chat.common.UserMessageState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.datetime.Clock
import kotlinx.datetime.DateTimePeriod
import kotlinx.datetime.TimeZone
import kotlinx.datetime.plus
import kotlin.uuid.Uuid
import nl.bratero.mobile.components.chat.common.ChatEntry
import nl.bratero.mobile.components.chat.common.ChatService
import nl.bratero.mobile.components.chat.common.DeleteMessagesResult
import nl.bratero.mobile.components.chat.common.FeedbackType
import nl.bratero.mobile.components.chat.common.FetchMoreMessagesResult
import nl.bratero.mobile.components.chat.common.QuickReplyOption
import nl.bratero.mobile.components.chat.common.isFeedbackResponse

// Cycles through the chat service states.
private fun ChatServiceState.getNextState(): ChatServiceState {
  // Cycles Disconnected, Synchronizing, Started, Stopped, Disabled and back to Disconnected; any
  // other state throws. Within this class only the Synchronizing to Started step is used.
  return when {
    this == ChatServiceState.Disconnected -> ChatServiceState.Synchronizing
    this == ChatServiceState.Synchronizing -> ChatServiceState.Started
    this == ChatServiceState.Started -> ChatServiceState.Stopped
    this == ChatServiceState.Stopped -> ChatServiceState.Disabled
    this == ChatServiceState.Disabled -> ChatServiceState.Disconnected
    else -> throw NoWhenBranchMatchedException()
  }
}

/**
 * PENDING becomes SENT and every other state becomes READ, so READ is the last state and repeated
 * calls stay there.
 */
private fun UserMessageState.getNextState(): UserMessageState {
  return when (this) {
    UserMessageState.PENDING -> UserMessageState.SENT
    else -> UserMessageState.READ
  }
}

class FakeChatService : ChatService {
    /**
     * Used only for sharing unreadMessagesCount; destroy cancels it.
     */
    private val scope = CoroutineScope(Dispatchers.Default)

    /**
     * The single oldest-first list behind chatEntries, mutated by the script flow, the send
     * combine and deleteMessages.
     */
    private val chatEntryItems = mutableListOf<ChatEntry>()

    override var deleteModeActive: Boolean = false

    override var pushIdentifier: String? = null

    @kotlin.Deprecated("Temporary method specifically for Zorg, should be removed once Zorg chatbot is placed behind Genesys")
    override fun addCustomAttributes(customAttributes: Map<String, String>) {
    }

    /**
     * Starts Disconnected, which holds the script flow in its polling loop until reconnect or
     * other module code writes a new state.
     */
    internal val _serviceState = MutableStateFlow<ChatServiceState>(ChatServiceState.Disconnected)
    override val serviceState: StateFlow<ChatServiceState> = _serviceState.asStateFlow()

    /**
     * One-slot outbox: senders write text, the outer combine consumes it and resets it to "". As a
     * StateFlow it only keeps the latest value, so text overwritten before the combine reads it is
     * never added.
     */
    private val _sendMsg = MutableStateFlow("")

    private val sendMsg: StateFlow<String> = _sendMsg

    private val _isAgentTyping = MutableStateFlow(false)

    override val isAgentTyping: StateFlow<Boolean> = _isAgentTyping.asStateFlow()

    private val _quickReplyOptions = MutableStateFlow<List<QuickReplyOption>?>(null)

    override val quickReplyOptions: StateFlow<List<QuickReplyOption>?> = _quickReplyOptions.asStateFlow()

    private val markMessagesAsReadStateFlow = MutableStateFlow(false)
    override var markMessagesAsRead
        get() = markMessagesAsReadStateFlow.value
        set(markAsRead) {
            // Setting true also zeroes the unread counter at once; setting false leaves the
            // counter as it is.
            markMessagesAsReadStateFlow.value = markAsRead

            if (markAsRead) {
                _unreadMessageCount.value = 0
            }
        }

    /**
     * Holds the time of the last successful delete; its only role is to re-trigger the inner
     * combine so the pruned list is emitted again.
     */
    private val _deleteMessagesMillis = MutableStateFlow(0L)
    private val deleteMessagesMillis = _deleteMessagesMillis
    /**
     * Raised once per agent message and once per plain user message; feedback responses do not
     * raise it.
     */
    private val _unreadMessageCount = MutableStateFlow(0)

    /**
     * While markAsRead is true the output is 0 and any increment is reset, so messages arriving
     * then never count as unread.
     */
    override val unreadMessagesCount = combine(_unreadMessageCount, markMessagesAsReadStateFlow) { unreadCount, markAsRead ->
        if (markAsRead) {
            if (unreadCount != 0) {
                _unreadMessageCount.value = 0
            }

            0
        } else {
            unreadCount
        }
    }.stateIn(scope, SharingStarted.WhileSubscribed(5_000), 0)

    /**
     * The inner combine ignores both values and always yields chatEntryItems; the outer one adds
     * pending text. Neither emits until the script's first emit, so chatEntries stays empty until
     * then.
     */
    private val _chatEntries = combine(
        combine(
        flow<List<ChatEntry>> {
            // Polls every 500 ms until the state leaves Disconnected.
            while (serviceState.value == ChatServiceState.Disconnected) {
                delay(500)
            }

            // Startup handshake traced from reconnect: the first pass sees Synchronizing, sets the
            // flag and waits 800 ms; the next pass launches the advance to Started; a later pass
            // sees a state other than Synchronizing and breaks. Any state other than Synchronizing
            // on the first pass breaks at once.
            var synchronizing = false
            while (true) {
                if (synchronizing) {
                    // Advance the service state in the background
                    CoroutineScope(Dispatchers.Default).launch {
                        // Runs in a fresh scope per launch, not in scope, so destroy does not
                        // cancel it.
                        _serviceState.value = serviceState.value.getNextState()
                    }
                    synchronizing = false
                    continue
                }

                if (serviceState.value == ChatServiceState.Synchronizing) {
                    synchronizing = true

                    // Wait while synchronizing
                    delay(800)

                    continue
                }

                break
            }

            //Simulate ongoing chat
            chatEntryItems.add(
                ChatEntry.DateHeader(
                    Clock.System.now().toEpochMilliseconds(),
                    Uuid.random().toString()
                )
            )
            chatEntryItems.add(
                ChatEntry.AgentHeader(
                    Clock.System.now().toEpochMilliseconds(),
                    Uuid.random().toString(),
                    dummyBotAgentInfo
                )
            )
            // The typing indicator stays on across the 1.3 s delay, so the first emit of the two
            // headers appears after simulated typing.
            _isAgentTyping.value = true
            delay(1300)
            emit(chatEntryItems)
            _isAgentTyping.value = false

            // Each pass does exactly one step: advance the last user message, advance the last
            // feedback response, or add the next agent message.
            var continueChat = true
            while (continueChat) {
                val lastIsUserMessage =
                    chatEntryItems.isNotEmpty() && chatEntryItems.last() is ChatEntry.UserMessage
                val lastIsFeedbackResponse =
                    chatEntryItems.isNotEmpty() && chatEntryItems.last() is ChatEntry.FeedbackResponse

                // The cast cannot fail because lastIsUserMessage checked the type; the last entry
                // is replaced by a copy with the next state.
                if (lastIsUserMessage && (chatEntryItems.last() as ChatEntry.UserMessage).state != UserMessageState.READ) {
                    val message =
                        chatEntryItems[chatEntryItems.size - 1] as ChatEntry.UserMessage
                    val nextState = message.state.getNextState()
                    chatEntryItems[chatEntryItems.size - 1] = ChatEntry.UserMessage(
                        message.timestamp,
                        message.id,
                        message.text,
                        nextState
                    )

                    emit(chatEntryItems)
                } else if (lastIsFeedbackResponse && (chatEntryItems.last() as ChatEntry.FeedbackResponse).state != UserMessageState.READ) {
                    val message =
                        chatEntryItems[chatEntryItems.size - 1] as ChatEntry.FeedbackResponse
                    val nextState = message.state.getNextState()
                    chatEntryItems[chatEntryItems.size - 1] = ChatEntry.FeedbackResponse(
                        message.timestamp,
                        message.id,
                        message.type,
                        message.value,
                        nextState
                    )

                    emit(chatEntryItems)
                } else if (chatEntryItems.isNotEmpty()) {
                    // Add agent message
                    val dummyAgentMessage = getDummyAgentMessage()

                    // A handover inserts a human AgentHeader and emits it before the typing delay,
                    // so the header shows while the agent types.
                    if (dummyAgentMessage.changeToHumanAgent) {
                        chatEntryItems.add(
                            ChatEntry.AgentHeader(
                                Clock.System.now().toEpochMilliseconds(),
                                Uuid.random().toString(),
                                dummyHumanAgentInfo
                            )
                        )
                        emit(chatEntryItems.toList())
                    }

                    _isAgentTyping.value = true
                    delay(1300)

                    // The last FeedbackRequest argument is recomputed by position in the outer
                    // combine, so the value passed here is overwritten on every emission.
                    chatEntryItems.add(if (!dummyAgentMessage.isFeedbackRequest) ChatEntry.AgentMessage(
                        Clock.System.now().toEpochMilliseconds(),
                        Uuid.random().toString(),
                        dummyAgentMessage.text
                    ) else ChatEntry.FeedbackRequest(
                        Clock.System.now().toEpochMilliseconds(),
                        Uuid.random().toString(),
                        dummyAgentMessage.text,
                        FeedbackType.CES_5,
                        true
                    ))
                    _isAgentTyping.value = false
                    // A message without options sets null, which clears any options still shown.
                    _quickReplyOptions.value = dummyAgentMessage.quickReplyOptions
                    _unreadMessageCount.value = _unreadMessageCount.value + 1

                    emit(chatEntryItems.toList())

                    // Polls every 250 ms until the list size changes, so a sent message releases
                    // it, and so does a successful deleteMessages.
                    if (dummyAgentMessage.requiresUserInputToContinue) {
                        val size = chatEntryItems.size

                        while (size == chatEntryItems.size) { /* wait for user input */ delay(250) }
                    }

                    // Once the scripted messages run out the last one, which closes the chat,
                    // repeats, so the loop ends after it.
                    continueChat = !dummyAgentMessage.closeChat
                }

                // lastIsUserMessage was taken before this pass. Example: user sends "Hi"
                // (PENDING); pass one makes it SENT and waits 700 ms; pass two makes it READ and
                // waits 700 ms; pass three adds the agent reply and still waits 700 ms because the
                // last entry was a user message at the start of that pass.
                delay(if (lastIsUserMessage) 700 else 1400)
            }

            // Close the chat
            chatEntryItems.add(
                ChatEntry.DateHeader(
                    Clock.System.now()
                        .plus(DateTimePeriod(days = 1), TimeZone.UTC)
                        .toEpochMilliseconds(),
                    Uuid.random().toString()
                )
            )
            chatEntryItems.add(
                ChatEntry.ChatEnded(
                    Clock.System.now().toEpochMilliseconds(),
                    Uuid.random().toString()
                )
            )
            // The closing DateHeader is dated one day after now, in UTC. After this emit the
            // script flow completes, but the combines keep its last value, so sends and deletes
            // still update chatEntries.
            emit(chatEntryItems.toList())
        },
        deleteMessagesMillis
    ) { _, _ ->
        chatEntryItems
    },
        sendMsg,
    ) { _, msg ->
        if (msg.isNotBlank()) {
            // Only a FeedbackRequest that is the very last entry can turn the text into a
            // FeedbackResponse; otherwise it becomes a plain UserMessage.
            val feedbackRequest =
                if (chatEntryItems.isNotEmpty()) chatEntryItems.last() as? ChatEntry.FeedbackRequest else null

            if (feedbackRequest != null && msg.isFeedbackResponse(feedbackRequest.type)) {
                chatEntryItems.add(
                    ChatEntry.FeedbackResponse(
                        Clock.System.now().toEpochMilliseconds(),
                        Uuid.random().toString(),
                        feedbackRequest.type,
                        msg,
                        UserMessageState.PENDING
                    )
                )
            } else {
                chatEntryItems.add(
                    ChatEntry.UserMessage(
                        Clock.System.now().toEpochMilliseconds(),
                        Uuid.random().toString(),
                        msg,
                        UserMessageState.PENDING
                    )
                )
                _unreadMessageCount.value = _unreadMessageCount.value + 1
            }
        }

        // Without this reset every later script emission would append the same text again. The
        // reset itself triggers one more round with a blank message, which adds nothing and only
        // re-maps.
        _sendMsg.value = ""

        // Only a feedback request that is the last entry keeps its flag set
        chatEntryItems.mapIndexed { index, chatEntry ->
            if (chatEntry is ChatEntry.FeedbackRequest) {
                // Example: with entries [FeedbackRequest, FeedbackResponse] the request gets
                // false; with a FeedbackRequest as the last entry it gets true.
                ChatEntry.FeedbackRequest(
                    chatEntry.timestamp,
                    chatEntry.id,
                    chatEntry.text,
                    chatEntry.type,
                    index == chatEntryItems.size - 1
                )
            } else
                chatEntry
        }
    }
    /**
     * Newest first. WhileSubscribed(5_000) cancels the script 5 s after the last collector leaves;
     * a later collector restarts it from the top against the same list and the shared message
     * counter.
     */
    override val chatEntries =
        _chatEntries.map { it.reversed() }.stateIn(GlobalScope, SharingStarted.WhileSubscribed(5_000), listOf())

    override fun reconnect() {
        // Releases the script's Disconnected wait. Once the script is past its startup loop, a
        // later call only changes serviceState.
        _serviceState.value = ChatServiceState.Synchronizing
    }

    override fun sendMessage(message: String) {
        // Blank text is ignored by the outer combine.
        _sendMsg.value = message
    }

    override fun onQuickReplySelected(quickReplyOption: QuickReplyOption) {
        // Also hides the quick reply options until the next agent message sets new ones.
        _sendMsg.value = quickReplyOption.text
        _quickReplyOptions.value = null
    }

    override fun answerFeedbackRequest(type: FeedbackType, value: String) {
        // type is not used; the value takes the send path and becomes a FeedbackResponse only
        // under the checks in the outer combine.
        _sendMsg.value = value
    }

    override fun notifyUserTyping() {
        // Only prints; no chat state changes.
        println("simulating notifyUserTyping")
    }

    private var deleteMessagesCounter = -1

    /**
     * Starts at -1 so the first call succeeds; after a 3 s delay calls then alternate, e.g. calls
     * 1, 2, 3 return SUCCEEDED, FAILED, SUCCEEDED. On success matching ids are removed and the
     * timestamp update makes chatEntries re-emit.
     */
    override suspend fun deleteMessages(ids: List<String>): DeleteMessagesResult {
        deleteMessagesCounter++
        delay(3_000)

        return if (deleteMessagesCounter % 2 == 0) {
            chatEntryItems.removeAll { it.id in ids }

            _deleteMessagesMillis.update { Clock.System.now().toEpochMilliseconds() }

            DeleteMessagesResult.SUCCEEDED
        } else {
            DeleteMessagesResult.FAILED
        }
    }

    private var fetchMoreMessagesCounter = -1

    /**
     * Cycles by call count after a 1 s delay: i = 0, 1, 2, 3 give SUCCEEDED, FAILED,
     * NO_MORE_MESSAGES, SUCCEEDED. A success sends a synthetic text through sendMessage, so it
     * appears as the newest entry rather than as older history.
     */
    override suspend fun fetchMoreMessages(): FetchMoreMessagesResult {
        fetchMoreMessagesCounter++
        delay(1_000)

        val i = fetchMoreMessagesCounter

        return when {
            i % 3 == 0 -> {
                sendMessage("acting as if this is the message that is synced $i")

                FetchMoreMessagesResult.SUCCEEDED
            }

            i % 3 == 1 -> {
                FetchMoreMessagesResult.FAILED
            }

            else -> {
                FetchMoreMessagesResult.NO_MORE_MESSAGES
            }
        }
    }

    override fun destroy() {
        // Stops only the unreadMessagesCount sharing; chatEntries lives in GlobalScope and the
        // state-advance scopes are separate.
        scope.cancel()
    }
}
