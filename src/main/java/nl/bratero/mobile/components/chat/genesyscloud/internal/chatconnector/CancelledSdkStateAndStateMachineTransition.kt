/*
 * Cancels the Deferred jobs for terminal transport SDK states and the connection state machine's
 * terminal state, then passes the given transition through unchanged.
 */
package nl.bratero.mobile.components.chat.genesyscloud.internal.chatconnector

import io.github.ralroza.susstatemachine.Transition
import kotlinx.coroutines.Deferred

/**
 * Cancels SDK states and genesys connection state machine jobs.
 */
private fun cancelledSdkStateAndStateMachineTransition(
    transition: Transition<ChatConnectorState>,
    stateTransitionDueToTerminalTransportSdkState: Deferred<Transition<ChatConnectorState>>,
    stateTransitionDueToGenesysConnectionStateMachineTerminalState: Deferred<Transition<ChatConnectorState>>
): Transition<ChatConnectorState> {
    // These cancel requests are cooperative, and a job that has already completed is left as it
    // is.
    stateTransitionDueToTerminalTransportSdkState.cancel()
    stateTransitionDueToGenesysConnectionStateMachineTerminalState.cancel()

    // Neither cancelled job's value is read.
    return transition
}
