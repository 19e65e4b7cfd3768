/*
 * Exposes the suspend methods of a CodeBasedAuthorizationProvider to Java callers as
 * CompletableFuture values. Each call starts a coroutine on Dispatchers.Default in its own new
 * scope and unwraps the Result, so a failure completes the future exceptionally instead of being
 * returned as a value.
 */
package nl.bratero.mag.core

import java.util.concurrent.CompletableFuture
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.future.future

/**
 * Wrapper (facade) for CodeBasedAuthorizationProvider suitable for Java projects.
 *
 * @param codeBasedAuthorizationProvider CodeBasedAuthorizationProvider to wrap.
 */
class CodeBasedAuthorizationProviderJavaWrapper (private val codeBasedAuthorizationProvider: CodeBasedAuthorizationProvider) {

    // A fresh scope is created on every access.
    private val scope: CoroutineScope
        get() = CoroutineScope(Dispatchers.Default)

    fun getClientState(): CompletableFuture<String?> = scope.future {
        return@future codeBasedAuthorizationProvider.getClientState().getOrThrow()
    }

    fun initiateAuthorization(): CompletableFuture<String> = scope.future {
        return@future codeBasedAuthorizationProvider.initiateAuthorization().getOrThrow()
    }

    /**
     * Code and state are passed unchanged to the wrapped provider.
     */
    fun requestAuthorization(code: String, state: String): CompletableFuture<Authorization> = scope.future {
        return@future codeBasedAuthorizationProvider.requestAuthorization(code, state).getOrThrow()
    }
}
