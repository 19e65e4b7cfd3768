/*
 * Bundles the client's settings into one immutable value; the certificate renewal interval is
 * counted in seconds.
 */
package nl.bratero.mag.core

data class MagConfiguration(
    val magClientId: String,
    val serverEndpoint: String,
    val organization: String,
    val anonymousScope: String,
    val clientCertificateRenewIntervalInSeconds: Long
)
