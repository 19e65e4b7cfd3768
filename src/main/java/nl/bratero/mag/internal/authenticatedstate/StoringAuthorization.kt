/*
 * Defines the state that saves a newly received Authorization and then moves to Authorized, or to
 * ErrorStoringAuthorization when a write fails. enter first turns relative lifetimes into absolute
 * instants. It then writes the tokens, their dates and the scope to protected storage, and the
 * authentication expiry and an authorized flag to public storage. Each put returns a Result that
 * getOrThrow unwraps, so the first failing write stops the rest.
 */
package nl.bratero.mag.internal.authenticatedstate

import kotlinx.datetime.Instant
import nl.bratero.mag.core.Authorization
import nl.bratero.mag.internal.DependencyContainer
import io.github.ralroza.susstatemachine.Transition
import io.github.ralroza.susstatemachine.toTransition
import nl.bratero.mag.internal.storage.ProtectedAuthenticatedStorage
import nl.bratero.mag.internal.storage.PublicAuthenticatedStorage
import nl.bratero.mag.internal.util.ErrorCause

internal interface StoringAuthorization : AuthenticatedState {
    companion object {
        const val NAME = "StoringAuthorization"
    }
}

internal fun StoringAuthorization(di: DependencyContainer, authorization: Authorization): StoringAuthorization =
    object : StoringAuthorization {
        override val name = "StoringAuthorization"

        private val publicAuthenticatedStorage by lazy { di.publicAuthenticatedStorage }
        private val protectedAuthenticatedStorage by lazy { di.protectedAuthenticatedStorage }

        private val calculateTokenExpirationDate by lazy { di.calculateTokenExpirationDate }
        private val extractIDTokenExpirationDate by lazy { di.extractIDTokenExpirationDate }

        override suspend fun enter(): Transition<AuthenticatedState> {
            // Convert the relative 'expires in' values to absolute expiration dates
            val accessTokenExpirationDate = calculateTokenExpirationDate(
                authorization.accessTokenExpiresIn
            )
            // With no refresh lifetime, the refresh expiry becomes Instant.DISTANT_FUTURE, meaning
            // it never expires.
            val refreshTokenExpirationDate = if (authorization.refreshTokenExpiresIn != null) {
                calculateTokenExpirationDate(authorization.refreshTokenExpiresIn)
            } else Instant.DISTANT_FUTURE
            // The authentication expiry is read from the ID token when one is present. Otherwise
            // it takes the refresh expiry, so with neither an ID token nor a refresh lifetime it
            // is DISTANT_FUTURE.
            val authenticationExpirationDate = if (authorization.idToken != null) {
                extractIDTokenExpirationDate(authorization.idToken)
            } else refreshTokenExpirationDate


            // Writes run in order and stop at the first failure, which fold maps to the error
            // state with the message and cause. Earlier writes are not undone, so storage can hold
            // part of the authorization when that happens.
            return runCatching {
                protectedAuthenticatedStorage.put(
                    ProtectedAuthenticatedStorage.Key.AccessToken,
                    authorization.accessToken
                ).getOrThrow()
                protectedAuthenticatedStorage.put(
                    ProtectedAuthenticatedStorage.Key.AccessTokenExpirationDate,
                    accessTokenExpirationDate
                ).getOrThrow()

                // The refresh token and its expiry are stored only when a refresh token exists,
                // although refreshTokenExpirationDate is always computed above.
                if (authorization.refreshToken != null) {
                    protectedAuthenticatedStorage.put(
                        ProtectedAuthenticatedStorage.Key.RefreshToken,
                        authorization.refreshToken
                    ).getOrThrow()

                    protectedAuthenticatedStorage.put(
                        ProtectedAuthenticatedStorage.Key.RefreshTokenExpirationDate,
                        refreshTokenExpirationDate
                    ).getOrThrow()
                }

                if (authorization.idToken != null) protectedAuthenticatedStorage.put(
                    ProtectedAuthenticatedStorage.Key.IDToken,
                    authorization.idToken
                ).getOrThrow()
                if (authorization.scope != null) protectedAuthenticatedStorage.put(
                    ProtectedAuthenticatedStorage.Key.Scope,
                    authorization.scope
                ).getOrThrow()
                // The value stored under IDTokenExpirationDate is authenticationExpirationDate,
                // which may come from the refresh token and not from an ID token.
                publicAuthenticatedStorage.put(
                    PublicAuthenticatedStorage.Key.IDTokenExpirationDate,
                    authenticationExpirationDate
                ).getOrThrow()
                // IsAuthorized is written last, so it becomes true only after every earlier write
                // has succeeded.
                publicAuthenticatedStorage.put(
                    PublicAuthenticatedStorage.Key.IsAuthorized,
                    true
                ).getOrThrow()
            }.fold(
                onSuccess = { Authorized(di).toTransition() },
                onFailure = { ErrorStoringAuthorization(di, ErrorCause.Exception(it))
                    .toTransition("Save authentication failure: ${it.message}", it) }
            )


        }
    }
