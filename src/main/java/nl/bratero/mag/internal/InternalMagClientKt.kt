package nl.bratero.mag.internal

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import nl.bratero.mag.clientcertificate.ClientCertificateManager
import nl.bratero.mag.core.InternalStateObserver
import nl.bratero.mag.core.MagConfiguration
import nl.bratero.mag.core.MagStateObserver
import nl.bratero.mag.network.NetworkEngine
import nl.bratero.mobile.components.storage.common.KeyValueStorage

/**
 * This overload wires the container and starts the client's run loop.
 */
@Suppress("FunctionName")
internal fun InternalMagClient(
    configuration: MagConfiguration,
    networkEngine: NetworkEngine,
    publicKeyValueStorage: KeyValueStorage,
    authenticatedKeyValueStorage: KeyValueStorage,
    clientCertificateManager: ClientCertificateManager,
    magStateObserver: MagStateObserver,
    internalStateObserver: InternalStateObserver
): InternalMagClient {
    return InternalMagClient(
        DependencyContainer(
            configuration = configuration,
            networkEngine = networkEngine,
            publicKeyValueStorage = publicKeyValueStorage,
            authenticatedKeyValueStorage = authenticatedKeyValueStorage,
            clientCertificateManager = clientCertificateManager,
            magStateObserver = magStateObserver,
            internalStateObserver = internalStateObserver
        )
    ).also { internalClient ->
        internalClient.job = CoroutineScope(Dispatchers.Default).launch { internalClient.run() }
    }
}

@Suppress("FunctionName")
internal fun InternalMagClient(di: DependencyContainer): InternalMagClient {
    // The returned object forwards every DependencyContainer member to di, so the state managers
    // used below are the ones held by that container.
    return object : InternalMagClient, DependencyContainer by di {
        override var job: Job? = null

        /**
         * Removes and destroys the current device, anonymous and authenticated states.
         */
        override suspend fun removeAndDestroy(timeoutInMs: Int) {
            // coroutineScope suspends until all three removals finish, and a failure in one
            // cancels the others and is rethrown to the caller.
            coroutineScope {
                // Only the device state removal is bounded by timeoutInMs; the anonymous and
                // authenticated removals take no timeout.
                launch { deviceStateManager.remove(timeoutInMs) }
                launch { anonymousStateManager.remove() }
                launch { authenticatedStateManager.remove() }
            }
        }

        /**
         * Removes and restarts the current device, anonymous and authenticated states.
         */
        override suspend fun removeAndRestart(timeoutInMs: Int) {
            coroutineScope {
                launch { deviceStateManager.removeAndRestart(timeoutInMs) }
                launch { anonymousStateManager.removeAndRestart() }
                launch { authenticatedStateManager.removeAndRestart() }
            }
        }

        /**
         * Restarts the current device and anonymous states.
         */
        override suspend fun restart() {
            // The authenticated state is left untouched here, unlike in the remove methods.
            coroutineScope {
                launch { deviceStateManager.restart() }
                launch { anonymousStateManager.restart() }
            }
        }
    }
}
