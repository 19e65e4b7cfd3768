package nl.bratero.mag.internal

import nl.bratero.mag.core.Authorization
import io.ktor.util.generateNonce
import nl.bratero.mag.core.AuthorizationConfiguration
import nl.bratero.mag.internal.network.calls.GetTokenCall
import nl.bratero.mag.internal.storage.PublicAuthenticatedStorage
import nl.bratero.mag.internal.util.Failure
import nl.bratero.mag.internal.util.Success
import nl.bratero.mag.internal.util.toException
import nl.bratero.mag.internal.util.urlEncoded

/**
 * The authorization flow starts with initiateAuthorization, and the code and state returned to the
 * caller are then handed to requestAuthorization.
 */
internal interface InternalCodeBasedAuthorizationProvider {
    suspend fun initiateAuthorization(): Result<String>
    suspend fun requestAuthorization(code: String, state: String): Result<Authorization>
    suspend fun getClientState(): Result<String?>
}

/**
 * Convenience overload that takes the dependency container from the client.
 */
internal fun InternalCodeBasedAuthorizationProvider(
    internalMagClient: InternalMagClient,
    authorizationConfiguration: AuthorizationConfiguration
): InternalCodeBasedAuthorizationProvider = InternalCodeBasedAuthorizationProvider(
    di = internalMagClient.di,
    authorizationConfiguration = authorizationConfiguration
)

internal fun InternalCodeBasedAuthorizationProvider(
    di: DependencyContainer,
    authorizationConfiguration: AuthorizationConfiguration
): InternalCodeBasedAuthorizationProvider =
    object : InternalCodeBasedAuthorizationProvider {

        // Dependencies are resolved lazily from the container on first use, not when the provider
        // is created.
        private val publicAuthenticatedStorage by lazy { di.publicAuthenticatedStorage }
        private val deviceStateManager by lazy { di.deviceStateManager }
        private val generateCodeVerifier by lazy { di.generateCodeVerifier }
        private val deriveCodeChallenge by lazy { di.deriveCodeChallenge }

        private val getTokenCall by lazy { di.getTokenCall }

        // Returns a null value when no authorization has been initiated or the last one completed.
        override suspend fun getClientState(): Result<String?> =
            publicAuthenticatedStorage.get(PublicAuthenticatedStorage.Key.ClientState)

        override suspend fun initiateAuthorization(): Result<String> = runCatching {
            // Step 4, generate a code verifier
            // The code verifier has to be generated so we can create a code challenge in the next step
            val codeVerifier = generateCodeVerifier().getOrThrow()
            // Step 5, generate a code challenge
            // The code challenge will be used to compare with the code verifier, a PKCE specific challenge
            // The code challenge method can either be plain or s256
            // Step 5b, if deriving the code challenge fails, we have to fall back on the code challenge method plain
            // The code challenge this time will also be the code verifier, thus not a "challenge", just a plain string
            val codeChallengeResult = deriveCodeChallenge(codeVerifier = codeVerifier)
            // A failure from deriveCodeChallenge is not rethrown; it downgrades the request to the
            // plain method, with the verifier itself sent as the challenge. Failures from
            // generateCodeVerifier still abort the whole call.
            val (codeChallenge, codeChallengeMethod)
                    = if (codeChallengeResult.isFailure) {
                codeVerifier to "plain"
            } else {
                codeChallengeResult.getOrThrow() to "S256"
            }

            // Step 6, generate a state value
            // The state is used to prevent a crosssite forgery
            val clientState = generateNonce()

            // Get the identifier and credentials of the mag
            val magIdentifier = deviceStateManager.getMagIdentifier().getOrThrow()
            // Identifier and credentials are read before anything is stored, so a failure here
            // leaves the earlier stored verifier and state untouched.
            val credentials = deviceStateManager.getClientCredentials().getOrThrow()

            // Step 7, store the code verifier and clientState to later compare the response values
            publicAuthenticatedStorage.put(key = PublicAuthenticatedStorage.Key.PKCECodeVerifier, value = codeVerifier)
                .getOrThrow()
            // This overwrites any state from an earlier initiateAuthorization, so only the most
            // recently built url can complete; callbacks from older urls fail the state check.
            publicAuthenticatedStorage.put(key = PublicAuthenticatedStorage.Key.ClientState, value = clientState)
                .getOrThrow()

            // Step 8, Construct the authorization url
            return@runCatching with(authorizationConfiguration) {
                "$authorizationEndpoint/auth/oauth/v2/authorize?" +
                    "client_id=${credentials.clientId.urlEncoded()}&" +
                    "redirect_uri=${callbackEndpoint.urlEncoded()}&" +
                    "scope=${scope.urlEncoded()}&" +
                    "response_type=code&" +
                    "display=template&" +
                    "code_challenge=$codeChallenge&" +
                    "code_challenge_method=$codeChallengeMethod&" +
                    "mag-identifier=$magIdentifier&" +
                    "state=${clientState.urlEncoded()}"
            }
        }

        // Any thrown error, including the require and error calls, is returned as a failed Result
        // rather than propagated.
        override suspend fun requestAuthorization(code: String, state: String): Result<Authorization> = runCatching {
            val storedState = publicAuthenticatedStorage.get(PublicAuthenticatedStorage.Key.ClientState)
                .mapCatching { it ?: error("ClientState is not stored") }
                .getOrThrow()
            // Runs before the token call, so a callback whose state differs from the stored one
            // never reaches the token endpoint. An absent stored state fails above with its own
            // message.
            require(state == storedState) { "Received state does not equal stored state. ($state != $storedState)" }

            val storedPkceCodeVerifier =
                publicAuthenticatedStorage.get(PublicAuthenticatedStorage.Key.PKCECodeVerifier)
                    .mapCatching { it ?: error("PKCECodeVerifier is not stored") }
                    .getOrThrow()
            // Code state and pkce verifier are valid.
            // Step 1, exchange the authorization code and code verifier for an accessToken
            val result = getTokenCall.execute(
                GetTokenCall.Request(
                    grantType = GetTokenCall.GrantType.AuthorizationCode,
                    scope = authorizationConfiguration.scope,
                    code = code,
                    codeVerifier = storedPkceCodeVerifier,
                    redirectUri = authorizationConfiguration.callbackEndpoint,
                )
            )

            // A token call failure is rethrown here, so the stored state and verifier below stay
            // in storage and a retry with the same code and state can still pass the checks above.
            val response = when (result) {
                is Success -> result.success
                is Failure -> throw result.failure.toException()
            }
            // Clear the client state and pkce code verifier from storage
            publicAuthenticatedStorage.delete(PublicAuthenticatedStorage.Key.ClientState).getOrThrow()
            // Both entries are removed only after a successful exchange, which makes a second
            // requestAuthorization with the same state fail as "not stored".
            publicAuthenticatedStorage.delete(PublicAuthenticatedStorage.Key.PKCECodeVerifier).getOrThrow()
            // The scope comes from the configuration, not from the token response.
            return@runCatching Authorization(
                accessToken = response.accessToken,
                idToken = response.idToken,
                accessTokenExpiresIn = response.expiresIn,
                refreshToken = response.refreshToken,
                refreshTokenExpiresIn = response.refreshTokenExpiresIn,
                scope = authorizationConfiguration.scope
            )
        }
    }
