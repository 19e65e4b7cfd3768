package nl.bratero.mag.internal.authenticatedstate

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Wrapper around a sequence of [AuthenticatedState]s to filter out the [Initial], [Removing] and [Removed] states.
 */
internal class StateFilterFlow(
    private val source: Flow<AuthenticatedState>
) : Flow<AuthenticatedState> {
    /**
     * Filtering happens per collection; collecting the source twice filters it twice
     * independently.
     */
    override suspend fun collect(collector: FlowCollector<AuthenticatedState>) =
        source.collect(StateFilterCollector(collector))
}
