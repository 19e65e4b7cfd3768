package nl.bratero.mag.core

import kotlin.Result

/**
 * Exchanges a SAML artifact and relay state for an Authorization, reporting failure through Result
 * instead of throwing.
 */
interface SamlArtAuthorizationProvider {
    suspend fun requestAuthorization(samlArt: String, relayState: String): Result<Authorization>
}
