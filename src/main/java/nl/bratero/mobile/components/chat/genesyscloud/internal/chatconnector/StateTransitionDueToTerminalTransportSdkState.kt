package nl.bratero.mobile.components.chat.genesyscloud.internal.chatconnector

import io.github.ralroza.susstatemachine.Transition

/**
 * Returns the [Transition] associated to a terminal state in the [TransportSDK].
 */
private suspend fun GenesysConnection.stateTransitionDueToTerminalTransportSdkState():
    Transition<ChatConnectorState> =
        getStateTransitionForTerminalTransportState()
