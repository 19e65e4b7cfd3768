/*
 * Cold flow of history errors: each collect subscribes to the event flow anew and passes every
 * event through HistoryErrorCollector, which can also trigger page retries.
 */
package nl.bratero.mobile.components.chat.genesyscloud.internal.chatconnector.genesysconnection

import com.genesys.cloud.messenger.transport.core.events.Event
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class HistoryErrorFlow(
    private val events: Flow<Event>,
    val wrapper: MessagingClientWrapper,
) : Flow<Throwable> {
    override suspend fun collect(collector: FlowCollector<Throwable>) {
        events.collect(HistoryErrorCollector(collector, wrapper))
    }
}
