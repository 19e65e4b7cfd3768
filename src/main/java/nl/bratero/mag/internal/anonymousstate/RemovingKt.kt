/*
 * Builds the Removing state, which clears all anonymous storage and then hands over to Removed. It
 * passes alsoRestart on unchanged, so Removed decides whether to go back to Initial or stay put.
 */
package nl.bratero.mag.internal.anonymousstate

import nl.bratero.mag.internal.DependencyContainer
import io.github.ralroza.susstatemachine.Transition
import io.github.ralroza.susstatemachine.toTransition

internal fun Removing(
    di: DependencyContainer,
    alsoRestart: Boolean,
): Removing = object : Removing {
    override val name: String = Removing.NAME

    private val anonymousStorage by lazy { di.anonymousStorage }

    override suspend fun enter(): Transition<AnonymousState> {
        // Failures while deleting are ignored; the state moves on to Removed regardless.
        runCatching { anonymousStorage.deleteAll() }
        return Removed(di, alsoRestart).toTransition()
    }
}
