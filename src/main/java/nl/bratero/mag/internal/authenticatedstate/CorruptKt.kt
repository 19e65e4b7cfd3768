/*
 * Builds the corrupt state, whose cause wraps the message and root exception. On entry it writes
 * the message to public storage under the corrupt-cause key, which Initial reads on a later start
 * to go straight back to Corrupt. It then suspends until cancelled, so it never returns a
 * transition.
 */
package nl.bratero.mag.internal.authenticatedstate

import kotlinx.coroutines.awaitCancellation
import nl.bratero.mag.internal.DependencyContainer
import io.github.ralroza.susstatemachine.Transition
import nl.bratero.mag.internal.storage.PublicAuthenticatedStorage

internal fun Corrupt(
    di: DependencyContainer,
    message: String,
    rootCause: Throwable?,
): Corrupt = object : Corrupt {
    override val name: String = Corrupt.NAME
    override val cause: CorruptAuthenticatedStateException = CorruptAuthenticatedStateException(message = message, cause = rootCause)
    private val publicAuthenticatedStorage by lazy { di.publicAuthenticatedStorage }

    override suspend fun enter(): Transition<AuthenticatedState> {
        publicAuthenticatedStorage.put(PublicAuthenticatedStorage.Key.CorruptAuthenticatedStateCause, message)
        // Await cancellation
        return awaitCancellation()
    }
}
