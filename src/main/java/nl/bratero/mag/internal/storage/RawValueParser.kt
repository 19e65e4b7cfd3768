package nl.bratero.mag.internal.storage

@PublishedApi
internal interface RawValueParser<T> {

    fun encodeValue(value: T): String

    /**
     * Null input means no stored value; implementations may also return null for unreadable text.
     */
    fun decodeValue(rawValue: String?): T?
}
