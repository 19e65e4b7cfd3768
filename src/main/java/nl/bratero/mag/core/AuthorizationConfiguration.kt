package nl.bratero.mag.core

/**
 * Used by [CodeBasedAuthorizationProvider] to store configuration information.
 *
 * scope includes the scopes that are being asked if the caller wants to use a different scope then initially configured.
 * authorization endpoint includes the authorization endpoint (which is used to send the user to where he needs to be authenticated)
 * callback endpoint will be the endpoint where the identity broker will redirect back to.
 *
 * @property scope scopes that are being asked
 * @property authorizationEndpoint authorization endpoint
 * @property callbackEndpoint callback endpoint
 */
data class AuthorizationConfiguration(val scope: String, val authorizationEndpoint: String, val callbackEndpoint: String)
