/*
 * Wraps the connector state machine from the started-chat container: run drives it, and
 * reconnectIfNeeded checks the current state and asks only a Disconnected state to reconnect.
 */
package nl.bratero.mobile.components.chat.genesyscloud.internal.chatconnector

import io.github.ralroza.susstatemachine.StateMachine
import kotlinx.coroutines.flow.first
import nl.bratero.mobile.components.chat.genesyscloud.internal.di.ChatStartedDependencyContainer
import nl.bratero.mobile.components.utilities.OpenForMocking

@OpenForMocking
internal class ChatConnector(private val di: ChatStartedDependencyContainer) {

    /**
     * Taken from the container on first access, not when ChatConnector is built.
     */
    private val chatConnectorStateMachine: StateMachine<ChatConnectorState> by lazy {
        di.chatConnectorStateMachine
    }

    suspend fun run() {
        chatConnectorStateMachine.run()
    }

    suspend fun reconnectIfNeeded() {
        // Reads only the first value of the state flow; later state changes are not observed.
        val state = chatConnectorStateMachine.stateFlow.first()
        when (state) {
            is Disconnected -> state.reconnect()
            is OdsSynchronization -> { /* do nothing */ }
            is WaitingForPendingMessages -> { /* do nothing */ }
            is GenesysConnection -> { /* do nothing */ }
        }
    }
}
