package nl.bratero.mag.internal.storage

import nl.bratero.mag.internal.DependencyContainer
import kotlinx.datetime.Instant
import nl.bratero.mobile.components.storage.common.KeyValueStorage

/**
 * The device's registration data in the public store; a value that is not stored reads as null.
 */
internal interface DeviceStorage {

    suspend fun <T> put(key: Key<T>, value: T): Result<Unit>

    suspend operator fun <T> get(key: Key<T>): Result<T?>

    suspend fun contains(key: Key<*>): Result<Boolean>

    suspend fun delete(key: Key<*>): Result<Unit>

    /**
     * Deletes the keys below only: the public store also holds the anonymous and authenticated data.
     */
    suspend fun deleteAll() {
        Key.all.forEach { key -> delete(key) }
    }

    sealed class Key<T>(val keyValue: String, val rawValueParser: RawValueParser<T>) {
        object DeviceId : Key<String>("deviceId", StringParser)
        object ClientId : Key<String>("clientId", StringParser)
        object ClientSecret : Key<String>("clientSecret", StringParser)
        object ClientCredentialsExpirationDate : Key<Instant>("clientCredentialsExpirationDate", InstantParser)
        object ClientCertificateExpirationDate : Key<Instant>("clientCertificateExpirationDate", InstantParser)
        object ClientCertificateIssuedDate : Key<Instant>("clientCertificateIssuedDate", InstantParser)
        object MagIdentifier : Key<String>("magIdentifier", StringParser)
        object RegistrationCompleted : Key<Boolean>("registrationCompleted", BooleanParser)
        object CorruptDeviceStateCause : Key<String>("corruptDeviceStateCause", StringParser)

        companion object {
            val all by lazy {
                listOf(
                    DeviceId, ClientId, ClientSecret, ClientCredentialsExpirationDate, ClientCertificateExpirationDate,
                    ClientCertificateIssuedDate, MagIdentifier, RegistrationCompleted, CorruptDeviceStateCause
                )
            }
        }
    }
}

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

    override suspend fun <T> get(key: DeviceStorage.Key<T>): Result<T?> = runCatching {
        val parser = key.rawValueParser
        val databaseValue = publicKeyValueStorage.getOrNull(key.keyValue)
        // An absent key gives a null raw value, which decodes to null.
        parser.decodeValue(databaseValue)
    }

    override suspend fun contains(key: DeviceStorage.Key<*>): Result<Boolean> = runCatching {
        publicKeyValueStorage.contains(key.keyValue)
    }

    override suspend fun delete(key: DeviceStorage.Key<*>): Result<Unit> = runCatching {
        publicKeyValueStorage.delete(key.keyValue)
    }
}
