/*
 * Reads and writes typed token values in the authenticated key-value store from the dependency
 * container. Each key pairs a store name with a RawValueParser. put encodes the value to a raw
 * string before writing, and get decodes the raw string it reads back. Every operation runs inside
 * runCatching, so a store error or a parse error comes back as a failed Result instead of being
 * thrown. The store is fetched lazily, on the first call that uses it.
 */
package nl.bratero.mag.internal.storage

import kotlinx.datetime.Instant
import nl.bratero.mag.internal.DependencyContainer
import nl.bratero.mobile.components.storage.common.KeyValueStorage

/**
 * Storage for the tokens that are received from generating an id- and access token.
 */
internal interface ProtectedAuthenticatedStorage {

    suspend fun <T> put(key: Key<T>, value: T): Result<Unit>

    suspend operator fun <T> get(key: Key<T>): Result<T?>

    suspend fun contains(key: Key<*>): Result<Boolean>

    suspend fun delete(key: Key<*>): Result<Unit>

    suspend fun deleteAll(): Result<Unit>

    /**
     * keyValue is the name the raw string is saved under, so two keys with the same name would
     * overwrite each other's value.
     */
    sealed class Key<T>(val keyValue: String, val rawValueParser: RawValueParser<T>) {
        object AccessToken : Key<String>("accessToken", StringParser)
        object AccessTokenExpirationDate : Key<Instant>("accessTokenExpirationDate", InstantParser)
        object IDToken : Key<String>("idToken", StringParser)
        object RefreshToken : Key<String>("refreshToken", StringParser)
        object RefreshTokenExpirationDate : Key<Instant>("refreshTokenExpirationDate", InstantParser)
        object Scope : Key<String>("scope", StringParser)
    }
}

internal fun ProtectedAuthenticatedStorage(
    di: DependencyContainer,
): ProtectedAuthenticatedStorage {
    return object : ProtectedAuthenticatedStorage {
        private val authenticatedKeyValueStorage: KeyValueStorage by lazy { di.authenticatedKeyValueStorage }

        override suspend fun contains(
            key: ProtectedAuthenticatedStorage.Key<*>,
        ): Result<Boolean> = runCatching {
            authenticatedKeyValueStorage.contains(key.keyValue)
        }


        override suspend fun <T> get(
            key: ProtectedAuthenticatedStorage.Key<T>,
        ): Result<T?> = runCatching {
            val parser = key.rawValueParser
            // An absent entry gives null here; InstantParser maps that to a null value rather than
            // a failure.
            val protectedRAW = authenticatedKeyValueStorage.getOrNull(key.keyValue)
            parser.decodeValue(protectedRAW)
        }

        override suspend fun <T> put(
            key: ProtectedAuthenticatedStorage.Key<T>,
            value: T,
        ): Result<Unit> = runCatching {
            authenticatedKeyValueStorage.put(key.keyValue, key.rawValueParser.encodeValue(value))
        }

        override suspend fun delete(
            key: ProtectedAuthenticatedStorage.Key<*>,
        ): Result<Unit> = runCatching {
            authenticatedKeyValueStorage.delete(key.keyValue)
        }

        /**
         * Calls the store's own deleteAll instead of deleting each Key, so the store decides what
         * is cleared.
         */
        override suspend fun deleteAll(): Result<Unit> = runCatching {
            authenticatedKeyValueStorage.deleteAll()
        }
    }
}
