package nl.bratero.mobile.components.chat.genesyscloud.internal.chatconnector.genesysconnection

import io.github.ralroza.susstatemachine.State

/**
 * This defines the (super)state-machine for a connection to a Genesys cloud instance.
 */
internal sealed class GenesysConnectionState : State<GenesysConnectionState>() {
    /**
     * Each concrete state must supply its own name; the sealed class keeps all states in this
     * package.
     */
    abstract override val name: String
}
