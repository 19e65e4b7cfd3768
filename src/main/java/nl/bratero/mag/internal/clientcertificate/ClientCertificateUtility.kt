/*
 * Builds a signed certificate signing request and wraps the operations of a client certificate
 * manager for key pairs, signing and certificates. The interface's default generateCSR reads the
 * public key exponent and modulus and signs through the abstract methods. It returns the request
 * as base64 between PEM markers. The factory function implements those methods by delegating to
 * the manager from the DependencyContainer, converting between UByte lists and byte arrays. A key
 * pair must exist before generateCSR runs, because it decodes the stored public key.
 */
package nl.bratero.mag.internal.clientcertificate

import java.security.cert.CertificateFactory

import nl.bratero.mag.internal.DependencyContainer
import nl.bratero.mag.internal.clientcertificate.asn1.ASN1
import nl.bratero.mag.internal.clientcertificate.asn1.ASN1.Companion.decodeASN1
import nl.bratero.mag.internal.clientcertificate.asn1.ASN1Entry
import nl.bratero.mag.internal.clientcertificate.asn1.ASN1Type
import nl.bratero.mag.internal.clientcertificate.asn1.ASN1Type.BIT_STRING
import nl.bratero.mag.internal.clientcertificate.asn1.ASN1Type.INTEGER
import nl.bratero.mag.internal.clientcertificate.asn1.ASN1Type.OBJECT_IDENTIFIER
import nl.bratero.mag.internal.clientcertificate.asn1.ASN1Type.SEQUENCE
import nl.bratero.mag.internal.clientcertificate.asn1.ASN1Type.SET
import nl.bratero.mag.internal.clientcertificate.asn1.ObjectIdentifiers.COMMON_NAME
import nl.bratero.mag.internal.clientcertificate.asn1.ObjectIdentifiers.DOMAIN_COMPONENT
import nl.bratero.mag.internal.clientcertificate.asn1.ObjectIdentifiers.ORGANIZATIONAL_UNIT_NAME
import nl.bratero.mag.internal.clientcertificate.asn1.ObjectIdentifiers.ORGANIZATION_NAME
import nl.bratero.mag.internal.clientcertificate.asn1.ObjectIdentifiers.RSA_ENCRYTPTION
import nl.bratero.mag.internal.clientcertificate.asn1.ObjectIdentifiers.SHA512_WITH_RSA_ENCRYPTION
import nl.bratero.mag.internal.util.toBase64String
import nl.bratero.mag.internal.util.toUByteList

internal interface ClientCertificateUtility {
    fun removeKeyMaterial()
    fun hasClientCertificate(): Boolean
    fun createNewKeyPair()
    fun getPublicKeyExponent(): List<UByte>
    fun getPublicKeyModulus(): List<UByte>
    fun generateSHA512WithRSASignature(data: List<UByte>): List<UByte>
    fun storeClientCertificateData(data: String)
    fun activateClientCertificate()

    /**
     * The request nests the request info (version, subject name, public key info) with the
     * signature algorithm and signature in one outer SEQUENCE, then encodes the whole tree once.
     */
    fun generateCSR(
        commonName: String,
        organizationName: String,
        organizationalUnitName: String,
        domainComponent: String
    ): String {
        val stringBuilder = StringBuilder()
        stringBuilder.appendLine("-----BEGIN CERTIFICATE REQUEST-----")
        val encodedCertificateRequest = ASN1 {
            construct(SEQUENCE) {
                construct(SEQUENCE) {
                    // Version field, written as a single zero byte.
                    append(ASN1Type.INTEGER, listOf(0u))
                    // Subject name: four SETs, each holding one SEQUENCE that pairs an attribute
                    // identifier with a UTF-8 value, written in the order common name,
                    // organization, organizational unit, domain component.
                    construct(SEQUENCE) {
                        construct(SET) {
                            construct(SEQUENCE) {
                                append(OBJECT_IDENTIFIER, COMMON_NAME)
                                append(ASN1Type.UTF8_STRING, commonName.toUByteList())
                            }
                        }
                        construct(SET) {
                            construct(SEQUENCE) {
                                append(OBJECT_IDENTIFIER, ORGANIZATION_NAME)
                                append(ASN1Type.UTF8_STRING, organizationName.toUByteList())
                            }
                        }
                        construct(SET) {
                            construct(SEQUENCE) {
                                append(OBJECT_IDENTIFIER, ORGANIZATIONAL_UNIT_NAME)
                                append(ASN1Type.UTF8_STRING, organizationalUnitName.toUByteList())
                            }
                        }
                        construct(SET) {
                            construct(SEQUENCE) {
                                append(OBJECT_IDENTIFIER, DOMAIN_COMPONENT)
                                append(ASN1Type.UTF8_STRING, domainComponent.toUByteList())
                            }
                        }
                    }
                    // Public key info: an algorithm identifier with a NULL parameter, then a
                    // BIT_STRING wrapping a SEQUENCE of the two key integers taken from
                    // getPublicKeySequence.
                    construct(SEQUENCE) {
                        construct(SEQUENCE) {
                            append(OBJECT_IDENTIFIER, RSA_ENCRYTPTION)
                            append(ASN1Type.NULL, emptyList())
                        }
                        construct(BIT_STRING) {
                            construct(SEQUENCE) {
                                append(INTEGER, getPublicKeyExponent())
                                append(INTEGER, getPublicKeyModulus())
                            }
                        }
                    }
                    append(ASN1Type.ENUMERATED, emptyList())
                }

                // Signs the certification request info built so far
                val signature = generateSHA512WithRSASignature(build().encode())

                // The signature algorithm identifier must follow the request info and precede the
                // signature bits, since the signature is computed over the info only.
                construct(SEQUENCE) {
                    append(OBJECT_IDENTIFIER, SHA512_WITH_RSA_ENCRYPTION)
                    append(ASN1Type.NULL, emptyList())
                }
                append(BIT_STRING, signature)
            }
        }.encode()

        stringBuilder.appendLine(encodedCertificateRequest.toBase64String())
        stringBuilder.append("-----END CERTIFICATE REQUEST-----")
        return stringBuilder.toString()
    }
}

