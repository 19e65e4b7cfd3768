/*
 * Wraps the given collaborators in a DependencyContainer, builds an InternalMagClient from it, and
 * starts that client's run() in a new coroutine on the Default dispatcher. The Job from that
 * launch is handed back to the client, so callers get a client that is already running.
 */
package nl.bratero.mag.internal

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import nl.bratero.mag.clientcertificate.ClientCertificateManager
import nl.bratero.mag.core.InternalStateObserver
import nl.bratero.mag.core.MagConfiguration
import nl.bratero.mag.core.MagStateObserver
import nl.bratero.mag.network.NetworkEngine
import nl.bratero.mobile.components.storage.common.KeyValueStorage

/**
 * The capitalised name lets this factory read like a constructor call, so the naming warning is
 * suppressed.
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
    // The scope made here is not kept, so the Job passed to setJob is the only handle this
    // function gives for cancelling run(), which may already be running before setJob returns.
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
        internalClient.setJob(CoroutineScope(Dispatchers.Default).launch { internalClient.run() })
    }
}
