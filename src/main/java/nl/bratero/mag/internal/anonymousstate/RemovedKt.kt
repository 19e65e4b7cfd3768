package nl.bratero.mag.internal.anonymousstate

import kotlinx.coroutines.awaitCancellation
import nl.bratero.mag.internal.DependencyContainer
import io.github.ralroza.susstatemachine.Transition
import io.github.ralroza.susstatemachine.toTransition

/**
 * Goes back to the initial state when [alsoRestart] is set; otherwise this is a terminal state
 * that stays here until cancelled.
 */
internal fun Removed(
    di: DependencyContainer,
    alsoRestart: Boolean,
): Removed = object : Removed {
    override val name: String = Removed.NAME

    override suspend fun enter(): Transition<AnonymousState> {
        // With alsoRestart the machine starts over from Initial; otherwise enter() suspends until
        // its coroutine is cancelled and never returns a transition.
        if (alsoRestart) return Initial(di).toTransition()
        else awaitCancellation()
    }
}
