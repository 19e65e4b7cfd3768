package nl.bratero.mobile.components.utilities

import java.util.Collections

/**
 * A thread-safe cache that will lazily instantiate values on first call.
 */
public class SynchronizedCache<Key, Value>(private val valueProvider: (Key) -> Value) {
    private val cache = Collections.synchronizedMap(mutableMapOf<Key, Value>())
    private val lock = Any()

    /**
     * The unlocked read lets existing entries skip the lock; the second lookup inside the lock
     * stops two threads both creating a missing value.
     */
    public fun getOrCreate(key: Key): Value = cache[key] ?: synchronized(lock) {
        cache[key] ?: valueProvider(key).also { cache[key] = it }
    }
}
