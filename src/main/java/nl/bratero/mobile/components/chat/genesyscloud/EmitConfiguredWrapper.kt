/*
 * Emits into the collector every configured messaging client wrapper that comes from a Started
 * state's connector state machine.
 */
package nl.bratero.mobile.components.chat.genesyscloud

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.emptyFlow
import nl.bratero.mobile.components.chat.genesyscloud.internal.chatconnector.genesysconnection.MessagingClientWrapper
import nl.bratero.mobile.components.chat.genesyscloud.internal.chatstate.ChatState
import nl.bratero.mobile.components.chat.genesyscloud.internal.chatstate.Started

internal suspend fun FlowCollector<MessagingClientWrapper>.emitConfiguredWrapper(
  state: ChatState,
) {
  // Any state other than Started gives an empty flow, so nothing is emitted for it.
  val wrapperFlow: Flow<MessagingClientWrapper> = when (state) {
    is Started -> state.chatConnectorStateMachine.stateFlow.configuredMessagingClientWrappers()
    else -> emptyFlow()
  }

  // This suspends for as long as the chosen flow keeps emitting.
  emitAll(wrapperFlow)
}
