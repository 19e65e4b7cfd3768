/*
 * Builds a PublicAuthenticatedStorage backed by the container's public key-value storage, encoding
 * and decoding values through each key's parser. Each operation runs inside runCatching, so
 * failures come back as a failed Result rather than being thrown.
 */
package nl.bratero.mag.internal.storage

import nl.bratero.mag.internal.DependencyContainer
import nl.bratero.mobile.components.storage.common.KeyValueStorage

/**
 * Creates a new [PublicAuthenticatedStorage]
 *
 * @param di The [DependencyContainer] to retrieve the dependencies from
 */
@PublishedApi
internal fun PublicAuthenticatedStorage(di: DependencyContainer): PublicAuthenticatedStorage = object : PublicAuthenticatedStorage {

    // Resolved on first use, so building this object never touches the container.
    private val publicKeyValueStorage: KeyValueStorage by lazy {
        di.publicKeyValueStorage
    }

    override suspend fun contains(key: PublicAuthenticatedStorage.Key<*>) = runCatching {
        publicKeyValueStorage.contains(key.keyValue)
    }

    override suspend fun <T> get(key: PublicAuthenticatedStorage.Key<T>) = runCatching {
        // A missing key reaches the parser as null.
        key.rawValueParser.decodeValue(publicKeyValueStorage.getOrNull(key.keyValue))
    }

    override suspend fun <T> put(key: PublicAuthenticatedStorage.Key<T>, value: T) = runCatching {
        publicKeyValueStorage.put(key.keyValue, key.rawValueParser.encodeValue(value))
    }

    override suspend fun delete(key: PublicAuthenticatedStorage.Key<*>) = runCatching {
        publicKeyValueStorage.delete(key.keyValue)
    }
}
