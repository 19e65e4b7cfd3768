package nl.bratero.mobile.components.chat.genesyscloud.internal.chatconnector.genesysconnection

import com.genesys.cloud.messenger.transport.core.MessageEvent
import java.util.concurrent.CancellationException
import kotlinx.coroutines.flow.FlowCollector

internal class HistoryUntilCollector(
    private val downstream: FlowCollector<Result<List<MessageEvent.HistoryFetched>>>,
    private val wrapper: MessagingClientWrapper,
    private val messageId: String
) : FlowCollector<List<MessageEvent.HistoryFetched>> {
    // Emits the pages once the latest one reaches the requested message or the start of the
    // conversation; otherwise asks for the next page and emits only if that request fails.
    override suspend fun emit(value: List<MessageEvent.HistoryFetched>) {
        // An empty list is the runningFold seed, so it never counts as done and triggers the first
        // page request.
        val done = value.isNotEmpty() && value.last().let {
            it.startOfConversation || it.messages.any { m -> m.id == messageId }
        }

        if (done) {
            downstream.emit(Result.success(value))
        } else {
            try {
                // The fetched page comes back through the upstream flow, so this call emits
                // nothing itself.
                wrapper.messagingClient().fetchNextPage()
            } catch (error: Throwable) {
                // Cancellation is rethrown so the collecting coroutine still stops instead of
                // receiving it as a failure.
                if (error is CancellationException) throw error
                downstream.emit(Result.failure(error))
            }
        }
    }
}
