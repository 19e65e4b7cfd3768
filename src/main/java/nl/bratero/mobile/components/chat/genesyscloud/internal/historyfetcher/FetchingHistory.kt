/*
 * Loads chat history anchored at the first message in the data source and picks the next
 * history-fetcher state. With nothing stored, it waits on the chat connector instead and chooses a
 * state once the first sync is over. Otherwise it requests 20 messages at that message's
 * timestamp, stores them and moves on by the result's flag. Any failure leads to FetchFailed.
 */
package nl.bratero.mobile.components.chat.genesyscloud.internal.historyfetcher

import io.github.ralroza.susstatemachine.Transition
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.mapNotNull
import nl.bratero.mobile.components.chat.genesyscloud.internal.chatconnector.Disconnected
import nl.bratero.mobile.components.chat.genesyscloud.internal.chatconnector.GenesysConnection
import nl.bratero.mobile.components.chat.genesyscloud.internal.chatconnector.OdsSynchronization
import nl.bratero.mobile.components.chat.genesyscloud.internal.chatconnector.WaitingForPendingMessages
import nl.bratero.mobile.components.chat.genesyscloud.internal.data.DataSource
import nl.bratero.mobile.components.chat.genesyscloud.internal.di.ChatStartedDependencyContainer
import nl.bratero.mobile.components.utilities.OpenForMocking

@OpenForMocking
internal class FetchingHistory(
    internal val di: ChatStartedDependencyContainer,
) : HistoryFetcherState() {
    override val name: String = "FetchingHistory"

    private val chatHistory by lazy {
        di.chatServiceDependencyContainer.getChatHistory
    }

    private val chatConnectorStateMachine by lazy {
        di.chatConnectorStateMachine
    }

    internal val dataSource: DataSource by lazy {
        di.chatServiceDependencyContainer.dataSource
    }

    override suspend fun enter(): Transition<HistoryFetcherState> {
        // Takes one snapshot of the stored messages. Because first() stops collecting, later
        // updates do not affect this run.
        val firstMessage = dataSource.genesysMessages.first().firstOrNull()
        if (firstMessage == null) {
            // No messages stored yet; derive the transition from the chat connector state.
            return chatConnectorStateMachine.stateFlow.mapNotNull {
                // Disconnected with nothing stored means failure. A connected or pending-messages
                // state means the sync has ended, so the store is read again to choose between
                // more history and none.
                when (it) {
                    is Disconnected -> {
                        Transition(
                            FetchFailed(
                                di,
                            ),
                            "Fetch history only possible after successful first sync, but ChatConnector in Disconnected state and no prior synced data available",
                        )
                    }

                    is GenesysConnection,
                    is WaitingForPendingMessages,
                    -> {
                        // Sync operation is completed, whether success or failure doesn't matter.
                        if (dataSource.genesysMessages.first().isNotEmpty()) {
                            Transition(WaitingForFetchMoreMessages(di), "OdsSynchronization completed the first sync")
                        } else {
                            Transition(NoMoreMessagesAvailable(), "OdsSynchronization completed the first sync and there are no messages available")
                        }
                    }

                    is OdsSynchronization -> {
                        // Null drops this emission, so first() keeps waiting until the connector
                        // leaves OdsSynchronization.
                        null
                    }
                }
            }.first()
        }
        // The null branch above always returns, so firstMessage is non-null here and its timestamp
        // anchors the request.
        val historyFlow =
            chatHistory.invoke(
                20,
                firstMessage.timestamp,
                fetchNewerMessages = false,
            )
        return historyFlow
            .getOrElse {
                // This return exits enter() with the error attached, so the let block below runs
                // only on success.
                return Transition(FetchFailed(di), "Failed to get chat history", it)
            }.let {
                // Sorts newest first before storing. For example, timestamps 5, 9, 7 are stored as
                // 9, 7, 5.
                val messages =
                    it.messages
                        .sortedByDescending { genesysMessages ->
                            genesysMessages.timestamp
                        }
                dataSource.storeGenesysMessages(messages)
                if (it.moreMessagesAvailable) {
                    Transition(WaitingForFetchMoreMessages(di))
                } else {
                    Transition(NoMoreMessagesAvailable())
                }
            }
    }
}
