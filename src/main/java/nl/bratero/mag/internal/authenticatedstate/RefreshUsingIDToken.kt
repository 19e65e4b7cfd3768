/*
 * Refreshes tokens by reading the ID token and scope from protected storage, exchanging them
 * through a JWT-bearer token call, and writing the returned access and refresh tokens with their
 * expiry instants back to storage. Every exit returns a transition. Storage read errors, call
 * failures and write failures go to ErrorRefreshUsingIDToken. A missing ID token or scope, or an
 * ID token the server rejects, goes to Corrupt. Full success goes to Authorized.
 */
package nl.bratero.mag.internal.authenticatedstate

import kotlinx.datetime.Instant
import nl.bratero.mag.internal.DependencyContainer
import nl.bratero.mag.internal.network.calls.GetTokenCall
import io.github.ralroza.susstatemachine.Transition
import io.github.ralroza.susstatemachine.toTransition
import nl.bratero.mag.internal.storage.ProtectedAuthenticatedStorage
import nl.bratero.mag.internal.util.ErrorCause
import nl.bratero.mag.internal.util.Failure
import nl.bratero.mag.internal.util.Success
import nl.bratero.mag.internal.util.toException

internal interface RefreshUsingIDToken : AuthenticatedState {
    companion object {
        const val NAME = "RefreshUsingIDToken"
    }
}

internal fun RefreshUsingIDToken(di: DependencyContainer) =
    object : RefreshUsingIDToken {

        override val name = "RefreshUsingIDToken"

        // Dependencies are resolved lazily from the container, on first use inside enter rather
        // than when the state object is built.
        private val protectedAuthenticatedStorage by lazy { di.protectedAuthenticatedStorage }
        private val getTokenCall by lazy { di.getTokenCall }
        private val responseIndicatesInvalidIDToken by lazy { di.responseIndicatesInvalidIDToken }
        private val calculateTokenExpirationDate by lazy { di.calculateTokenExpirationDate }

        override suspend fun enter(): Transition<AuthenticatedState> {
            val idTokenResult = protectedAuthenticatedStorage.get(ProtectedAuthenticatedStorage.Key.IDToken)

            // A failed read counts as an error, unlike a successful read that holds no value,
            // which is handled as corrupt storage below.
            idTokenResult.exceptionOrNull()?.let { exception ->
                return ErrorRefreshUsingIDToken(di, ErrorCause.Exception(exception)).toTransition(
                    "Could not read id token from storage: ${exception.message}",
                    exception,
                )
            }

            val idToken = idTokenResult.getOrNull()
                ?: return Corrupt(di, "ID token not present in storage", null)
                    .toTransition("ID token not present in storage")

            val scopeResult = protectedAuthenticatedStorage.get(ProtectedAuthenticatedStorage.Key.Scope)
            scopeResult.exceptionOrNull()?.let { exception ->
                return ErrorRefreshUsingIDToken(di, ErrorCause.Exception(exception)).toTransition(
                    "Could not read scope from storage: ${exception.message}",
                    exception,
                )
            }

            val scope = scopeResult.getOrNull()
                ?: return Corrupt(di, "Scope not present in storage", null)
                    .toTransition("Scope not present in storage")

            // The stored ID token is sent as the assertion of a JWT-bearer grant, together with
            // the stored scope.
            val requestPayload = GetTokenCall.Request(
                grantType = GetTokenCall.GrantType.JwtBearer,
                scope = scope,
                assertion = idToken,
            )

            val response = when (val result = getTokenCall.execute(requestPayload)) {
                is Failure -> {
                    val requestError = result.failure
                    // Only a network response that the injected check classifies as an invalid ID
                    // token counts as corruption; any other response error or exception goes to
                    // the error state.
                    if (
                        requestError is ErrorCause.NetworkResponseError &&
                        responseIndicatesInvalidIDToken(requestError.networkResponse)
                    ) {
                        return Corrupt(di, "ID token is invalid", requestError.toException()).toTransition(
                            "ID token is invalid",
                            requestError.toException(),
                        )
                    }

                    // The log message depends on the cause: exceptions include their message,
                    // while response errors use a fixed text.
                    return ErrorRefreshUsingIDToken(di, requestError).toTransition(
                        when (requestError) {
                            is ErrorCause.Exception -> "Get token call exception: ${requestError.exception.message}"
                            is ErrorCause.NetworkResponseError -> "Get token call failure"
                        },
                        requestError.toException(),
                    )
                }
                is Success -> result.success
            }

            // Expiry instants are derived by the injected calculator from the lifetimes given in
            // the response.
            val accessTokenExpiresAt = calculateTokenExpirationDate(response.expiresIn)
            // Without a refresh token lifetime in the response, the refresh token never expires
            val refreshTokenExpiresAt = response.refreshTokenExpiresIn
                ?.let { calculateTokenExpirationDate(it) }
                ?: Instant.DISTANT_FUTURE

            // Each put result is unwrapped with getOrThrow, so the first failing write skips the
            // remaining writes and leads to the catch below.
            try {
                protectedAuthenticatedStorage.put(
                    ProtectedAuthenticatedStorage.Key.AccessToken,
                    response.accessToken,
                ).getOrThrow()
                protectedAuthenticatedStorage.put(
                    ProtectedAuthenticatedStorage.Key.AccessTokenExpirationDate,
                    accessTokenExpiresAt,
                ).getOrThrow()

                // The refresh token and its expiry are written only when the response carries a
                // refresh token; otherwise the stored refresh values are not overwritten.
                response.refreshToken?.let { refreshToken ->
                    protectedAuthenticatedStorage.put(
                        ProtectedAuthenticatedStorage.Key.RefreshToken,
                        refreshToken,
                    ).getOrThrow()
                    protectedAuthenticatedStorage.put(
                        ProtectedAuthenticatedStorage.Key.RefreshTokenExpirationDate,
                        refreshTokenExpiresAt,
                    ).getOrThrow()
                }
            } catch (exception: Throwable) {
                // Any Throwable raised while writing ends in the error state, with the exception
                // attached.
                return ErrorRefreshUsingIDToken(di, ErrorCause.Exception(exception)).toTransition(
                    "Save token failure: ${exception.message}",
                    exception,
                )
            }

            // Reached only when every required write succeeded.
            return Authorized(di).toTransition()
        }
    }
