/*
 * Runs the block on a fresh Builder and returns its ASN1.
 */
package nl.bratero.mag.internal.clientcertificate.asn1

@ASN1BuilderDsl
internal fun ASN1(block: ASN1.Builder.() -> Unit) = ASN1.Builder().apply(block).build()
