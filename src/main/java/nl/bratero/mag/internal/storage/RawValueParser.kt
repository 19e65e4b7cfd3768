package nl.bratero.mag.internal.storage

@PublishedApi
internal interface RawValueParser<T> {

    fun encodeValue(value: T): String

    /**
     * Null input means no stored value; implementations may also return null for unreadable text.
     */
    fun decodeValue(rawValue: String?): T?
}

/**
 * The stored value, or null when [key] is not stored: the storage's get has no value to give then.
 */
internal suspend fun nl.bratero.mobile.components.storage.common.KeyValueStorage.getOrNull(key: String): String? =
    if (contains(key)) get(key) else null
