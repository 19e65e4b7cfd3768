package nl.bratero.mobile.components.chat.genesyscloud.internal.chatconnector

import com.genesys.cloud.messenger.transport.core.MessagingClient
import io.github.ralroza.susstatemachine.Transition
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Translates the upstream [MessagingClient.State]s into [Transition]s,
 * skipping states that don't need one.
 * See [TerminalTransportStateCollector] for the per-state policy.
 */
internal class TerminalTransportStateFlow(
    private val upstream: Flow<MessagingClient.State>,
    private val connection: GenesysConnection,
) : Flow<Transition<ChatConnectorState>> {

    override suspend fun collect(collector: FlowCollector<Transition<ChatConnectorState>>) {
        // Each collect builds its own collector and collects upstream anew, so two collectors get
        // independent streams; completes when upstream completes.
        upstream.collect(
            TerminalTransportStateCollector(
                collector,
                connection,
            ),
        )
    }
}
