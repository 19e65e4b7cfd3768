/*
 * The store behind ResultRepository, which calls putResult with a fresh id for each result and
 * then reads and removes by that id.
 */
package io.gallero.sdk.ui.result

/**
 * Keeps results of one type under their ids.
 */
interface ResultStorage<T> {
    /** The type of the results kept here. */
    val acceptedType: Class<T>

    fun putResult(resultId: String, result: T)

    /** Null when there is no result under [resultId] (never stored, removed or evicted). */
    fun getResult(resultId: String): T?

    fun removeResult(resultId: String)
}
