/*
 * Exposes a flow of messaging client states as a flow of ConnectResult values. Collecting it
 * collects the source through StateToConnectResultCollector, so states without a result are
 * silently skipped.
 */
package nl.bratero.mobile.components.chat.genesyscloud.internal.chatconnector.genesysconnection

import com.genesys.cloud.messenger.transport.core.MessagingClient
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import nl.bratero.mobile.components.chat.genesyscloud.internal.chatconnector.genesysconnection.MessagingClientWrapper.ConnectResult

internal class StateToConnectResultFlow(
    private val flow: Flow<MessagingClient.State>
) : Flow<ConnectResult> {
    override suspend fun collect(collector: FlowCollector<ConnectResult>) {
        flow.collect(StateToConnectResultCollector(collector))
    }
}
