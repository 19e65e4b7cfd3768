/*
 * Gives each screen a fixed start-up sequence: its onCreate calls performOnCreate, which asks the
 * terminate condition, then injects dependencies, registers the screen in a shared set and builds
 * it. The set lets forceCloseInternal find and close live screens by class, and onDestroy removes
 * each screen from it. Helpers close a screen with the shared result codes or route the camera
 * permission request and the settings page.
 */
package io.gallero.sdk.ui.view.base

import android.Manifest
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat

/**
 * Base of the classic screens: checks the [terminateCondition] before the screen is built, injects
 * the screen's dependencies, and closes it with the result codes that the contracts read.
 */
abstract class NFBaseActivity : AppCompatActivity() {

    /**
     * Checked before anything else; a screen that must not open closes with the condition's code.
     */
    protected abstract val terminateCondition: TerminateCondition

    /**
     * Injects the screen's dependencies; called after the terminate condition passed.
     */
    protected abstract fun initDependencies()

    /**
     * Builds the screen. Implementations call `super.onCreate` themselves.
     */
    protected abstract fun create(savedInstanceState: Bundle?)

    /**
     * Called from the screen's onCreate: opens the screen, or closes it at once with the
     * termination result.
     */
    protected fun performOnCreate(savedInstanceState: Bundle?) {
        // The condition runs before injection, so it must not rely on anything that
        // initDependencies provides.
        val code = terminateCondition.terminationResultCode(this)
        if (code != null) {
            // Android requires onCreate to call through to super, and create, which normally does
            // so, is skipped in this branch.
            super.onCreate(savedInstanceState)
            setResult(code)
            finish()
            return
        }
        initDependencies()
        // Only screens that passed the condition are registered, under the same lock that
        // onDestroy and forceCloseInternal use.
        synchronized(running) { running.add(this) }
        create(savedInstanceState)
    }

    override fun onDestroy() {
        synchronized(running) { running.remove(this) }
        super.onDestroy()
    }

    /** Closes the screen as cancelled by the user. */
    protected fun cancel() {
        setResult(RESULT_CANCELED)
        finish()
    }

    /** Closes the screen because the licence does not allow its feature. */
    protected fun cancelWithInvalidLicense() {
        setResult(RESULT_ERROR_LICENSE_INVALID)
        finish()
    }

    /** Asks the user for the camera permission. */
    protected fun tryAskCameraPermission() {
        // The answer arrives in onRequestPermissionsResult with CAMERA_PERMISSION_REQUEST_CODE,
        // which subclasses match before reacting.
        ActivityCompat.requestPermissions(this, arrayOf(Manifest.permission.CAMERA), CAMERA_PERMISSION_REQUEST_CODE)
    }

    /** Opens the app's settings, where a refused camera permission can be granted. */
    protected fun activateCameraPermission() {
        // The package URI opens this app's own details page in the system settings.
        startActivity(
            Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", packageName, null))
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        )
    }

    /**
     * Closes the screen from outside; without [keepResult] it closes as cancelled.
     */
    protected open fun forceClose(keepResult: Boolean) {
        // With keepResult true, whatever result the screen already set is returned.
        if (!keepResult) {
            setResult(RESULT_CANCELED)
        }
        finish()
    }

    /**
     * The static side of a screen: reads the result that it returned.
     */
    interface RtuCompanion<T> {
        fun extractResult(resultCode: Int, data: Intent?): T
    }

    companion object {
        const val RESULT_ERROR_LICENSE_INVALID = 501
        const val RESULT_SDK_NOT_INITIALIZED = 502
        const val CAMERA_PERMISSION_REQUEST_CODE = 2726

        private val running = mutableSetOf<NFBaseActivity>()

        /**
         * Closes the running screens of [activityClass].
         */
        @JvmStatic
        @JvmOverloads
        fun forceCloseInternal(context: Context, activityClass: Class<*>, keepResult: Boolean = false) {
            // Matches subclasses too, since isInstance is used; the matches are copied under the
            // lock and closed outside it.
            val screens = synchronized(running) { running.filter { activityClass.isInstance(it) } }
            screens.forEach { it.forceClose(keepResult) }
        }
    }
}
