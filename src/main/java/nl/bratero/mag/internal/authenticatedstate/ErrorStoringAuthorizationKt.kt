/*
 * Builds that state: enter() suspends on a deferred until storeAuthorization completes it with a
 * transition to StoringAuthorization carrying the given authorization, which enter() then returns.
 * Only the first call has effect; a later authorization is dropped because the deferred is already
 * complete. The error cause is kept for callers to read.
 */
package nl.bratero.mag.internal.authenticatedstate

import kotlinx.coroutines.CompletableDeferred
import nl.bratero.mag.core.Authorization
import nl.bratero.mag.internal.DependencyContainer
import io.github.ralroza.susstatemachine.Transition
import io.github.ralroza.susstatemachine.toTransition
import nl.bratero.mag.internal.util.ErrorCause

internal fun ErrorStoringAuthorization(
    di: DependencyContainer,
    cause: ErrorCause,
): ErrorStoringAuthorization = object : ErrorStoringAuthorization {
    override val name: String = ErrorStoringAuthorization.NAME
    override val errorCause: ErrorCause = cause
    private val deferredTransition = CompletableDeferred<Transition<AuthenticatedState>>()

    override suspend fun enter(): Transition<AuthenticatedState> {
        return deferredTransition.await()
    }

    override fun storeAuthorization(authorization: Authorization) {
        deferredTransition.complete(StoringAuthorization(di, authorization).toTransition())
    }
}
