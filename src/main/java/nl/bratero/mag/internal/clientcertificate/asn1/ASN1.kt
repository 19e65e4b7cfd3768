/*
 * Decodes tag-length-value bytes into a tree of ASN1Entry values, and builds such trees through a
 * DSL so they can be encoded again. decodeInto walks the bytes in a loop and recurses into
 * SEQUENCE and SET bodies. Every other tag becomes a Primitive that holds a sublist view of the
 * input. Builder keeps entries in the order they are added, and encode concatenates the encoding
 * of each top-level entry.
 */
package nl.bratero.mag.internal.clientcertificate.asn1

/**
 * Delegating List lets callers index top-level entries directly, as getValidity does with get(0).
 */
internal class ASN1(private val entries: List<ASN1Entry>) : List<ASN1Entry> by entries {
    fun encode(): List<UByte> = entries.fold(emptyList()) { acc, entry -> acc + entry.encode() }

    class Builder {
        private val entries = mutableListOf<ASN1Entry>()

        @ASN1BuilderDsl
        fun construct(
            type: ASN1Type,
            block: Builder.() -> Unit
        ) {
            // The block fills its own Builder, so nested calls become this entry's children rather
            // than siblings in the outer list.
            entries.add(ASN1Entry.Constructed(type, Builder().apply(block).entries))
        }

        @ASN1BuilderDsl
        fun append(
            type: ASN1Type,
            value: List<UByte>
        ) {
            entries.add(ASN1Entry.Primitive(type, value))
        }

        fun build() = ASN1(entries)
    }

    companion object {
        fun List<UByte>.decodeASN1() = decode(this)

        /**
         * data must hold only whole elements, or indexing or subList throws partway through.
         */
        private fun decodeInto(mutableEntries: MutableList<ASN1Entry>, data: List<UByte>) {
            var index = 0
            while (index < data.size) {
                val type = data[index++].toASN1Type()
                val length = data[index].toByte().toUByte().toInt()
                index++
                // Long form: the low 7 bits give the number of length bytes that follow
                val relevantLength = when {
                    length <= 0b01111111 -> length
                    (length and 0b01111111) == 1 -> {
                        index += 1
                        data[index - 1].toUByte().toInt()
                    }
                    (length and 0b01111111) == 2 -> {
                        // For example, the bytes 0x82 0x01 0x2C give (0x01 shl 8) + 0x2C = 300.
                        index += 2
                        val highByte = data[index - 2].toUByte().toInt() shl 8
                        val lowByte = data[index - 1].toUByte().toInt()
                        highByte + lowByte
                    }
                    else -> throw IllegalArgumentException(
                        "Cannot decode data in ASN.1 format. No support for more than 2 length bytes (got ${length and 0b01111111})"
                    )
                } - (if (type == ASN1Type.BIT_STRING) 1 else 0).also {
                    // Skip the leading unused-bits byte of a BIT_STRING
                    if (type == ASN1Type.BIT_STRING) index++
                }
                when(type) {
                    ASN1Type.SEQUENCE,
                    ASN1Type.SET -> {
                        val newMutableEntries = mutableListOf<ASN1Entry>()
                        // The child list is added before it is filled, so the recursive call fills
                        // the entry that is already in place.
                        mutableEntries.add(ASN1Entry.Constructed(type, newMutableEntries))
                        decodeInto(newMutableEntries, data.subList(index, index + relevantLength))
                    }
                    else -> mutableEntries.add(ASN1Entry.Primitive(type, data.subList(index, index + relevantLength)))
                }
                // Skips the value in both branches, so the next iteration starts at the following
                // tag.
                index += relevantLength
            }
        }

        fun decode(data: List<UByte>): ASN1 {
            val mutableEntries = mutableListOf<ASN1Entry>()
            decodeInto(mutableEntries, data)
            return ASN1(mutableEntries)
        }
    }
}
