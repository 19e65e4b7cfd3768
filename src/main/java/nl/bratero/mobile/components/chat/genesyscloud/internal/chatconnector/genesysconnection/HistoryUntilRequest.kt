/*
 * Fetches conversation history page by page until a given message or the conversation start is
 * reached. It returns every fetched message, flattened in page order, or the fetch error.
 */
package nl.bratero.mobile.components.chat.genesyscloud.internal.chatconnector.genesysconnection

import com.genesys.cloud.messenger.transport.core.Message
import com.genesys.cloud.messenger.transport.core.MessageEvent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.consumeAsFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.runningFold

internal class HistoryUntilRequest(
    private val wrapper: MessagingClientWrapper,
    private val messageId: String
) {

    suspend operator fun invoke(scope: CoroutineScope): Result<List<Message>> {
        // runningFold first emits the empty initial list, which the collector treats as not done.
        // That first emission is what triggers the first fetchNextPage. HistoryAppender folds in
        // each later page.
        val upstream = wrapper.historyEvents.consumeAsFlow()
            .runningFold<MessageEvent.HistoryFetched, List<MessageEvent.HistoryFetched>>(
                initial = emptyList(),
                operation = HistoryAppender::invoke
            )

        val flow = HistoryUntilFlow(
            upstream = upstream,
            wrapper = wrapper,
            messageId = messageId
        )

        // first() ends collection after the first result, so later history events are not read by
        // this request.
        return flow.first()
            .map { pages -> pages.flatMap { it.messages } }
    }
}
