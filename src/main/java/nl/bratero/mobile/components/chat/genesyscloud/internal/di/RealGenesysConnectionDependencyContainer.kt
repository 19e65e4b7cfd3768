/*
 * Builds the Genesys messaging client and the objects around it for one connection. It reads
 * configuration and storage through the started-chat container and then the shared-service
 * container. All three members are lazy, so no client exists until something first reads it, and
 * each instance builds at most one.
 */
package nl.bratero.mobile.components.chat.genesyscloud.internal.di

import com.genesys.cloud.messenger.transport.core.Configuration
import com.genesys.cloud.messenger.transport.core.MessagingClient
import com.genesys.cloud.messenger.transport.core.MessengerTransportSDK

import io.github.ralroza.susstatemachine.StateMachine

import nl.bratero.mobile.components.chat.genesyscloud.internal.chatconnector.genesysconnection.Connecting
import nl.bratero.mobile.components.chat.genesyscloud.internal.chatconnector.genesysconnection.GenesysConnectionState
import nl.bratero.mobile.components.chat.genesyscloud.internal.chatconnector.genesysconnection.MessagingClientWrapper

internal class RealGenesysConnectionDependencyContainer(
    override val chatStartedDependencyContainer: ChatStartedDependencyContainer
) : GenesysConnectionDependencyContainer {
    @ProtectedProperty
    override val messagingClient: MessagingClient by lazy {
        // The deployment id, domain and console-logging flag all come from the shared
        // GenesysChatConfiguration.
        val configuration = Configuration(
            deploymentId =
                chatStartedDependencyContainer.chatServiceDependencyContainer.genesysChatConfiguration.genesysDeploymentId,
            domain =
                chatStartedDependencyContainer.chatServiceDependencyContainer.genesysChatConfiguration.genesysDomain,
            logging =
                chatStartedDependencyContainer.chatServiceDependencyContainer.genesysChatConfiguration.genesysLogToConsole,
            0L,
        )
        // The SDK receives the session storage's vault together with the configuration.
        // createMessagingClient returns the client that this lazy property then keeps.
        MessengerTransportSDK(configuration, chatStartedDependencyContainer.chatServiceDependencyContainer.sessionStorage.genesysVault)
            .createMessagingClient()
    }
    override val messagingClientWrapper by lazy {
        // The wrapper is given this scope, through which it can read messagingClient.
        MessagingClientWrapper(this)
    }
    override val genesysConnectionStateMachine: StateMachine<GenesysConnectionState> by lazy {
        // The connection machine starts in Connecting and reports through the shared
        // stateObserver.
        StateMachine(
            initialState = Connecting(this),
            stateMachineName = "GenesysConnectionState",
            stateObserver = chatStartedDependencyContainer.chatServiceDependencyContainer.stateObserver,
        )
    }
}
