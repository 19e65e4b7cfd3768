package nl.bratero.mag.core

import nl.bratero.mag.internal.InternalCodeBasedAuthorizationProvider
import nl.bratero.mag.internal.InternalMagClientProvider

/**
 * Interface CodeBasedAuthorizationProvider is used to let the user acquire access tokens based on OpenID Connect and OAuth 2.0.
 */
interface CodeBasedAuthorizationProvider {

    /**
     * getClientState returns the previously created state for the User Agent.
     * This state can (or should be) be used to enhance security but this is up to the User Agent.
     *
     * @return previously created state.
     */
    suspend fun getClientState(): Result<String?>

    /**
     * initiateAuthorization creates a state and returns the URL to be used by a client to go to the Authorization Endpoint.
     * The caller is responsible for acquiring a code by the user by using the returned URL.
     *
     * Authorization initiateAuthorization returns the URL for the Authorization Endpoint. Users need to be navigated to this endpoint so that they
     * can log in on an Identity Broker and return to a redirect URL with 'code' and 'state' set.
     *
     * @return URL for the Authorization Endpoint.
     */
    suspend fun initiateAuthorization(): Result<String>

    /**
     * requestAuthorization requests an access token by using the received code.
     *
     * The 'code' and 'state' should be received from the redirect URL where a user is redirected to, after authenticating himself.
     * State should be validated to prevent CSRF attacks.
     *
     * @param code code that was acquired by the redirect.
     * @param state state that was acquired by the redirect.
     * @return an Authorization object by which the user can retrieve an access token.
     */
    suspend fun requestAuthorization(code: String, state: String): Result<Authorization>
}

/**
 * Creates a new code based authorization provider, which is used if the user provides a code based authorization.
 *
 * @param magClient the [MagClient] to execute the authorization on
 * @param authorizationConfiguration the [AuthorizationConfiguration]
 * @return the new [CodeBasedAuthorizationProvider]
 * @throws IllegalArgumentException if [magClient] does not provide an internal MagClient
 */
fun CodeBasedAuthorizationProvider(
    magClient: MagClient,
    authorizationConfiguration: AuthorizationConfiguration,
): CodeBasedAuthorizationProvider {
    // The public MagClient gives no access to the internal client, so only instances that also
    // implement InternalMagClientProvider and return a non-null internal client are accepted;
    // anything else fails here with IllegalArgumentException.
    val internalMagClient =
        requireNotNull((magClient as? InternalMagClientProvider)?.internalMagClient) {
            "MagClient does not inherit from InternalMagClient"
        }
    val internalCodeBasedAuthorizationProvider =
        InternalCodeBasedAuthorizationProvider(
            internalMagClient = internalMagClient,
            authorizationConfiguration = authorizationConfiguration,
        )

    // The returned object only forwards each call to the internal provider, so client state and
    // authorization results come unchanged from it.
    return object : CodeBasedAuthorizationProvider {
        override suspend fun getClientState(): Result<String?> = internalCodeBasedAuthorizationProvider.getClientState()

        override suspend fun initiateAuthorization(): Result<String> =
            internalCodeBasedAuthorizationProvider.initiateAuthorization()

        override suspend fun requestAuthorization(
            code: String,
            state: String,
        ): Result<Authorization> = internalCodeBasedAuthorizationProvider.requestAuthorization(code, state)
    }
}
