/*
 * Implements the state that renews tokens with the stored refresh token and decides which state
 * comes next. enter first reads the refresh token and its stored expiry. Only a present, unexpired
 * token is sent to the token call. A missing or expired token, and a server answer saying it is
 * expired, revoked or the client is unauthorized, all lead to RefreshUsingIDToken. Storage read or
 * write failures and other call errors lead to ErrorRefreshUsingRefreshToken, while saving every
 * returned value leads to Authorized. Dependencies come from the container on first use.
 */
package nl.bratero.mag.internal.authenticatedstate

import kotlinx.datetime.Instant
import nl.bratero.mag.internal.DependencyContainer
import nl.bratero.mag.internal.network.calls.GetTokenCall
import io.github.ralroza.susstatemachine.Transition
import io.github.ralroza.susstatemachine.toTransition
import nl.bratero.mag.internal.storage.ProtectedAuthenticatedStorage
import nl.bratero.mag.internal.storage.PublicAuthenticatedStorage
import nl.bratero.mag.internal.util.ErrorCause
import nl.bratero.mag.internal.util.Failure
import nl.bratero.mag.internal.util.Success
import nl.bratero.mag.internal.util.toException

internal interface RefreshUsingRefreshToken : AuthenticatedState {
    companion object {
        const val NAME = "RefreshUsingRefreshToken"
    }
}

internal fun RefreshUsingRefreshToken(
    di: DependencyContainer,
): RefreshUsingRefreshToken = object : RefreshUsingRefreshToken {

    override val name = "RefreshUsingRefreshToken"

    private val protectedAuthenticatedStorage by lazy { di.protectedAuthenticatedStorage }
    private val publicAuthenticatedStorage by lazy { di.publicAuthenticatedStorage }
    private val clock by lazy { di.clock }
    private val getTokenCall by lazy { di.getTokenCall }
    private val responseIndicatesExpiredOrRevokedRefreshToken by lazy { di.responseIndicatesExpiredOrRevokedRefreshToken }
    private val responseIndicatesUnauthorizedClient by lazy { di.responseIndicatesUnauthorizedClient }
    private val calculateTokenExpirationDate by lazy { di.calculateTokenExpirationDate }

    override suspend fun enter(): Transition<AuthenticatedState> {
        // The fold turns a storage read failure into the error state, and a successful read that
        // yields null falls through to the ID-token refresh.
        val refreshToken = protectedAuthenticatedStorage.get(ProtectedAuthenticatedStorage.Key.RefreshToken).fold(
            { it },
            {
                return ErrorRefreshUsingRefreshToken(di, ErrorCause.Exception(it)).toTransition(
                    "Could not read refresh token from storage: ${it.message}",
                    it,
                )
            }
        ) ?: return RefreshUsingIDToken(di).toTransition("No refresh token is stored")

        // Checking the stored expiry first avoids a network call with a refresh token already
        // known to be expired.
        if (isCurrentRefreshTokenExpired())
            return RefreshUsingIDToken(di).toTransition("Current refresh token is expired")

        val request = GetTokenCall.Request(
            grantType = GetTokenCall.GrantType.RefreshToken,
            refreshToken = refreshToken,
        )
        return when (val result = getTokenCall.execute(request)) {
            is Failure -> {
                when (val error = result.failure) {
                    is ErrorCause.NetworkResponseError -> {
                        // Only these two recognised responses fall back to the ID-token refresh;
                        // any other network error response becomes the error state.
                        if (responseIndicatesExpiredOrRevokedRefreshToken(error.networkResponse)) {
                            return RefreshUsingIDToken(di).toTransition("Expired or revoked refresh token")
                        }
                        if (responseIndicatesUnauthorizedClient(error.networkResponse)) {
                            return RefreshUsingIDToken(di).toTransition("Unauthorized client")
                        }
                        ErrorRefreshUsingRefreshToken(di, error).toTransition("Get token call failure", error.toException())
                    }

                    is ErrorCause.Exception ->
                        ErrorRefreshUsingRefreshToken(di, error).toTransition(
                            "Get token call exception: ${error.exception.message}",
                            error.toException(),
                        )
                }
            }

            is Success -> {
                val response = result.success
                val accessTokenExpirationDate = calculateTokenExpirationDate(response.expiresIn)
                // When the response carries no refresh token lifetime, the expiry is
                // DISTANT_FUTURE, so isCurrentRefreshTokenExpired never reports it expired.
                val refreshTokenExpirationDate = response.refreshTokenExpiresIn
                    ?.let { i -> calculateTokenExpirationDate(i.toInt()) }
                    ?: Instant.DISTANT_FUTURE
                // A failed lookup counts as a stored ID token, so an unknown case never overwrites
                // the ID token expiration date below.
                val idTokenStored = protectedAuthenticatedStorage.contains(ProtectedAuthenticatedStorage.Key.IDToken).getOrElse { true }

                // Each put is unwrapped with getOrThrow, so the first failed write skips the rest
                // and goes to the error state; writes already done stay in place.
                runCatching {
                    protectedAuthenticatedStorage.put(ProtectedAuthenticatedStorage.Key.AccessToken, response.accessToken).getOrThrow()
                    protectedAuthenticatedStorage.put(ProtectedAuthenticatedStorage.Key.AccessTokenExpirationDate, accessTokenExpirationDate).getOrThrow()

                    // The stored refresh token and its expiry are replaced only when the server
                    // returns a new refresh token; otherwise the old pair is kept.
                    response.refreshToken?.let { refreshToken ->
                        protectedAuthenticatedStorage.put(ProtectedAuthenticatedStorage.Key.RefreshToken, refreshToken).getOrThrow()
                        protectedAuthenticatedStorage.put(ProtectedAuthenticatedStorage.Key.RefreshTokenExpirationDate, refreshTokenExpirationDate).getOrThrow()
                    }

                    // Without a stored ID token the refresh token's lifetime bounds the authentication
                    if (!idTokenStored) {
                        publicAuthenticatedStorage.put(PublicAuthenticatedStorage.Key.IDTokenExpirationDate, refreshTokenExpirationDate).getOrThrow()
                    }
                }.onFailure {
                    return ErrorRefreshUsingRefreshToken(di, ErrorCause.Exception(it)).toTransition("Save token failure: ${it.message}", it)
                }

                // Reached only after every required write succeeded.
                Authorized(di).toTransition()
            }
        }
    }

    private suspend fun isCurrentRefreshTokenExpired(): Boolean {
        val currentDateTime = clock.now()
        // A read failure or a missing expiry counts as not expired. The comparison uses >=, so a
        // token whose expiry equals the current time already counts as expired.
        val refreshTokenExpirationDate = protectedAuthenticatedStorage.get(ProtectedAuthenticatedStorage.Key.RefreshTokenExpirationDate).getOrElse { return false } ?: return false
        return currentDateTime >= refreshTokenExpirationDate
    }
}
