/*
 * Cancels the Deferred jobs for terminal transport SDK events and the connection state machine's
 * terminal state, then passes the given transition through unchanged.
 */
package nl.bratero.mobile.components.chat.genesyscloud.internal.chatconnector

import io.github.ralroza.susstatemachine.Transition
import kotlinx.coroutines.Deferred

/**
 * Cancels SDK event and genesys connection state machine jobs.
 */
private fun cancelledSdkEventAndStateMachineTransition(
    transition: Transition<ChatConnectorState>,
    stateTransitionDueToTerminalTransportSdkEvent: Deferred<Transition<ChatConnectorState>>,
    stateTransitionDueToGenesysConnectionStateMachineTerminalState: Deferred<Transition<ChatConnectorState>>
): Transition<ChatConnectorState> {
    // Both jobs are cancelled without being awaited, so this returns without waiting for them to
    // finish.
    stateTransitionDueToTerminalTransportSdkEvent.cancel()
    stateTransitionDueToGenesysConnectionStateMachineTerminalState.cancel()

    // The result is exactly the caller's transition.
    return transition
}
