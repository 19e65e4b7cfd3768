/*
 * Turns Genesys transport events into chat connector transitions, and most events are dropped. A
 * conversation disconnect records a timestamp and leads to WaitingForPendingMessages. A logout, a
 * cleared auth session or a closed connection leads to Disconnected.
 */
package nl.bratero.mobile.components.chat.genesyscloud.internal.chatconnector

import com.genesys.cloud.messenger.transport.core.events.Event
import io.github.ralroza.susstatemachine.Transition
import kotlinx.coroutines.flow.FlowCollector

/**
 * Maps terminal transport events to a state machine transition; other events emit nothing.
 */
internal class TerminalTransportEventCollector<T>(
    private val collector: FlowCollector<Transition<ChatConnectorState>>,
    private val connection: GenesysConnection
) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        // Throws for any value that is not an Event, null included.
        val event = value as Event

        val transition = when (event) {
            is Event.SignedIn,
            Event.Authorized,
            Event.ConversationAutostart,
            Event.ConversationCleared,
            Event.HealthChecked,
            is Event.Error,
            is Event.AgentTyping -> null

            // The disconnect time is stored before the transition is built and emitted, so it is
            // already saved when the state machine moves on.
            Event.ConversationDisconnect -> {
                connection.dataSource.storeConversationDisconnectInSessionEventTimestamp(
                    connection.clock.now().toEpochMilliseconds()
                )
                Transition<ChatConnectorState>(
                    WaitingForPendingMessages(
                        connection.chatStartedDependencyContainer
                    )
                )
            }

            Event.ExistingAuthSessionCleared,
            Event.Logout,
            is Event.ConnectionClosed -> Transition<ChatConnectorState>(
                Disconnected(connection.chatStartedDependencyContainer)
            )
        }

        transition?.let {
            collector.emit(it)
        }
    }
}
