/*
 * Builds the client object that fronts three state areas (device, anonymous and authenticated),
 * each with a state machine and a manager taken from the dependency container. run() keeps the
 * three state machines and the state collector running as sibling coroutines. The getters and
 * authorize() simply delegate to the matching manager. A network response is checked by the device
 * manager first, then by the anonymous manager, then by the authenticated manager, stopping at the
 * first retry request. setJob must be called before destroy or removeAndDestroy, because destroy
 * cancels that stored job.
 */
package nl.bratero.mag.internal

import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import nl.bratero.mag.clientcertificate.ClientCertificateManager
import nl.bratero.mag.core.Authorization
import nl.bratero.mag.core.ClientCredentials
import nl.bratero.mag.core.MagConfiguration
import nl.bratero.mag.core.MagState
import nl.bratero.mag.core.ValidationResult
import nl.bratero.mag.internal.anonymousstate.AnonymousState
import nl.bratero.mag.internal.anonymousstate.AnonymousStateManager
import nl.bratero.mag.internal.authenticatedstate.AuthenticatedState
import nl.bratero.mag.internal.authenticatedstate.AuthenticatedStateManager
import nl.bratero.mag.internal.devicestate.DeviceState
import nl.bratero.mag.internal.devicestate.DeviceStateManager
import io.github.ralroza.susstatemachine.StateMachine
import nl.bratero.mag.network.NetworkResponse
import nl.bratero.mobile.components.storage.common.KeyValueStorage

/**
 * Each lazy member reads the container only on first access, so creating this object does not yet
 * fetch any manager, state machine or storage.
 */
internal fun InternalMagClient(di: DependencyContainer): InternalMagClient = object : InternalMagClient {

    override val di: DependencyContainer = di

    // Calling destroy before setJob throws UninitializedPropertyAccessException, since this
    // lateinit field is still unset.
    private lateinit var job: Job

    override val magConfiguration: MagConfiguration by lazy { di.configuration }
    override val clientCertificateManager: ClientCertificateManager by lazy { di.clientCertificateManager }

    override val publicKeyValueStorage: KeyValueStorage by lazy { di.publicKeyValueStorage }
    override val authenticatedKeyValueStorage: KeyValueStorage by lazy { di.authenticatedKeyValueStorage }

    val deviceStateMachine: StateMachine<DeviceState> by lazy { di.deviceStateMachine }
    val anonymousStateMachine: StateMachine<AnonymousState> by lazy { di.anonymousStateMachine }
    val authenticatedStateMachine: StateMachine<AuthenticatedState> by lazy { di.authenticatedStateMachine }

    val deviceStateManager: DeviceStateManager by lazy { di.deviceStateManager }
    val anonymousStateManager: AnonymousStateManager by lazy { di.anonymousStateManager }
    val authenticatedStateManager: AuthenticatedStateManager by lazy { di.authenticatedStateManager }

    val magStateCollector: MagStateCollector by lazy { di.magStateCollector }

    // Reads the collector on every access rather than caching, so each read returns the
    // collector's latest value.
    override val currentMagState: MagState
        get() = magStateCollector.currentMagState

    override fun setJob(job: Job) {
        this.job = job
    }

    override suspend fun run() {
        // coroutineScope suspends until all four launched loops end, so run() returns only when
        // every machine and the collector have finished or been cancelled. A failure in one child
        // cancels the others.
        coroutineScope {
            launch { magStateCollector.run() }
            launch { deviceStateMachine.run() }
            launch { anonymousStateMachine.run() }
            launch { authenticatedStateMachine.run() }
        }
    }

    override suspend fun getMagIdentifier(): Result<String> {
        return deviceStateManager.getMagIdentifier()
    }

    override suspend fun getClientCredentials(): Result<ClientCredentials> {
        return deviceStateManager.getClientCredentials()
    }

    override suspend fun getAnonymousAccessToken(): Result<String> {
        return anonymousStateManager.getAnonymousAccessToken()
    }

    override suspend fun getAuthenticatedAccessToken(): Result<String> {
        return authenticatedStateManager.getAuthenticatedAccessToken()
    }

    override suspend fun validateNetworkResponse(
        networkResponse: NetworkResponse,
        usedClientCredentials: ClientCredentials?,
        usedAnonymousToken: String?,
        usedAuthenticatedToken: String?
    ): ValidationResult {
        // The device check runs for every response, even when usedClientCredentials is null. The
        // other two checks run only for a token that was actually sent. For example, a request
        // carrying only an anonymous token never reaches the authenticated manager. If the device
        // check already returns RETRY_REQUEST, the anonymous manager is never consulted.
        if (deviceStateManager.validateNetworkResponse(networkResponse, usedClientCredentials) == ValidationResult.RETRY_REQUEST) return ValidationResult.RETRY_REQUEST
        if (usedAnonymousToken != null) {
            if (anonymousStateManager.validateNetworkResponse(networkResponse, usedAnonymousToken) == ValidationResult.RETRY_REQUEST) return ValidationResult.RETRY_REQUEST
        }
        if (usedAuthenticatedToken != null) {
            if (authenticatedStateManager.validateNetworkResponse(networkResponse, usedAuthenticatedToken) == ValidationResult.RETRY_REQUEST) return ValidationResult.RETRY_REQUEST
        }
        return ValidationResult.PROCEED
    }

    override suspend fun authorize(authorization: Authorization): Result<Unit> {
        return authenticatedStateManager.authorize(authorization)
    }

    override suspend fun removeAndDestroy(timeoutInMs: Int) {
        // The three removals run concurrently and awaitAll waits for all of them. Only the device
        // removal receives the timeout. If one removal throws, the scope cancels the rest and
        // destroy is not reached.
        coroutineScope {
            listOf(
                async { deviceStateManager.remove(timeoutInMs) },
                async { anonymousStateManager.remove() },
                async { authenticatedStateManager.remove() }
            ).awaitAll()
        }
        destroy()
    }

    override fun destroy() {
        job.cancel()
    }

    override suspend fun removeAndRestart(timeoutInMs: Int) {
        // This uses the same concurrent pattern as removeAndDestroy but leaves the stored job
        // running.
        coroutineScope {
            listOf(
                async { deviceStateManager.removeAndRestart(timeoutInMs) },
                async { anonymousStateManager.removeAndRestart() },
                async { authenticatedStateManager.removeAndRestart() }
            ).awaitAll()
        }
    }

    override suspend fun restart() {
        // Restarts all three managers concurrently without a removal step, returning once all
        // three calls complete.
        coroutineScope {
            listOf(
                async { deviceStateManager.restart() },
                async { anonymousStateManager.restart() },
                async { authenticatedStateManager.restart() }
            ).awaitAll()
        }
    }
}
