package nl.bratero.mobile.components.chat.common

/**
 * Sealed class for entries to be shown in the chat.
 */
sealed class ChatEntry {

    /**
     * Every entry carries an id and a timestamp so lists of entries can be keyed and ordered.
     */
    abstract val id: String
    abstract val timestamp: Long

    /**
     * Entry showing information about the agent.
     *
     * @property id identifier of this entry
     * @property timestamp when this entry occurred, as milliseconds since epoch
     */
    class AgentHeader(override val timestamp: Long, override val id: String, val agentInfo: AgentInfo) : ChatEntry()

    class AgentMessage(override val timestamp: Long, override val id: String, val text: String) : ChatEntry()

    class UserMessage(override val timestamp: Long, override val id: String, val text: String, val state: UserMessageState) : ChatEntry()

    /**
     * The enabled flag lets a request stay in the chat while no longer accepting answers.
     */
    class FeedbackRequest(override val timestamp: Long, override val id: String, val text: String, val type: FeedbackType, val enabled: Boolean) : ChatEntry()

    /**
     * The value is kept as a string, checked against its type by isFeedbackResponse.
     */
    class FeedbackResponse(override val timestamp: Long, override val id: String, val type: FeedbackType, val value: String, val state: UserMessageState) : ChatEntry()

    /**
     * A date header holds only a timestamp, with no text of its own.
     */
    class DateHeader(override val timestamp: Long, override val id: String) : ChatEntry()

    class ChatEnded(override val timestamp: Long, override val id: String) : ChatEntry()

}