@Suppress("FunctionName")
internal fun ClientCertificateUtility(di: DependencyContainer): ClientCertificateUtility = object: ClientCertificateUtility {
    // Lazy, so the container is only asked for the manager on first use, not when the object is
    // created.
    private val clientCertificateManager by lazy { di.clientCertificateManager }

    override fun removeKeyMaterial() {
        clientCertificateManager.removeKeyMaterial()
    }

    override fun hasClientCertificate(): Boolean =
        clientCertificateManager.hasClientCertificate()

    override fun createNewKeyPair() {
        clientCertificateManager.createNewKeyPair()
    }

    // Element 0 of the decoded key sequence; each call decodes the stored public key data again.
    override fun getPublicKeyExponent(): List<UByte> {
        val publicKeySequence = getPublicKeySequence()
        return (publicKeySequence[0] as ASN1Entry.Primitive).data
    }

    // Element 1 of the same sequence; a cast failure throws ClassCastException if that entry is
    // constructed.
    override fun getPublicKeyModulus(): List<UByte> {
        val publicKeySequence = getPublicKeySequence()
        return (publicKeySequence[1] as ASN1Entry.Primitive).data
    }

    // The UByte to Byte conversion keeps each bit pattern, so 0xFF becomes -1 for the manager and
    // back to 255 in the result.
    override fun generateSHA512WithRSASignature(data: List<UByte>): List<UByte> =
        data
            .toTypedArray()
            .toUByteArray()
            .toByteArray()
            .let { bytes ->
                clientCertificateManager.generateSHA512WithRSASignature(bytes)
            }
            .toUByteArray()
            .toList()

    // CertificateFactory accepts the certificate as DER or PEM text and throws
    // CertificateException if it cannot parse it.
    override fun storeClientCertificateData(data: String) {
        val certificateFactory = CertificateFactory.getInstance("X.509")
        val certificate =
            certificateFactory.generateCertificate(data.byteInputStream())
        clientCertificateManager.storeClientCertificate(certificate!!)
    }

    // Both !! operators throw NullPointerException when the manager holds no certificate or no
    // private key, so a certificate must be stored first.
    override fun activateClientCertificate() {
        val newClientCertificate = clientCertificateManager.clientCertificate
        val newPrivateKey = clientCertificateManager.privateKey
        clientCertificateManager.invokeClientCertificateChanged(newClientCertificate!!, newPrivateKey!!)
    }

    // Index [0][1] takes the outer SEQUENCE and its second entry, the BIT_STRING, whose bytes are
    // decoded again to reach the inner key SEQUENCE.
    private fun getPublicKeySequence(): ASN1Entry.Constructed {
        val subjectPublicKeyInfo = ASN1.decode(clientCertificateManager.getPublicKeyData().toUByteArray().toList())
        val subjectPublicKeySequence = (subjectPublicKeyInfo[0][1] as ASN1Entry.Primitive).data
        return subjectPublicKeySequence.decodeASN1()[0] as ASN1Entry.Constructed
    }
}
