/*
 * Lists the four read states a chat message can be in.
 */
package nl.bratero.mobile.components.chat.ui.composables

enum class MessageReadState {
    PENDING, SENT, READ, UNAVAILABLE
}
