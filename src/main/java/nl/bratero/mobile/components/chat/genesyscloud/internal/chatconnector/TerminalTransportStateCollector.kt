/*
 * Turns each messaging-client transport state into either a transition to Disconnected or nothing,
 * and passes only real transitions to the downstream collector. TerminalTransportStateFlow creates
 * one such collector for each collect call, wrapping the caller's collector and the shared
 * GenesysConnection. Closed, ReadOnly, Reconnecting and most Error codes disconnect. The two token
 * error codes first check the Genesys connection state machine. All other transport states produce
 * nothing.
 */
package nl.bratero.mobile.components.chat.genesyscloud.internal.chatconnector

import com.genesys.cloud.messenger.transport.core.ErrorCode
import com.genesys.cloud.messenger.transport.core.MessagingClient
import io.github.ralroza.susstatemachine.Transition
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.first
import nl.bratero.mobile.components.chat.genesyscloud.internal.chatconnector.genesysconnection.Authorizing
import nl.bratero.mobile.components.chat.genesyscloud.internal.chatconnector.genesysconnection.Connecting

/**
 * Maps the terminal [MessagingClient.State]s ([MessagingClient.State.Closed],
 * [MessagingClient.State.ReadOnly], [MessagingClient.State.Reconnecting] and
 * [MessagingClient.State.Error]) to a [Transition] to [Disconnected].
 *
 * An [MessagingClient.State.Error] with `RefreshAuthTokenFailure` or `AuthFailed`
 * only leads to [Disconnected] when the Genesys connection is not
 * [Authorizing] or [Connecting] at that moment.
 */
internal class TerminalTransportStateCollector(
    private val downstream: FlowCollector<Transition<ChatConnectorState>>,
    private val connection: GenesysConnection,
) : FlowCollector<MessagingClient.State> {

    override suspend fun emit(value: MessagingClient.State) {
        // Every Disconnected is built with the connection's chatStartedDependencyContainer as read
        // at the moment this state arrives.
        val transition = when (value) {
            is MessagingClient.State.Closed,
            MessagingClient.State.ReadOnly,
            MessagingClient.State.Reconnecting,
                -> Transition(
                Disconnected(
                    connection.chatStartedDependencyContainer,
                ),
            )
            is MessagingClient.State.Error -> {
                // Only RefreshAuthTokenFailure and AuthFailed look at the connection state. Every
                // other error code disconnects at once, whatever the connection is doing.
                when (value.code) {
                    ErrorCode.RefreshAuthTokenFailure, ErrorCode.AuthFailed -> {
                        // Token errors are suppressed while the connection
                        // is authorizing or connecting.
                        val currentState = connection.genesysConnectionStateMachine
                            .stateFlow.first()
                        // first() takes a single snapshot of the state machine's state. A change
                        // right after this read is not seen for this error.
                        if (currentState is Authorizing || currentState is Connecting) {
                            null
                        } else {
                            Transition(
                                Disconnected(
                                    connection.chatStartedDependencyContainer,
                                ),
                            )
                        }
                    }
                    else -> Transition(
                        Disconnected(
                            connection.chatStartedDependencyContainer,
                        ),
                    )
                }
            }
            is MessagingClient.State.Closing,
            is MessagingClient.State.Configured,
            MessagingClient.State.Connected,
            MessagingClient.State.Connecting,
            MessagingClient.State.Idle,
                -> null
        }
        // A null result is dropped, so the chat connector keeps its current state for that
        // transport state.
        transition?.let { downstream.emit(it) }
    }
}
