package nl.bratero.mag.internal.clientcertificate

import io.ktor.util.decodeBase64Bytes
import nl.bratero.mag.internal.clientcertificate.asn1.ASN1
import nl.bratero.mag.internal.clientcertificate.asn1.ASN1.Companion.decodeASN1

/**
 * Decodes the base64 representation of a PEM certificate into the ASN.1 model defined in [ASN1]
 */
internal fun String.decodeBase64CertificateToASN1(): ASN1 =
    this
        .trim().lines().joinToString("")
        .removePrefix("-----BEGIN CERTIFICATE-----")
        .removeSuffix("-----END CERTIFICATE-----")
        .decodeBase64Bytes()
        .toUByteArray()
        .toList()
        .decodeASN1()
