/*
 * Keeps the client key material in a PKCS#12 file. The store is loaded on first use, every change
 * is written back through save, and every public member except invokeClientCertificateChanged
 * locks the instance. Signing and public key export use the pending pair while one exists, and
 * otherwise the stored entry.
 */
package nl.bratero.mag.clientcertificate

import java.io.File
import java.security.KeyPair
import java.security.KeyPairGenerator
import java.security.KeyStore
import java.security.PrivateKey
import java.security.Signature
import java.security.cert.Certificate
import java.security.cert.X509Certificate

/**
 * [ClientCertificateManager] over the platform's PKCS#12 key store, kept in [keyStoreFile]. A new key
 * pair lives in memory until its certificate is stored; both are then written under [alias].
 * [onClientCertificateChanged] receives the certificate to present, e.g. to fill a
 * [nl.bratero.mag.network.SingleCertificateKeyManager].
 */
public class KeyStoreClientCertificateManager(
    private val keyStoreFile: File,
    private val password: CharArray,
    private val onClientCertificateChanged: (X509Certificate, PrivateKey) -> Unit,
    private val alias: String = "mag-client-certificate",
) : ClientCertificateManager {

    /**
     * Pending pair between createNewKeyPair and storeClientCertificate; removeKeyMaterial and
     * storing a certificate clear it.
     */
    private var keyPair: KeyPair? = null

    private val keyStore: KeyStore by lazy {
        KeyStore.getInstance("PKCS12").apply {
            // Without a file, load(null) creates an empty store, so the first save creates the
            // file.
            if (keyStoreFile.exists()) keyStoreFile.inputStream().use { load(it, password) } else load(null, password)
        }
    }

    override val clientCertificate: X509Certificate?
        @Synchronized get() = keyStore.getCertificate(alias) as? X509Certificate

    override val privateKey: PrivateKey?
        @Synchronized get() = keyStore.getKey(alias, password) as? PrivateKey

    @Synchronized
    override fun removeKeyMaterial() {
        keyPair = null
        if (keyStore.containsAlias(alias)) keyStore.deleteEntry(alias)
        save()
    }

    @Synchronized
    override fun hasClientCertificate(): Boolean = keyStore.isKeyEntry(alias)

    @Synchronized
    override fun createNewKeyPair() {
        // A new call replaces a pending pair that has no certificate yet; the stored entry stays
        // until storeClientCertificate overwrites it.
        keyPair = KeyPairGenerator.getInstance("RSA").apply { initialize(2048) }.generateKeyPair()
    }

    @Synchronized
    override fun getPublicKeyData(): ByteArray = currentKeyPair().public.encoded

    @Synchronized
    override fun generateSHA512WithRSASignature(data: ByteArray): ByteArray =
        Signature.getInstance("SHA512withRSA").run {
            initSign(currentKeyPair().private)
            update(data)
            sign()
        }

    @Synchronized
    override fun storeClientCertificate(certificate: Certificate) {
        // Without a pending pair the stored private key is reused, so the stored entry's
        // certificate can be replaced; with neither key, error throws IllegalStateException.
        val key = keyPair?.private ?: privateKey ?: error("No key pair for the client certificate")
        keyStore.setKeyEntry(alias, key, password, arrayOf(certificate))
        keyPair = null
        save()
    }

    override fun invokeClientCertificateChanged(certificate: X509Certificate, privateKey: PrivateKey) {
        onClientCertificateChanged(certificate, privateKey)
    }

    // The new key pair, else the one of the stored certificate.
    private fun currentKeyPair(): KeyPair = keyPair
        ?: clientCertificate?.let { certificate -> privateKey?.let { KeyPair(certificate.publicKey, it) } }
        ?: error("No key pair: createNewKeyPair was not called")

    /**
     * Overwrites the whole file with the in-memory store on every call.
     */
    private fun save() {
        keyStoreFile.outputStream().use { keyStore.store(it, password) }
    }
}
