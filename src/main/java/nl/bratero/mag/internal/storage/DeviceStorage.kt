package nl.bratero.mag.internal.storage

import nl.bratero.mag.internal.DependencyContainer
import nl.bratero.mobile.components.storage.common.KeyValueStorage

/**
 * A small set of values that might be necessary to put aside or retrieve from disk.
 */
internal fun DeviceStorage(di: DependencyContainer): DeviceStorage = object : DeviceStorage {

    // Resolved on first use, so creating this object never touches the container's storage.
    private val publicKeyValueStorage: KeyValueStorage by lazy {
        di.publicKeyValueStorage
    }

    // Every operation wraps storage and parser errors in a Result instead of throwing.
    override suspend fun <T> put(key: DeviceStorage.Key<T>, value: T): Result<Unit> = runCatching {
        val databaseValue = with(key.rawValueParser) { encodeValue(value) }
        publicKeyValueStorage.put(key.keyValue, databaseValue)
    }

    @Suppress("UNCHECKED_CAST")
    override suspend fun <T> get(key: DeviceStorage.Key<T>): Result<T> = runCatching {
        val parser = key.rawValueParser
        val databaseValue = publicKeyValueStorage.get(key.keyValue)
        // An absent key gives a null raw value; the cast then passes a null through unchecked, so
        // a non-null T can come back as null without a failure here.
        parser.decodeValue(databaseValue) as T
    }

    override suspend fun contains(key: DeviceStorage.Key<*>): Result<Boolean> = runCatching {
        publicKeyValueStorage.contains(key.keyValue)
    }

    override suspend fun delete(key: DeviceStorage.Key<*>): Result<Unit> = runCatching {
        publicKeyValueStorage.delete(key.keyValue)
    }
}
