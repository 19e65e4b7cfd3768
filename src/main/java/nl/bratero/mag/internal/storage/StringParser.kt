package nl.bratero.mag.internal.storage

/**
 * Object which stores as a String value in the storage with no parsing
 */
internal object StringParser : RawValueParser<String> {
    /**
     * Stored unchanged, so the empty string round-trips as itself.
     */
    override fun encodeValue(value: String): String = value

    /**
     * Null passes through, so absent and stored values stay distinguishable.
     */
    override fun decodeValue(rawValue: String?): String? = rawValue
}
