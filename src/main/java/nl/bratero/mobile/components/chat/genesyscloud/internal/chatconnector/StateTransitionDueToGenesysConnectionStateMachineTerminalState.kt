package nl.bratero.mobile.components.chat.genesyscloud.internal.chatconnector

import io.github.ralroza.susstatemachine.Transition

/**
 * Returns the [Transition] associated to a terminal state of the [GenesysConnectionStateMachine].
 */
private suspend fun GenesysConnection.stateTransitionDueToGenesysConnectionStateMachineTerminalState():
    Transition<ChatConnectorState> =
        getStateTransitionForTerminalGenesysConnectionState()
