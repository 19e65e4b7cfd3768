/*
 * Base type for connector states, each of which must supply its own name.
 */
package nl.bratero.mobile.components.chat.genesyscloud.internal.chatconnector

import io.github.ralroza.susstatemachine.State

internal sealed class ChatConnectorState : State<ChatConnectorState>() {

    abstract override val name: String

}
