/*
 * Builds the registered substate that waits for retry() and then returns to refreshing the client
 * credentials. All other Registered members are delegated to a fresh Registered(di). enter() runs
 * its wait inside withParentTransition from that interface, and a private Job links retry() to
 * enter().
 */
package nl.bratero.mag.internal.devicestate

import kotlinx.coroutines.Job
import nl.bratero.mag.internal.DependencyContainer
import io.github.ralroza.susstatemachine.Transition
import io.github.ralroza.susstatemachine.toTransition
import nl.bratero.mag.internal.util.ErrorCause

internal fun ErrorRefreshingClientCredentials(di: DependencyContainer, errorCause: ErrorCause): ErrorRefreshingClientCredentials =
    object : ErrorRefreshingClientCredentials, Registered by Registered(di) {
        override val name: String = ErrorRefreshingClientCredentials.NAME
        override val errorCause: ErrorCause = errorCause

        private val retryRequested = Job()

        override suspend fun enter(): Transition<DeviceState> =
            withParentTransition {
                // Suspends until retry() completes the Job, or returns immediately if it already
                // has.
                retryRequested.join()

                RefreshingClientCredentials(di).toTransition()
            }

        override fun retry() {
            retryRequested.complete()
        }
    }
