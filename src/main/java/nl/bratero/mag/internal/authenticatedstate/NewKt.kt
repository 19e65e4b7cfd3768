/*
 * Builds the initial state, whose enter suspends on a deferred until storeAuthorization supplies
 * an authorization, then returns a transition to StoringAuthorization built from that
 * authorization.
 */
@file:JvmName("NewKt")

package nl.bratero.mag.internal.authenticatedstate

import kotlinx.coroutines.CompletableDeferred
import nl.bratero.mag.core.Authorization
import nl.bratero.mag.internal.DependencyContainer
import io.github.ralroza.susstatemachine.Transition
import io.github.ralroza.susstatemachine.toTransition

internal fun New(di: DependencyContainer): New = object : New {
    override val name = New.NAME

    private val deferredTransition = CompletableDeferred<Transition<AuthenticatedState>>()

    override suspend fun enter(): Transition<AuthenticatedState> =
        deferredTransition.await()

    override fun storeAuthorization(authorization: Authorization) {
        // Only the first call completes the deferred; later calls return false and have no effect.
        deferredTransition.complete(
            StoringAuthorization(di, authorization).toTransition()
        )
    }
}
