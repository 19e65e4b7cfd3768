package io.gallero.core

import android.os.Handler
import android.os.Looper

/**
 * SelfDisposable base class to deallocate native reference counted instances immediately if they are not needed anymore.
 *
 * @param disposeTimeoutMs milliseconds necessary to dispose unused native instances
 */
abstract class SelfDisposable(private val disposeTimeoutMs: Long = DISPOSE_TIMEOUT_MS) {

    /**
     * Zero means no native instance currently exists.
     */
    private var nativeImplPtr: Long = 0L

    /**
     * Main thread handler for calling function on the main thread
     */
    private val handler by lazy { Handler(Looper.getMainLooper()) }

    /**
     * Lazy so a single Runnable instance is posted and later removed by identity.
     */
    private val disposeRunnable by lazy {
        Runnable {
            finalizeNative()
        }
    }

    /**
     * Function called by disposable handler to check last action and dispose if needed
     */
    @Synchronized
    private fun finalizeNative() {
        // Guard keeps dtor from running twice or on a pointer that was never created.
        if (nativeImplPtr != 0L) {
            dtor(nativeImplPtr)
            nativeImplPtr = 0
        }
    }

    /**
     * Releases the native instance when the JVM collects this object, even if the timeout never
     * fired.
     */
    fun finalize() {
        finalizeNative()
    }

    /**
     * Initializes native reference counted instance, configures it, and posts disposing task to the main thread.
     *
     * @param recognizeFunc function to run on initialized native instance, pointer passed as argument
     */
    @Synchronized
    fun <T>runDisposing(recognizeFunc: (nativeImplPtr: Long) -> T): T {
        // Cancels the pending dispose first, so the instance cannot be freed while this call uses
        // it.
        handler.removeCallbacks(disposeRunnable)
        if (nativeImplPtr == 0L) {
            nativeImplPtr = ctor()
            configureNative(nativeImplPtr)
        }
        val result = recognizeFunc(nativeImplPtr)
        // Restarts the idle timer after each call; dispose fires only after disposeTimeoutMs with
        // no further calls, then runs on the main thread.
        handler.postDelayed(disposeRunnable, disposeTimeoutMs)
        return result
    }

    /**
     * override to configure newly created native object, for example apply properties
     */
    open fun configureNative(nativeImplPtr: Long) {}

    /**
     * return new pointer of native object
     */
    abstract fun ctor(): Long

    /**
     * destroy native object
     */
    abstract fun dtor(nativeImplPtr: Long)

    companion object {
        /**
         * Default number of milliseconds after which instance dispose itself.
         */
        private const val DISPOSE_TIMEOUT_MS = 5_000L // ms
    }
}
