/*
 * Lists the kinds of chat message, with separate kinds for enabled and disabled feedback requests.
 */
package nl.bratero.mobile.components.chat.ui.composables

enum class ChatMessageType {
        USER_MESSAGE, AGENT_MESSAGE,
    FEEDBACK_REQUEST_CES5_ENABLED,
    FEEDBACK_REQUEST_DISABLED,
        FEEDBACK_RESPONSE

}
