/*
 * Exchanges a SAML artifact and optional relay state for an Authorization through one token call,
 * turning a call Failure into a failed Result.
 */
package nl.bratero.mag.internal

import nl.bratero.mag.core.Authorization
import nl.bratero.mag.internal.network.calls.GetTokenCall
import nl.bratero.mag.internal.util.Failure
import nl.bratero.mag.internal.util.Success
import nl.bratero.mag.internal.util.toException

internal interface InternalSamlArtAuthorizationProvider {
    suspend fun requestAuthorization(samlArt: String, relayState: String?): Result<Authorization>
}

/**
 * Wraps the raw grant type string in GrantType.Custom and uses only the client's dependency
 * container.
 */
internal fun InternalSamlArtAuthorizationProvider(
    internalMagClient: InternalMagClient,
    grantType: String
) = InternalSamlArtAuthorizationProvider(
    di = internalMagClient.di,
    grantType = GetTokenCall.GrantType.Custom(grantType)
)

internal fun InternalSamlArtAuthorizationProvider(
    di: DependencyContainer,
    grantType: GetTokenCall.GrantType
): InternalSamlArtAuthorizationProvider = object : InternalSamlArtAuthorizationProvider {
    // Resolved on the first request, not when the provider is built.
    private val getTokenCall by lazy { di.getTokenCall }
    override suspend fun requestAuthorization(
        samlArt: String,
        relayState: String?
    ) = runCatching {
        // Rethrowing the Failure lets runCatching return it as a failed Result instead of it
        // escaping.
        when (val result = getTokenCall.execute(
            GetTokenCall.Request(
                grantType = grantType,
                samlArt = samlArt,
                relayState = relayState
            )
        )) {
            is Failure -> throw result.failure.toException()
            is Success -> result.success
        }.run {
            // Scope stays null because this request sends no scope, unlike the code-based flow.
            Authorization(
                accessToken = accessToken,
                accessTokenExpiresIn = expiresIn,
                refreshToken = refreshToken,
                refreshTokenExpiresIn = refreshTokenExpiresIn,
                idToken = idToken,
                scope = null
            )
        }
    }
}
