package nl.bratero.mobile.components.chat.genesyscloud.internal.data

import kotlinx.serialization.Serializable

/**
 * A database message.
 */
@Serializable
internal data class DatabaseMessage(
    /**
     * An ID
     */
    val id: String,
    /**
     * The direction of the message
     */
    val direction: Direction,
    /**
     * The state of the message
     */
    val state: MessageState,
    /**
     * The type of message
     */
    val type: MessageType,
    /**
     * The message text or body
     */
    val text: String,
    /**
     * The timestamp of the message
     */
    val timestamp: Long,
    /**
     * A list of quick replies (if any)
     */
    val quickReplies: List<QuickReply>?,
    /**
     * An optional participant name of the sender
     */
    val participantName: String?,
    /**
     * The participant type of the sender
     */
    val participantType: ParticipantType
) {

    /**
     * The information on the direction a message is in.
     */
    @Serializable
    enum class Direction {
        /**
         * The message informs the client (from the agent's perspective)
         */
        INBOUND,

        /**
         * The message is sent by the client
         */
        OUTBOUND
    }

    /**
     * The information on the state a message is in.
     */
    @Serializable
    enum class MessageState {
        /**
         * The message is pending to be sent and/or waiting for a revision
         */
        PENDING,

        /**
         * The message was successfully sent/received
         */
        SENT,

        /**
         * The message could not be sent/received
         */
        ERROR
    }

    /**
     * The information on the type a message is in.
     */
    @Serializable
    enum class MessageType {
        /**
         * The message from Genesys Cloud contains plain text
         */
        TEXT,

        /**
         * The message indicates that the conversation should be disconnected
         */
        CONVERSATION_DISCONNECT,

        /**
         * Delete a message.
         */
        DELETION
    }

    /**
     * The participant type of a message
     */
    @Serializable
    enum class ParticipantType {
        /**
         * The participant type represents a bot
         */
        BOT,

        /**
         * The participant type represents a human
         */
        HUMAN
    }

    /**
     * A quick reply
     */
    @Serializable
    data class QuickReply(
        /**
         * The text
         */
        val text: String,
        /**
         * The payload
         */
        val payload: String,
        /**
         * The type (ie. "Text")
         */
        val type: String
    )
}
