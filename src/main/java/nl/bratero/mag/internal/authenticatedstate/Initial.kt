/*
 * Declares and builds the start state, which reads public storage once on entry to pick the first
 * real state. A missing or false authorized flag leads to New; authorized with an expired ID token
 * or a stored corrupt cause leads to Corrupt; otherwise Authorized. Each storage read is unwrapped
 * with getOrThrow, so any failure lands in the catch and becomes Corrupt with the exception
 * attached.
 */
package nl.bratero.mag.internal.authenticatedstate

import nl.bratero.mag.internal.DependencyContainer
import io.github.ralroza.susstatemachine.Transition
import io.github.ralroza.susstatemachine.toTransition
import nl.bratero.mag.internal.storage.PublicAuthenticatedStorage

internal interface Initial : AuthenticatedState {
    companion object {
        const val NAME = "Initial"
    }
}

internal fun Initial(di: DependencyContainer): Initial = object : Initial {
    override val name = "Initial"
    private val publicAuthenticatedStorage by lazy { di.publicAuthenticatedStorage }
    private val clock by lazy { di.clock }

    override suspend fun enter(): Transition<AuthenticatedState> {
        return try {
            val isAuthorized =
                publicAuthenticatedStorage.get(PublicAuthenticatedStorage.Key.IsAuthorized).getOrThrow() ?: false
            if (isAuthorized) {
                if (isIDTokenExpired().getOrThrow()) {
                    val message = "ID token is expired"
                    Corrupt(di, message, null).toTransition(message)
                } else {
                    val corruptedReason =
                        publicAuthenticatedStorage.get(PublicAuthenticatedStorage.Key.CorruptAuthenticatedStateCause)
                            .getOrThrow()
                    if (corruptedReason != null) {
                        Corrupt(di, corruptedReason, null).toTransition(corruptedReason)
                    } else {
                        Authorized(di).toTransition()
                    }
                }
            } else {
                New(di).toTransition()
            }
        } catch (e: Throwable) {
            val message = "Could not access public storage to determine authorization state"
            Corrupt(di, message, e).toTransition(message, e)
        }
    }

    // A missing expiration date counts as not expired; otherwise the token is expired once now
    // reaches the date, so now equal to the stored instant already counts. A read failure stays in
    // the Result for enter() to throw.
    private suspend fun isIDTokenExpired(): Result<Boolean> {
        val now = clock.now()
        return publicAuthenticatedStorage.get(PublicAuthenticatedStorage.Key.IDTokenExpirationDate)
            .map { authenticationExpirationDate ->
                authenticationExpirationDate?.let {
                    now >= it
                } ?: false
            }
    }
}
