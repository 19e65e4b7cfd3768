/*
 * Sealed result type with Success and Failure subclasses, builder extensions, and a map that
 * chains success values.
 */
package nl.bratero.mag.internal.util

internal sealed class ResultOf<SuccessType, out FailureType>

internal fun <SuccessType, FailureType> SuccessType.asSuccess(): ResultOf<SuccessType, FailureType> = Success(this)

internal fun <SuccessType, FailureType> FailureType.asFailure(): ResultOf<SuccessType, FailureType> = Failure(this)

/**
 * Only a Success runs the mapper; a Failure is returned unchanged, cast to the new success type.
 */
@Suppress("UNCHECKED_CAST")
internal fun <FromSuccessType, ToSuccessType, FailureType> ResultOf<FromSuccessType, FailureType>.map(
    mapper: (FromSuccessType) -> ResultOf<ToSuccessType, FailureType>
): ResultOf<ToSuccessType, FailureType> =
    when (this) {
        is Success -> mapper(success)
        is Failure -> this as ResultOf<ToSuccessType, FailureType>
    }
