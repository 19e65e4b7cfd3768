/*
 * Wraps a ResultStorage so that each added result gets a fresh random UUID string as its id.
 * Reads, removals and the accepted type are passed straight to the storage.
 */
package io.gallero.sdk.ui.result

import java.util.UUID

/**
 * Hands out ids for results and keeps the results in its [ResultStorage], so that a screen can
 * return a result's id and its caller can fetch the result by it.
 */
class ResultRepository<T>(private val storage: ResultStorage<T>) {

    /** A stored result and the id it can be fetched by. */
    data class ResultEntry<T>(val resultId: String, val result: T)

    val acceptedType: Class<T> get() = storage.acceptedType

    fun addResult(result: T): ResultEntry<T> {
        // A random UUID makes a clash with a stored id unlikely, so a new entry should not replace
        // an existing one.
        val entry = ResultEntry(UUID.randomUUID().toString(), result)
        storage.putResult(entry.resultId, result)
        return entry
    }

    fun getResult(resultId: String): T? = storage.getResult(resultId)

    fun removeResult(resultId: String) = storage.removeResult(resultId)
}
