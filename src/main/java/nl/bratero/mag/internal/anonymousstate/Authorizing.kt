/*
 * Authorizing state: requests an anonymous token with the client-credentials grant and the
 * configured anonymous scope, then picks the next state from the result. A failed call leads to
 * ErrorAuthorizing, with a message built from the error cause. A success stores the token and its
 * computed expiration instant and moves to Authorized. A failure while saving is also routed to
 * ErrorAuthorizing, carrying the thrown exception as its cause.
 */
package nl.bratero.mag.internal.anonymousstate

import nl.bratero.mag.core.MagConfiguration
import nl.bratero.mag.internal.DependencyContainer
import nl.bratero.mag.internal.functions.CalculateTokenExpirationDate
import nl.bratero.mag.internal.network.calls.GetTokenCall
import io.github.ralroza.susstatemachine.Transition
import io.github.ralroza.susstatemachine.toTransition
import nl.bratero.mag.internal.storage.AnonymousStorage
import nl.bratero.mag.internal.util.ErrorCause
import nl.bratero.mag.internal.util.Failure
import nl.bratero.mag.internal.util.Success
import nl.bratero.mag.internal.util.toException

internal interface Authorizing : AnonymousState {

    companion object {
        const val NAME = "Authorizing"
    }
}

internal fun Authorizing(di: DependencyContainer): Authorizing {
    return object : Authorizing {
        override val name: String
            get() = Authorizing.NAME

        private val getTokenCall: GetTokenCall by lazy { di.getTokenCall }
        private val anonymousStorage: AnonymousStorage by lazy { di.anonymousStorage }
        private val configuration: MagConfiguration by lazy { di.configuration }
        private val calculateTokenExpirationDate: CalculateTokenExpirationDate by lazy { di.calculateTokenExpirationDate }

        override suspend fun enter(): Transition<AnonymousState> {
            val requestObject = GetTokenCall.Request(
                grantType = GetTokenCall.GrantType.ClientCredentials,
                scope = configuration.anonymousScope
            )
            return when (val result = getTokenCall.execute(requestObject)) {
                is Failure -> {
                    // Exception causes carry their message into the transition text; network
                    // response errors get a fixed message.
                    val message = when (val cause = result.failure) {
                        is ErrorCause.Exception -> "Get token call exception: ${cause.exception.message}"
                        is ErrorCause.NetworkResponseError -> "Get token call failure"
                    }
                    ErrorAuthorizing(di, result.failure).toTransition(
                        message,
                        result.failure.toException()
                    )
                }
                is Success -> {
                    val data = result.success
                    // expiresIn is turned into an absolute instant here, so Authorized can later
                    // compare it against the clock.
                    val expirationDate = calculateTokenExpirationDate(data.expiresIn)
                    // getOrThrow turns either failed put into an exception handled by the catch
                    // below. Both puts must succeed before Authorized is entered, because
                    // Authorized reads these two keys to serve and age the token.
                    try {
                        anonymousStorage.put(AnonymousStorage.Key.AccessToken, data.accessToken).getOrThrow()
                        anonymousStorage.put(AnonymousStorage.Key.AccessTokenExpirationDate, expirationDate).getOrThrow()
                        Authorized(di).toTransition()
                    } catch (exception: Throwable) {
                        ErrorAuthorizing(di, ErrorCause.Exception(exception)).toTransition(
                            "Save access token failure: ${exception.message}",
                            exception
                        )
                    }
                }
            }
        }
    }
}
