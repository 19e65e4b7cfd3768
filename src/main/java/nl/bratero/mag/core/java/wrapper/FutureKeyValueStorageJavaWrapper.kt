/*
 * Lets Java code supply key-value storage whose operations return CompletableFutures, and adapts
 * it into the suspend KeyValueStorage by awaiting each future. The coroutine suspends rather than
 * blocking a thread while the Java side completes.
 */
package nl.bratero.mag.core.java.wrapper

import java.util.concurrent.CompletableFuture

import kotlinx.coroutines.future.await

import nl.bratero.mobile.components.storage.common.KeyValueStorage

public interface FutureKeyValueStorageJavaWrapper {
    public fun contains(key: String): CompletableFuture<Boolean>
    /**
     * A method may throw before any future exists, and that exception, like any exceptional
     * completion of the future, reaches the suspend caller.
     */
    @Throws(Throwable::class)
    public fun get(key: String): CompletableFuture<String>
    @Throws(Throwable::class)
    public fun put(key: String, value: String): CompletableFuture<Unit>
    @Throws(Throwable::class)
    public fun delete(key: String): CompletableFuture<Unit>
    public fun deleteAll(): CompletableFuture<Unit>
    
    public companion object {
        public fun FutureKeyValueStorageJavaWrapper.toKeyValueStorage(): KeyValueStorage = object : KeyValueStorage {
            // As in the blocking wrapper, the label picks the wrapped receiver, which avoids
            // recursion into this object's own method.
            override suspend fun contains(key: String): Boolean = this@toKeyValueStorage.contains(key).await()
            
            override suspend fun get(key: String): String = this@toKeyValueStorage.get(key).await()
            
            override suspend fun put(key: String, value: String) {
                this@toKeyValueStorage.put(key, value).await()
            }
            
            override suspend fun delete(key: String) {
                this@toKeyValueStorage.delete(key).await()
            }
            
            override suspend fun deleteAll() {
                this@toKeyValueStorage.deleteAll().await()
            }
        }
    }
}
