/*
 * Parks the anonymous flow after a failed access-token refresh, keeping the failure cause until
 * retry is called and then moving to RefreshingAccessToken. enter suspends on a private Job that
 * retry completes, so a retry made before enter starts still counts.
 */
package nl.bratero.mag.internal.anonymousstate

import kotlinx.coroutines.Job
import nl.bratero.mag.internal.DependencyContainer
import io.github.ralroza.susstatemachine.Transition
import io.github.ralroza.susstatemachine.toTransition
import nl.bratero.mag.internal.util.ErrorCause

internal interface ErrorRefreshingAccessToken : AnonymousState {
    val errorCause: ErrorCause

    fun retry()

    companion object {
        const val NAME = "ErrorRefreshingAccessToken"
    }
}

@Suppress("FunctionName")
internal fun ErrorRefreshingAccessToken(di: DependencyContainer, cause: ErrorCause): ErrorRefreshingAccessToken =
    object : ErrorRefreshingAccessToken {
        override val name: String = ErrorRefreshingAccessToken.NAME

        override val errorCause: ErrorCause = cause

        private val retryRequested = Job()

        override suspend fun enter(): Transition<AnonymousState> {
            retryRequested.join()
            return RefreshingAccessToken(di).toTransition()
        }

        override fun retry() {
            // Completing an already completed Job does nothing, so repeated retry calls lead to a
            // single transition.
            retryRequested.complete()
        }
    }
