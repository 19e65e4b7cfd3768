/*
 * Lets Java code supply feature toggles as a CompletableFuture, and adapts such an implementation
 * into the suspending RemoteFeatureTogglesRequest that Kotlin callers use.
 */
package nl.bratero.mobile.components.remotefeaturetoggles

import java.util.concurrent.CompletableFuture
import kotlinx.coroutines.future.await
import nl.bratero.mobile.components.remotefeaturetoggles.common.RemoteFeatureToggle
import nl.bratero.mobile.components.remotefeaturetoggles.common.RemoteFeatureTogglesRequest

/**
 * Convenience interface for Java implementations.
 */
public interface FutureRemoteFeatureTogglesRequestJavaWrapper {

    /**
     * Executes the call to load [RemoteFeatureToggle]s, returning a [CompletableFuture].
     */
    @Throws(Exception::class)
    public fun getRemoteFeatureToggles(): CompletableFuture<List<RemoteFeatureToggle>>

    public companion object {

        /**
         * Returns a [RemoteFeatureTogglesRequest] version of this wrapper.
         */
        public fun FutureRemoteFeatureTogglesRequestJavaWrapper.toRemoteFeatureTogglesRequest(): RemoteFeatureTogglesRequest {
            // Each call builds a new anonymous adapter that forwards to the wrapper, so no result
            // is cached between loads.
            return object : RemoteFeatureTogglesRequest {
                override suspend fun getRemoteFeatureToggles(): List<RemoteFeatureToggle> {
                    // Suspends until the future completes and rethrows its failure; cancelling the
                    // coroutine also cancels the future.
                    return this@toRemoteFeatureTogglesRequest.getRemoteFeatureToggles().await()
                }
            }
        }
    }
}
