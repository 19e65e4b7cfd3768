/*
 * Checks the two adapters that turn the app's Java key-value storage into the suspending
 * KeyValueStorage: one over methods that return CompletableFuture, and one over blocking methods.
 * AppStorage is an in-memory map whose futures are already complete, so every call takes effect at
 * once. The tests run a put, contains, get, delete and deleteAll round trip, and check that a
 * failed read surfaces the app's own exception type and message.
 */
package nl.bratero.mobile.components.storage

import java.util.concurrent.CompletableFuture
import kotlinx.coroutines.runBlocking
import nl.bratero.mobile.components.storage.BlockingKeyValueStorageJavaWrapper.Companion.toKeyValueStorage
import nl.bratero.mobile.components.storage.FutureKeyValueStorageJavaWrapper.Companion.toKeyValueStorage
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Test

class KeyValueStorageJavaWrapperTest {

    /** The app's Java storage in its future form; a missing key fails the future, as a keystore read does. */
    private class AppStorage : FutureKeyValueStorageJavaWrapper {
        /**
         * Visible to the test so that the map can be checked directly after deleteAll.
         */
        val values = mutableMapOf<String, String>()
        override fun contains(key: String) = CompletableFuture.completedFuture(key in values)
        /**
         * A missing key gives a failed future rather than a null value, so any absent key
         * exercises the adapter's error path.
         */
        override fun get(key: String): CompletableFuture<String> =
            values[key]?.let { CompletableFuture.completedFuture(it) }
                ?: CompletableFuture.failedFuture(NoSuchElementException(key))
        /**
         * Updates the map and returns a future that is already complete.
         */
        override fun put(key: String, value: String) = CompletableFuture.completedFuture(Unit).also { values[key] = value }
        override fun delete(key: String) = CompletableFuture.completedFuture(Unit).also { values.remove(key) }
        override fun deleteAll() = CompletableFuture.completedFuture(Unit).also { values.clear() }
    }

    @Test
    fun theFutureFormAdaptsTheAppsStorage() = runBlocking {
        val app = AppStorage()
        val storage = app.toKeyValueStorage()
        storage.put("accessToken", "abc")
        assertTrue(storage.contains("accessToken"))
        assertEquals("abc", storage.get("accessToken"))
        storage.delete("accessToken")
        assertFalse(storage.contains("accessToken"))
        storage.put("a", "1")
        storage.deleteAll()
        // deleteAll through the adapter empties the backing map.
        assertEquals(emptyMap<String, String>(), app.values)
    }

    @Test
    fun aFailedReadRethrowsTheAppsExceptionInBothForms() = runBlocking {
        // The failed future's NoSuchElementException reaches the caller with its own message, the
        // key, and is not wrapped in another exception.
        try {
            AppStorage().toKeyValueStorage().get("missing")
            fail("no exception")
        } catch (e: NoSuchElementException) {
            assertEquals("missing", e.message)
        }
        // A blocking storage whose get always throws.
        val blocking = object : BlockingKeyValueStorageJavaWrapper {
            override fun contains(key: String) = false
            override fun get(key: String): String = throw SecurityException("locked")
            override fun put(key: String, value: String) = Unit
            override fun delete(key: String) = Unit
            override fun deleteAll() = Unit
        }
        // The blocking form passes the thrown SecurityException through with its message.
        try {
            blocking.toKeyValueStorage().get("accessToken")
            fail("no exception")
        } catch (e: SecurityException) {
            assertEquals("locked", e.message)
        }
    }
}
