/*
 * Runs a check-scanning screen and hands its outcome back to the caller through the Activity
 * result API. The caller launches it with InternalResultContract, which packs the screen
 * configuration into a nested Bundle. create() unpacks that configuration and renders the
 * subclass's createView composable edge to edge. The finishing methods set a result code and
 * extras, which parseResult decodes into the subclass-specific result type. Both sides must agree
 * on the string keys "CUSTOM_CONFIGURATION", "rtuResult" and "CANCELLATION_REASON_TIMEOUT".
 */
package io.gallero.sdk.ui_v2.check.screen

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.view.WindowManager
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.activity.result.contract.ActivityResultContract
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import io.gallero.sdk.ui_v2.check.configuration.CheckScannerScreenConfiguration
import io.gallero.sdk.ui_v2.check.configuration.CheckScannerUiResult
import io.gallero.sdk.ui_v2.common.activity.BaseActivity
import io.gallero.sdk.ui_v2.common.components.GalleroTopBarConfiguration
import io.gallero.sdk.ui_v2.common.components.LocalGalleroTopBarConfiguration

abstract class BaseCheckScannerActivity : BaseActivity() {

    /**
     * Result that can report whether scanning was cancelled by a timeout.
     */
    interface AutoCancellableResult {
        /**
         * parseResult sets this true only when the result code is RESULT_CANCELED and the timeout
         * extra is present.
         */
        val isAutoCancelledByTimeout: Boolean
    }

    /**
     * Check scanner activity result.
     */
    interface InternalResult : io.gallero.sdk.ui_v2.common.activity.GalleroActivityResult<CheckScannerUiResult>, AutoCancellableResult

    /**
     * Role: Contract implementation for check scanning activity
     * Implements results contract for activity
     */
    abstract class InternalResultContract<R : InternalResult>(
        private val activityClass: Class<*>,
    ) : ActivityResultContract<CheckScannerScreenConfiguration, R>() {
        override fun createIntent(context: Context, input: CheckScannerScreenConfiguration): Intent {
            // Using the shared companion builder keeps the extras layout the same as the one
            // create() reads back.
            return newIntentInternal(context, activityClass, input)
        }

        override fun parseResult(resultCode: Int, intent: Intent?): R {
            // Only RESULT_OK with a data Intent yields a parsed result; any other code, such as a
            // cancel or 501, gives a null result.
            val result = if (resultCode == Activity.RESULT_OK && intent != null) {
                intent.getParcelableExtra<CheckScannerUiResult>("rtuResult")!!
            } else null

            // 501: license invalid, 502: SDK is not initialized
            val isLicenseInvalid = resultCode == 501
            val sdkIsNotInitialized = resultCode == 502
            // A missing Intent or a missing extra both give false.
            val isAutoCancelledByTimeout = intent?.getBooleanExtra("CANCELLATION_REASON_TIMEOUT", false) ?: false

            // For example, onSnappingTimeout sends RESULT_CANCELED plus the extra, so the flag is
            // true; an extra under any other code is masked to false.
            return instantiateResult(
                resultCode = resultCode,
                result = result,
                isLicenseInvalid = isLicenseInvalid,
                sdkIsNotInitialized = sdkIsNotInitialized,
                isAutoCancelledByTimeout = isAutoCancelledByTimeout && resultCode == Activity.RESULT_CANCELED
            )
        }

        /**
         * Subclasses turn the decoded fields into their concrete result type R.
         */
        protected abstract fun instantiateResult(
            resultCode: Int,
            result: CheckScannerUiResult?,
            isLicenseInvalid: Boolean,
            sdkIsNotInitialized: Boolean,
            isAutoCancelledByTimeout: Boolean
        ): R
    }

    /**
     * Delegates creation to the base activity.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        performOnCreate(savedInstanceState)
    }

    /**
     * Role: Initialize check scanner activity
     * Coordinates UI setup and configuration
     */
    override fun create(savedInstanceState: Bundle?) {
        // Looks up "CUSTOM_CONFIGURATION" at two levels, mirroring the nesting built in
        // newIntentInternal; the result is null if the Intent lacks either level.
        val cConf = intent.getBundleExtra("CUSTOM_CONFIGURATION")
            ?.getParcelable<CheckScannerScreenConfiguration>("CUSTOM_CONFIGURATION")

        super.onCreate(savedInstanceState)
        // Short-edges mode lets the content draw into the display cutout area on the short edges
        // of the screen.
        window.attributes.layoutInDisplayCutoutMode =
            WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES

        enableEdgeToEdge()
        setContent {
            CompositionLocalProvider(
                LocalGalleroTopBarConfiguration provides GalleroTopBarConfiguration(
                    true,
                    true
                )
            ) {
                // With no configuration in the Intent, a default CheckScannerScreenConfiguration()
                // is used.
                createView(cConf ?: CheckScannerScreenConfiguration())
            }
        }
    }

    /**
     * Main activity content for the given configuration.
     */
    abstract val createView: @Composable (configuration: CheckScannerScreenConfiguration) -> Unit

    fun onCancelScanning() {
        // No data Intent is attached, so parseResult reports a null result and no timeout.
        setResult(Activity.RESULT_CANCELED)
        finish()
    }

    fun onSnappingTimeout() {
        val resultData = Intent()
        // This extra is what parseResult uses to tell a timeout apart from a plain user cancel.
        resultData.putExtra("CANCELLATION_REASON_TIMEOUT", true)
        setResult(Activity.RESULT_CANCELED, resultData)
        finish()
    }

    fun onCancelScanningLicenseInvalid() {
        // parseResult maps code 501 to isLicenseInvalid.
        setResult(501)
        finish()
    }

    // MARK: - Callbacks

    fun finishWithResult(result: CheckScannerUiResult) {
        // The result is set before finish() so that it is delivered with the closing activity.
        returnSuccessResult(result)
        finish()
    }

    private fun returnSuccessResult(result: CheckScannerUiResult) {
        setResult(
            Activity.RESULT_OK,
            buildResultIntent(result)
        )
    }

    private fun buildResultIntent(result: CheckScannerUiResult): Intent {
        val data = Intent()
        // The key must match the one parseResult reads on the caller side.
        data.putExtra("rtuResult", result as Parcelable)

        return data
    }

    companion object {

        @JvmStatic
        fun <A> newIntentInternal(
            context: Context,
            activityClass: Class<A>,
            scannerConfiguration: CheckScannerScreenConfiguration
        ): Intent {
            return Intent(context, activityClass).apply {
                val cBundle = Bundle().apply {
                    // The configuration goes into an inner Bundle under the same key as the outer
                    // extra, and create() unwraps both levels.
                    putParcelable("CUSTOM_CONFIGURATION", scannerConfiguration as Parcelable)
                }
                putExtra("CUSTOM_CONFIGURATION", cBundle)
            }
        }
    }
}
