/*
 * Declares a suspending string-to-string store; put, get and delete declare Throwable, while
 * contains and deleteAll declare none.
 */
package nl.bratero.mag.storage

interface KeyValueStorage {
  @Throws(Throwable::class)
  suspend fun put(key: String, value: String)
  @Throws(Throwable::class)
  suspend fun get(key: String): String?
  suspend fun contains(key: String): Boolean
  @Throws(Throwable::class)
  suspend fun delete(key: String)
  suspend fun deleteAll()
}
