/*
 * Logger on Android's Log: the level methods pass the caller's tag straight through, while
 * exception and method-trace entries share one tag built from the app's package name.
 */
package io.gallero.sdk.util.log

import android.content.Context
import android.util.Log

/**
 * Logger that writes to Android's log, used when logging is switched on with
 * `GalleroSDKInitializer.withLogging(true)`.
 */
class DebugLog(context: Context) : Logger {

    private val prefix = "GalleroSDK/" + context.packageName

    override fun d(tag: String, message: String) {
        Log.d(tag, message)
    }

    override fun i(tag: String, message: String) {
        Log.i(tag, message)
    }

    override fun e(tag: String, message: String) {
        Log.e(tag, message)
    }

    override fun logException(throwable: Throwable) {
        // When the throwable has no message, its class name stands in, so Log still gets a message
        // string.
        Log.e(prefix, throwable.message ?: throwable.javaClass.name, throwable)
    }

    override fun logMethod() {
        // [0] is getStackTrace, [1] this method, [2] the caller.
        val caller = Thread.currentThread().stackTrace.getOrNull(3)
        // getOrNull gives null instead of throwing when the stack is shorter than four frames, and
        // nothing is logged then.
        if (caller != null) {
            Log.d(prefix, caller.className.substringAfterLast('.') + "." + caller.methodName)
        }
    }
}
