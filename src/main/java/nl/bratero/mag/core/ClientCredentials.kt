package nl.bratero.mag.core

/**
 * Client credentials. Client Id and client secret.
 */
data class ClientCredentials (
    val clientId: String,
    val clientSecret: String
)
