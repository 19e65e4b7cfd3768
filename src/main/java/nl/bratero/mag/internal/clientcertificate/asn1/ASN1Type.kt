/*
 * Maps each supported tag byte to a type, with UNKNOWN as the fallback.
 */
package nl.bratero.mag.internal.clientcertificate.asn1

internal enum class ASN1Type(val tag: UByte) {
    INTEGER(0x02u),
    BIT_STRING(0x03u),
    NULL(0x05u),
    OBJECT_IDENTIFIER(0x06u),
    UTF8_STRING(0x0cu),
    UTC_TIME(0x17u),
    ENUMERATED(0xa0u),
    SEQUENCE(0x30u),
    SET(0x31u),
    UNKNOWN(0xffu)
}
