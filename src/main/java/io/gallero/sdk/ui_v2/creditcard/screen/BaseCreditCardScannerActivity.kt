/*
 * Hosts a Compose credit-card scanning screen and turns its outcome into an activity result.
 * newIntentInternal wraps the screen configuration in a Bundle, and create reads it back, using a
 * default configuration if it is missing, then hands it to the subclass's createView. Each
 * finishing method sets a result code, adds an Intent extra for success or timeout, and finishes.
 * InternalResultContract launches the activity and turns those codes and extras into flags for the
 * subclass's instantiateResult.
 */
package io.gallero.sdk.ui_v2.creditcard.screen

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.WindowManager.LayoutParams

import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.activity.result.contract.ActivityResultContract
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider

import io.gallero.sdk.ui_v2.common.activity.BaseActivity
import io.gallero.sdk.ui_v2.common.activity.GalleroActivityResult
import io.gallero.sdk.ui_v2.common.components.LocalGalleroTopBarConfiguration
import io.gallero.sdk.ui_v2.common.components.GalleroTopBarConfiguration
import io.gallero.sdk.ui_v2.creditcard.configuration.CreditCardScannerScreenConfiguration
import io.gallero.sdk.ui_v2.creditcard.configuration.CreditCardScannerUiResult

abstract class BaseCreditCardScannerActivity : BaseActivity() {

    abstract val createView:
            @Composable (scannerConfiguration: CreditCardScannerScreenConfiguration) -> Unit

    override fun onCreate(savedInstanceState: Bundle?) {
        performOnCreate(savedInstanceState)
    }

    override fun create(savedInstanceState: Bundle?) {
        // The configuration is read before super.onCreate. If the Bundle or the Parcelable is
        // absent this yields null, and createView then gets a default
        // CreditCardScannerScreenConfiguration.
        val scannerConfiguration = intent
            .getBundleExtra(BUNDLE_EXTRA_KEY)
            ?.getParcelable<CreditCardScannerScreenConfiguration>(BUNDLE_EXTRA_KEY)

        super.onCreate(savedInstanceState)

        // Short-edges cutout mode, together with enableEdgeToEdge, lets the screen draw into
        // display cutout areas on the short edges.
        window.attributes.layoutInDisplayCutoutMode =
            LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
        enableEdgeToEdge()

        setContent {
            // Every composable inside createView sees this top bar configuration, built with both
            // arguments set to true.
            CompositionLocalProvider(
                LocalGalleroTopBarConfiguration provides
                    GalleroTopBarConfiguration(
                        true,
                        true,
                    ),
            ) {
                createView(scannerConfiguration ?: CreditCardScannerScreenConfiguration())
            }
        }
    }

    fun onCancelScanning() {
        setResult(Activity.RESULT_CANCELED)
        finish()
    }

    /**
     * A timeout is reported as RESULT_CANCELED plus a true boolean extra, so parseResult can tell
     * it apart from onCancelScanning, which attaches no Intent.
     */
    fun onSnappingTimeout() {
        setResult(
            Activity.RESULT_CANCELED,
            Intent().apply {
                putExtra(CANCELLATION_REASON_TIMEOUT_KEY, true)
            }
        )
        finish()
    }

    /**
     * parseResult matches exactly 501 to set isLicenseInvalid, and no Intent is attached here.
     */
    fun onCancelScanningLicenseInvalid() {
        // 501: license invalid
        setResult(501)
        finish()
    }

    /**
     * The result is set before finish so it is the one delivered to the caller.
     */
    fun finishWithResult(document: CreditCardScannerUiResult) {
        returnSuccessResult(document)
        finish()
    }

    private fun returnSuccessResult(document: CreditCardScannerUiResult) {
        setResult(Activity.RESULT_OK, buildResultIntent(document))
    }

    private fun buildResultIntent(document: CreditCardScannerUiResult): Intent {
        return Intent().apply {
            putExtra(RESULT_EXTRA_KEY, document)
        }
    }

    companion object {

        private const val RESULT_EXTRA_KEY = "rtuResult"
        private const val BUNDLE_EXTRA_KEY = "CUSTOM_CONFIGURATION"
        private const val CANCELLATION_REASON_TIMEOUT_KEY = "CANCELLATION_REASON_TIMEOUT"

        @JvmStatic
        fun <A> newIntentInternal(
            context: Context,
            activityClass: Class<A>,
            scannerConfiguration: CreditCardScannerScreenConfiguration
        ): Intent {
            // The configuration is stored two levels deep, as a Parcelable inside a Bundle, both
            // under BUNDLE_EXTRA_KEY. create reads it back through the same two lookups.
            val bundle = Bundle().apply {
                putParcelable(BUNDLE_EXTRA_KEY, scannerConfiguration)
            }
            return Intent(context, activityClass).putExtra(BUNDLE_EXTRA_KEY, bundle)
        }
    }

    interface AutoCancellableResult {
        val isAutoCancelledByTimeout: Boolean
    }

    interface InternalResult : GalleroActivityResult<CreditCardScannerUiResult>, AutoCancellableResult

    /**
     * Activity result contract that launches the scanner and wraps its result.
     */
    abstract class InternalResultContract<R : InternalResult>(
        private val activityClass: Class<*>
    ) : ActivityResultContract<CreditCardScannerScreenConfiguration, R>() {

        /**
         * Launching through this contract always opens the activityClass given to the constructor,
         * with the input carried as in newIntentInternal.
         */
        override fun createIntent(
            context: Context,
            input: CreditCardScannerScreenConfiguration
        ): Intent {
            return BaseCreditCardScannerActivity.newIntentInternal(context, activityClass, input)
        }

        override fun parseResult(resultCode: Int, intent: Intent?): R {
            val result =
                if (resultCode == Activity.RESULT_OK && intent != null) {
                    // With RESULT_OK and an Intent, the result extra is required, and the !!
                    // throws if it is missing.
                    intent.getParcelableExtra<CreditCardScannerUiResult>(RESULT_EXTRA_KEY)!!
                } else {
                    null
                }
            // 501: license invalid, 502: SDK not initialized
            val isLicenseInvalid = resultCode == 501
            val sdkIsNotInitialized = resultCode == 502

            // The extra alone does not mark a timeout. For example, code 501 with the extra set
            // still gives isCancelledByTimeout false.
            val isTimeout = intent?.getBooleanExtra(CANCELLATION_REASON_TIMEOUT_KEY, false) ?: false
            val isCancelledByTimeout = (resultCode == Activity.RESULT_CANCELED) && isTimeout

            // The raw code is passed along with the derived flags, so each subclass builds its own
            // result type R.
            return instantiateResult(
                resultCode,
                result,
                isLicenseInvalid,
                sdkIsNotInitialized,
                isCancelledByTimeout
            )
        }

        protected abstract fun instantiateResult(
            resultCode: Int,
            result: CreditCardScannerUiResult?,
            isLicenseInvalid: Boolean,
            sdkIsNotInitialized: Boolean,
            isAutoCancelledByTimeout: Boolean
        ): R
    }
}
