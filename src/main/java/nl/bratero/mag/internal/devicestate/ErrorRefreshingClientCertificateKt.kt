/*
 * Builds the error state that stays put until retry() is called and then moves on to refreshing
 * the client certificate. enter() suspends on a private Job that only retry() completes, so the
 * two methods form a one-shot handoff.
 */
package nl.bratero.mag.internal.devicestate

import kotlinx.coroutines.Job
import nl.bratero.mag.internal.DependencyContainer
import io.github.ralroza.susstatemachine.Transition
import io.github.ralroza.susstatemachine.toTransition
import nl.bratero.mag.internal.util.ErrorCause

internal fun ErrorRefreshingClientCertificate(di: DependencyContainer, errorCause: ErrorCause): ErrorRefreshingClientCertificate =
    object : ErrorRefreshingClientCertificate {
        override val name = ErrorRefreshingClientCertificate.NAME
        override val errorCause = errorCause
        // If retry() runs before enter(), join() returns at once because the Job is already
        // complete. Later retry() calls change nothing.
        private val retryRequested = Job()

        override suspend fun enter(): Transition<DeviceState> {
            retryRequested.join()
            return RefreshingClientCertificate(di).toTransition()
        }

        override fun retry() {
            retryRequested.complete()
        }
    }
