package nl.bratero.mag.core

import nl.bratero.mag.internal.InternalCodeBasedAuthorizationProvider
import nl.bratero.mag.internal.InternalMagClientProvider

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
        requireNotNull((magClient as? InternalMagClientProvider)?.getInternalMagClient()) {
            "MagClient does not inherit from InternalMagClient"
        }
    val internalCodeBasedAuthorizationProvider =
        InternalCodeBasedAuthorizationProvider(
            magClient = internalMagClient,
            authorizationConfiguration = authorizationConfiguration,
        )

    // The returned object only forwards each call to the internal provider, so client state and
    // authorization results come unchanged from it.
    return object : CodeBasedAuthorizationProvider {
        override suspend fun getClientState(): Result<String> = internalCodeBasedAuthorizationProvider.getClientState()

        override suspend fun initiateAuthorization(): Result<String> =
            internalCodeBasedAuthorizationProvider.initiateAuthorization()

        override suspend fun requestAuthorization(
            code: String,
            state: String,
        ): Result<Authorization> = internalCodeBasedAuthorizationProvider.requestAuthorization(code, state)
    }
}
