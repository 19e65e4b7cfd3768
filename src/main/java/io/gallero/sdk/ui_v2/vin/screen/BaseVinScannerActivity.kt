/*
 * Runs the VIN scanner screen, taking its configuration in and sending its outcome out through
 * Intent extras. newIntentInternal builds the launch Intent, and create reads the configuration
 * back before handing it to the composable that subclasses supply. The screen ends through one of
 * the finishing methods, each of which sets a result code and sometimes an Intent before calling
 * finish. InternalResultContract.parseResult turns that code and Intent into flags, and subclasses
 * build the concrete result type from them.
 */
package io.gallero.sdk.ui_v2.vin.screen

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.WindowManager
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.activity.result.contract.ActivityResultContract
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import io.gallero.sdk.ui_v2.common.activity.BaseActivity
import io.gallero.sdk.ui_v2.common.activity.GalleroActivityResult
import io.gallero.sdk.ui_v2.common.components.LocalGalleroTopBarConfiguration
import io.gallero.sdk.ui_v2.common.components.GalleroTopBarConfiguration
import io.gallero.sdk.ui_v2.vin.configuration.VinScannerScreenConfiguration
import io.gallero.sdk.ui_v2.vin.configuration.VinScannerUiResult
import kotlin.jvm.JvmStatic

abstract class BaseVinScannerActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        // create below calls super.onCreate itself, so this override does not call it directly.
        performOnCreate(savedInstanceState)
    }

    override fun create(savedInstanceState: Bundle?) {

        // The configuration is read before super.onCreate. A missing bundle or key gives null,
        // which the createView call replaces with a default configuration.
        val customConfigurationBundle = intent.getBundleExtra("CUSTOM_CONFIGURATION")
        val configuration = customConfigurationBundle?.getParcelable<VinScannerScreenConfiguration>("CUSTOM_CONFIGURATION")

        super.onCreate(savedInstanceState)

        // Short-edges cutout mode together with edge-to-edge lets the content draw under display
        // cutouts and the system bars.
        window.attributes.layoutInDisplayCutoutMode =
            WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
        enableEdgeToEdge()

        setContent {
            // Every composable inside createView sees this top bar configuration through the
            // composition local.
            CompositionLocalProvider(
                LocalGalleroTopBarConfiguration provides GalleroTopBarConfiguration(true, true),
            ) {
                createView(
                    configuration ?: VinScannerScreenConfiguration()
                )
            }
        }
    }

    /**
     * Subclasses supply the screen content, which receives the configuration resolved in create.
     */
    abstract val createView: @Composable (configuration: VinScannerScreenConfiguration) -> Unit

    fun onCancelScanning() {
        setResult(Activity.RESULT_CANCELED)
        finish()
    }

    /**
     * A timeout is reported as RESULT_CANCELED plus a boolean extra, which parseResult turns into
     * isAutoCancelledByTimeout.
     */
    fun onSnappingTimeout() {
        val intent = Intent()
        intent.putExtra("CANCELLATION_REASON_TIMEOUT", true)
        setResult(Activity.RESULT_CANCELED, intent)
        finish()
    }

    /**
     * Finishes with the custom code 501 and no Intent. parseResult reads that code back as
     * isLicenseInvalid.
     */
    fun onCancelScanningLicenseInvalid() {
        // license invalid
        setResult(501)
        finish()
    }

    /**
     * The result is set before finish so that the caller receives it.
     */
    fun finishWithResult(document: VinScannerUiResult) {
        returnSuccessResult(document)
        finish()
    }

    private fun returnSuccessResult(document: VinScannerUiResult) {
        val intent = buildResultIntent(document)
        setResult(Activity.RESULT_OK, intent)
    }

    private fun buildResultIntent(document: VinScannerUiResult): Intent {
        val intent = Intent()
        // This key must match the one parseResult reads.
        intent.putExtra("rtuResult", document)
        return intent
    }

    interface AutoCancellableResult {
        val isAutoCancelledByTimeout: Boolean
    }

    interface InternalResult : GalleroActivityResult<VinScannerUiResult>, AutoCancellableResult


    abstract class InternalResultContract<R : InternalResult>(
        private val activityClass: Class<*>
    ) : ActivityResultContract<VinScannerScreenConfiguration, R>() {

        override fun createIntent(context: Context, input: VinScannerScreenConfiguration): Intent {
            return newIntentInternal(context, activityClass, input)
        }

        override fun parseResult(resultCode: Int, intent: Intent?): R {

            // A scan result comes only from RESULT_OK with a non-null Intent. In that case a
            // missing "rtuResult" extra makes the !! throw.
            val scanResult =
                if (resultCode == Activity.RESULT_OK && intent != null) intent.getParcelableExtra<VinScannerUiResult>(
                    "rtuResult"
                )!! as VinScannerUiResult else null
            // 501: license invalid, 502: SDK not initialized
            val isLicenseInvalid: Boolean = resultCode == 501
            val sdkIsNotInitialized: Boolean = resultCode == 502

            // For example, onSnappingTimeout gives RESULT_CANCELED with the extra set to true, so
            // this is true. onCancelScanning attaches no Intent, so the elvis operator yields
            // false.
            val isAutoCancelled =
                resultCode == Activity.RESULT_CANCELED && (intent?.getBooleanExtra(
                    "CANCELLATION_REASON_TIMEOUT",
                    false
                )
                    ?: false)

            return instantiateResult(
                resultCode = resultCode,
                result = scanResult,
                isLicenseInvalid = isLicenseInvalid,
                sdkIsNotInitialized = sdkIsNotInitialized,
                isAutoCancelledByTimeout = isAutoCancelled
            )
        }

        /**
         * Subclasses map the decoded code and flags into their own result type R.
         */
        protected abstract fun instantiateResult(
            resultCode: Int,
            result: VinScannerUiResult?,
            isLicenseInvalid: Boolean,
            sdkIsNotInitialized: Boolean,
            isAutoCancelledByTimeout: Boolean
        ): R

    }

    companion object {

        @JvmStatic
        fun <A: Any> newIntentInternal(context: Context, activityClass: Class<A>, scannerConfiguration: VinScannerScreenConfiguration): Intent =
            Intent(context, activityClass).apply {
                // The configuration is nested in a Bundle under the same key, matching the
                // two-step lookup in create.
                putExtra("CUSTOM_CONFIGURATION", Bundle().apply {
                    putParcelable("CUSTOM_CONFIGURATION", scannerConfiguration)
                })
            }
    }
}
