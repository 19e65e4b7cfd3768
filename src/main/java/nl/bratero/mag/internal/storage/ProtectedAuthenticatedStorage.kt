package nl.bratero.mag.internal.storage

import kotlinx.datetime.Instant

/**
 * Storage for the tokens that are received from generating an id- and access token.
 */
internal interface ProtectedAuthenticatedStorage {

    suspend fun <T> put(key: Key<T>, value: T): Result<Unit>

    suspend fun <T> get(key: Key<T>): Result<T>

    suspend fun contains(key: Key<*>): Result<Boolean>

    suspend fun delete(key: Key<*>): Result<Unit>

    /**
     * Clears every stored value, not only the keys declared below.
     */
    suspend fun deleteAll(): Result<Unit>

    /**
     * Each key ties its storage name to the parser that encodes and decodes its value type.
     */
    sealed class Key<T>(val keyValue: String, val rawValueParser: RawValueParser<T>) {
        object AccessToken : Key<String>("accessToken", StringParser)
        // Expiration dates are stored through InstantParser, so they come back at whole-second
        // precision.
        object AccessTokenExpirationDate : Key<Instant>("accessTokenExpirationDate", InstantParser)
        object IDToken : Key<String>("idToken", StringParser)
        object RefreshToken : Key<String>("refreshToken", StringParser)
        object RefreshTokenExpirationDate : Key<Instant>("refreshTokenExpirationDate", InstantParser)
        object Scope : Key<String>("scope", StringParser)
    }
}
