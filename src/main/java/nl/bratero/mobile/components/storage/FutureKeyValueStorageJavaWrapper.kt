/*
 * Adapts a Java implementation that returns CompletableFuture results into the suspend-based
 * KeyValueStorage interface. The toKeyValueStorage extension wraps it so that every call awaits
 * its future.
 */
package nl.bratero.mobile.components.storage

import java.util.concurrent.CompletableFuture

import kotlinx.coroutines.future.await

import nl.bratero.mobile.components.storage.common.KeyValueStorage

@Suppress("unused")
public interface FutureKeyValueStorageJavaWrapper {
    public fun contains(key: String): CompletableFuture<Boolean>
    @Throws(Throwable::class)
    public fun get(key: String): CompletableFuture<String>
    @Throws(Throwable::class)
    public fun put(key: String, value: String): CompletableFuture<Unit>
    @Throws(Throwable::class)
    public fun delete(key: String): CompletableFuture<Unit>
    public fun deleteAll(): CompletableFuture<Unit>

    public companion object {
        @Suppress("unused")
        public fun FutureKeyValueStorageJavaWrapper.toKeyValueStorage(): KeyValueStorage =
            object : KeyValueStorage {
                override suspend fun contains(key: String): Boolean =
                    this@toKeyValueStorage.contains(key).await()

                override suspend fun get(key: String): String =
                    this@toKeyValueStorage.get(key).await()

                override suspend fun put(key: String, value: String) =
                    this@toKeyValueStorage.put(key, value).await()

                override suspend fun delete(key: String) =
                    this@toKeyValueStorage.delete(key).await()

                override suspend fun deleteAll() =
                    this@toKeyValueStorage.deleteAll().await()
            }
    }
}
