package nl.bratero.mobile.components.chat.genesyscloud.internal.chatconnector.genesysconnection

/**
 * Stores the timestamps of the most recent agent typing events.
 * */
internal class StoreAgentTypingEventTimestamps(private val wrapper: MessagingClientWrapper) {
    /**
     * Delegates directly to the wrapper and suspends until it has stored the most recent typing
     * event timestamps.
     */
    suspend fun run() {
        wrapper.storeMostRecentAgentTypingEventTimestamps()
    }
}
