package nl.bratero.mobile.components.chat.common

/**
 * Enum for possible result of a fetch more messages call.
 *
 */
enum class FetchMoreMessagesResult {

    /**
     * Result indicating that fetching more messages succeeded
     */
    SUCCEEDED,

    /**
     * Result indicating that fetching more messages failed
     */
    FAILED,

    /**
     * Result indicating that there are no more messages to be fetched
     */
    NO_MORE_MESSAGES

}
