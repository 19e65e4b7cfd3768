/*
 * Holds the success value of a ResultOf; only internal code constructs it.
 */
package nl.bratero.mag.internal.util

internal class Success<SuccessType, out FailureType> internal constructor(internal val success: SuccessType) : ResultOf<SuccessType, FailureType>()
