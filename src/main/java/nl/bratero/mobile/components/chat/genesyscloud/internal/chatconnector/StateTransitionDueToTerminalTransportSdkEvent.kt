package nl.bratero.mobile.components.chat.genesyscloud.internal.chatconnector

import io.github.ralroza.susstatemachine.Transition

/**
 * Returns the [Transition] associated to a terminal event of the [TransportSDK].
 */
private suspend fun GenesysConnection.stateTransitionDueToTerminalTransportSdkEvent():
    Transition<ChatConnectorState> =
        getStateTransitionForTerminalTransportEvent()
