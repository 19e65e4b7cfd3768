// Stand-in for the hosted messaging SDK's client implementation (com.genesys.cloud.messenger.transport, 2.8.x shape):
// it speaks to the local messaging service (localchat.LocalChatServer) running under the configured domain. Replies
// of the service arrive on the client's own thread, as they would from a websocket.
package com.genesys.cloud.messenger.transport.core

import com.genesys.cloud.messenger.transport.core.events.Event
import com.genesys.cloud.messenger.transport.util.Vault
import java.util.UUID
import java.util.concurrent.Executors
import localchat.LocalChatServer

internal class LocalMessagingClient(
    private val configuration: Configuration,
    private val vault: Vault,
) : MessagingClient, LocalChatServer.Session {

    private val socket = Executors.newSingleThreadExecutor { Thread(it, "messaging-socket").apply { isDaemon = true } }
    private var nextHistoryPage = 1

    override var currentState: MessagingClient.State = MessagingClient.State.Idle
        private set
    override var pendingMessage = Message(UUID.randomUUID().toString())
        private set
    override var stateChangedListener: ((StateChange) -> Unit)? = null
    override var messageListener: ((MessageEvent) -> Unit)? = null
    override var eventListener: ((Event) -> Unit)? = null

    private val server: LocalChatServer
        get() = LocalChatServer.at(configuration.domain)
            ?: throw IllegalStateException("No messaging service at ${configuration.domain}")

    private val token: String? get() = vault.fetch(vault.keys.tokenKey)

    private fun setState(newState: MessagingClient.State) {
        val oldState = currentState
        currentState = newState
        log("state $oldState -> $newState")
        stateChangedListener?.invoke(StateChange(oldState, newState))
    }

    private fun log(line: String) {
        if (configuration.logging) println("MessagingClient: $line")
    }

    private fun checkConfigured() =
        check(currentState is MessagingClient.State.Configured) { "MessagingClient state must be Configured, was $currentState" }

    override fun connectAuthenticatedSession() {
        check(
            currentState is MessagingClient.State.Idle || currentState is MessagingClient.State.Closed ||
                currentState is MessagingClient.State.Error,
        ) { "MessagingClient state must be Idle, Closed or Error, was $currentState" }
        val service = server
        setState(MessagingClient.State.Connecting)
        socket.execute {
            val newSession = token?.let { service.connect(it, configuration.deploymentId, this) }
            if (newSession == null) {
                setState(MessagingClient.State.Error(ErrorCode.AuthFailed, "Session token is missing or refused"))
            } else {
                setState(MessagingClient.State.Connected)
                setState(MessagingClient.State.Configured(connected = true, newSession = newSession))
            }
        }
    }

    override fun authorize(authCode: String, redirectUri: String, codeVerifier: String?) {
        val service = server
        socket.execute {
            val jwt = service.authorize(authCode)
            if (jwt != null) {
                vault.store(vault.keys.tokenKey, jwt)
                vault.store(vault.keys.wasAuthenticated, "true")
                eventListener?.invoke(Event.Authorized)
            } else {
                eventListener?.invoke(Event.Error(ErrorCode.AuthFailed, "Authorization code refused", CorrectiveAction.ReAuthenticate))
            }
        }
    }

    override fun sendMessage(text: String, customAttributes: Map<String, String>) =
        send(pendingMessage.copy(text = text, messageType = Message.Type.Text), customAttributes)

    override fun sendQuickReply(buttonResponse: ButtonResponse) = send(
        pendingMessage.copy(text = buttonResponse.text, messageType = Message.Type.QuickReply, quickReplies = listOf(buttonResponse)),
        emptyMap(),
    )

    private fun send(message: Message, customAttributes: Map<String, String>) {
        checkConfigured()
        val jwt = token ?: throw IllegalStateException("Not authorized")
        val sending = message.copy(state = Message.State.Sending)
        pendingMessage = Message(UUID.randomUUID().toString())
        messageListener?.invoke(MessageEvent.MessageInserted(sending))
        socket.execute {
            val buttons = message.quickReplies.map { LocalChatServer.Button(it.text, it.payload, it.type) }
            val answer = server.receive(jwt, this, message.id, message.text.orEmpty(), buttons, customAttributes)
            val state = when (answer.refusal) {
                null -> Message.State.Sent
                LocalChatServer.Refusal.MESSAGE_TOO_LONG -> Message.State.Error(ErrorCode.MessageTooLong, "Message too long")
                LocalChatServer.Refusal.ATTRIBUTES_TOO_LARGE ->
                    Message.State.Error(ErrorCode.CustomAttributeSizeTooLarge, "Custom attributes too large")
                LocalChatServer.Refusal.RATE_TOO_HIGH -> Message.State.Error(ErrorCode.RequestRateTooHigh, "Request rate too high")
                LocalChatServer.Refusal.NOT_AUTHORIZED -> Message.State.Error(ErrorCode.AuthFailed, "Not authorized")
            }
            messageListener?.invoke(MessageEvent.MessageUpdated(sending.copy(state = state, timeStamp = answer.item?.time)))
        }
    }

    /**
     * In this stub the function never suspends. It queues the page request and returns, so
     * HistoryFetched or the error event arrives later on the socket thread. The SDK's client
     * returns only after its history request completes.
     */
    override suspend fun fetchNextPage() {
        checkConfigured()
        val jwt = token
        val pageNumber = nextHistoryPage++
        socket.execute {
            val page = jwt?.let { server.page(it, pageNumber, HISTORY_PAGE_SIZE) }
            if (page == null) {
                eventListener?.invoke(Event.Error(ErrorCode.HistoryFetchFailure, "History refused", CorrectiveAction.ReAuthenticate))
            } else {
                messageListener?.invoke(MessageEvent.HistoryFetched(page.first.map { it.toMessage() }, page.second))
            }
        }
    }

    override fun indicateTyping() {
        checkConfigured()
        val jwt = token ?: return
        socket.execute { server.customerTyping(jwt) }
    }

    override fun disconnect() {
        if (currentState is MessagingClient.State.Idle || currentState is MessagingClient.State.Closed) return
        setState(MessagingClient.State.Closing(NORMAL_CLOSURE, "The user has closed the connection."))
        LocalChatServer.at(configuration.domain)?.disconnect(this)
        setState(MessagingClient.State.Closed(NORMAL_CLOSURE, "The user has closed the connection."))
    }

    // What the service pushes to this connected client.

    override fun onMessage(item: LocalChatServer.Item) = socket.execute {
        val message = item.toMessage()
        when {
            item.kind == LocalChatServer.Kind.DISCONNECT -> {
                messageListener?.invoke(MessageEvent.MessageInserted(message))
                eventListener?.invoke(Event.ConversationDisconnect)
            }
            item.buttons.isNotEmpty() && !item.inbound -> messageListener?.invoke(MessageEvent.QuickReplyReceived(message))
            else -> messageListener?.invoke(MessageEvent.MessageInserted(message))
        }
    }

    override fun onTyping(durationMillis: Long) = socket.execute { eventListener?.invoke(Event.AgentTyping(durationMillis)) }

    override fun onClosed(code: Int, reason: String) = socket.execute { setState(MessagingClient.State.Closed(code, reason)) }

    private fun LocalChatServer.Item.toMessage() = Message(
        id = id,
        direction = if (inbound) Message.Direction.Inbound else Message.Direction.Outbound,
        state = Message.State.Sent,
        messageType = when {
            kind == LocalChatServer.Kind.DISCONNECT -> Message.Type.Event
            buttons.isNotEmpty() -> Message.Type.QuickReply
            else -> Message.Type.Text
        },
        text = text,
        timeStamp = time,
        events = if (kind == LocalChatServer.Kind.DISCONNECT) listOf(Event.ConversationDisconnect) else emptyList(),
        quickReplies = buttons.map { ButtonResponse(it.text, it.payload, it.type) },
        from = Message.Participant(
            name = senderName,
            originatingEntity = if (bot) Message.Participant.OriginatingEntity.Bot else Message.Participant.OriginatingEntity.Human,
        ),
    )

    private companion object {
        const val HISTORY_PAGE_SIZE = 25
        const val NORMAL_CLOSURE = 1000
    }
}
