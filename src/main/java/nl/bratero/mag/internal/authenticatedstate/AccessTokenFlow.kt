package nl.bratero.mag.internal.authenticatedstate

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Wrapper around a sequence of [AuthenticatedState]s to produce a flow of access tokens wrapped in a [Result]:
 *
 * - If the access token of an individual [Authorized] state needs refreshing, will initiate an automatic token
 * refresh and will not cause a [Result] to be emitted.
 * - Otherwise an individual [Authorized] state will cause the [Result] of retrieving its access token.
 * - Individual token refresh related state will not be emitted by the flow.
 * - All other states will cause a [Result.failure] value.
 */
internal class AccessTokenFlow(
    private val source: Flow<AuthenticatedState>
) : Flow<Result<String>> {
    /**
     * Each collect creates a fresh AccessTokenCollector; refreshes it triggers come from the state
     * objects, so concurrent collectors may each start a refresh.
     */
    override suspend fun collect(collector: FlowCollector<Result<String>>) =
        source.collect(AccessTokenCollector(collector))
}
