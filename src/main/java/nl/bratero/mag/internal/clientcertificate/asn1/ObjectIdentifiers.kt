/*
 * Names a fixed set of object identifiers by their raw encoded bytes, so each constant can be
 * read, compared or iterated as a list of unsigned bytes.
 */
package nl.bratero.mag.internal.clientcertificate.asn1

import kotlin.collections.toList

/**
 * The List interface is delegated to a list built from value once, when each constant is created.
 */
internal enum class ObjectIdentifiers(val value: UByteArray) : List<UByte> by value.toList() {
    COMMON_NAME(ubyteArrayOf(0x55u, 0x04u, 0x03u)),
    ORGANIZATION_NAME(ubyteArrayOf(0x55u, 0x04u, 0x0Au)),
    ORGANIZATIONAL_UNIT_NAME(ubyteArrayOf(0x55u, 0x04u, 0x0Bu)),
    DOMAIN_COMPONENT(ubyteArrayOf(0x09u, 0x92u, 0x26u, 0x89u, 0x93u, 0xF2u, 0x2Cu, 0x64u, 0x01u, 0x19u)),
    RSA_ENCRYTPTION(ubyteArrayOf(0x2Au, 0x86u, 0x48u, 0x86u, 0xF7u, 0x0Du, 0x01u, 0x01u, 0x01u)),
    SHA512_WITH_RSA_ENCRYPTION(ubyteArrayOf(0x2Au, 0x86u, 0x48u, 0x86u, 0xF7u, 0x0Du, 0x01u, 0x01u, 0x0Du)),
}
