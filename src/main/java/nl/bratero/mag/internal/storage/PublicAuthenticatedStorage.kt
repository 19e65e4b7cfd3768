/*
 * Defines a typed key-value store for authentication state, in which each Key carries its storage
 * string and a parser for its raw value. The suspending calls return Result, and deleteAll clears
 * all five keys.
 */
package nl.bratero.mag.internal.storage

import kotlinx.datetime.Instant

internal interface PublicAuthenticatedStorage {
    /**
     * The type parameter binds each key to the type its parser yields, so put and get are
     * type-checked per key.
     */
    sealed class Key<T>(val keyValue: String, val rawValueParser: RawValueParser<T>) {
        object IsAuthorized : Key<Boolean>(keyValue = "isAuthorized", rawValueParser = BooleanParser)
        object ClientState : Key<String>(keyValue = "clientState", rawValueParser = StringParser)
        object PKCECodeVerifier : Key<String>(keyValue = "pkceCodeVerifier", rawValueParser = StringParser)
        object IDTokenExpirationDate : Key<Instant>(keyValue = "idTokenExpirationDate", rawValueParser = InstantParser)
        object CorruptAuthenticatedStateCause : Key<String>(keyValue = "corruptAuthenticatedStateCause", rawValueParser = StringParser)
    }

    suspend fun <T> put(key: Key<T>, value: T): Result<Unit>
    suspend fun <T> get(key: Key<T>): Result<T?>
    suspend fun contains(key: Key<*>): Result<Boolean>
    suspend fun delete(key: Key<*>): Result<Unit>

    suspend fun deleteAll() {
        val keys = listOf(Key.PKCECodeVerifier, Key.ClientState, Key.IDTokenExpirationDate, Key.IsAuthorized, Key.CorruptAuthenticatedStateCause)
        // Each delete's Result is ignored, so a failed Result for one key doesn't stop the
        // remaining deletes.
        keys.forEach { key -> delete(key) }
    }
}
