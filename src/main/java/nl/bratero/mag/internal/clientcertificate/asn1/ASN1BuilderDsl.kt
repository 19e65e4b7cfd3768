/*
 * A Kotlin DSL marker, applied here to the ASN.1 builder functions.
 */
package nl.bratero.mag.internal.clientcertificate.asn1

@DslMarker
annotation class ASN1BuilderDsl
