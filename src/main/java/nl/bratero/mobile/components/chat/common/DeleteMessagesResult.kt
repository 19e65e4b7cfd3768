package nl.bratero.mobile.components.chat.common

/**
 * Enum for possible result of a delete messages call.
 *
 */
enum class DeleteMessagesResult {

    /**
     * Result indicating that deleting messages succeeded
     */
    SUCCEEDED,

    /**
     * Result indicating that deleting messages failed
     */
    FAILED

}
