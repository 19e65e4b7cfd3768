/*
 * Looks up a type by its tag byte and returns UNKNOWN when none matches.
 */
package nl.bratero.mag.internal.clientcertificate.asn1

internal fun UByte.toASN1Type() = ASN1Type.entries.firstOrNull { it.tag == this } ?: ASN1Type.UNKNOWN
