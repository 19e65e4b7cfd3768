/*
 * Builds the Removed state, which on entry either restarts at Initial or suspends until its
 * coroutine is cancelled.
 */
@file:JvmName("RemovedKt")

package nl.bratero.mag.internal.authenticatedstate

import kotlinx.coroutines.awaitCancellation
import nl.bratero.mag.internal.DependencyContainer
import io.github.ralroza.susstatemachine.Transition
import io.github.ralroza.susstatemachine.toTransition

internal fun Removed(
    di: DependencyContainer,
    alsoRestart: Boolean,
): Removed = object : Removed {
    override val name = Removed.NAME

    override suspend fun enter(): Transition<AuthenticatedState> {
        if (alsoRestart) {
            return Initial(di).toTransition()
        }

        // Never returns a transition, so the machine stays here until cancelled.
        awaitCancellation()
    }
}
