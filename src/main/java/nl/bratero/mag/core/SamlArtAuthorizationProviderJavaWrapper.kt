/*
 * Exposes SAML artifact authorization to Java callers as a CompletableFuture, where a failed
 * Result completes the future exceptionally.
 */
package nl.bratero.mag.core

import java.util.concurrent.CompletableFuture

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.future.future

class SamlArtAuthorizationProviderJavaWrapper(private val samlArtAuthorizationProvider: SamlArtAuthorizationProvider) {

    /**
     * Because this is a getter, each access builds a new scope on the Default dispatcher.
     */
    private val scope: CoroutineScope get() = CoroutineScope(Dispatchers.Default)
    fun requestAuthorization(samlArt: String, relayState: String): CompletableFuture<Authorization> {
        return scope.future {
            samlArtAuthorizationProvider.requestAuthorization(samlArt, relayState).getOrThrow()
        }
    }
}
