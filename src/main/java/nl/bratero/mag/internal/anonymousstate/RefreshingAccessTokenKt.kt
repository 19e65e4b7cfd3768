/*
 * Builds the anonymous state that requests a client-credentials access token and picks the next
 * state from the result. If the call fails, the next state is ErrorRefreshingAccessToken, with a
 * message chosen by the error cause. If it succeeds, the token and its computed expiration date
 * are stored and the next state is Authorized. A storage failure also leads to
 * ErrorRefreshingAccessToken, with the thrown exception as its cause. Dependencies come lazily
 * from the container, so they are first resolved when enter runs.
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

internal fun RefreshingAccessToken(
    di: DependencyContainer,
): RefreshingAccessToken = object : RefreshingAccessToken {
    override val name: String = "RefreshingAccessToken"

    private val getTokenCall: GetTokenCall by lazy { di.getTokenCall }
    private val anonymousStorage: AnonymousStorage by lazy { di.anonymousStorage }
    private val configuration: MagConfiguration by lazy { di.configuration }
    private val calculateTokenExpirationDate: CalculateTokenExpirationDate by lazy { di.calculateTokenExpirationDate }

    override suspend fun enter(): Transition<AnonymousState> {
        val request = GetTokenCall.Request(
            grantType = GetTokenCall.GrantType.ClientCredentials,
            scope = configuration.anonymousScope
        )

        return when (val result = getTokenCall.execute(request)) {
            is Failure -> {
                // Exception causes carry the exception's message into the text, while network
                // response errors get a fixed text with no details.
                val message = when (val cause = result.failure) {
                    is ErrorCause.Exception -> "Get token call exception: ${cause.exception.message}"
                    is ErrorCause.NetworkResponseError -> "Get token call failure"
                }

                ErrorRefreshingAccessToken(di, result.failure).toTransition(message, result.failure.toException())
            }
            is Success -> {
                val tokenExpirationDate = calculateTokenExpirationDate(result.success.expiresIn)

                try {
                    // The token is written before its expiration date, and getOrThrow turns a
                    // failed put into an exception caught below. If only the second put fails, the
                    // first has already returned success.
                    anonymousStorage.put(AnonymousStorage.Key.AccessToken, result.success.accessToken).getOrThrow()
                    anonymousStorage.put(AnonymousStorage.Key.AccessTokenExpirationDate, tokenExpirationDate).getOrThrow()

                    Authorized(di).toTransition()
                } catch (exception: Throwable) {
                    ErrorRefreshingAccessToken(di, ErrorCause.Exception(exception))
                        .toTransition("Save access token failure: ${exception.message}", exception)
                }
            }
        }
    }
}
