/*
 * Wraps a Genesys MessagingClient as suspending calls and streams. initializeAndSuspend must be
 * running: it publishes the client through a deferred that every call awaits, attaches listeners
 * that fan message events into channels and events and states into shared flows, and derives an
 * agent-typing flag from typing events. Connect, authorize, history paging and sending each start
 * listening on those streams before invoking the client, then turn the first matching event or
 * state into a result. Every listener callback also passes its item to a monitoring helper.
 */
package nl.bratero.mobile.components.chat.genesyscloud.internal.chatconnector.genesysconnection

import com.genesys.cloud.messenger.transport.core.ButtonResponse
import com.genesys.cloud.messenger.transport.core.Message
import com.genesys.cloud.messenger.transport.core.MessageEvent
import com.genesys.cloud.messenger.transport.core.MessagingClient
import com.genesys.cloud.messenger.transport.core.StateChange
import com.genesys.cloud.messenger.transport.core.events.Event

import java.util.concurrent.CancellationException
import java.util.concurrent.TimeoutException

import kotlin.time.Duration.Companion.seconds
import kotlin.time.DurationUnit
import kotlin.time.toDuration

import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitCancellation
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.selects.select

import kotlinx.datetime.Clock

import nl.bratero.mobile.components.chat.genesyscloud.GenesysChatConfiguration
import nl.bratero.mobile.components.chat.genesyscloud.internal.data.DataSource
import nl.bratero.mobile.components.chat.genesyscloud.internal.data.SessionStorage
import nl.bratero.mobile.components.chat.genesyscloud.internal.di.GenesysConnectionDependencyContainer
import nl.bratero.mobile.components.monitoring.common.MonitoringClient
import nl.bratero.mobile.components.monitoring.common.MonitoringEvent
import nl.bratero.mobile.components.utilities.OpenForMocking

