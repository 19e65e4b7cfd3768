/*
 * Adapts an event flow so collectors receive only authorize results: Authorized becomes Success,
 * Error becomes Error, and other events are dropped.
 */
package nl.bratero.mobile.components.chat.genesyscloud.internal.chatconnector.genesysconnection

import com.genesys.cloud.messenger.transport.core.events.Event
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Transformation of Transport's [Event] to a reduced [MessagingClientWrapper.AuthorizeResult]
 */
internal class AuthorizeResultMapNotNullFlow(private val flow: Flow<Event>) : Flow<MessagingClientWrapper.AuthorizeResult> {

    /**
     * Each collect call collects the wrapped flow again, through a fresh mapping collector.
     */
    override suspend fun collect(collector: FlowCollector<MessagingClientWrapper.AuthorizeResult>) = flow.collect(AuthorizeResultMapNotNullCollector(collector))
}
