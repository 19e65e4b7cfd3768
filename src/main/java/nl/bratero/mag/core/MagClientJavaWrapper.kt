/*
 * Exposes a MagClient to Java callers by wrapping each asynchronous operation in a
 * CompletableFuture, started in a new coroutine scope on the default dispatcher. The properties
 * read through to the wrapped client on every access, so they always show its current values.
 * Where a call is unwrapped with getOrThrow and that throws, the future completes exceptionally
 * instead of returning a value.
 */
package nl.bratero.mag.core

import java.util.concurrent.CompletableFuture

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.future.future

import nl.bratero.mag.clientcertificate.ClientCertificateManager
import nl.bratero.mag.network.NetworkResponse
import nl.bratero.mobile.components.storage.common.KeyValueStorage

class MagClientJavaWrapper(private val magClient: MagClient) {
    val magConfiguration: MagConfiguration
        get() = magClient.magConfiguration

    val clientCertificateManager: ClientCertificateManager
        get() = magClient.clientCertificateManager

    val publicKeyValueStorage: KeyValueStorage
        get() = magClient.publicKeyValueStorage

    val authenticatedKeyValueStorage: KeyValueStorage
        get() = magClient.authenticatedKeyValueStorage

    val currentMagState: MagState
        get() = magClient.currentMagState

    // A fresh scope on the default dispatcher for every call.
    private val scope: CoroutineScope
        get() = CoroutineScope(Dispatchers.Default)

    /**
     * Each call builds its own scope, so cancelling one returned future cancels only that
     * coroutine and leaves other pending calls running.
     */
    fun getMagIdentifier(): CompletableFuture<String> {
        return scope.future { magClient.getMagIdentifier().getOrThrow() }
    }

    fun getClientCredentials(): CompletableFuture<ClientCredentials?> {
        return scope.future { magClient.getClientCredentials().getOrThrow() }
    }

    fun getAnonymousAccessToken(): CompletableFuture<String?> {
        return scope.future { magClient.getAnonymousAccessToken().getOrThrow() }
    }

    fun getAuthenticatedAccessToken(): CompletableFuture<String?> {
        return scope.future { magClient.getAuthenticatedAccessToken().getOrThrow() }
    }

    fun validateNetworkResponse(
        networkResponse: NetworkResponse,
        usedClientCredentials: ClientCredentials,
        usedAnonymousToken: String?,
        usedAuthenticatedToken: String?
    ): CompletableFuture<ValidationResult> {
        // The client's result is not unwrapped here, so the outcome comes back inside the
        // ValidationResult rather than as an exceptional completion.
        return scope.future {
            magClient.validateNetworkResponse(
                networkResponse,
                usedClientCredentials,
                usedAnonymousToken,
                usedAuthenticatedToken
            )
        }
    }

    fun authorize(authorization: Authorization): CompletableFuture<Unit> {
        return scope.future {
            magClient.authorize(authorization).getOrThrow()
        }
    }

    fun removeAndDestroy(timeoutInMs: Int): CompletableFuture<Unit> {
        return scope.future {
            magClient.removeAndDestroy(timeoutInMs)
        }
    }

    /**
     * Unlike the other lifecycle calls, this runs on the caller's thread and returns the client's
     * result directly, without a future.
     */
    fun destroy() = magClient.destroy()

    fun removeAndRestart(timeoutInMs: Int): CompletableFuture<Unit> {
        return scope.future {
            magClient.removeAndRestart(timeoutInMs)
        }
    }

    fun restart(): CompletableFuture<Unit> {
        return scope.future {
            magClient.restart()
        }
    }
}
