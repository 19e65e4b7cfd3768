/*
 * Exposes the code-based authorization flow to Java by running each provider call as a coroutine
 * on Dispatchers.Default and returning its outcome as a CompletableFuture.
 */
package nl.bratero.mag.core.java.wrapper

import java.util.concurrent.CompletableFuture

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.future.future

import nl.bratero.mag.core.Authorization
import nl.bratero.mag.core.CodeBasedAuthorizationProvider

public class CodeBasedAuthorizationProviderJavaWrapper(private val codeBasedAuthorizationProvider: CodeBasedAuthorizationProvider) {
    /**
     * This is a getter, not a stored field, so each access builds a new scope and every returned
     * future runs without a shared parent job.
     */
    private val scope: CoroutineScope
        get() = CoroutineScope(Dispatchers.Default)
    
    /**
     * getOrThrow turns a failed result into an exceptionally completed future.
     */
    public fun getClientState(): CompletableFuture<String?> = scope.future { codeBasedAuthorizationProvider.getClientState().getOrThrow() }
    
    public fun initiateAuthorization(): CompletableFuture<String> = scope.future { codeBasedAuthorizationProvider.initiateAuthorization().getOrThrow() }
    
    public fun requestAuthorization(code: String, state: String): CompletableFuture<Authorization> = scope.future { codeBasedAuthorizationProvider.requestAuthorization(code, state).getOrThrow() }
}
