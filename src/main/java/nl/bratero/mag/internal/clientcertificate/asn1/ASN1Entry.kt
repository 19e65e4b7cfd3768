/*
 * Models one ASN.1 element, either a Primitive that holds raw value bytes or a Constructed that
 * holds child entries, and produces its tag-length-value encoding.
 */
package nl.bratero.mag.internal.clientcertificate.asn1

internal sealed class ASN1Entry {
    abstract val type: ASN1Type
    abstract val data: List<UByte>
    fun encode(): List<UByte> {
        // A BIT_STRING is prefixed with a zero unused-bits byte
        val encodedData = if(type == ASN1Type.BIT_STRING) {
            listOf(0.toUByte()).toMutableList().apply { addAll(data) }
        } else data
        return listOf(type.tag) + calculateLengthBytes(encodedData.size) + encodedData
    }

    /**
     * Uses one length byte up to 127, otherwise 0x81 plus one byte or 0x82 plus two big-endian
     * bytes; for example, 200 gives 0x81 0xC8 and 300 gives 0x82 0x01 0x2C.
     */
    private fun calculateLengthBytes(length: Int): List<UByte> =
        when {
            length.toUInt() <= 127U -> listOf(length.toUByte())
            length.toUInt() <= 255U -> listOf(0x81.toUByte(), length.toUByte())
            length.toUInt() <= 65535U -> listOf(0x82.toUByte(), ((length and 0xFF00) ushr 8).toUByte(), length.toUByte())
            else -> throw IllegalArgumentException("Not yet supported ANS.1 data of longer than 65535 bytes. Got ${length.toUInt()} bytes")
        }
    operator fun get(index: Int): ASN1Entry {
        if(this is Constructed) {
            return contents[index]
        }
        throw IllegalArgumentException("ASN1Entry is not of type Constructed, cannot get element at index")
    }
    class Constructed(override val type: ASN1Type, val contents: List<ASN1Entry>) : ASN1Entry() {
        /**
         * Recomputed on each access by encoding all children, so a parent's length counts their
         * full encodings.
         */
        override val data: List<UByte> get() = contents.fold(emptyList()) { acc, entry -> acc + entry.encode() }
    }
    class Primitive(override val type: ASN1Type, override val data: List<UByte>) : ASN1Entry()
}
