/*
 * Serves anonymous access tokens by steering the anonymous state machine through its state flow.
 * Each call reads the current state and triggers that state's own action (authorize, retry or
 * refreshAccessToken) to move toward Authorized. It then suspends until the flow shows a different
 * or settled state. A response signalling an expired token causes a refresh only when the rejected
 * token is still the stored one; otherwise the request is simply retried. Remove, restart and
 * removeAndRestart force a state with overrideState and wait until the flow reaches the expected
 * end state.
 */
package nl.bratero.mag.internal.anonymousstate

import nl.bratero.mag.core.ValidationResult
import nl.bratero.mag.network.NetworkResponse
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.transform
import kotlinx.coroutines.launch
import nl.bratero.mag.internal.DependencyContainer
import io.github.ralroza.susstatemachine.StateMachine
import io.github.ralroza.susstatemachine.toTransition
import nl.bratero.mag.internal.util.toException

internal interface AnonymousStateManager {
    public suspend fun getAnonymousAccessToken(): Result<String>
    public suspend fun validateNetworkResponse(
        networkResponse: NetworkResponse,
        accessToken: String
    ): ValidationResult
    public suspend fun remove()
    public suspend fun restart()
    public suspend fun removeAndRestart()
}

internal fun AnonymousStateManager(di: DependencyContainer): AnonymousStateManager = object : AnonymousStateManager {

    private val stateMachine: StateMachine<AnonymousState> by lazy {
        di.anonymousStateMachine
    }

    private val responseIndicatesExpiredAccessToken by lazy {
        di.responseIndicatesExpiredAccessToken
    }

    internal val stateFlow: SharedFlow<AnonymousState> by lazy {
        stateMachine.stateFlow
    }

    // Returns the stored token once an Authorized state shows a fresh one. If the token is due for
    // refresh, Authorized starts a refresh instead of emitting. Collection then continues through
    // RefreshingAccessToken until the next Authorized or error state.
    override suspend fun getAnonymousAccessToken(): Result<String> {
        ensureStarted()
        initiateStateTransitionTowardsAuthorized()
        // Emits the token (or a failure) once the state settles; transitional states emit nothing
        val flow = stateFlow.transform { state ->
            when (state) {
                is Authorized -> {
                    if (state.accessTokenNeedsRefresh()) {
                        state.refreshAccessToken()
                    } else {
                        emit(state.getAccessToken())
                    }
                }

                is RefreshingAccessToken,
                is Authorizing,
                    -> Unit

                is ErrorAuthorizing -> emit(Result.failure(state.errorCause.toException()))
                is ErrorRefreshingAccessToken -> emit(Result.failure(state.errorCause.toException()))

                is Initial -> emit(Result.failure(IllegalStateException("AnonymousState should never be Initial in this context")))
                is New -> emit(Result.failure(IllegalStateException("AnonymousState should never be New in this context")))
                is Removing -> emit(Result.failure(IllegalStateException("AnonymousState should never be Removing in this context")))
                is Removed -> emit(Result.failure(IllegalStateException("AnonymousState should never be Removed in this context")))
            }

        }
        return flow.first()
    }

    // Suppose Authorized holds the same token the failed request used. Then that token is
    // refreshed, and the call waits for the state to change before asking for a retry. A different
    // stored token means a refresh already happened, so the retry is immediate.
    override suspend fun validateNetworkResponse(networkResponse: NetworkResponse, accessToken: String): ValidationResult {
        if (!responseIndicatesExpiredAccessToken(networkResponse)) {
            return ValidationResult.PROCEED
        }

        val state = stateFlow.first()

        // A failed refresh is retried and awaited. A refresh in progress means retry, and any
        // other state lets the response through.
        if (state !is Authorized) {
            if (state is ErrorRefreshingAccessToken) {
                state.retry()
                waitForTransition(state)
                return ValidationResult.RETRY_REQUEST
            }
            return if (state is RefreshingAccessToken) {
                ValidationResult.RETRY_REQUEST
            } else {
                ValidationResult.PROCEED
            }
        }

        val result = state.getAccessToken()
        if (result.isFailure) {
            return ValidationResult.PROCEED
        }

        val stateAccessToken = result.getOrThrow()

        if (stateAccessToken == accessToken) {
            state.refreshAccessToken()
            waitForTransition(state)
        }

        return ValidationResult.RETRY_REQUEST
    }

    // Other states are already moving or settled, so they are neither triggered nor awaited.
    private suspend fun initiateStateTransitionTowardsAuthorized() {
        val state = stateFlow.first()
        when (state) {
            is New -> state.authorize()
            is ErrorAuthorizing -> state.retry()
            is ErrorRefreshingAccessToken -> state.retry()
            else -> return
        }
        waitForTransition(state)
    }

    // Token requests wait here while the machine is Initial, Removing or Removed.
    private suspend fun ensureStarted() {
        stateFlow.filter { it !is Initial && it !is Removing && it !is Removed }.first()
    }

    // State objects are anonymous instances with identity equality. So any newly entered state,
    // even one of the same type, ends the wait.
    private suspend fun waitForTransition(state: AnonymousState) {
        stateFlow.filter { it != state }.first()
    }

    override suspend fun remove() {
        coroutineScope {
            // Starting UNDISPATCHED makes the waiter subscribe before overrideState runs, so the
            // Removed emission cannot be missed. The same pattern is used in the two methods
            // below.
            val job = launch(start = CoroutineStart.UNDISPATCHED) {
                stateFlow.first { it is Removed }
            }

            Removing(di, false).toTransition("Remove").let {
                stateMachine.overrideState(it)
            }

            job.join()
        }
    }

    override suspend fun removeAndRestart() {
        coroutineScope {
            val job = launch(start = CoroutineStart.UNDISPATCHED) {
                stateFlow.first { it is Initial }
            }

            // With the true flag, removal is expected to end in Initial, which is what the waiter
            // awaits.
            Removing(di, true).toTransition("Remove and restart").let {
                stateMachine.overrideState(it)
            }
            job.join()
        }
    }

    override suspend fun restart() {
        coroutineScope {
            val job = launch(start = CoroutineStart.UNDISPATCHED) {
                stateFlow.first { it is Initial }
            }

            Initial(di).toTransition("Restart").let {
                stateMachine.overrideState(it)
            }

            job.join()
        }
    }
}
