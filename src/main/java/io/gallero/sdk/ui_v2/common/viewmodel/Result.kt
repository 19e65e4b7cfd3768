/*
 * Carries either a success value or an error, and each variant types the other side as Nothing.
 */
package io.gallero.sdk.ui_v2.common.viewmodel

/**
 * Outcome of a screen: its value, or why it ended without one.
 */
sealed class Result<out T, out E> {
    data class Success<out T>(val value: T) : Result<T, Nothing>()
    data class Failure<out E>(val error: E) : Result<Nothing, E>()
}
