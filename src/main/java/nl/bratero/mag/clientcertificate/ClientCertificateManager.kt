/*
 * Declares the lifecycle of the client's key material. A caller creates a key pair, exports its
 * public key and signs with it, stores the issued certificate, then announces the certificate and
 * key to the transport. removeKeyMaterial starts over.
 */
package nl.bratero.mag.clientcertificate

import java.security.PrivateKey
import java.security.cert.Certificate
import java.security.cert.X509Certificate

/**
 * Holds the device's RSA key pair and the client certificate that the MAG server issued for it.
 */
public interface ClientCertificateManager {
    /**
     * The stored client certificate, or null when none is stored.
     */
    public val clientCertificate: X509Certificate?

    /**
     * The private key that belongs to [clientCertificate], or null when none is stored.
     */
    public val privateKey: PrivateKey?

    public fun removeKeyMaterial()

    public fun hasClientCertificate(): Boolean

    public fun createNewKeyPair()

    /**
     * The DER encoded SubjectPublicKeyInfo of the current key pair.
     */
    public fun getPublicKeyData(): ByteArray

    /**
     * Signs data with the private key of the current key pair, using SHA-512 with RSA, and returns
     * the signature bytes.
     */
    public fun generateSHA512WithRSASignature(data: ByteArray): ByteArray

    public fun storeClientCertificate(certificate: Certificate)

    /**
     * Tells the transport to present [certificate] and [privateKey] from now on.
     */
    public fun invokeClientCertificateChanged(certificate: X509Certificate, privateKey: PrivateKey)
}
