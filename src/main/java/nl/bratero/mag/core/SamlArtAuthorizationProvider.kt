package nl.bratero.mag.core

import kotlin.Result
import nl.bratero.mag.internal.InternalMagClientProvider
import nl.bratero.mag.internal.InternalSamlArtAuthorizationProvider

/**
 * Exchanges a SAML artifact and relay state for an Authorization, reporting failure through Result
 * instead of throwing.
 */
interface SamlArtAuthorizationProvider {
    suspend fun requestAuthorization(samlArt: String, relayState: String?): Result<Authorization>
}

/**
 * Creates a new instance of the SAML Art authorization provider, which is used to handle the SAML Art
 * authorization flow.
 *
 * This provider takes a [MagClient] object and an OAuth2 [grantType] parameter as arguments, and returns a
 * [SamlArtAuthorizationProvider] instance that can be used to request authorization using a SAML Artifact.
 *
 * @param magClient The [MagClient] object used to communicate with the Mag server.
 * @param grantType The OAuth2 grant type used for the SAML Art authorization flow.
 * @return A [SamlArtAuthorizationProvider] instance.
 * @throws IllegalArgumentException if the provided [magClient] does not inherit from InternalMagClient.
 */
fun SamlArtAuthorizationProvider(
    magClient: MagClient,
    grantType: String,
): SamlArtAuthorizationProvider {
    // Only clients exposing an internal client are accepted; any other MagClient fails here before
    // a provider is built.
    val internalMagClient =
        (magClient as? InternalMagClientProvider)?.internalMagClient
            ?: throw IllegalArgumentException("MagClient does not inherit from InternalMagClient")

    // Built once per factory call and shared by every request made through the returned provider.
    val internalAppToAppAuthorizationProvider =
        InternalSamlArtAuthorizationProvider(
            internalMagClient,
            grantType,
        )

    return object : SamlArtAuthorizationProvider {

        // relayState is nullable here, although the Java wrapper always passes a non-null value.
        override suspend fun requestAuthorization(
            samlArt: String,
            relayState: String?,
        ): Result<Authorization> {
            // Failures come back inside the Result rather than being thrown, so callers must check
            // it.
            return internalAppToAppAuthorizationProvider.requestAuthorization(samlArt, relayState)
        }
    }
}
