/*
 * Builds that state: enter() suspends on a deferred until retry() completes it with a transition
 * to RefreshUsingRefreshToken, which enter() then returns. Only the first retry has effect, since
 * later completions of the deferred are ignored, and the error cause is only exposed for readers.
 */
package nl.bratero.mag.internal.authenticatedstate

import kotlinx.coroutines.CompletableDeferred
import nl.bratero.mag.internal.DependencyContainer
import io.github.ralroza.susstatemachine.Transition
import io.github.ralroza.susstatemachine.toTransition
import nl.bratero.mag.internal.util.ErrorCause

internal fun ErrorRefreshUsingRefreshToken(
    di: DependencyContainer,
    cause: ErrorCause,
): ErrorRefreshUsingRefreshToken = object : ErrorRefreshUsingRefreshToken {
    override val name: String = ErrorRefreshUsingRefreshToken.NAME
    override val errorCause: ErrorCause = cause
    private val deferredTransition = CompletableDeferred<Transition<AuthenticatedState>>()

    override suspend fun enter(): Transition<AuthenticatedState> {
        return deferredTransition.await()
    }

    override fun retry() {
        deferredTransition.complete(RefreshUsingRefreshToken(di).toTransition())
    }
}
