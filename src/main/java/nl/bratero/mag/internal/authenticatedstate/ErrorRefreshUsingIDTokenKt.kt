/*
 * Builds that state: enter() suspends on a deferred until retry() completes it with a transition
 * to RefreshUsingIDToken, which enter() then returns. Only the first retry has effect, since later
 * completions of the deferred are ignored, and the error cause is just exposed for readers.
 */
package nl.bratero.mag.internal.authenticatedstate

import kotlinx.coroutines.CompletableDeferred
import nl.bratero.mag.internal.DependencyContainer
import io.github.ralroza.susstatemachine.Transition
import io.github.ralroza.susstatemachine.toTransition
import nl.bratero.mag.internal.util.ErrorCause

internal fun ErrorRefreshUsingIDToken(
    di: DependencyContainer,
    cause: ErrorCause,
): ErrorRefreshUsingIDToken = object : ErrorRefreshUsingIDToken {
    override val name: String = ErrorRefreshUsingIDToken.NAME
    override val errorCause: ErrorCause = cause
    private val deferredTransition = CompletableDeferred<Transition<AuthenticatedState>>()

    override suspend fun enter(): Transition<AuthenticatedState> {
        return deferredTransition.await()
    }

    override fun retry() {
        deferredTransition.complete(RefreshUsingIDToken(di).toTransition())
    }
}
