package nl.bratero.mobile.components.chat.genesyscloud.internal.chatconnector.genesysconnection

/**
 * Runs the agent typing event computation of the [MessagingClientWrapper].
 * */
internal class ComputeAgentTypingEvents(private val wrapper: MessagingClientWrapper) {
    /**
     * Suspends for as long as the wrapper's computation runs, so the caller does not resume until
     * it returns or is cancelled.
     */
    suspend fun run() {
        wrapper.computeAgentTypingEvents()
    }
}
