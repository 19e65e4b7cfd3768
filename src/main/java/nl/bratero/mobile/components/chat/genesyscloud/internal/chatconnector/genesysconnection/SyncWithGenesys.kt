/*
 * State that brings the local message store up to date with Genesys history and then picks the
 * next connection state. It takes a snapshot of the stored messages and chooses an anchor message
 * id from it. It fetches history up to that anchor, filters and stores the result, and updates
 * bookkeeping fields in the data source. It then goes to NoActiveChat or StartingCustomerSession
 * depending on the resulting store. A failed fetch goes to FailedSyncingWithGenesys.
 */
package nl.bratero.mobile.components.chat.genesyscloud.internal.chatconnector.genesysconnection

import com.genesys.cloud.messenger.transport.core.Message
import io.github.ralroza.susstatemachine.Transition
import kotlinx.coroutines.flow.first
import nl.bratero.mobile.components.chat.genesyscloud.internal.data.DataSource
import nl.bratero.mobile.components.chat.genesyscloud.internal.data.DatabaseMessage
import nl.bratero.mobile.components.chat.genesyscloud.internal.data.toDatabaseMessage
import nl.bratero.mobile.components.chat.genesyscloud.internal.di.GenesysConnectionDependencyContainer
import nl.bratero.mobile.components.localfeaturetoggles.common.LocalFeatureToggle
import nl.bratero.mobile.components.localfeaturetoggles.common.LocalFeatureTogglesProvider
import nl.bratero.mobile.components.utilities.OpenForMocking

@OpenForMocking
internal class SyncWithGenesys(private val di: GenesysConnectionDependencyContainer) : GenesysConnectionState() {
    override val name = "SyncWithGenesys"
    private val messagingClientWrapper: MessagingClientWrapper by lazy { di.messagingClientWrapper }
    private val dataSource: DataSource by lazy { di.chatStartedDependencyContainer.chatServiceDependencyContainer.dataSource }
    /**
     * The toggle is read once per instance, so anchor selection and the deletion filter always see
     * the same value.
     */
    private val isDeleteMessagesEnabled: Boolean by lazy {
        LocalFeatureTogglesProvider.getLocalFeatureToggleValue(LocalFeatureToggle.FF_DELETE_MESSAGES)
    }

    override suspend fun enter(): Transition<GenesysConnectionState> {
        // first() takes only the current emission of the flow as a snapshot; later updates are not
        // observed here.
        val currentMessages = dataSource.genesysMessages.first()
        // Deletion messages carry a comma separated list of deleted message ids
        val (latestMessageId, deletedMessageIds) = if (isDeleteMessagesEnabled) {
            // Example: stored [A, deletion "x,y", B, deletion "y"] gives anchor B and deleted ids
            // [x, y], because deletion messages are never the anchor.
            currentMessages.lastOrNull { it.type != DatabaseMessage.MessageType.DELETION } to
                    currentMessages.filter { it.type == DatabaseMessage.MessageType.DELETION }
                        .flatMap { deletionMessage -> deletionMessage.text.split(",") }.distinct()
        } else {
            // With the flag off, the last message of any type is the anchor and nothing counts as
            // deleted.
            currentMessages.lastOrNull() to emptyList()
        }


        // The anchor id is null when the store is empty, or with the flag on when it holds only
        // deletion messages. The returns inside both lambdas exit enter directly.
        messagingClientWrapper.getHistoryUntil(
            messageId = latestMessageId?.id,
        ).fold(
            { history ->

                val uniqueNonNotificationMessages = history.sortedBy { message -> message.timeStamp }.filterNot { message ->
                    (message.messageType == Message.Type.QuickReply &&
                            message.quickReplies.size == 1 &&
                            message.quickReplies[0].text == "NOTIFICATION") ||
                            (message.direction == Message.Direction.Inbound &&
                                    message.text == "NOTIFICATION") || (isDeleteMessagesEnabled && deletedMessageIds.contains(message.id))
                }.mapNotNull { message -> message.toDatabaseMessage() }

                // Stored messages are the fetched ones sorted by timestamp, minus quick replies
                // whose single option text is NOTIFICATION, inbound messages with text
                // NOTIFICATION, ids listed in deletion messages when the flag is on, and messages
                // toDatabaseMessage maps to null.
                dataSource.storeGenesysMessages(uniqueNonNotificationMessages)
                // The disconnect event timestamp is reset on every successful sync.
                dataSource.storeConversationDisconnectInSessionEventTimestamp(null)

                // An existing read marker is never overwritten here. If no outbound message
                // exists, it stays null.
                if (dataSource.mostRecentReadMessageTimestamp == null) {
                    // The flow is read again so that the messages just stored are included.
                    dataSource.genesysMessages.first()
                        .lastOrNull { message -> message.direction == DatabaseMessage.Direction.OUTBOUND }
                        ?.let { message -> dataSource.mostRecentReadMessageTimestamp = message.timestamp }
                }

                val lastMessage = dataSource.genesysMessages.first().lastOrNull()
                // Example: the last message is CONVERSATION_DISCONNECT but a pending message
                // exists, so a session is still started.
                if ((lastMessage == null || lastMessage.type == DatabaseMessage.MessageType.CONVERSATION_DISCONNECT) &&
                    dataSource.pendingMessages.first().isEmpty()
                ) {
                    return Transition(NoActiveChat())
                }
                return Transition(StartingCustomerSession(di))
            },
            { error ->
                return Transition(FailedSyncingWithGenesys(), "Failed fetching history from genesys", error)
            },
        )
    }
}
