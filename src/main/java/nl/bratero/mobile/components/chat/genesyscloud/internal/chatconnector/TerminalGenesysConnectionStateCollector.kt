/*
 * Turns a stream of Genesys connection states into state machine transitions for the chat
 * connector. Each value passed to emit is cast to GenesysConnectionState and sorted into one of
 * three groups. In-progress and active states are dropped, every failure state leads to
 * Disconnected, and NoActiveChat leads to WaitingForPendingMessages. Both targets get the
 * connection's chatStartedDependencyContainer, read when the state arrives. Only values that yield
 * a transition reach the wrapped collector, so downstream sees nothing while the connection is
 * healthy.
 */
package nl.bratero.mobile.components.chat.genesyscloud.internal.chatconnector

import io.github.ralroza.susstatemachine.Transition
import kotlinx.coroutines.flow.FlowCollector
import nl.bratero.mobile.components.chat.genesyscloud.internal.chatconnector.genesysconnection.Authorizing
import nl.bratero.mobile.components.chat.genesyscloud.internal.chatconnector.genesysconnection.Connected
import nl.bratero.mobile.components.chat.genesyscloud.internal.chatconnector.genesysconnection.Connecting
import nl.bratero.mobile.components.chat.genesyscloud.internal.chatconnector.genesysconnection.DeleteModeActive
import nl.bratero.mobile.components.chat.genesyscloud.internal.chatconnector.genesysconnection.FailedAuthorizing
import nl.bratero.mobile.components.chat.genesyscloud.internal.chatconnector.genesysconnection.FailedConnecting
import nl.bratero.mobile.components.chat.genesyscloud.internal.chatconnector.genesysconnection.FailedRefreshingCustomerSession
import nl.bratero.mobile.components.chat.genesyscloud.internal.chatconnector.genesysconnection.FailedStartingCustomerSession
import nl.bratero.mobile.components.chat.genesyscloud.internal.chatconnector.genesysconnection.FailedSyncingWithGenesys
import nl.bratero.mobile.components.chat.genesyscloud.internal.chatconnector.genesysconnection.GenesysConnectionState
import nl.bratero.mobile.components.chat.genesyscloud.internal.chatconnector.genesysconnection.NoActiveChat
import nl.bratero.mobile.components.chat.genesyscloud.internal.chatconnector.genesysconnection.RefreshingCustomerSession
import nl.bratero.mobile.components.chat.genesyscloud.internal.chatconnector.genesysconnection.StartingCustomerSession
import nl.bratero.mobile.components.chat.genesyscloud.internal.chatconnector.genesysconnection.SyncWithGenesys

/**
 * Maps terminal Genesys connection states to a state machine transition; non-terminal states emit nothing.
 */
internal class TerminalGenesysConnectionStateCollector<T>(
    private val collector: FlowCollector<Transition<ChatConnectorState>>,
    private val connection: GenesysConnection
) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        // The unchecked cast throws for any value that is not a GenesysConnectionState, null
        // included, so the upstream must carry only these states.
        val event = value as GenesysConnectionState

        // The when has no else branch, so a new GenesysConnectionState subtype will not compile
        // until it is placed in one of these three groups.
        val transition = when (event) {
            is Authorizing,
            is Connecting,
            is Connected,
            is SyncWithGenesys,
            is RefreshingCustomerSession,
            is StartingCustomerSession,
            is DeleteModeActive -> null

            is FailedStartingCustomerSession,
            is FailedAuthorizing,
            is FailedConnecting,
            is FailedSyncingWithGenesys,
            is FailedRefreshingCustomerSession -> Transition<ChatConnectorState>(
                Disconnected(
                    connection.chatStartedDependencyContainer
                )
            )

            is NoActiveChat -> Transition<ChatConnectorState>(
                WaitingForPendingMessages(
                    connection.chatStartedDependencyContainer
                )
            )
        }

        // A null result is skipped, so the wrapped collector only ever receives Disconnected or
        // WaitingForPendingMessages transitions.
        transition?.let {
            collector.emit(it)
        }
    }
}
