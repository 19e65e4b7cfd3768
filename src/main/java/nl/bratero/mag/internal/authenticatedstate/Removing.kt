/*
 * Defines the state that clears both the public and the protected authenticated storage and then
 * hands off to Removed, passing alsoRestart through unchanged. Both storages are fetched lazily
 * from the dependency container the first time enter touches them.
 */
package nl.bratero.mag.internal.authenticatedstate

import nl.bratero.mag.internal.DependencyContainer
import io.github.ralroza.susstatemachine.Transition
import io.github.ralroza.susstatemachine.toTransition
import nl.bratero.mag.internal.storage.ProtectedAuthenticatedStorage
import nl.bratero.mag.internal.storage.PublicAuthenticatedStorage

internal interface Removing : AuthenticatedState {
    companion object {
        const val NAME = "Removing"
    }
}

/**
 * alsoRestart has no effect in this state; it is only forwarded to Removed.
 */
internal fun Removing(di: DependencyContainer, alsoRestart: Boolean): Removing {
    return object : Removing {
        override val name = Removing.NAME

        private val publicAuthenticatedStorage: PublicAuthenticatedStorage by lazy { di.publicAuthenticatedStorage }
        private val protectedAuthenticatedStorage: ProtectedAuthenticatedStorage by lazy { di.protectedAuthenticatedStorage }

        override suspend fun enter(): Transition<AuthenticatedState> {
            // Failures while clearing storage are ignored; the state always moves on to Removed.
            runCatching {
                publicAuthenticatedStorage.deleteAll()
                // Both deletes share one runCatching, so a throw from the public deleteAll skips
                // this protected deleteAll.
                protectedAuthenticatedStorage.deleteAll()
            }

            return Removed(di, alsoRestart).toTransition()
        }
    }
}
