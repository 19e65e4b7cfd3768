/*
 * Scope for the services that exist once a chat has started: a connector and a history fetcher,
 * each with its own state machine, plus a message deleter. It keeps chatServiceDependencyContainer
 * so these objects can still reach the shared services.
 */
package nl.bratero.mobile.components.chat.genesyscloud.internal.di

import io.github.ralroza.susstatemachine.StateMachine

import nl.bratero.mobile.components.chat.genesyscloud.internal.chatconnector.ChatConnector
import nl.bratero.mobile.components.chat.genesyscloud.internal.chatconnector.ChatConnectorState
import nl.bratero.mobile.components.chat.genesyscloud.internal.historyfetcher.HistoryFetcher
import nl.bratero.mobile.components.chat.genesyscloud.internal.historyfetcher.HistoryFetcherState
import nl.bratero.mobile.components.chat.genesyscloud.internal.messagedeleter.MessageDeleter

internal interface ChatStartedDependencyContainer {

    val chatServiceDependencyContainer: ChatServiceDependencyContainer

    val chatConnector: ChatConnector

    val chatConnectorStateMachine: StateMachine<ChatConnectorState>

    val historyFetcher: HistoryFetcher

    val historyFetcherStateMachine: StateMachine<HistoryFetcherState>

    val messageDeleter: MessageDeleter

}
