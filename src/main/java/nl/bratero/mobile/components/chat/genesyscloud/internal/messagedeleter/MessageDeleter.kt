/*
 * Deletes chat messages by splitting the requested ids between the stored genesys messages and the
 * pending messages. Genesys ones go through the network delete call first, and only on success are
 * they removed locally, along with storing the returned deletion event message. Pending ones are
 * only removed from local storage, and only after the genesys step has not failed.
 */
package nl.bratero.mobile.components.chat.genesyscloud.internal.messagedeleter

import kotlinx.coroutines.flow.first
import nl.bratero.mobile.components.chat.common.DeleteMessagesResult
import nl.bratero.mobile.components.chat.genesyscloud.internal.data.DataSource
import nl.bratero.mobile.components.chat.genesyscloud.internal.di.ChatStartedDependencyContainer
import nl.bratero.mobile.components.chat.genesyscloud.internal.network.DeleteChatMessages
import nl.bratero.mobile.components.utilities.OpenForMocking

@OpenForMocking
internal class MessageDeleter(private val di: ChatStartedDependencyContainer) {
    private val deleteChatMessages: DeleteChatMessages by lazy {
        di.chatServiceDependencyContainer.deleteChatMessages
    }

    private val dataSource: DataSource by lazy {
        di.chatServiceDependencyContainer.dataSource
    }

    suspend fun deleteMessages(messageIds: List<String>): DeleteMessagesResult {
        // Takes one snapshot of each flow. Ids found in neither list are ignored, and an id found
        // in both lists is handled in both branches.
        val genesysMessageIds = dataSource.genesysMessages.first().map { it.id }
        val pendingMessageIds = dataSource.pendingMessages.first().map { it.id }
        val genesysMessagesToDelete = messageIds.filter { genesysMessageIds.contains(it) }
        val pendingMessagesToDelete = messageIds.filter { pendingMessageIds.contains(it) }

        if (genesysMessagesToDelete.isNotEmpty()) {
            with(deleteChatMessages(genesysMessagesToDelete)) {
                if (isSuccess) {
                    with(getOrThrow()) {
                        dataSource.storeGenesysMessage(deletionEventMessage)
                        dataSource.deleteGenesysMessages(genesysMessagesToDelete)
                    }
                } else {
                    // Returning early here leaves any pending messages undeleted.
                    return DeleteMessagesResult.FAILED
                }
            }
        }

        if (pendingMessagesToDelete.isNotEmpty()) {
            dataSource.deletePendingMessages(pendingMessagesToDelete)
        }

        // Also returned when no requested id matched either list, for example an empty input.
        return DeleteMessagesResult.SUCCEEDED
    }
}
