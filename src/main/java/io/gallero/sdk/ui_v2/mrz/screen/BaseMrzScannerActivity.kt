/*
 * Hosts an MRZ scanner screen. Subclasses supply the composable through createView, and the
 * activity unpacks a MrzScannerScreenConfiguration from its launch intent and renders it. The
 * finishing methods turn the outcome into an activity result code plus extras. A launcher builds
 * the intent with newIntentInternal and reads the outcome through a subclass of
 * InternalResultContract, whose parseResult decodes the same result codes and extra keys the
 * finishing methods set.
 */
package io.gallero.sdk.ui_v2.mrz.screen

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
import io.gallero.sdk.ui_v2.common.activity.BaseActivity
import io.gallero.sdk.ui_v2.common.activity.GalleroActivityResult
import io.gallero.sdk.ui_v2.common.components.LocalGalleroTopBarConfiguration
import io.gallero.sdk.ui_v2.common.components.GalleroTopBarConfiguration
import io.gallero.sdk.ui_v2.mrz.configuration.MrzScannerScreenConfiguration
import io.gallero.sdk.ui_v2.mrz.configuration.MrzScannerUiResult

open abstract class BaseMrzScannerActivity : BaseActivity() {

    abstract val createView: @Composable (MrzScannerScreenConfiguration) -> Unit

    override fun onCreate(savedInstanceState: Bundle?) {
        performOnCreate(savedInstanceState)
    }

    /**
     * Takes the configuration from the nested bundle that newIntentInternal packs under
     * CUSTOM_CONFIGURATION. If either the bundle or the parcelable inside it is missing, the
     * screen falls back to a default MrzScannerScreenConfiguration.
     */
    override fun create(savedInstanceState: Bundle?) {
        val configuration: MrzScannerScreenConfiguration? =
            intent.getBundleExtra("CUSTOM_CONFIGURATION")?.getParcelable("CUSTOM_CONFIGURATION")

        super.onCreate(savedInstanceState)
        window.attributes.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES

        enableEdgeToEdge()
        setContent {
            // Supplies a top bar configuration built as (true, true) to everything createView
            // composes.
            CompositionLocalProvider(LocalGalleroTopBarConfiguration provides GalleroTopBarConfiguration(true, true)) {
                (configuration ?: MrzScannerScreenConfiguration()).let {
                    createView(it)
                }
            }
        }
    }

    fun onCancelScanning() {
        setResult(Activity.RESULT_CANCELED)
        finish()
    }

    /**
     * Cancels like onCancelScanning but attaches a flag extra, which parseResult turns into
     * isAutoCancelledByTimeout = true.
     */
    fun onSnappingTimeout() {
        val result = Intent()
        result.putExtra("CANCELLATION_REASON_TIMEOUT", true)
        setResult(Activity.RESULT_CANCELED, result)
        finish()
    }

    /**
     * Uses the custom result code 501, which parseResult maps to isLicenseInvalid.
     */
    fun onCancelScanningLicenseInvalid() {
        setResult(501)
        finish()
    }

    fun finishWithResult(document: MrzScannerUiResult) {
        returnSuccessResult(document)
        finish()
    }

    private fun returnSuccessResult(document: MrzScannerUiResult) {
        setResult(Activity.RESULT_OK, buildResultIntent(document))
    }

    /**
     * Stores the result under rtuResult, the key parseResult reads back. Because of the cast, the
     * result must be Parcelable at runtime or this throws.
     */
    private fun buildResultIntent(rtuResult: MrzScannerUiResult): Intent {
        val resultIntent = Intent()
        resultIntent.putExtra("rtuResult", rtuResult as Parcelable)
        return resultIntent
    }

    interface AutoCancellableResult {
        val isAutoCancelledByTimeout: Boolean
    }

    open interface InternalResult: GalleroActivityResult<MrzScannerUiResult>, AutoCancellableResult

    abstract class InternalResultContract<R: InternalResult>(private val activityClass: Class<*>) : ActivityResultContract<MrzScannerScreenConfiguration, R>() {
        override fun createIntent(context: Context, input: MrzScannerScreenConfiguration): Intent {
            return Companion.newIntentInternal(context, activityClass, input)
        }

        /**
         * A result is extracted only for RESULT_OK with an intent, and then rtuResult must be
         * present or !! throws. The timeout flag counts only together with RESULT_CANCELED:
         * onSnappingTimeout gives true, onCancelScanning (no intent) gives false, and a 501 finish
         * gives isLicenseInvalid with a null result.
         */
        override fun parseResult(resultCode: Int, intent: Intent?): R {
            val result = if (resultCode == Activity.RESULT_OK && intent != null) intent.getParcelableExtra<MrzScannerUiResult>("rtuResult")!! else null
            val isLicenseInvalid = resultCode == 501
            val sdkIsNotInitialized = resultCode == 502
            val isTimeoutCancellation = intent?.getBooleanExtra("CANCELLATION_REASON_TIMEOUT", false) ?: false
            return instantiateResult(resultCode, result, isLicenseInvalid, sdkIsNotInitialized, resultCode == Activity.RESULT_CANCELED && isTimeoutCancellation)
        }

        /**
         * Lets each subclass build its own result type from the decoded fields.
         */
        protected abstract fun instantiateResult(
            resultCode: Int,
            result: MrzScannerUiResult?,
            isLicenseInvalid: Boolean,
            sdkIsNotInitialized: Boolean,
            isAutoCancelledByTimeout: Boolean
        ): R
    }


    companion object {

        @JvmStatic
        fun <A> newIntentInternal(
            context: Context,
            activityClass: Class<A>,
            scannerConfiguration: MrzScannerScreenConfiguration
        ): Intent {
            return with(Intent(context, activityClass)) {
                val bundle = Bundle().apply {
                    putParcelable("CUSTOM_CONFIGURATION", scannerConfiguration)
                }
                putExtra("CUSTOM_CONFIGURATION", bundle)
            }
        }
    }

}
