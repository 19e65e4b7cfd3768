/*
 * Logger whose every method returns at once, so a logging call costs nothing beyond building its
 * arguments.
 */
package io.gallero.sdk.util.log

/**
 * Logger that writes nothing: the default when logging is off.
 */
class StubLogger : Logger {
    override fun d(tag: String, message: String) = Unit
    override fun i(tag: String, message: String) = Unit
    override fun e(tag: String, message: String) = Unit
    override fun logException(throwable: Throwable) = Unit
    override fun logMethod() = Unit
}
