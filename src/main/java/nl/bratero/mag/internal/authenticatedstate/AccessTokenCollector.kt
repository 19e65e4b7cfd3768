package nl.bratero.mag.internal.authenticatedstate

import kotlinx.coroutines.flow.FlowCollector
import nl.bratero.mag.internal.util.toException

/**
 * Wrapper around a sequence of [AuthenticatedState]s to collect access tokens wrapped in a [Result]:
 *
 * - If the access token of an individual [Authorized] state needs refreshing, will initiate an automatic token
 * refresh and will not cause a [Result] to be emitted.
 * - Otherwise an individual [Authorized] state will cause the [Result] of retrieving its access token.
 * - Individual token refresh related state will not be emitted by the flow.
 * - All other states will cause a [Result.failure] value.
 */
internal class AccessTokenCollector<T>(
    private val collector: FlowCollector<Result<String>>
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // The when covers every state without an else, so adding a new AuthenticatedState subtype
        // forces a decision here.
        when (val state = value as AuthenticatedState) {
            is Authorized -> {
                // The refresh check comes first so a token about to expire is never handed out.
                if (state.accessTokenNeedsRefresh()) {
                    // No value is emitted here; the refresh is expected to drive the source into
                    // refresh states and then a new Authorized state, which yields the token.
                    state.refreshAccessToken()

                    null
                } else {
                    // Already a Result, so a failure to read the token passes through as a failure
                    // rather than throwing.
                    state.getAccessToken()
                }
            }

            is Initial,
            is Removing,
            is Removed ->
                Result.failure(IllegalStateException("AuthenticatedState should never be ${state.name} in this context"))

            is Corrupt -> Result.failure(IllegalStateException("Corrupt authenticated state", state.cause))

            is New,
            is StoringAuthorization,
            is ErrorStoringAuthorization ->
                Result.failure(IllegalStateException("Cannot provide authenticated tokens in the ${state.name} state"))

            is RefreshUsingIDToken,
            is RefreshUsingRefreshToken -> null

            is ErrorRefreshUsingIDToken -> Result.failure(state.errorCause.toException())
            is ErrorRefreshUsingRefreshToken -> Result.failure(state.errorCause.toException())
        }?.let { collector.emit(it) }
    }
}
