/*
 * Adapts an upstream flow of connection states into chat connector transitions; each collect call
 * collects the upstream once through a new TerminalGenesysConnectionStateCollector.
 */
package nl.bratero.mobile.components.chat.genesyscloud.internal.chatconnector

import io.github.ralroza.susstatemachine.Transition
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class TerminalGenesysConnectionStateFlow(
    private val upstream: Flow<Any?>,
    private val connection: GenesysConnection
) : Flow<Transition<ChatConnectorState>> {

    override suspend fun collect(collector: FlowCollector<Transition<ChatConnectorState>>) {
        upstream.collect(TerminalGenesysConnectionStateCollector(collector, connection))
    }
}
