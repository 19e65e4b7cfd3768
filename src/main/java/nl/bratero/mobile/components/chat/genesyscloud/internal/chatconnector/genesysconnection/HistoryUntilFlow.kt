/*
 * Turns a flow of accumulated history pages into a flow of results. Each collection wraps the
 * downstream collector in a HistoryUntilCollector, which asks for more pages until the latest page
 * holds the target message or starts the conversation, then emits one result.
 */
package nl.bratero.mobile.components.chat.genesyscloud.internal.chatconnector.genesysconnection

import com.genesys.cloud.messenger.transport.core.MessageEvent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class HistoryUntilFlow(
    private val upstream: Flow<List<MessageEvent.HistoryFetched>>,
    private val wrapper: MessagingClientWrapper,
    private val messageId: String
) : Flow<Result<List<MessageEvent.HistoryFetched>>> {
    /**
     * Suspends for as long as upstream runs. Pages that only lead to another fetch produce no
     * emission downstream.
     */
    override suspend fun collect(collector: FlowCollector<Result<List<MessageEvent.HistoryFetched>>>) {
        upstream.collect(
            HistoryUntilCollector(
                downstream = collector,
                wrapper = wrapper,
                messageId = messageId
            )
        )
    }
}
