/*
 * Hosts a document data extractor screen and returns its outcome to the caller. The activity reads
 * a DocumentDataExtractorScreenConfiguration from the launching intent and composes the subclass's
 * createView under a provided top bar configuration. Each finishing method sets a result code and
 * an optional intent before calling finish. InternalResultContract wraps both sides for the
 * Activity Result API: createIntent uses the companion builder, and parseResult decodes the codes
 * and extras set by the finishing methods. The extra keys and numeric codes must match on both
 * sides.
 */
package io.gallero.sdk.ui_v2.documentdata.screen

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
import io.gallero.sdk.ui_v2.documentdataextractor.configuration.DocumentDataExtractorScreenConfiguration
import io.gallero.sdk.ui_v2.documentdataextractor.configuration.DocumentDataExtractorUiResult

/**
 * Base class for document data extractor activities.
 */
abstract class BaseDocumentDataExtractorActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        performOnCreate(savedInstanceState)
    }

    override fun create(savedInstanceState: Bundle?) {
        // Reads the Bundle that newIntentInternal nests under CUSTOM_CONFIGURATION, then the
        // parcelable inside it under the same key. A missing Bundle or entry gives null.
        val configuration =
            intent.getBundleExtra(CUSTOM_CONFIGURATION)?.getParcelable<DocumentDataExtractorScreenConfiguration>(
                CUSTOM_CONFIGURATION
            )

        // The framework onCreate runs here, inside create, after the configuration has been read
        // from the intent.
        @Suppress("DEPRECATION")
        super.onCreate(savedInstanceState)

        // To fill the \"notch\" area with content
        window.attributes.layoutInDisplayCutoutMode =
            WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES

        // To draw edge-to-edge
        enableEdgeToEdge()

        setContent {
            // Content composed by createView reads this top bar configuration through
            // LocalGalleroTopBarConfiguration.
            CompositionLocalProvider(
                LocalGalleroTopBarConfiguration provides GalleroTopBarConfiguration(
                    true,
                    true,
                )
            ) {
                // A null configuration falls back to a default-constructed
                // DocumentDataExtractorScreenConfiguration, so createView never receives null.
                createView(configuration ?: DocumentDataExtractorScreenConfiguration())
            }
        }
    }

    /**
     * Sets RESULT_CANCELED with no intent, so parseResult reports no document and no timeout.
     */
    fun onCancelScanning() {
        setResult(RESULT_CANCELED)
        finish()
    }

    fun onSnappingTimeout() {
        // parseResult only honours this extra together with RESULT_CANCELED, which is the code set
        // on the next line.
        val intent = Intent().apply { putExtra(CANCELLATION_REASON_TIMEOUT, true) }
        setResult(RESULT_CANCELED, intent)
        finish()
    }

    fun onCancelScanningLicenseInvalid() {
        // parseResult maps code 501 to isLicenseInvalid, with a null document.
        setResult(501)
        finish()
    }

    /**
     * Sets RESULT_OK with the document under UI_RESULT, the only path here that gives parseResult
     * a document.
     */
    fun finishWithResult(document: DocumentDataExtractorUiResult) {
        returnSuccessResult(document)
        finish()
    }

    private fun returnSuccessResult(document: DocumentDataExtractorUiResult) {
        setResult(RESULT_OK, buildResultIntent(document))
    }

    private fun buildResultIntent(document: DocumentDataExtractorUiResult): Intent {
        return Intent().apply {
            putExtra(UI_RESULT, document)
        }
    }

    abstract val createView: @Composable (
        DocumentDataExtractorScreenConfiguration,
    ) -> Unit

    companion object {

        private const val CANCELLATION_REASON_TIMEOUT = "CANCELLATION_REASON_TIMEOUT"
        internal const val CUSTOM_CONFIGURATION = "CUSTOM_CONFIGURATION"
        internal const val UI_RESULT = "rtuResult"


        @JvmStatic
        fun <A> newIntentInternal(
            context: Context,
            activityClass: Class<A>,
            scannerConfiguration: DocumentDataExtractorScreenConfiguration
        ): Intent {
            return Intent(context, activityClass).apply {
                putExtra(CUSTOM_CONFIGURATION, Bundle().apply {
                    putParcelable(CUSTOM_CONFIGURATION, scannerConfiguration)
                })
            }
        }
    }

    abstract class InternalResultContract<R : InternalResult>(private val activityClass: Class<*>) :
        ActivityResultContract<DocumentDataExtractorScreenConfiguration, R>() {

        override fun createIntent(
            context: Context,
            input: DocumentDataExtractorScreenConfiguration
        ): Intent = newIntentInternal(context, activityClass, input)

        override fun parseResult(resultCode: Int, intent: Intent?): R {
            val document = if (resultCode == Activity.RESULT_OK && intent != null) {
                // Any RESULT_OK intent must carry a UI_RESULT extra of type
                // DocumentDataExtractorUiResult. A missing extra throws at !!, and any other type
                // fails the cast.
                intent.getParcelableExtra<Parcelable>(UI_RESULT)!! as DocumentDataExtractorUiResult
            } else {
                null
            }
            val isLicenseInvalid = resultCode == 501
            // Code 502 maps to sdkIsNotInitialized. As with 501, the document stays null because
            // only RESULT_OK yields one.
            val sdkIsNotInitialized = resultCode == 502

            // The flag counts only with RESULT_CANCELED. For example, onSnappingTimeout gives
            // true, while RESULT_OK carrying the same extra would give false.
            val canceledByTimeout = (intent?.getBooleanExtra(CANCELLATION_REASON_TIMEOUT, false) ?: false)

            return instantiateResult(
                resultCode,
                document,
                isLicenseInvalid,
                sdkIsNotInitialized,
                canceledByTimeout && resultCode == Activity.RESULT_CANCELED
            )
        }

        /**
         * Subclasses build their concrete result from the decoded values. The result argument is
         * non-null only for RESULT_OK with an intent.
         */
        protected abstract fun instantiateResult(
            resultCode: Int,
            result: DocumentDataExtractorUiResult?,
            isLicenseInvalid: Boolean,
            sdkIsNotInitialized: Boolean,
            isAutoCancelledByTimeout: Boolean
        ): R
    }

    /**
     * Result that may have been cancelled automatically after a timeout.
     */
    interface AutoCancellableResult {
        val isAutoCancelledByTimeout: Boolean
    }

    /**
     * The result type that InternalResultContract produces, carrying the extractor result and the
     * timeout flag.
     */
    interface InternalResult : GalleroActivityResult<DocumentDataExtractorUiResult>, AutoCancellableResult
}
