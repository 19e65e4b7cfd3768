/*
 * Innermost scope for one Genesys messaging connection: the raw client, a wrapper and the
 * connection state machine, linked back to the started-chat scope.
 */
package nl.bratero.mobile.components.chat.genesyscloud.internal.di

import com.genesys.cloud.messenger.transport.core.MessagingClient

import io.github.ralroza.susstatemachine.StateMachine

import nl.bratero.mobile.components.chat.genesyscloud.internal.chatconnector.genesysconnection.GenesysConnectionState
import nl.bratero.mobile.components.chat.genesyscloud.internal.chatconnector.genesysconnection.MessagingClientWrapper

internal interface GenesysConnectionDependencyContainer {
    val chatStartedDependencyContainer: ChatStartedDependencyContainer

    val messagingClientWrapper: MessagingClientWrapper

    /**
     * Marked as not meant for direct use; the scope also exposes messagingClientWrapper.
     */
    @ProtectedProperty
    val messagingClient: MessagingClient

    val genesysConnectionStateMachine: StateMachine<GenesysConnectionState>
}
