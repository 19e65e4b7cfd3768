/*
 * Builds one chat entry list from two sets of stored messages. From the first set, deletion
 * messages are removed, the disconnect workaround is applied, and headers are inserted. The second
 * set is converted message by message. Both results go through one final cleanup step.
 */
package nl.bratero.mobile.components.chat.genesyscloud

import nl.bratero.mobile.components.chat.common.ChatEntry
import nl.bratero.mobile.components.chat.genesyscloud.internal.data.DatabaseMessage
import nl.bratero.mobile.components.chat.genesyscloud.internal.data.toChatEntry

internal fun GenesysChatService.combineChatEntries(
    messages: List<DatabaseMessage>,
    otherMessages: List<DatabaseMessage>,
    headerStart: Long?,
    disconnectTime: Long?
): List<ChatEntry> {
    // Deletion messages are removed before header insertion, so they cannot affect where headers
    // are placed.
    val messagesFiltered = messages.filter { it.type != DatabaseMessage.MessageType.DELETION }
    val headersMessages = toDatabaseMessagesWithConversationDisconnectWorkaround(messagesFiltered, disconnectTime)
    val chatEntries = toChatEntriesWithHeadersInserted(headersMessages, headerStart)

    // Messages whose conversion returns null are dropped.
    val nonChatEntries = otherMessages.mapNotNull { it.toChatEntry() }

    // Entries from the first set come before those from the second.
    val combined = chatEntries + nonChatEntries

    return toChatEntriesAfterCleanup(combined)
}
