/*
 * Builds an OkHttp network interceptor that checks the server's certificate chain for revocation
 * before a request goes on, and remembers the outcome per host. The chain comes from the live
 * connection's handshake and is first rebuilt by the platform trust manager. It is then validated
 * with PKIX against the Android CA store, with a revocation checker added. Every request through
 * one interceptor instance shares one result map, so a host is checked once; later requests to it
 * either proceed or rethrow the stored failure.
 */
package nl.bratero.mag.network.certificatetransparency

import android.net.http.X509TrustManagerExtensions
import java.io.IOException
import java.security.KeyStore
import java.security.cert.CertPathValidator
import java.security.cert.CertPathValidatorException
import java.security.cert.CertificateFactory
import java.security.cert.Certificate
import java.security.cert.PKIXBuilderParameters
import java.security.cert.PKIXRevocationChecker
import java.security.cert.X509Certificate
import java.util.concurrent.ConcurrentHashMap
import nl.bratero.mag.network.getDefaultTrustManager
import okhttp3.Interceptor

internal fun createRevocationCheckInterceptor(): Interceptor {
    // Entries are only ever added, never removed, so a host's stored failure keeps failing its
    // requests for as long as this interceptor lives.
    val certificateRevocationInfo = ConcurrentHashMap<String, RevocationResult>()
    return Interceptor { chain ->
        val handshake =
            chain.connection()?.handshake() ?: return@Interceptor chain.proceed(chain.request())
        val host = chain.request().url.host
        // A cached result skips validation, so concurrent first requests to one host may each
        // validate before either stores a result.
        certificateRevocationInfo[host]?.let {
            return@Interceptor when (it) {
                is RevocationResult.Failure -> throw it.cause
                is RevocationResult.Success -> chain.proceed(chain.request())
            }
        }

        val result = runCatching {
            val certificates = cleanPeerCertificates(handshake.peerCertificates, chain.request().url.host)

            // Obtain the chain
            val cp = CertificateFactory.getInstance("X509").generateCertPath(certificates)

            // Get a validator instance (PKIX)
            val cpv = CertPathValidator.getInstance("PKIX")

            // Get the Android keystore
            val ks = KeyStore.getInstance("AndroidCAStore").apply {
                // load(null) loads the platform CA entries without a password.
                load(null)
            }
            val params = PKIXBuilderParameters(ks, null).apply {
                addCertPathChecker(cpv.revocationChecker as PKIXRevocationChecker)
            }

            try {
                cpv.validate(cp, params)
            } catch (e: CertPathValidatorException) {
                // e.index is the position in the chain of the certificate that failed; a failure
                // at a self-signed certificate (issuer equals subject) is tolerated.
                if (certificates[e.index].isRootCertificate()) {
                    // ignore validation failures caused by self-signed certificate anchor
                } else {
                    throw e
                }
            }
        }
        result.onFailure {
            // Non-IO exceptions are wrapped because OkHttp expects interceptor failures as
            // IOException.
            val failure = if (it !is IOException) IOException(it) else it
            certificateRevocationInfo[host] = RevocationResult.Failure(failure)
            throw failure
        }
        result.onSuccess {
            certificateRevocationInfo[host] = RevocationResult.Success
        }

        chain.proceed(chain.request())
    }
}

/**
 * checkServerTrusted throws if the platform trust manager rejects the chain for this host, and
 * otherwise returns the chain it built; certificates outside their validity period are then
 * dropped.
 */
private fun cleanPeerCertificates(peerCertificates: List<Certificate>, host: String): List<Certificate> {
    val x509TrustManagerExtensions = X509TrustManagerExtensions(getDefaultTrustManager())
    val asArray = peerCertificates.filterIsInstance<X509Certificate>().toTypedArray()
    return x509TrustManagerExtensions.checkServerTrusted(asArray, "RSA", host)
        .filter { runCatching { it.checkValidity() }.isSuccess }
}

/**
 * Compares distinguished names only, not signatures.
 */
private fun Certificate.isRootCertificate() = when (this) {
    is X509Certificate -> issuerDN == subjectDN
    else -> false
}
