/*
 * Drives a shared authentication state machine for callers: each operation reads the current state
 * from the machine's shared state flow, asks that state to transition, then suspends until the
 * flow shows the outcome. Collaborators come lazily from the dependency container. authorize and
 * getAuthenticatedAccessToken first wait until the machine has started, then turn the state into a
 * Result through helper flows. validateNetworkResponse decides whether a request that got an
 * expired-token response should be retried, and starts a refresh only when the token it used is
 * still the stored one. remove, removeAndRestart and restart override the state outright and wait
 * for the machine to settle.
 */
package nl.bratero.mag.internal.authenticatedstate

import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import nl.bratero.mag.core.Authorization
import nl.bratero.mag.core.ValidationResult
import nl.bratero.mag.internal.DependencyContainer
import io.github.ralroza.susstatemachine.toTransition
import nl.bratero.mag.internal.storage.ProtectedAuthenticatedStorage
import nl.bratero.mag.network.NetworkResponse

internal class AuthenticatedStateManagerImpl(private val di: DependencyContainer) : AuthenticatedStateManager {
    /**
     * Resolved lazily, so the container is only read on first use, not at construction.
     */
    private val stateMachine by lazy { di.authenticatedStateMachine }
    private val responseIndicatesExpiredAccessToken by lazy { di.responseIndicatesExpiredAccessToken }
    private val protectedAuthenticatedStorage by lazy { di.protectedAuthenticatedStorage }

    private val stateFlow: SharedFlow<AuthenticatedState> by lazy { stateMachine.stateFlow }

    override suspend fun authorize(authorization: Authorization): Result<Unit> {
        ensureStarted()
        val previousState = stateFlow.first()
        // Retry authorization if previous error was in the storeAuthorization phase:
        when (previousState) {
            is New -> previousState.storeAuthorization(authorization)
            is ErrorStoringAuthorization -> previousState.storeAuthorization(authorization)
            else -> return Result.failure(Exception(
                "Can only authorize when in the New or ErrorStoringAuthorization state, " +
                        "but was in the ${previousState.name} state."
            ))
        }
        // The state read before the transition is passed in so the wait can tell it apart from the
        // state the transition produces; ResultUnitFlow then reads the outcome from that newer
        // state.
        waitForTransition(previousState)
        return ResultUnitFlow(stateFlow).first()
    }

    override suspend fun getAuthenticatedAccessToken(): Result<String> {
        ensureStarted()
        initiateStateTransitionTowardsAuthorized()
        return AccessTokenFlow(stateFlow).first()
    }

    override suspend fun validateNetworkResponse(
        networkResponse: NetworkResponse, accessToken: String?
    ): ValidationResult {
        // Responses that don't indicate an expired token pass through without reading the state or
        // storage.
        if (!responseIndicatesExpiredAccessToken.invoke(networkResponse)) {
            return ValidationResult.PROCEED
        }

        // Retry refresh if previous error was in the refresh phase:
        return when (val previousState = stateFlow.first()) {
            is Authorized -> {
                // Only refresh when the AccessToken that triggered the response is still the stored one, so that
                // several simultaneous responses don't refresh the AccessToken multiple times:
                val currentAccessTokenResult =
                    protectedAuthenticatedStorage.get(ProtectedAuthenticatedStorage.Key.AccessToken)
                // If reading the storage fails, the network request proceeds.
                if (currentAccessTokenResult.exceptionOrNull() != null) return ValidationResult.PROCEED
                // With no stored token there is nothing to compare, so no refresh is started.
                val currentAccessToken = currentAccessTokenResult.getOrNull() ?: return ValidationResult.PROCEED

                // Example: two requests sent with token A both get expired responses; the first
                // finds A stored and refreshes to B, the second then finds B, which differs from
                // A, so it skips the refresh and only retries.
                if (currentAccessToken == accessToken) {
                    previousState.refreshAccessToken()
                    waitForTransition(previousState)
                }
                ValidationResult.RETRY_REQUEST
            }

            is ErrorRefreshUsingRefreshToken -> {
                // A failed refresh is retried here before the request itself is retried.
                previousState.retry()
                waitForTransition(previousState)
                ValidationResult.RETRY_REQUEST
            }

            is ErrorRefreshUsingIDToken -> {
                previousState.retry()
                waitForTransition(previousState)
                ValidationResult.RETRY_REQUEST
            }

            // A refresh is already in progress; the request is retried since a new AccessToken will be obtained.
            is RefreshUsingRefreshToken -> ValidationResult.RETRY_REQUEST

            is RefreshUsingIDToken -> ValidationResult.RETRY_REQUEST

            else -> ValidationResult.PROCEED
        }
    }

    /**
     * Only the two refresh-error states are nudged; any other state is left for AccessTokenFlow to
     * interpret.
     */
    private suspend fun initiateStateTransitionTowardsAuthorized() {
        // Retry refresh if previous error was in the refresh phase:
        val previousState = stateFlow.first()
        when (previousState) {
            is ErrorRefreshUsingRefreshToken -> previousState.retry()
            is ErrorRefreshUsingIDToken -> previousState.retry()
            else -> return
        }
        waitForTransition(previousState)
    }

    private suspend fun ensureStarted() {
        StateFilterFlow(stateFlow).first()
    }

    private suspend fun waitForTransition(state: AuthenticatedState) {
        WaitForTransitionFlow(stateFlow, state).first()
    }

    override suspend fun remove() {
        return coroutineScope {
            // UNDISPATCHED runs the waiter until it suspends on the flow, so it is already
            // collecting before overrideState emits and cannot miss the change.
            val removedFlag = launch(start = CoroutineStart.UNDISPATCHED) { awaitRemoved(stateFlow) }
            stateMachine.overrideState(Removing(di, alsoRestart = false).toTransition("Remove"))
            removedFlag.join()
        }
    }

    override suspend fun removeAndRestart() {
        return coroutineScope {
            // With alsoRestart set, this waits for the restart that follows removal rather than
            // for removal alone.
            val removedFlag = launch(start = CoroutineStart.UNDISPATCHED) { awaitRestartedAfterRemove(stateFlow) }
            stateMachine.overrideState(Removing(di, alsoRestart = true).toTransition("Remove and restart"))
            removedFlag.join()
        }
    }

    override suspend fun restart() {
        return coroutineScope {
            val restartedFlag = launch(start = CoroutineStart.UNDISPATCHED) { awaitRestarted(stateFlow) }
            // The current state is replaced by Initial, whatever it was, and the call waits until
            // the restart is seen on the flow.
            stateMachine.overrideState(Initial(di).toTransition("Restart"))
            restartedFlag.join()
        }
    }
}
