/*
 * ErrorAuthorizing state: keeps the cause of a failed authorization and waits for retry(). After
 * the retry it moves back to Authorizing for a new attempt.
 */
package nl.bratero.mag.internal.anonymousstate

import nl.bratero.mag.internal.util.ErrorCause
import kotlinx.coroutines.Job
import nl.bratero.mag.internal.DependencyContainer
import io.github.ralroza.susstatemachine.Transition
import io.github.ralroza.susstatemachine.toTransition

internal interface ErrorAuthorizing : AnonymousState {
    val errorCause: ErrorCause
    fun retry()

    companion object {
        const val NAME = "ErrorAuthorizing"
    }
}

@Suppress("FunctionName")
internal fun ErrorAuthorizing(di: DependencyContainer, cause: ErrorCause): ErrorAuthorizing =
    object : ErrorAuthorizing {
        override val name: String = "ErrorAuthorizing"

        override val errorCause: ErrorCause = cause

        // One-shot: later retry() calls on this instance do nothing, and each new ErrorAuthorizing
        // has its own Job.
        private val retryRequested = Job()

        override suspend fun enter(): Transition<AnonymousState> {
            retryRequested.join()
            return Authorizing(di).toTransition()
        }

        override fun retry() {
            retryRequested.complete()
        }
    }
