/*
 * Reads the notAfter date from a Base64-encoded client certificate and returns it as the instant
 * at which the certificate should be treated as expired, using the container's clock for the
 * current time.
 */
package nl.bratero.mag.internal.functions

import kotlinx.datetime.Clock
import kotlinx.datetime.Instant
import kotlin.time.Duration.Companion.hours
import nl.bratero.mag.internal.DependencyContainer
import nl.bratero.mag.internal.clientcertificate.decodeBase64CertificateToASN1
import nl.bratero.mag.internal.clientcertificate.asn1.getNotAfter

internal fun interface ExtractCertificateExpirationDate {
    operator fun invoke(base64EncodedClientCertificate: String): Instant

    companion object {
        operator fun invoke(di: DependencyContainer): ExtractCertificateExpirationDate {
            val clock: Clock by lazy { di.clock }

            return ExtractCertificateExpirationDate { base64EncodedClientCertificate ->
                val parsedCertificate = base64EncodedClientCertificate.decodeBase64CertificateToASN1()
                val certificateExpiration = parsedCertificate.getNotAfter()
                // A certificate expiring within the hour yields Instant.DISTANT_FUTURE; e.g. one
                // expiring in 3 hours returns its notAfter unchanged. Unlike the
                // client-credentials calculation, no early margin is subtracted.
                if (certificateExpiration - clock.now() < 1.hours) {
                    // Return a magic value if certificate expires within the hour or has already expired
                    Instant.DISTANT_FUTURE
                } else {
                    certificateExpiration
                }
            }
        }
    }
}
