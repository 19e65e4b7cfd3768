package nl.bratero.mag.internal

import nl.bratero.mag.core.Authorization

/**
 * Takes a SAML artifact and its relay state and exchanges them for an authorization.
 */
internal interface InternalSamlArtAuthorizationProvider {
    suspend fun requestAuthorization(samlArt: String, relayState: String): Result<Authorization>
}
