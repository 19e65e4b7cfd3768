/*
 * Holds the failure value of a ResultOf; only internal code constructs it.
 */
package nl.bratero.mag.internal.util

internal class Failure<SuccessType, out FailureType> internal constructor(internal val failure: FailureType) : ResultOf<SuccessType, FailureType>()
