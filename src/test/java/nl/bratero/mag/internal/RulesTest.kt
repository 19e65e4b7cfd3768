/*
 * Checks rules of DependencyContainer that need no network: the content and signature of a
 * generated CSR, reading a certificate's end date, how token and client-credential expiry times
 * are derived, and matching gateway error codes. The container is built lazily, so the
 * TemporaryFolder rule has created its root before the key store file is placed there.
 */
package nl.bratero.mag.internal

import java.io.File
import kotlinx.datetime.Clock
import kotlinx.datetime.Instant
import kotlin.time.Duration.Companion.minutes
import nl.bratero.mag.MemoryStorage
import nl.bratero.mag.clientcertificate.KeyStoreClientCertificateManager
import nl.bratero.mag.core.MagConfiguration
import nl.bratero.mag.network.NetworkEngine
import nl.bratero.mag.network.NetworkRequest
import nl.bratero.mag.network.NetworkResponse
import nl.bratero.mobile.components.storage.FutureKeyValueStorageJavaWrapper.Companion.toKeyValueStorage
import okhttp3.tls.HeldCertificate
import org.bouncycastle.asn1.x500.style.BCStyle
import org.bouncycastle.openssl.PEMParser
import org.bouncycastle.operator.jcajce.JcaContentVerifierProviderBuilder
import org.bouncycastle.pkcs.PKCS10CertificationRequest
import org.bouncycastle.pkcs.jcajce.JcaPKCS10CertificationRequest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder

class RulesTest {
    @get:Rule val folder = TemporaryFolder()

    private val di by lazy {
        DependencyContainer(
            MagConfiguration("magClient", "http://unused", "Bratero", "anonymous", 60),
            object : NetworkEngine {
                // Any request throws, so a passing test shows that its rule made no network call.
                override suspend fun httpRequest(networkRequest: NetworkRequest) = error("no network in these rules")
            },
            MemoryStorage().toKeyValueStorage(), MemoryStorage().toKeyValueStorage(),
            KeyStoreClientCertificateManager(File(folder.root, "k.p12"), "t".toCharArray(), { _, _ -> }),
            {}, { _, _, _, _, _ -> },
        )
    }

    @Test
    fun theCsrCarriesTheSubjectAndTheKeyAndVerifies() {
        // The key pair is made first; the CSR is then expected to carry its public key and to be
        // signed with it.
        di.clientCertificateUtility.createNewKeyPair()
        val pem = di.clientCertificateUtility.generateCSR("clientName", "Bratero", "ZGV2aWNl", "Pixel 9")
        // The PEM text is parsed back with Bouncy Castle, and the signature is verified with the
        // public key held inside the CSR itself.
        val csr = PEMParser(pem.reader()).readObject() as PKCS10CertificationRequest
        val request = JcaPKCS10CertificationRequest(csr)
        assertTrue(csr.isSignatureValid(JcaContentVerifierProviderBuilder().build(request.publicKey)))
        assertEquals(di.clientCertificateManager.getPublicKeyData().toList(), request.publicKey.encoded.toList())
        // The four arguments appear, in order, as the subject's CN, O, OU and DC values.
        assertEquals(
            listOf("clientName", "Bratero", "ZGV2aWNl", "Pixel 9"),
            listOf(BCStyle.CN, BCStyle.O, BCStyle.OU, BCStyle.DC).map { csr.subject.getRDNs(it)[0].first.value.toString() }
        )
    }

    @Test
    fun readsNotAfterFromTheCertificate() {
        // Rounded down to whole seconds, since certificate dates hold no milliseconds, then moved
        // 90 days on (7,776,000,000 ms).
        val notAfter = System.currentTimeMillis() / 1000 * 1000 + 90L * 24 * 3600 * 1000
        val certificate = HeldCertificate.Builder().rsa2048().validityInterval(notAfter - 1000, notAfter).build()
        assertEquals(Instant.fromEpochMilliseconds(notAfter), di.extractCertificateExpirationDate(certificate.certificatePem()))
    }

    @Test
    fun expiryDatesComeEarlyButNeverTooSoon() {
        // For a 3600-second lifetime the expiry lands about 58 minutes out (3600 − 120 seconds).
        // For 60 seconds it lands about 2 minutes out, later than the lifetime itself, so a short
        // lifetime is not cut to zero or less. The 0.1-minute margins absorb the time between now
        // and the call.
        val now = Clock.System.now()
        val hour = di.calculateTokenExpirationDate(3600) - now
        assertTrue(hour in 57.9.minutes..58.1.minutes)
        val minute = di.calculateTokenExpirationDate(60) - now
        assertTrue(minute in 1.9.minutes..2.1.minutes)
        // Client credentials: less than an hour left is stored as never expiring.
        assertEquals(Instant.DISTANT_FUTURE, di.calculateClientCredentialsExpirationDate(now.epochSeconds + 1800))
        // This function takes an absolute epoch second, not a lifetime: two hours out gives that
        // instant minus 2 minutes.
        assertEquals(Instant.fromEpochSeconds(now.epochSeconds + 7200) - 2.minutes, di.calculateClientCredentialsExpirationDate(now.epochSeconds + 7200))
    }

    @Test
    fun errorCodesAreMatchedOnTheirSuffix() {
        // Only the x-ca-err header varies; status 401 and the null body are the same for every
        // check.
        fun answer(code: String) = NetworkResponse(401, mapOf("x-ca-err" to code), null)
        val checks = mapOf(
            "107" to di.responseIndicatesInvalidMagIdentifier::invoke,
            "113" to di.responseIndicatesExpiredOrRevokedRefreshToken::invoke,
            "117" to di.responseIndicatesUnauthorizedClient::invoke,
            "202" to di.responseIndicatesInvalidIDToken::invoke,
            "201" to di.responseIndicatesExpiredClientCredentials::invoke,
            "206" to di.responseIndicatesExpiredClientCertificate::invoke,
            "990" to di.responseIndicatesExpiredAccessToken::invoke,
        )
        // Each check must match its code after the prefix "3003", must reject a code ending in
        // 000, and must reject a response without the header.
        checks.forEach { (suffix, check) ->
            assertTrue(suffix, check(answer("3003$suffix")))
            assertTrue(suffix, !check(answer("3003000")) && !check(NetworkResponse(401, emptyMap(), null)))
        }
    }
}
