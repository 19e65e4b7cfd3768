/*
 * A cold Flow of send results for one pending message, built on an upstream flow of MessageEvent.
 */
package nl.bratero.mobile.components.chat.genesyscloud.internal.chatconnector.genesysconnection

import com.genesys.cloud.messenger.transport.core.MessageEvent

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

import nl.bratero.mobile.components.chat.genesyscloud.internal.chatconnector.genesysconnection.MessagingClientWrapper.SendMessageResult

internal class PendingMessageSendResultFlow(
    private val upstream: Flow<MessageEvent>,
    private val pendingMessageId: String,
    private val wrapper: MessagingClientWrapper,
) : Flow<SendMessageResult> {
    /**
     * Each collection collects upstream once through a filtering collector; when downstream stops
     * early, as first() does, upstream collection stops too.
     */
    override suspend fun collect(collector: FlowCollector<SendMessageResult>) {
        upstream.collect(PendingMessageEventCollector(collector, pendingMessageId, wrapper))
    }
}
