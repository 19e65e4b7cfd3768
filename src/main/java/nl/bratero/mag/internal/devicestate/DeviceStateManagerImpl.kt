package nl.bratero.mag.internal.devicestate

import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.launch
import nl.bratero.mag.core.ClientCredentials
import nl.bratero.mag.core.ValidationResult
import nl.bratero.mag.internal.DependencyContainer
import io.github.ralroza.susstatemachine.toTransition
import nl.bratero.mag.internal.storage.DeviceStorage
import nl.bratero.mag.internal.util.flatMap
import nl.bratero.mag.network.NetworkResponse

internal class DeviceStateManagerImpl(
    private val di: DependencyContainer
) : DeviceStateManager {

    private val stateMachine by lazy { di.deviceStateMachine }
    private val deviceStorage by lazy { di.deviceStorage }
    private val responseIndicatesExpiredClientCredentials by lazy { di.responseIndicatesExpiredClientCredentials }
    private val responseIndicatesInvalidMagIdentifier by lazy { di.responseIndicatesInvalidMagIdentifier }
    private val responseIndicatesExpiredClientCertificate by lazy { di.responseIndicatesExpiredClientCertificate }

    private val stateFlow: SharedFlow<DeviceState> = stateMachine.stateFlow

    override suspend fun getMagIdentifier(): Result<String> {
        ensureStarted()
        initiateStateTransitionTowardsRegistered()
        // Takes the first state that answers: the registering states in between are skipped.
        return RegisteredStateFlow(stateFlow).first().flatMap { registered -> registered.getMagIdentifier() }
    }

    override suspend fun getClientCredentials(): Result<ClientCredentials> {
        ensureStarted()
        initiateStateTransitionTowardsRegistered()
        // Runs after the registration step, because a credentials retry only applies once the
        // device has registered.
        initiateStateTransitionTowardsValidClientCredentials()

        // Expired credentials are refreshed first, an expired certificate is reported to the state.
        return ClientCredentialsFlow(RegisteredStateFlow(stateFlow)).first()
    }

    override suspend fun validateNetworkResponse(
        networkResponse: NetworkResponse,
        clientCredentials: ClientCredentials?
    ): ValidationResult {
        // The check uses a single snapshot of the state; later branches act on this snapshot even
        // if the state changes in the meantime.
        val currentState = stateFlow.first()
        if (currentState !is Registered) {
            // The validation of the network response depends (at least) on the mag identifier.
            // If there is none, no validation can take place.
            return ValidationResult.PROCEED
        }

        // Certificate expiry is checked before identifier and credential errors, so a response
        // that matches several only triggers the certificate transition.
        if (responseIndicatesExpiredClientCertificate(networkResponse)) {
            currentState.notifyExpiredClientCertificate(networkResponse)
            waitForTransition(currentState)
            return ValidationResult.PROCEED
        }

        if (responseIndicatesInvalidMagIdentifier(networkResponse)) {
            currentState.notifyDeviceNotRegistered(networkResponse)
            waitForTransition(currentState)
            return ValidationResult.PROCEED
        }

        // Credential handling needs both an expired-credentials response and the credentials the
        // request was sent with; without either the response passes through unchanged.
        if (!responseIndicatesExpiredClientCredentials(networkResponse)
            || clientCredentials == null
        ) {
            return ValidationResult.PROCEED
        }

        val deviceStorageValue = deviceStorage.get(DeviceStorage.Key.ClientId).getOrNull()
            ?: // There is no client id in storage at the moment, so no point in
            // checking if the response contained an error about an expired
            // client id, or keep waiting for the response based on the client
            // credentials state.
            return ValidationResult.PROCEED

        // A mismatch means the request used credentials that storage has since replaced, so no new
        // refresh is started; the request is only retried.
        if (deviceStorageValue != clientCredentials.clientId) {
            // Client credentials in storage have *already* been refreshed after
            // the request took place. This needs to be handled by keeping the
            // request pending and retrying the credentials refresh.

            when(currentState) {
                is ValidClientCredentials,
                is RefreshingClientCredentials -> {
                    return ValidationResult.RETRY_REQUEST
                }
                is ErrorRefreshingClientCredentials -> {
                    currentState.retry()
                    waitForTransition(currentState)
                    return ValidationResult.RETRY_REQUEST
                }
                else -> {
                    // It is not possible to handle the response in any other state.
                }
            }

            return ValidationResult.PROCEED
        }

        // Storage still holds the credentials the request used, so they are the expired ones and a
        // refresh is started before the retry.
        when(currentState) {
            is ValidClientCredentials -> {
                currentState.refreshClientCredentials()
                waitForTransition(currentState)
                return ValidationResult.RETRY_REQUEST
            }
            is RefreshingClientCredentials -> {
                return ValidationResult.RETRY_REQUEST
            }
            is ErrorRefreshingClientCredentials -> {
                currentState.retry()
                waitForTransition(currentState)
                return ValidationResult.RETRY_REQUEST
            }
            else -> {
                return ValidationResult.PROCEED
            }
        }
    }

    private suspend fun initiateStateTransitionTowardsRegistered() {
        val currentState = stateFlow.first()

        when (currentState) {
            is New -> currentState.register()
            is ErrorRegistering -> currentState.retry()
            is ErrorRefreshingClientCertificate -> currentState.retry()
            is ClientCertificateRequiresRenewal -> currentState.renewClientCertificate()
            else -> return
        }

        // Returns only after the state differs from the snapshot taken above, so the caller sees
        // the result of the action it started.
        waitForTransition(currentState)
    }

    private suspend fun initiateStateTransitionTowardsValidClientCredentials() {
        val currentState = stateFlow.first()

        when (currentState) {
            is ErrorRefreshingClientCredentials -> currentState.retry()
            else -> return
        }

        waitForTransition(currentState)
    }

    private suspend fun ensureStarted() {
        // Suspends until the state machine has left Initial; null values are also skipped.
        stateFlow.filter { state -> (state != null && state !is Initial) }.first()
    }

    private suspend fun waitForTransition(currentState: DeviceState) {
        // Compares by equality, so an emitted state equal to the current one does not end the
        // wait.
        stateFlow.filter { state -> currentState != state }.first()
    }

    override suspend fun remove(timeoutInMs: Int) {
        coroutineScope {
            // Started before the override so that the removal cannot be missed.
            val awaitRemoved = launch(start = CoroutineStart.UNDISPATCHED) {
                // Waits first for Removing to appear and then for any later state, so remove
                // returns only once the state machine has moved on from Removing.
                waitForTransition(stateFlow.first { state -> state is Removing })
            }
            stateMachine.overrideState(Removing(di, false, timeoutInMs).toTransition("Remove"))
            awaitRemoved.join()
        }
    }

    override suspend fun removeAndRestart(timeoutInMs: Int) {
        coroutineScope {
            // Subscribes before the override, as in remove, so the Removing state is observed even
            // if it is short-lived.
            val awaitRestarted = launch(start = CoroutineStart.UNDISPATCHED) {
                waitForTransition(stateFlow.first { state -> state is Removing })
                // After leaving Removing, also waits until the machine has passed Removed and
                // Initial, so callers see a started device again.
                EnsureStartedFilterFlow(stateFlow).first()
            }
            stateMachine.overrideState(Removing(di, true, timeoutInMs).toTransition("Remove and restart"))
            awaitRestarted.join()
        }
    }

    override suspend fun restart() {
        coroutineScope {
            val awaitRestarted = launch(start = CoroutineStart.UNDISPATCHED) {
                // Collection starts before the override, so the Initial state set by the override
                // is seen even if it is replaced quickly.
                stateFlow.first { state -> state is Initial }
                ensureStarted()
            }
            stateMachine.overrideState(Initial(di).toTransition("Restart"))
            awaitRestarted.join()
        }
    }
}
