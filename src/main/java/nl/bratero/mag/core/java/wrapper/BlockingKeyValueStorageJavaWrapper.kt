/*
 * Lets Java code supply key-value storage through plain blocking calls, then adapts it into the
 * suspend KeyValueStorage. Each suspend method forwards straight to the matching blocking method,
 * so results and exceptions pass through unchanged.
 */
package nl.bratero.mag.core.java.wrapper

import nl.bratero.mobile.components.storage.common.KeyValueStorage

public interface BlockingKeyValueStorageJavaWrapper {
    public fun contains(key: String): Boolean
    /**
     * Declared so that Java implementers may throw checked exceptions, which then surface
     * unchanged in the suspend caller.
     */
    @Throws(Throwable::class)
    public fun get(key: String): String
    @Throws(Throwable::class)
    public fun put(key: String, value: String): Unit
    @Throws(Throwable::class)
    public fun delete(key: String): Unit
    public fun deleteAll(): Unit
    
    public companion object {
        /**
         * Adapts the blocking interface to the suspend KeyValueStorage that MagClient takes without switching
         * dispatcher, so blocking work runs on the caller's coroutine thread.
         */
        public fun BlockingKeyValueStorageJavaWrapper.toKeyValueStorage(): KeyValueStorage = object : KeyValueStorage {
            // The label selects the wrapped receiver, because an unqualified call would resolve to
            // this object's own suspend method and recurse.
            override suspend fun contains(key: String): Boolean = this@toKeyValueStorage.contains(key)
            
            override suspend fun get(key: String): String = this@toKeyValueStorage.get(key)
            
            override suspend fun put(key: String, value: String) {
                this@toKeyValueStorage.put(key, value)
            }
            
            override suspend fun delete(key: String) {
                this@toKeyValueStorage.delete(key)
            }
            
            override suspend fun deleteAll() {
                this@toKeyValueStorage.deleteAll()
            }
        }
    }
}
