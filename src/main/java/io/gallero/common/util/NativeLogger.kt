/*
 * Holds one process-wide Logger reference that only setNativeLogger replaces; the volatile field
 * lets any thread read the latest one without locking.
 */
package io.gallero.common.util

import io.gallero.sdk.util.log.Logger

/**
 * Routes the native engine's log lines to the SDK's [Logger]
 * (`GalleroSDKInitializer.withLogging(useLog, enableNativeLogging = true)`).
 */
object NativeLogger {

    /** The logger that receives the engine's log lines; null while native logging is off. */
    @Volatile
    var logger: Logger? = null
        private set

    @JvmStatic
    fun setNativeLogger(logger: Logger) {
        this.logger = logger
    }
}
