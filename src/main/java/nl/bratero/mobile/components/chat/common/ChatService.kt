/*
 * Contract for a chat backend: callers send commands through plain and suspending calls, and
 * observe entries, agent typing, service state, unread count and quick replies as StateFlows.
 */
package nl.bratero.mobile.components.chat.common

import kotlinx.coroutines.flow.StateFlow
import nl.bratero.mobile.components.core.Destroyable

interface ChatService: Destroyable {

    fun sendMessage(message: String)
    fun notifyUserTyping()
    fun answerFeedbackRequest(type: FeedbackType, value: String)
    fun onQuickReplySelected(quickReplyOption: QuickReplyOption)
    fun reconnect()
    /**
     * Suspends until done and reports success, failure, or that no more messages can be fetched.
     */
    suspend fun fetchMoreMessages(): FetchMoreMessagesResult
    /**
     * Reports only success or failure, not which of the given ids were deleted.
     */
    suspend fun deleteMessages(ids: List<String>): DeleteMessagesResult

    /**
     * Temporary method specifically for Zorg.
     * Should be removed once Zorg chatbot is placed behind Genesys.
     */
    @Deprecated("Temporary method specifically for Zorg, should be removed once Zorg chatbot is placed behind Genesys")
    fun addCustomAttributes(customAttributes: Map<String, String>)

    val chatEntries: StateFlow<List<ChatEntry>>
    val isAgentTyping: StateFlow<Boolean>
    val serviceState: StateFlow<ChatServiceState>
    val unreadMessagesCount: StateFlow<Int>
    val quickReplyOptions: StateFlow<List<QuickReplyOption>?>
    var pushIdentifier: String?
    var markMessagesAsRead: Boolean
    var deleteModeActive: Boolean
}
