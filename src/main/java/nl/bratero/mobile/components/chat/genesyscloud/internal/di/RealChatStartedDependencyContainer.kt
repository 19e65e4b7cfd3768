/*
 * Creates the started-chat services on demand from one shared-service container. Each lazy member
 * is given this scope, built once on first access and reused. Both state machines report
 * transitions through the shared stateObserver, alongside the chat state machine.
 */
package nl.bratero.mobile.components.chat.genesyscloud.internal.di

import io.github.ralroza.susstatemachine.StateMachine

import nl.bratero.mobile.components.chat.genesyscloud.internal.chatconnector.ChatConnector
import nl.bratero.mobile.components.chat.genesyscloud.internal.chatconnector.ChatConnectorState
import nl.bratero.mobile.components.chat.genesyscloud.internal.chatconnector.OdsSynchronization
import nl.bratero.mobile.components.chat.genesyscloud.internal.historyfetcher.HistoryFetcher
import nl.bratero.mobile.components.chat.genesyscloud.internal.historyfetcher.HistoryFetcherState
import nl.bratero.mobile.components.chat.genesyscloud.internal.historyfetcher.WaitingForFetchMoreMessages
import nl.bratero.mobile.components.chat.genesyscloud.internal.messagedeleter.MessageDeleter

internal class RealChatStartedDependencyContainer(
    override val chatServiceDependencyContainer: ChatServiceDependencyContainer
) : ChatStartedDependencyContainer {

    /**
     * The connector and its state machine are separate lazy members, and neither exists until
     * something first reads it.
     */
    override val chatConnector: ChatConnector by lazy { ChatConnector(this) }

    override val chatConnectorStateMachine: StateMachine<ChatConnectorState> by lazy {
        // A new connector machine begins in OdsSynchronization, which is given this scope.
        StateMachine(
            initialState = OdsSynchronization(this),
            stateMachineName = "ChatConnectorState",
            stateObserver = chatServiceDependencyContainer.stateObserver,
        )
    }

    override val historyFetcher: HistoryFetcher by lazy { HistoryFetcher(this) }

    override val historyFetcherStateMachine: StateMachine<HistoryFetcherState> by lazy {
        // The history machine begins in WaitingForFetchMoreMessages, also given this scope.
        StateMachine(
            initialState = WaitingForFetchMoreMessages(this),
            stateMachineName = "HistoryFetcherState",
            stateObserver = chatServiceDependencyContainer.stateObserver,
        )
    }

    override val messageDeleter by lazy { MessageDeleter(this) }

}
