package io.gallero.sdk.exceptions

/**
 * Thrown when a long operation is cancelled by its caller (see `LongOperationCancelCallback`).
 */
class OperationCancelledException(message: String = "Operation cancelled") : Exception(message)
