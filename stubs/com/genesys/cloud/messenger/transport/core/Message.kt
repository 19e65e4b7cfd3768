// Stand-in for the hosted messaging SDK's message model (com.genesys.cloud.messenger.transport, 2.8.x shape).
package com.genesys.cloud.messenger.transport.core

import com.genesys.cloud.messenger.transport.core.events.Event

/**
 * Unlike the hosted SDK's Message, this one has no attachments field, so a message here never
 * carries attachments.
 */
data class Message(
    val id: String,
    val direction: Direction = Direction.Inbound,
    val state: State = State.Idle,
    val messageType: Type = Type.Text,
    val text: String? = null,
    val timeStamp: Long? = null,
    val events: List<Event> = emptyList(),
    val quickReplies: List<ButtonResponse> = emptyList(),
    val from: Participant = Participant(),
) {
    enum class Direction { Inbound, Outbound }

    enum class Type { Text, Event, QuickReply, Unknown }

    sealed class State {
        data object Idle : State()
        data object Sending : State()
        data object Sent : State()
        data class Error(val code: ErrorCode, val message: String?) : State()
    }

    data class Participant(
        val name: String? = null,
        val originatingEntity: OriginatingEntity = OriginatingEntity.Human,
    ) {
        enum class OriginatingEntity { Human, Bot, Unknown }
    }
}

/** A quick-reply button, and the user's answer to one. */
data class ButtonResponse(val text: String, val payload: String, val type: String)

/** An attachment's progress; this replacement never sends any. */
data class Attachment(val id: String, val fileName: String)

sealed class MessageEvent {
    data class MessageUpdated(val message: Message) : MessageEvent()
    data class MessageInserted(val message: Message) : MessageEvent()
    data class HistoryFetched(val messages: List<Message>, val startOfConversation: Boolean) : MessageEvent()
    data class AttachmentUpdated(val attachment: Attachment) : MessageEvent()
    data class QuickReplyReceived(val message: Message) : MessageEvent()
}

data class StateChange(val oldState: MessagingClient.State, val newState: MessagingClient.State)

data class Configuration(
    val deploymentId: String,
    val domain: String,
    val logging: Boolean = false,
    val reconnectionTimeoutInSeconds: Long = 60,
)
