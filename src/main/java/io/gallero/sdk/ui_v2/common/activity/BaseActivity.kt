/*
 * Gives every screen a shared startup check and a registry of live screens. performOnCreate,
 * called from onCreate, asks terminateCondition for a result code. If it gets one, the screen
 * finishes at once; otherwise the screen is recorded in running and create is called. onDestroy
 * drops the screen from running, and forceCloseInternal reaches screens through that set.
 */
package io.gallero.sdk.ui_v2.common.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.ComponentActivity

/**
 * Base of the screens: checks the [terminateCondition] before the screen is created, and lets a
 * running screen be closed from outside.
 */
abstract class BaseActivity : ComponentActivity() {

    /**
     * Checked before [create]; a screen that must not open closes with the condition's result code.
     */
    protected abstract val terminateCondition: TerminateCondition

    /**
     * Builds the screen. Implementations call `super.onCreate` themselves.
     */
    protected abstract fun create(savedInstanceState: Bundle?)

    /**
     * Closes the screen when it is closed from outside.
     */
    abstract fun forceClose()

    /**
     * Called from onCreate: opens the screen, or closes it at once with the termination result.
     */
    protected fun performOnCreate(savedInstanceState: Bundle?) {
        val code = terminateCondition.terminationResultCode(this)
        if (code != null) {
            // The Activity must still call through to super.onCreate before finishing, or the
            // framework throws.
            super.onCreate(savedInstanceState)
            setResult(code)
            finish()
            return
        }
        // Only screens that passed the check are registered; every access to running holds its
        // lock.
        synchronized(running) { running.add(this) }
        create(savedInstanceState)
    }

    override fun onDestroy() {
        synchronized(running) { running.remove(this) }
        super.onDestroy()
    }

    /**
     * The static side of a screen: reads the result that it returned.
     */
    interface RtuCompanion<R> {
        fun extractResult(resultCode: Int, data: Intent?): R
    }

    companion object {
        const val CUSTOM_CONFIGURATION = "CUSTOM_CONFIGURATION"
        const val EXTRA_RTU_RESULT = "rtuResult"
        const val CANCELLATION_REASON_TIMEOUT = "CANCELLATION_REASON_TIMEOUT"
        const val RESULT_ERROR_LICENSE_INVALID = 501
        const val RESULT_SDK_NOT_INITIALIZED = 502

        private val running = mutableSetOf<BaseActivity>()

        /**
         * Closes the running screens of [activityClass] through their own [forceClose].
         */
        @JvmStatic
        fun forceCloseInternal(context: Context, activityClass: Class<*>, keepResult: Boolean) {
            // Matching screens are copied out under the lock and closed outside it; isInstance
            // also matches subclasses of activityClass.
            val screens = synchronized(running) { running.filter { activityClass.isInstance(it) } }
            screens.forEach { it.forceClose() }
        }
    }
}
