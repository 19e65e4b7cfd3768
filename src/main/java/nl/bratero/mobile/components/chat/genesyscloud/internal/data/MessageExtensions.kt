/*
 * Converts between three models. Genesys transport messages become DatabaseMessage records through
 * toDatabaseMessage, and those records become display ChatEntry items through toChatEntry and
 * toAgentHeader. Both directions return null for anything that should not be stored or shown, such
 * as unsupported types, events other than a disconnect, deletions and user messages in the ERROR
 * state. The enum mappings between the two sides are private helpers.
 */
package nl.bratero.mobile.components.chat.genesyscloud.internal.data

import com.genesys.cloud.messenger.transport.core.ButtonResponse
import com.genesys.cloud.messenger.transport.core.Message
import com.genesys.cloud.messenger.transport.core.events.Event
import nl.bratero.mobile.components.chat.common.AgentInfo
import nl.bratero.mobile.components.chat.common.ChatEntry
import nl.bratero.mobile.components.chat.common.UserMessageState

/**
 * Inbound text is the user's own message and outbound text is the agent's. The read timestamp
 * defaults to null, and then no message is marked read.
 */
internal fun DatabaseMessage.toChatEntry(timestampBeforeWhichUserMessagesHaveBeenRead: Long? = null): ChatEntry? =
    when (type) {
        DatabaseMessage.MessageType.TEXT -> when (direction) {
            // The ?.let drops the whole entry when the state maps to null, which happens only for
            // ERROR.
            DatabaseMessage.Direction.INBOUND -> state.toUserMessageState(timestamp, timestampBeforeWhichUserMessagesHaveBeenRead)?.let {
                ChatEntry.UserMessage(
                    timestamp = timestamp,
                    id = id,
                    text = text,
                    state = it
                )
            }

            DatabaseMessage.Direction.OUTBOUND -> ChatEntry.AgentMessage(
                timestamp = timestamp,
                id = id,
                text = text
            )
        }

        DatabaseMessage.MessageType.CONVERSATION_DISCONNECT -> ChatEntry.ChatEnded(
            timestamp = timestamp,
            id = id
        )

        DatabaseMessage.MessageType.DELETION -> {
            // This is a message which has been reported as deleted. We should not render it.
            null
        }
    }

/**
 * Example: with a read timestamp of 1000, a SENT message at 1000 becomes READ and one at 1001
 * stays SENT. PENDING is never upgraded to READ.
 */
private fun DatabaseMessage.MessageState.toUserMessageState(
    messageTimestamp: Long,
    timestampBeforeWhichUserMessagesHaveBeenRead: Long?
) =
    when (this) {
        DatabaseMessage.MessageState.PENDING -> UserMessageState.PENDING
        DatabaseMessage.MessageState.SENT ->
            // The "read" state is derived from the given timestamp: sent messages up to and
            // including that timestamp are considered read.
            if (timestampBeforeWhichUserMessagesHaveBeenRead != null && messageTimestamp <= timestampBeforeWhichUserMessagesHaveBeenRead) {
                UserMessageState.READ
            } else {
                UserMessageState.SENT
            }

        // A message the transport could not deliver is not shown.
        DatabaseMessage.MessageState.ERROR -> null
    }

/**
 * Returns null when the message cannot be stored: an Unknown type, an Event without a
 * ConversationDisconnect, null text on anything but a disconnect, a FEEDBACK quick reply whose
 * payload is not CES, or a null timestamp.
 */
