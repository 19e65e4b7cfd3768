/*
 * Identifies each snackbar text the chat view model can queue.
 */
package nl.bratero.mobile.components.chat.viewmodel

enum class Message {
    MESSAGE_COPIED,
    MESSAGES_COPIED,
    MESSAGE_HAS_TOO_MANY_CHARACTER,
    FETCH_MORE_RESULT_NO_MORE_MESSAGES,
    FETCH_MORE_RESULT_FAILED,
    DELETE_RESULT_FAILED
}