@OpenForMocking
internal class MessagingClientWrapper(
    private val di: GenesysConnectionDependencyContainer,
) {
    /**
     * The dependencies are resolved lazily from the container on first use, so constructing the
     * wrapper does not touch the container.
     */
    internal val monitoringClient: MonitoringClient by lazy {
        di.chatStartedDependencyContainer.chatServiceDependencyContainer.monitoringClient
    }
    private val sessionStorage: SessionStorage by lazy {
        di.chatStartedDependencyContainer.chatServiceDependencyContainer.sessionStorage
    }
    private val genesysChatConfiguration: GenesysChatConfiguration by lazy {
        di.chatStartedDependencyContainer.chatServiceDependencyContainer.genesysChatConfiguration
    }
    private val dataSource: DataSource by lazy {
        di.chatStartedDependencyContainer.chatServiceDependencyContainer.dataSource
    }
    private val clock: Clock by lazy {
        di.chatStartedDependencyContainer.chatServiceDependencyContainer.clock
    }

    /**
     * Receives every message event except HistoryFetched; because it is unlimited, trySend from
     * the listener never fails.
     */
    internal val messageEvents = Channel<MessageEvent>(Channel.UNLIMITED)

    /**
     * Unlimited, so an update that arrives while a sendMessage call is between two receives is kept;
     * sendMessage only takes the update carrying its own pending message id.
     */
    internal val pendingMessageEvents = Channel<MessageEvent>(Channel.UNLIMITED)

    /**
     * Carries only history pages, which getHistoryUntil takes with one receive per fetchNextPage
     * call.
     */
    internal val historyEvents = Channel<MessageEvent.HistoryFetched>(Channel.UNLIMITED)

    fun getMessageEvents() = messageEvents

    /**
     * Replay 1 lets a new collector see the current state at once, starting from Idle; the
     * unbounded extra buffer means tryEmit from the listener never drops a state.
     */
    internal val states = MutableSharedFlow<MessagingClient.State>(
        replay = 1,
        extraBufferCapacity = Int.MAX_VALUE,
    ).apply {
        tryEmit(MessagingClient.State.Idle)
    }

    fun getStates() = states

    /**
     * With no replay, a collector only sees events emitted after it subscribes, which is why the
     * waiting code below subscribes before calling the client.
     */
    internal val events = MutableSharedFlow<Event>(
        replay = 0,
        extraBufferCapacity = Int.MAX_VALUE,
    )

    fun getEvents() = events

    /**
     * Only the latest typing signal matters; null means typing ended. Replay 1 with DROP_OLDEST
     * makes tryEmit always succeed by discarding the older value.
     */
    private val agentTypingEvents = MutableSharedFlow<Event.AgentTyping?>(
        replay = 1,
        extraBufferCapacity = 0,
        onBufferOverflow = BufferOverflow.DROP_OLDEST,
    )

    private val _isAgentTyping = MutableStateFlow(false)

    private val isAgentTyping = _isAgentTyping.asStateFlow()

    fun isAgentTyping(): StateFlow<Boolean> = isAgentTyping

    /**
     * Completed once, by initializeMessagingClient; until then every call that needs the client
     * suspends.
     */
    private val messagingClientDeferred = CompletableDeferred<MessagingClient>()

    internal suspend fun messagingClient(): MessagingClient = messagingClientDeferred.await()

    /**
     * Runs until the caller cancels it; cancellation cancels all three children, and the client's
     * disconnect is then triggered from initializeMessagingClient.
     */
    suspend fun initializeAndSuspend(): Unit = coroutineScope {
        launch { computeAgentTypingEvents() }
        launch { initializeMessagingClient() }
        launch { storeMostRecentAgentTypingEventTimestamps() }
        awaitCancellation()
    }

    /**
     * The continuation is never resumed, so this suspends until it is cancelled and exists to hold
     * the listeners and the disconnect hook.
     */
    internal suspend fun initializeMessagingClient() = suspendCancellableCoroutine<Unit> { continuation ->
        val messagingClient = di.messagingClient
        messagingClientDeferred.complete(messagingClient)
        continuation.invokeOnCancellation { messagingClient.disconnect() }
        messagingClient.messageListener = {
            monitorMessageEvent(it)
            when (it) {
                is MessageEvent.HistoryFetched -> historyEvents.trySend(it)
                else -> {
                    // The same event goes to both channels: pendingMessageEvents for send outcomes
                    // and messageEvents for the public consumer.
                    pendingMessageEvents.trySend(it)
                    getMessageEvents().trySend(it)
                }
            }
            if (it is MessageEvent.MessageInserted && it.message.direction == Message.Direction.Outbound) {
                // An outbound inserted message emits null, which computeAgentTypingEvents turns
                // into false immediately, ending any running typing delay.
                agentTypingEvents.tryEmit(null)
            }
        }
        messagingClient.eventListener = {
            monitorEvent(it)
            getEvents().tryEmit(it)
            if (it is Event.AgentTyping) {
                agentTypingEvents.tryEmit(it)
            }
        }
        messagingClient.stateChangedListener = {
            monitorState(it)
            getStates().tryEmit(it.newState)
        }
    }

    /**
     * flatMapLatest cancels the running delay when a newer value arrives. Example: AgentTyping
     * with 5000 ms at t=0 emits true; another with 5000 ms at t=2000 restarts, so false comes at
     * t=7000 instead of t=5000.
     */
    @OptIn(ExperimentalCoroutinesApi::class)
    internal suspend fun computeAgentTypingEvents() {
        agentTypingEvents
            .flatMapLatest { agentTyping ->
                // The agent counts as typing until the announced duration has passed
                flow {
                    // A null value skips straight to emitting false.
                    if (agentTyping != null) {
                        emit(true)
                        delay(agentTyping.durationInMilliseconds)
                    }
                    emit(false)
                }
            }
            .collect { _isAgentTyping.value = it }
    }

    /**
     * Stores the moment the typing signal expires, not when it arrived. Example: now is 1,000,000
     * epoch ms and the duration is 3000 ms, so 1,003,000 is stored. Null values store nothing.
     */
    @OptIn(ExperimentalCoroutinesApi::class)
    internal suspend fun storeMostRecentAgentTypingEventTimestamps() {
        agentTypingEvents.collect {
            if (it != null) {
                val now = clock.now()
                val duration = it.durationInMilliseconds.toDuration(DurationUnit.MILLISECONDS)
                val expiryTimestamp = now.plus(duration).toEpochMilliseconds()
                dataSource.storeMostRecentAgentTypingEventTimestamp(expiryTimestamp)
            }
        }
    }

    /**
     * Success carries whether the server reported an existing session, the inverse of
     * Configured.newSession.
     */
    sealed class ConnectResult {
        class Error(val throwable: Throwable) : ConnectResult()
        class Success(val isExistingSession: Boolean) : ConnectResult()
        data object AuthorizationExpired : ConnectResult()
    }

    /**
     * Waits for the first Configured or Error state after starting the connect, with a 30-second
     * limit that begins only once connectAuthenticatedSession has returned.
     */
    @OptIn(ExperimentalCoroutinesApi::class)
    suspend fun connectAuthenticatedSession(): ConnectResult = coroutineScope {
        val deferred = async(start = CoroutineStart.UNDISPATCHED) {
            // Because states replays its latest value, a Configured or Error state that is already
            // current when this runs answers at once.
            when (val state = states.first { it is MessagingClient.State.Configured || it is MessagingClient.State.Error }) {
                is MessagingClient.State.Configured -> ConnectResult.Success(!state.newSession)
                else -> ConnectResult.Error(IllegalStateException(state.toString()))
            }
        }
        try {
            messagingClient().connectAuthenticatedSession()
        } catch (throwable: Throwable) {
            // Cancellation is rethrown so the caller's cancellation still propagates; any other
            // failure becomes an Error result after the waiting coroutine is cancelled, which lets
            // coroutineScope finish.
            if (throwable is CancellationException) {
                throw throwable
            }
            deferred.cancel()
            return@coroutineScope ConnectResult.Error(throwable)
        }
        // Runs beside the state wait; if no matching state arrives in 30 seconds this answers with
        // a TimeoutException.
        val deferredTimeout = async<ConnectResult> {
            delay(30.seconds)
            ConnectResult.Error(TimeoutException())
        }
        // Whichever finishes first wins, the other one is cancelled
        select<ConnectResult> {
            deferred.onAwait {
                deferredTimeout.cancel()
                it
            }
            deferredTimeout.onAwait {
                deferred.cancel()
                it
            }
        }
    }

    sealed class AuthorizeResult {
        class Error(val throwable: Throwable) : AuthorizeResult()
        data object Success : AuthorizeResult()
    }

    /**
     * Answers with the first Authorized or Error event; there is no timeout, so it suspends until
     * one of them is emitted or the caller is cancelled.
     */
    @OptIn(ExperimentalCoroutinesApi::class)
    suspend fun authorize(authCode: String): AuthorizeResult = coroutineScope {
        // Started UNDISPATCHED so the listener is collecting events before authorize runs; only
        // an Authorized or Error emitted after that answers.
        val deferred = async(start = CoroutineStart.UNDISPATCHED) {
            when (val event = events.first { it is Event.Authorized || it is Event.Error }) {
                is Event.Error -> AuthorizeResult.Error(IllegalStateException(event.message))
                else -> AuthorizeResult.Success
            }
        }
        try {
            messagingClient().authorize(authCode, "unused", null)
        } catch (throwable: Throwable) {
            // Same handling as in connectAuthenticatedSession: cancellation propagates, other
            // failures are returned as Error.
            if (throwable is CancellationException) {
                throw throwable
            }
            deferred.cancel()
            return@coroutineScope AuthorizeResult.Error(throwable)
        }
        deferred.await()
    }

    /**
     * Pages backwards through history until a page contains messageId or the conversation start is
     * reached, returning all collected messages in the order the pages arrived.
     */
    @OptIn(ExperimentalCoroutinesApi::class)
    suspend fun getHistoryUntil(messageId: String?): Result<List<Message>> = coroutineScope {
        // Any Error event during paging ends the fetch, including one not caused by fetchNextPage;
        // an Error emitted before this call is not replayed. Started UNDISPATCHED so it collects
        // before the first fetchNextPage.
        val fetchHistoryError = async(start = CoroutineStart.UNDISPATCHED) { events.filterIsInstance<Event.Error>().first() }
        val history = async {
            // Keep fetching pages until the message is found or the conversation start is reached
            val messages = mutableListOf<Message>()
            do {
                messagingClient().fetchNextPage()
                val historyFetched = historyEvents.receive()
                messages += historyFetched.messages
            } while (!historyFetched.startOfConversation && messages.none { it.id == messageId })
            messages.toList()
        }
        select {
            history.onAwait {
                fetchHistoryError.cancel()
                Result.success(it)
            }
            // An Error event wins over paging; the history coroutine is cancelled and its partial
            // list is dropped.
            fetchHistoryError.onAwait {
                history.cancel()
                Result.failure(IllegalStateException(it.message))
            }
        }
    }

    /**
     * Outcome of sendMessage: RETRY_LATER is also returned when the client rejects the send with
     * an IllegalStateException.
     */
    enum class SendMessageResult { SEND_SUCCEEDED, SEND_IMPOSSIBLE, RETRY_LATER }

    @OptIn(ExperimentalCoroutinesApi::class)
    suspend fun sendMessage(
        message: String,
        customerSessionIdentifier: String,
    ): SendMessageResult = coroutineScope {
        // The pending message id is read before sending, so the update carrying this id marks the
        // outcome of this send; a too high request rate means it can be sent again later.
        val pendingMessageId = messagingClient().pendingMessage.id
        // Subscribed before sending so the MessageUpdated for this pending message is taken here.
        val deferred = async(start = CoroutineStart.UNDISPATCHED) {
            PendingMessageSendResultBlock(this@MessagingClientWrapper, pendingMessageId).run()
        }
        try {
            // Attributes are cleared before the send, so they are consumed even when sendMessage
            // then throws.
            val customAttributes = sessionStorage.customAttributes
            sessionStorage.customAttributes = mapOf() // Clear attributes once they are used
            val appParameters = mutableMapOf<String, String>()
            val pushToken = sessionStorage.pushToken
            if (pushToken != null) {
                // The push token entry is added only when a token is stored; the other three
                // parameters are always sent.
                appParameters["APP_Push_notification_deviceid"] = pushToken
            }
            appParameters["CustSessionID"] = customerSessionIdentifier
            appParameters["APP_Instance"] = genesysChatConfiguration.genesysAppInstance
            appParameters["APP_MonitoringSessionIdentifier"] = monitoringClient.sessionIdentifier
            // In the map sum the right side wins, so an app parameter overrides a custom attribute
            // with the same key.
            messagingClient().sendMessage(message, customAttributes + appParameters)
        } catch (e: IllegalStateException) {
            // Only IllegalStateException is turned into RETRY_LATER; any other exception
            // propagates, and coroutineScope then cancels the waiting coroutine.
            deferred.cancel()
            monitoringClient.trackEvent(
                MonitoringEvent(
                    "GenesysChatService",
                    "UnexpectedSendMessageFailure",
                    mapOf(
                        "Exception" to (e.message ?: ""),
                    ),
                ),
            )
            return@coroutineScope SendMessageResult.RETRY_LATER
        }

        deferred.await()
    }

    /**
     * An IllegalStateException from the client is dropped, so the caller gets no signal that the
     * quick reply was not sent.
     */
    suspend fun temporarySendCustomNoticeAnalyticsQuickReply(buttonResponse: ButtonResponse) {
        try {
            messagingClient().sendQuickReply(buttonResponse)
        } catch (e: IllegalStateException) {}
    }

    /**
     * An IllegalStateException from the client is dropped; the typing indicator is simply not
     * sent.
     */
    suspend fun indicateTyping() {
        try {
            messagingClient().indicateTyping()
        } catch (e: IllegalStateException) {
            return
        }
    }

    /**
     * As an expression body over the sealed MessageEvent type, the when must stay exhaustive, so a
     * new subtype needs a branch here. Only AttachmentUpdated is reported.
     */
    private fun monitorMessageEvent(messageEvent: MessageEvent) = when (messageEvent) {
        // Tracked as unsupported, as we don't handle this event
        is MessageEvent.AttachmentUpdated -> {
            monitoringClient.trackEvent(
                MonitoringEvent(
                    "GenesysChatService",
                    "UnsupportedGenesysTransportMessage",
                    mapOf(
                        "eventName" to "AttachmentUpdated"
                    )
                )
            )
        }
        is MessageEvent.MessageInserted -> {  }
        is MessageEvent.MessageUpdated -> {  }
        is MessageEvent.QuickReplyReceived -> {  }
        is MessageEvent.HistoryFetched -> {  }
    }

    /**
     * Maps each closing reason to a fixed name for the monitoring payload.
     */
    private fun Event.ConnectionClosed.Reason.prettyReason(): String = when (this) {
        Event.ConnectionClosed.Reason.UserSignedIn -> "UserSignedIn"
        Event.ConnectionClosed.Reason.ConversationCleared -> "ConversationCleared"
        Event.ConnectionClosed.Reason.SessionLimitReached -> "SessionLimitReached"
    }

    /**
     * Reports each transport event under one monitoring name, with eventName and optional details;
     * HealthChecked and AgentTyping return early and are never reported.
     */
    private fun monitorEvent(event: Event) {
        val (eventName: String, extraEventInformation: String?) = when (event) {
            Event.Authorized -> "Authorized" to null
            is Event.ConnectionClosed -> "ConnectionClosed" to event.reason.prettyReason()
            Event.HealthChecked -> return // ignore this event
            Event.ConversationAutostart -> "ConversationAutostart" to null
            Event.ConversationDisconnect -> "ConversationDisconnect" to null
            Event.ConversationCleared -> "ConversationCleared" to null
            is Event.Error -> "Error" to "errorCode: ${event.errorCode.code}, message: ${event.message}, correctiveAction: ${event.correctiveAction.message}"
            Event.Logout -> "Logout" to null
            Event.ExistingAuthSessionCleared -> "ExistingAuthSessionCleared" to null
            is Event.SignedIn -> "SignedIn" to null
            is Event.AgentTyping -> return // ignore this event
        }
        // extraEventInformation is added only when the event has details, so events without
        // details send just eventName.
        val extra = mutableMapOf<String, String>()
        extra["eventName"] = eventName
        if (extraEventInformation != null) {
            extra["extraEventInformation"] = extraEventInformation
        }
        monitoringClient.trackEvent(MonitoringEvent("GenesysChatService", "GenesysTransportSdkEvent", extra))
    }

    /**
     * Returns the state's name and an optional detail string; only Configured, Closing, Closed and
     * Error carry details.
     */
    private fun MessagingClient.State.stateInfo(): Pair<String, String?> = when (this) {
        is MessagingClient.State.Configured -> "Configured" to "connected: $connected, newSession: $newSession"
        MessagingClient.State.Connecting -> "Connecting" to null
        MessagingClient.State.Connected -> "Connected" to null
        MessagingClient.State.Reconnecting -> "Reconnecting" to null
        MessagingClient.State.Idle -> "Idle" to null
        MessagingClient.State.ReadOnly -> "ReadOnly" to null
        is MessagingClient.State.Closing -> "Closing" to "code: $code, reason: $reason"
        is MessagingClient.State.Closed -> "Closed" to "code: $code, reason: $reason"
        is MessagingClient.State.Error -> "Error" to "code: ${code.code}, message: $message"
    }

    private fun monitorState(stateChange: StateChange) {
        // Only the old state's name is reported; its detail is discarded, while the new state's
        // detail is passed on.
        val oldState = stateChange.oldState.stateInfo().first
        val (newState: String, newExtraInfo: String?) = stateChange.newState.stateInfo()
        monitoringClient.trackEvent(
            MonitoringEvent.createForStateTransition(
                "GenesysChatService",
                "GenesysTransportSdkState",
                oldState,
                newState,
                newExtraInfo,
                null
            )
        )
    }
}
