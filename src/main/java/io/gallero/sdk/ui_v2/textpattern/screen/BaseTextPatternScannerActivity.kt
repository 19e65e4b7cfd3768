/*
 * Base activity for the text pattern scanner screen, with the contract that launches it and reads
 * back its outcome. The launching Intent carries the configuration in a nested Bundle built by
 * newIntentInternal. The activity reads it, hosts the Compose view that the subclass supplies, and
 * ends through one of its finish methods. Each finish method sets a result code: RESULT_OK with a
 * parcelled result, RESULT_CANCELED with or without a timeout flag, or 501. parseResult turns that
 * code and Intent into the subclass's result type and also recognises code 502, which this class
 * never sets.
 */
package io.gallero.sdk.ui_v2.textpattern.screen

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
import io.gallero.sdk.ui_v2.textpattern.configuration.TextPatternScannerScreenConfiguration
import io.gallero.sdk.ui_v2.textpattern.configuration.TextPatternScannerUiResult

abstract class BaseTextPatternScannerActivity : BaseActivity() {

    /**
     * All setup lives in create; onCreate only hands off to performOnCreate.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        performOnCreate(savedInstanceState)
    }

    override fun create(savedInstanceState: Bundle?) {
        // The same key is used twice, for the outer Bundle extra and for the parcelable inside it,
        // matching newIntentInternal. If either is missing the value is null and a default
        // configuration is used.
        val configuration = intent.getBundleExtra("CUSTOM_CONFIGURATION")
            ?.getParcelable<TextPatternScannerScreenConfiguration>(
                "CUSTOM_CONFIGURATION"
            )
        super.onCreate(savedInstanceState)
        // Short-edges cutout mode together with edge-to-edge lets the content draw under the
        // display cutout and the system bars.
        window.attributes.layoutInDisplayCutoutMode =
            WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
        enableEdgeToEdge()
        setContent {
            // Supplies a top bar configuration to every composable under createView.
            CompositionLocalProvider(
                LocalGalleroTopBarConfiguration provides GalleroTopBarConfiguration(true, true),
            ) {
                createView(configuration ?: TextPatternScannerScreenConfiguration())
            }
        }
    }

    abstract val createView: @Composable (TextPatternScannerScreenConfiguration) -> Unit

    fun onCancelScanning() {
        setResult(RESULT_CANCELED)
        finish()
    }

    /**
     * The extra flag is what lets parseResult tell a timeout apart from a plain user cancel; both
     * use RESULT_CANCELED.
     */
    fun onSnappingTimeout() {
        val intent = Intent().apply {
            putExtra("CANCELLATION_REASON_TIMEOUT", true)
        }
        setResult(RESULT_CANCELED, intent)
        finish()
    }

    /**
     * Custom code 501, which parseResult maps to isLicenseInvalid.
     */
    fun onCancelScanningLicenseInvalid() {
        setResult(501)
        finish()
    }

    /**
     * The result must be set before finish so that the caller receives it.
     */
    fun finishWithResult(document: TextPatternScannerUiResult) {
        returnSuccessResult(document)
        finish()
    }

    private fun returnSuccessResult(document: TextPatternScannerUiResult) {
        setResult(Activity.RESULT_OK, buildResultIntent(document))
    }

    private fun buildResultIntent(
        document: TextPatternScannerUiResult,
    ): Intent {
        return Intent().apply {
            // This key must match the one parseResult reads.
            putExtra("rtuResult", document)
        }
    }

    interface AutoCancellableResult {
        val isAutoCancelledByTimeout: Boolean
    }

    interface InternalResult :
        GalleroActivityResult<TextPatternScannerUiResult>,
        AutoCancellableResult

    /**
     * activityClass is the concrete scanner activity that createIntent launches.
     */
    abstract class InternalResultContract<R : InternalResult>(
        private val activityClass: Class<*>,
    ) :
        ActivityResultContract<TextPatternScannerScreenConfiguration, R>() {
        override fun createIntent(
            context: Context,
            input: TextPatternScannerScreenConfiguration,
        ): Intent =
            newIntentInternal(
                context = context,
                activityClass = activityClass,
                scannerConfiguration = input,
            )

        override fun parseResult(resultCode: Int, intent: Intent?): R {
            // The result is read only on RESULT_OK with an Intent. The !! throws if such an Intent
            // lacks the rtuResult extra.
            val galleroResult = if (resultCode == Activity.RESULT_OK && intent != null) {
                intent.getParcelableExtra<TextPatternScannerUiResult>("rtuResult")!!
            } else {
                null
            }

            val isLicenseInvalid = resultCode == 501

            val sdkIsNotInitialized = resultCode == 502

            // A null Intent yields false.
            val isAutoCancelledByTimeout: Boolean =
                intent?.getBooleanExtra(
                    "CANCELLATION_REASON_TIMEOUT",
                    false,
                ) ?: false

            // The timeout flag counts only together with RESULT_CANCELED. For example, code 501
            // with an Intent carrying the flag still reports false.
            return instantiateResult(
                resultCode = resultCode,
                result = galleroResult,
                isLicenseInvalid = isLicenseInvalid,
                sdkIsNotInitialized = sdkIsNotInitialized,
                isAutoCancelledByTimeout = resultCode == Activity.RESULT_CANCELED && isAutoCancelledByTimeout,
            )
        }

        protected abstract fun instantiateResult(
            resultCode: Int,
            result: TextPatternScannerUiResult?,
            isLicenseInvalid: Boolean,
            sdkIsNotInitialized: Boolean,
            isAutoCancelledByTimeout: Boolean,
        ): R
    }

    companion object {
        /** This method is for internal use only. */
        @JvmStatic
        fun <A> newIntentInternal(
            context: Context,
            activityClass: Class<A>,
            scannerConfiguration: TextPatternScannerScreenConfiguration,
        ): Intent {
            // The configuration goes inside a Bundle stored under the same key, which is the
            // layout create expects.
            return Intent(context, activityClass).apply {
                putExtra(
                    "CUSTOM_CONFIGURATION",
                    Bundle().apply {
                        putParcelable("CUSTOM_CONFIGURATION", scannerConfiguration)
                    },
                )
            }
        }
    }
}
