/*
 * Interface that SDK logging goes through. DebugLog forwards to Android's log and StubLogger
 * discards everything, so callers need not check whether logging is on.
 */
package io.gallero.sdk.util.log

/**
 * Logger used by the whole SDK. The app may hand in its own through
 * `GalleroSDKInitializer.logger(...)`; otherwise [DebugLog] or [StubLogger] is used.
 */
interface Logger {
    fun d(tag: String, message: String)
    fun i(tag: String, message: String)
    fun e(tag: String, message: String)

    /** Logs a caught exception with its stack trace. */
    fun logException(throwable: Throwable)

    /** Logs the name of the calling method (for tracing frame handlers). */
    fun logMethod()
}
