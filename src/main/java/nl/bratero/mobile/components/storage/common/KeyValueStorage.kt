/*
 * Suspend-based string key-value contract that both Java wrapper interfaces convert into; get, put
 * and delete declare Throwable for Java callers.
 */
package nl.bratero.mobile.components.storage.common

public interface KeyValueStorage {
    public suspend fun contains(key: String): Boolean
    @Throws(Throwable::class)
    public suspend fun get(key: String): String
    @Throws(Throwable::class)
    public suspend fun put(key: String, value: String)
    @Throws(Throwable::class)
    public suspend fun delete(key: String)
    public suspend fun deleteAll()
}
