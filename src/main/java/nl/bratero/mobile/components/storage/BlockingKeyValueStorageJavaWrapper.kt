/*
 * Adapts a synchronous storage contract meant to be implemented from Java into the suspend-based
 * KeyValueStorage interface. Callers keep the Java-side object and call toKeyValueStorage to get a
 * coroutine-facing view of it.
 */
package nl.bratero.mobile.components.storage

import nl.bratero.mobile.components.storage.common.KeyValueStorage

@Suppress("unused")
public interface BlockingKeyValueStorageJavaWrapper {
    public fun contains(key: String): Boolean
    @Throws(Throwable::class)
    public fun get(key: String): String
    @Throws(Throwable::class)
    public fun put(key: String, value: String)
    @Throws(Throwable::class)
    public fun delete(key: String)
    public fun deleteAll()

    public companion object {
        @Suppress("unused")
        public fun BlockingKeyValueStorageJavaWrapper.toKeyValueStorage(): KeyValueStorage =
            object : KeyValueStorage {
                override suspend fun contains(key: String): Boolean =
                    this@toKeyValueStorage.contains(key)

                override suspend fun get(key: String): String =
                    this@toKeyValueStorage.get(key)

                override suspend fun put(key: String, value: String) =
                    this@toKeyValueStorage.put(key, value)

                override suspend fun delete(key: String) =
                    this@toKeyValueStorage.delete(key)

                override suspend fun deleteAll() =
                    this@toKeyValueStorage.deleteAll()
            }
    }
}
