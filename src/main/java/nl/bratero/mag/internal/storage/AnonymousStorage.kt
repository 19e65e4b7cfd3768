/*
 * Reads and writes the anonymous access token and its expiry in the shared public key-value store,
 * and returns each outcome as a Result instead of throwing. Each Key pairs a store key name with a
 * parser that turns the typed value into stored text and back. The factory function builds the
 * implementation around the store it takes from the dependency container.
 */
package nl.bratero.mag.internal.storage

import nl.bratero.mag.internal.DependencyContainer
import kotlinx.datetime.Instant
import nl.bratero.mobile.components.storage.common.KeyValueStorage

/**
 * The anonymous access token in the public store; a value that is not stored reads as null.
 */
internal interface AnonymousStorage {

    suspend fun contains(key: Key<*>): Result<Boolean>

    suspend operator fun <T> get(key: Key<T>): Result<T?>

    suspend fun <T> put(key: Key<T>, value: T): Result<Unit>

    suspend fun delete(key: Key<*>): Result<Unit>

    /**
     * Deletes the keys below only: the public store also holds the device and authenticated data.
     */
    suspend fun deleteAll() {
        listOf(Key.AccessToken, Key.AccessTokenExpirationDate).forEach { key -> delete(key) }
    }

    /**
     * The type parameter ties each key to its parser, so AccessTokenExpirationDate reads and
     * writes an Instant while AccessToken reads and writes a String.
     */
    sealed class Key<T>(val keyValue: String, val rawValueParser: RawValueParser<T>) {
        object AccessToken : Key<String>("anonymousAccessToken", StringParser)
        object AccessTokenExpirationDate : Key<Instant>("anonymousAccessTokenExpirationDate", InstantParser)
    }
}

internal fun AnonymousStorage(
        di: DependencyContainer
): AnonymousStorage {
    return object: AnonymousStorage {
        /**
         * Lazy, so the store is taken from the container on first use rather than when this object
         * is built.
         */
        private val publicKeyValueStorage by lazy {
            di.publicKeyValueStorage
        }

        override suspend fun deleteAll() {
            super.deleteAll()
        }

        override suspend fun contains(key: AnonymousStorage.Key<*>): Result<Boolean> {
            return runCatching {
                publicKeyValueStorage.contains(key.keyValue)
            }
        }

        override suspend fun <T> get(key: AnonymousStorage.Key<T>): Result<T?> {
            return runCatching {
                // A missing entry reaches the parser as null.
                key.rawValueParser.decodeValue(publicKeyValueStorage.getOrNull(key.keyValue))
            }
        }

        override suspend fun <T> put(key: AnonymousStorage.Key<T>, value: T): Result<Unit>{
            return runCatching {
                publicKeyValueStorage.put(key.keyValue, key.rawValueParser.encodeValue(value))
            }
        }

        override suspend fun delete(key: AnonymousStorage.Key<*>): Result<Unit> {
            return runCatching {
                publicKeyValueStorage.delete(key.keyValue)
            }
        }
    }
}
