// Stand-in for the hosted messaging SDK's client (com.genesys.cloud.messenger.transport, 2.8.x shape), with only the
// members that the chat connector calls. The real SDK talks to the hosted messaging service over a websocket and
// REST; this one talks to the local messaging service (localchat.LocalChatServer) that runs under its domain.
package com.genesys.cloud.messenger.transport.core

interface MessagingClient {
    sealed class State {
        data object Idle : State()
        data object Connecting : State()
        data object Connected : State()
        data object Reconnecting : State()
        data class Configured(val connected: Boolean, val newSession: Boolean) : State()
        data object ReadOnly : State()
        data class Closing(val code: Int, val reason: String) : State()
        data class Closed(val code: Int, val reason: String) : State()
        data class Error(val code: ErrorCode, val message: String?) : State()
    }

    val currentState: State

    /** The message that the next [sendMessage] sends; its id is the id of the sent message. */
    val pendingMessage: Message

    var stateChangedListener: ((StateChange) -> Unit)?
    var messageListener: ((MessageEvent) -> Unit)?
    var eventListener: ((com.genesys.cloud.messenger.transport.core.events.Event) -> Unit)?

    @Throws(IllegalStateException::class)
    fun connectAuthenticatedSession()

    fun authorize(authCode: String, redirectUri: String, codeVerifier: String?)

    @Throws(IllegalStateException::class)
    fun sendMessage(text: String, customAttributes: Map<String, String> = emptyMap())

    @Throws(IllegalStateException::class)
    fun sendQuickReply(buttonResponse: ButtonResponse)

    @Throws(IllegalStateException::class)
    suspend fun fetchNextPage()

    @Throws(IllegalStateException::class)
    fun indicateTyping()

    @Throws(IllegalStateException::class)
    fun disconnect()
}
