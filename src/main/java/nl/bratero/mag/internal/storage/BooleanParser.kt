/*
 * Converts Booleans to stored text and back.
 */
package nl.bratero.mag.internal.storage

internal object BooleanParser: RawValueParser<Boolean> {
    override fun encodeValue(value: Boolean): String {
        return value.toString()
    }

    override fun decodeValue(rawValue: String?): Boolean? {
        // Any text other than "true", ignoring case, reads as false.
        return rawValue?.toBoolean()
    }
}
