package nl.bratero.mobile.components.chat.ui.composables

/**
 * Grouping category of a chat message.
 */
internal enum class MessageGroupType {
    AGENT,
    USER,
    // Anything other than an agent or user message
    OTHER,
}