internal fun Message.toDatabaseMessage(): DatabaseMessage? {
    val messageType: DatabaseMessage.MessageType

    when (this.messageType) {
        // Quick replies are stored as TEXT. Their options travel separately in the quickReplies
        // field.
        Message.Type.Text, Message.Type.QuickReply -> {
            messageType = DatabaseMessage.MessageType.TEXT
        }

        Message.Type.Event -> {
            if (this.events.any { it == Event.ConversationDisconnect }) {
                messageType = DatabaseMessage.MessageType.CONVERSATION_DISCONNECT
            } else {
                return null
            }
        }

        // We do not support this type of message.
        Message.Type.Unknown -> {
            return null
        }
    }

    // A disconnect without text is still stored, with empty text, while any other message without
    // text is dropped.
    val text = if (this.text != null) {
        this.text!!
    } else {
        if (messageType == DatabaseMessage.MessageType.CONVERSATION_DISCONNECT) {
            ""
        } else {
            return null
        }
    }

    // An empty option list is stored as null rather than as an empty list.
    var quickReplies =
        this.quickReplies.map { it.toQuickReply() }.takeIf { it.isNotEmpty() }

    // A lone FEEDBACK quick reply is a special case. With payload CES, it is replaced by five
    // options labelled 1 to 5, each using the same value as text and payload and the type
    // CustomFeedbackType. Any other payload drops the whole message.
    if (this.messageType == Message.Type.QuickReply &&
        (this.quickReplies.size == 1) &&
        (this.quickReplies[0].text == "FEEDBACK")
    ) {
        if (this.quickReplies[0].payload == "CES") {
            quickReplies =
                listOf(
                    DatabaseMessage.QuickReply("1", "1", "CustomFeedbackType"),
                    DatabaseMessage.QuickReply("2", "2", "CustomFeedbackType"),
                    DatabaseMessage.QuickReply("3", "3", "CustomFeedbackType"),
                    DatabaseMessage.QuickReply("4", "4", "CustomFeedbackType"),
                    DatabaseMessage.QuickReply("5", "5", "CustomFeedbackType")
                )
        } else {
            return null
        }
    }

    // The timestamp is checked with an elvis return, so a message without one is dropped even
    // after every check above passes. A null or blank sender name is stored as null.
    return DatabaseMessage(
        id = this.id,
        direction = this.direction.toDatabaseMessageDirection(),
        state = this.state.toDatabaseMessageState(),
        type = messageType,
        text = text,
        timestamp = this.timeStamp ?: return null,
        quickReplies = quickReplies,
        participantName = this.from.name.takeIf { !it.isNullOrBlank() },
        participantType = this.from.originatingEntity.toDatabaseMessageParticipantType()
    )
}

/**
 * Copies text, payload and type field for field. toDatabaseMessage applies it to each transport
 * option.
 */
internal fun ButtonResponse.toQuickReply() = DatabaseMessage.QuickReply(
    text = text,
    payload = payload,
    type = type
)

/**
 * The id is derived from the message timestamp; for example, timestamp 1700 gives
 * agentHeader_1700. Headers built from messages with equal timestamps therefore share an id.
 */
internal fun DatabaseMessage.toAgentHeader() = ChatEntry.AgentHeader(
    timestamp = timestamp,
    id = "agentHeader_${timestamp}",
    agentInfo = AgentInfo(
        name = participantName,
        type = participantType.toAgentType()
    )
)

internal fun DatabaseMessage.ParticipantType.toAgentType(): AgentInfo.AgentType {
    return when (this) {
        DatabaseMessage.ParticipantType.BOT -> AgentInfo.AgentType.BOT
        DatabaseMessage.ParticipantType.HUMAN -> AgentInfo.AgentType.HUMAN
    }
}

private fun Message.Participant.OriginatingEntity.toDatabaseMessageParticipantType() =
    when (this) {
        Message.Participant.OriginatingEntity.Human -> DatabaseMessage.ParticipantType.HUMAN
        Message.Participant.OriginatingEntity.Bot -> DatabaseMessage.ParticipantType.BOT
        // Unknown originators are treated as human, not as bot.
        Message.Participant.OriginatingEntity.Unknown -> DatabaseMessage.ParticipantType.HUMAN
    }

private fun Message.Direction.toDatabaseMessageDirection(): DatabaseMessage.Direction {
    return when (this) {
        Message.Direction.Inbound -> DatabaseMessage.Direction.INBOUND
        Message.Direction.Outbound -> DatabaseMessage.Direction.OUTBOUND
    }
}

/**
 * Idle and Sending both count as PENDING. Error is matched with is, so any Error instance maps to
 * ERROR.
 */
private fun Message.State.toDatabaseMessageState(): DatabaseMessage.MessageState {
    return when (this) {
        is Message.State.Error -> DatabaseMessage.MessageState.ERROR
        Message.State.Idle -> DatabaseMessage.MessageState.PENDING
        Message.State.Sending -> DatabaseMessage.MessageState.PENDING
        Message.State.Sent -> DatabaseMessage.MessageState.SENT
    }
}
