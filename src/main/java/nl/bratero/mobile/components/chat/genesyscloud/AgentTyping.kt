/*
 * Turns a stream of chat states into a stream of agent-typing flags by switching, with
 * flatMapLatest, to the connector state flow and then to the messaging client's typing flow. Each
 * new outer or inner state cancels the previous inner collection, so typing values from an old
 * connection stop arriving.
 */
package nl.bratero.mobile.components.chat.genesyscloud

import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import nl.bratero.mobile.components.chat.genesyscloud.internal.chatconnector.GenesysConnection
import nl.bratero.mobile.components.chat.genesyscloud.internal.chatstate.ChatState
import nl.bratero.mobile.components.chat.genesyscloud.internal.chatstate.Started

/**
 * Emits whether the agent is typing; false while the chat is not started or not connected to Genesys.
 */
@OptIn(ExperimentalCoroutinesApi::class)
internal fun Flow<ChatState>.agentTyping() =
    flatMapLatest { state ->
        if (state is Started) {
            // Switching on every connector state means a reconnect drops the old client's typing
            // flow before the new one is collected.
            state.chatConnectorStateMachine.stateFlow.flatMapLatest { connectorState ->
                if (connectorState is GenesysConnection) {
                    connectorState.messagingClientWrapper.isAgentTyping()
                } else {
                    flowOf(false)
                }
            }
        } else {
            flowOf(false)
        }
    }
