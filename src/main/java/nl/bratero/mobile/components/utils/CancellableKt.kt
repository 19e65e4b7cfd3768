@file:JvmName("CancellableKt")

package nl.bratero.mobile.components.utils

import kotlinx.coroutines.Job

/**
 * Extension method that converts a [Job] object to the interface type [Cancellable].
 */
public fun Job.toCancellable(): Cancellable {
    return object : Cancellable {
        override fun cancel() {
            // The label targets the Job; a bare cancel() would resolve to this anonymous object's
            // own method and recurse.
            this@toCancellable.cancel()
        }
    }
}
