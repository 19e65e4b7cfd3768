/*
 * Defines the sealed base type for chat states, each supplying its own name.
 */
package nl.bratero.mobile.components.chat.genesyscloud.internal.chatstate

import io.github.ralroza.susstatemachine.State

internal sealed class ChatState : State<ChatState>() {
    abstract override val name: String
}
