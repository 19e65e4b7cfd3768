/*
 * Defines the serializable shape of a chat history message and its sender, and converts one into a
 * stored DatabaseMessage. The conversion first picks a message type and a direction from the raw
 * strings. If either cannot be chosen, the whole message is encoded back to JSON with the given
 * Json instance, sent to monitoring, and null is returned. Every converted message is marked SENT
 * and carries no quick replies.
 */
package nl.bratero.mobile.components.chat.genesyscloud.internal.network

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json
import nl.bratero.mobile.components.chat.genesyscloud.internal.data.DatabaseMessage
import nl.bratero.mobile.components.monitoring.common.MonitoringClient
import nl.bratero.mobile.components.monitoring.common.MonitoringEvent

/**
 * A message of the conversation as the chat history backend (ODS) stores it.
 *
 * @property type "Inbound" for the user's messages, "Outbound" for the agent's.
 * @property bodyType "Text" for a message, "Event" for an event such as a disconnect or a deletion.
 * @property eventType For a "Deletion" event, the comma separated ids of the deleted messages.
 * @property timestamp Epoch milliseconds.
 */
@Serializable
data class OdsChatMessage(
    val id: String,
    val type: String,
    val body: String? = null,
    val bodyType: String,
    val eventType: String? = null,
    val timestamp: Long,
    val participant: OdsParticipant,
)

/**
 * Who sent an [OdsChatMessage]; participantType is "Human" or "Bot".
 */
@Serializable
data class OdsParticipant(
    val id: String,
    val participantType: String,
    val name: String? = null,
)

/**
 * Maps a history message to a stored message: texts, conversation disconnects and deletion events
 * (whose text is the list of deleted ids). Anything else is reported to monitoring and dropped.
 */
internal fun OdsChatMessage.toDatabaseMessage(monitoringClient: MonitoringClient, json: Json): DatabaseMessage? {
    /**
     * The checks run in order and the first match wins. A Text message with a null body, or a
     * Deletion event with no eventType, falls through to null. Example: bodyType "Event", body
     * "Deletion", eventType "a,b" gives DELETION.
     */
    val messageType = when {
        bodyType == "Text" && body != null -> DatabaseMessage.MessageType.TEXT
        bodyType == "Event" && body == "Deletion" && eventType != null -> DatabaseMessage.MessageType.DELETION
        bodyType == "Event" && body == "Disconnect" -> DatabaseMessage.MessageType.CONVERSATION_DISCONNECT
        else -> null
    }
    /**
     * Matching is exact and case-sensitive, so "inbound" in lower case yields null and the message
     * is dropped.
     */
    val direction = when (type) {
        "Inbound" -> DatabaseMessage.Direction.INBOUND
        "Outbound" -> DatabaseMessage.Direction.OUTBOUND
        else -> null
    }
    /**
     * Both values are checked together, so only one monitoring event is sent even when type and
     * direction are both unsupported.
     */
    if (messageType == null || direction == null) {
        monitoringClient.trackEvent(
            MonitoringEvent(
                "GenesysChatService",
                "UnsupportedOdsChatMessage",
                mapOf("message" to json.encodeToString(this)),
            ),
        )
        return null
    }
    /**
     * A blank participant name such as "  " is stored as null, so only non-blank names reach the
     * stored message.
     */
    return DatabaseMessage(
        id = id,
        direction = direction,
        state = DatabaseMessage.MessageState.SENT,
        type = messageType,
        text = when (messageType) {
            // TEXT is only chosen when body is non-null, so orEmpty never substitutes an empty
            // string here.
            DatabaseMessage.MessageType.TEXT -> body.orEmpty()
            // The deleted ids are stored as one unsplit string; for example, eventType "a,b"
            // becomes text "a,b".
            DatabaseMessage.MessageType.DELETION -> eventType.orEmpty()
            DatabaseMessage.MessageType.CONVERSATION_DISCONNECT -> ""
        },
        timestamp = timestamp,
        quickReplies = null,
        participantName = participant.name?.takeIf { it.isNotBlank() },
        participantType = if (participant.participantType == "Bot") {
            DatabaseMessage.ParticipantType.BOT
        } else {
            // Any participantType other than exactly "Bot" lands here, including unknown values,
            // so those are stored as HUMAN.
            DatabaseMessage.ParticipantType.HUMAN
        },
    )
}
