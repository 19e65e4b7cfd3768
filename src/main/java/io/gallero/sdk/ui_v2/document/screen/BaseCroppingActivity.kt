/*
 * Hosts a Compose cropping screen and turns its outcome into a result for the caller. A launcher
 * uses InternalResultContract, whose createIntent calls newIntentInternal to wrap the
 * CroppingConfiguration in a Bundle extra. create reads it back and passes it, or a placeholder,
 * to the subclass's createView inside composition locals. The screen ends through one of the
 * finish methods. Each sets a result code and, for success or error, a CroppingResult under
 * "rtuResult", then calls finish. parseResult turns that code and intent into the subclass's
 * Result through instantiateResult.
 */
package io.gallero.sdk.ui_v2.document.screen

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
import io.gallero.sdk.ui_v2.document.configuration.CroppingConfiguration
import io.gallero.sdk.ui_v2.document.configuration.CroppingResult
import io.gallero.sdk.ui_v2.document.configuration.DocumentNativeConfiguration
import io.gallero.sdk.ui_v2.document.configuration.LocalDocumentNativeConfiguration

abstract class BaseCroppingActivity : BaseActivity() {

    companion object {
        @JvmStatic
        fun <A> newIntentInternal(
            context: Context,
            activityClass: Class<A>,
            configuration: CroppingConfiguration
        ): Intent {
            return Intent(context, activityClass).apply {
                // The configuration is nested in its own Bundle under the same key, and create
                // reads it back with the matching two-step lookup, so both keys must change
                // together.
                val sdkConfigBundle = Bundle()
                sdkConfigBundle.putParcelable("CUSTOM_CONFIGURATION", configuration)
                putExtra(
                    "CUSTOM_CONFIGURATION",
                    sdkConfigBundle
                )
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        performOnCreate(savedInstanceState)
    }

    override fun create(savedInstanceState: Bundle?) {
        // Null when the activity was started without that extra, which leads to the placeholder
        // configuration below.
        val config: CroppingConfiguration? =
            intent.getBundleExtra("CUSTOM_CONFIGURATION")
                ?.getParcelable("CUSTOM_CONFIGURATION")
        super.onCreate(savedInstanceState)
        // Lets the content draw into the display cutout along the short edges, matching the
        // edge-to-edge layout enabled next.
        window.attributes.layoutInDisplayCutoutMode =
            WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
        enableEdgeToEdge()
        setContent {
            CompositionLocalProvider(
                LocalGalleroTopBarConfiguration provides GalleroTopBarConfiguration(true, true),
                LocalDocumentNativeConfiguration provides DocumentNativeConfiguration(),
            ) {
                // Without a launch configuration, both document and page identifiers fall back to
                // "unidentified".
                createView(
                    config ?: CroppingConfiguration(
                        documentUuid = "unidentified",
                        pageUuid = "unidentified"
                    )
                )
            }
        }
    }

    /**
     * Finishes the screen with a cancelled result.
     */
    fun onCancelCropping() {
        setResult(
            Activity.RESULT_CANCELED,
        )
        finish()
    }

    /**
     * Finishes the screen with the invalid license result code.
     */
    fun onCancelCroppingLicenseInvalid() {
        // 501 is the code parseResult reports as isLicenseInvalid; no intent is attached, so the
        // parsed CroppingResult is null.
        setResult(501)
        finish()
    }

    /**
     * Sets RESULT_OK with a CroppingResult whose errorMessage is null, then closes the screen.
     */
    fun finishWithResult(documentUuid: String, pageUuid: String) {
        returnSuccessResult(documentUuid, pageUuid)
        finish()
    }

    fun finishWithError(documentUuid: String, pageUuid: String, errorMessage: String) {
        returnErrorResult(documentUuid, pageUuid, errorMessage = errorMessage)
        finish()
    }

    private fun returnSuccessResult(documentUuid: String, pageUuid: String) {
        setResult(Activity.RESULT_OK, buildResultIntent(documentUuid, pageUuid))
    }

    private fun returnErrorResult(
        documentUuid: String,
        pageUuid: String,
        errorMessage: String,
    ) {
        // Errors are reported as RESULT_CANCELED but still carry a CroppingResult with the
        // message, which parseResult reads for non-OK codes too.
        setResult(
            Activity.RESULT_CANCELED,
            buildResultIntent(
                documentUuid = documentUuid, pageUuid, errorMessage = errorMessage
            )
        )
    }

    private fun buildResultIntent(
        documentUuid: String,
        pageUuid: String,
        errorMessage: String? = null
    ): Intent {
        return Intent().putExtra(
            "rtuResult",
            CroppingResult(documentUuid, pageUuid, errorMessage)
        )
    }

    /**
     * Supplied by each subclass; it receives the launch configuration or the placeholder built in
     * create.
     */
    abstract val createView: @Composable (CroppingConfiguration) -> Unit

    interface AutoCancellableResult {
        /**
         * Returns `true` if the scanning has been cancelled by timeout.
         * This is used to differentiate between user-initiated cancellations and automatic ones.
         */
        val isAutoCancelledByTimeout: Boolean
    }

    interface InternalResult : GalleroActivityResult<CroppingResult>, AutoCancellableResult

    abstract class InternalResultContract<Result : InternalResult>(
        private val activityClass: Class<*>
    ) :
        ActivityResultContract<CroppingConfiguration, Result>() {
        override fun createIntent(context: Context, input: CroppingConfiguration): Intent {
            return newIntentInternal(
                context,
                activityClass,
                input
            )
        }

        override fun parseResult(resultCode: Int, intent: Intent?): Result {
            // Always extract UI result extra
            val scanResult: CroppingResult? =
                if (resultCode == Activity.RESULT_OK && intent != null) {
                    // An OK result must carry the rtuResult extra, or the non-null assertion
                    // throws; for any other code the extra is optional and may yield null.
                    intent.getParcelableExtra<CroppingResult>("rtuResult")!!
                } else
                    intent?.getParcelableExtra("rtuResult")

            // Check if license invalid
            val isLicenseInvalid =
                resultCode == 501
            // 502 is read as the SDK not being initialized; no method in this class sets that
            // code.
            val sdkIsNotInitialized =
                resultCode == 502

            // False when the intent or the extra is missing.
            val isAutoCancelledByTimeout =
                intent?.getBooleanExtra(
                    "CANCELLATION_REASON_TIMEOUT",
                    false
                ) ?: false

            // The timeout flag is passed on only for RESULT_CANCELED, so an OK result carrying the
            // extra is never marked as auto-cancelled.
            return instantiateResult(
                resultCode,
                scanResult,
                isLicenseInvalid,
                sdkIsNotInitialized,
                resultCode == Activity.RESULT_CANCELED && isAutoCancelledByTimeout,
            )
        }

        protected abstract fun instantiateResult(
            resultCode: Int,
            result: CroppingResult?,
            isLicenseInvalid: Boolean,
            sdkIsNotInitialized: Boolean,
            isAutoCancelledByTimeout: Boolean
        ): Result
    }
}
