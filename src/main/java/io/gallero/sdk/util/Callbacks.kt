package io.gallero.sdk.util

/**
 * Asked by a long operation, between its steps, whether it should stop.
 */
fun interface LongOperationCancelCallback {
    /** True when the operation should stop (it then throws OperationCancelledException). */
    fun isCancelled(): Boolean
}

/**
 * Told by a long operation how far it is.
 */
fun interface ProgressCallback {
    /**
     * @param done steps done so far
     * @param total all steps of the operation
     */
    fun onProgress(done: Int, total: Int)
}
