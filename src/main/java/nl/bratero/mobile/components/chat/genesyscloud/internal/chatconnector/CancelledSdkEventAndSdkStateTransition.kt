/*
 * Cancels the two Deferred jobs that watch for terminal transport SDK events and states, then
 * returns the given transition unchanged.
 */
package nl.bratero.mobile.components.chat.genesyscloud.internal.chatconnector

import io.github.ralroza.susstatemachine.Transition
import kotlinx.coroutines.Deferred

/**
 * Cancels Terminal SDK event and state jobs.
 */
private fun cancelledSdkEventAndSdkStateTransition(
    transition: Transition<ChatConnectorState>,
    stateTransitionDueToTerminalTransportSdkEvent: Deferred<Transition<ChatConnectorState>>,
    stateTransitionDueToTerminalTransportSdkState: Deferred<Transition<ChatConnectorState>>
): Transition<ChatConnectorState> {
    // cancel() only requests cooperative cancellation and has no effect on a job that already
    // completed.
    stateTransitionDueToTerminalTransportSdkEvent.cancel()
    stateTransitionDueToTerminalTransportSdkState.cancel()

    // Neither job is awaited, so their results are never used.
    return transition
}
