package nl.bratero.mag.internal.authenticatedstate

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Wrapper around a sequence of [AuthenticatedState]s to produce a flow of values wrapped in a [Result]:
 *
 * - Individual [Authorized] states will cause a [Result.success] value with a [Unit].
 * - Individual [StoringAuthorization] states will not be emitted by the flow.
 * - All other states will cause a [Result.failure] value.
 */
internal class ResultUnitFlow(
    private val source: Flow<AuthenticatedState>
) : Flow<Result<Unit>> {
    /**
     * A new collector wraps each collect call, so every collection gets its own mapping and the
     * source is re-collected each time.
     */
    override suspend fun collect(collector: FlowCollector<Result<Unit>>) =
        source.collect(ResultUnitCollector(collector))
}
