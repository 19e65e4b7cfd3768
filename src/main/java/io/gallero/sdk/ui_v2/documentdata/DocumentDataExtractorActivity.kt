/*
 * Runs the document data extractor screen as an Activity. The companion builds launch intents,
 * parses returned results and closes a running screen. createView receives the screen
 * configuration and renders DocumentDataExtractorView. A successful extraction goes to
 * finishWithResult, and every close reason is routed to one of the inherited cancel handlers.
 * Returned data is turned into Result by ResultContract.
 */
package io.gallero.sdk.ui_v2.documentdata

import android.content.Context
import android.content.Intent
import androidx.annotation.Keep
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import io.gallero.sdk.ui_v2.GalleroSdkTerminateCondition
import io.gallero.sdk.ui_v2.common.activity.AutoCancelTimeout
import io.gallero.sdk.ui_v2.common.activity.CanceledByUser
import io.gallero.sdk.ui_v2.common.activity.ForceClose
import io.gallero.sdk.ui_v2.common.activity.LicenseInvalid
import io.gallero.sdk.ui_v2.common.activity.SystemError
import io.gallero.sdk.ui_v2.common.activity.TerminateCondition
import io.gallero.sdk.ui_v2.documentdata.screen.BaseDocumentDataExtractorActivity
import io.gallero.sdk.ui_v2.documentdataextractor.configuration.DocumentDataExtractorScreenConfiguration
import io.gallero.sdk.ui_v2.documentdataextractor.configuration.DocumentDataExtractorUiResult

@Keep
class DocumentDataExtractorActivity : BaseDocumentDataExtractorActivity() {

    @Keep
    companion object : RtuCompanion<Result> {
        @JvmStatic
        @Deprecated(message = "Migrate to new AndroidX Result API. Please see ResultContract.")
        fun newIntent(
            context: Context,
            scannerConfiguration: DocumentDataExtractorScreenConfiguration,
        ): Intent =
            newIntentInternal(
                context = context,
                activityClass = DocumentDataExtractorActivity::class.java,
                scannerConfiguration = scannerConfiguration,
            )

        /**
         * Delegates to a new ResultContract, so the deprecated Intent-based path and the Result
         * API parse returned data the same way.
         */
        @Suppress("DEPRECATION")
        @JvmStatic
        override fun extractResult(resultCode: Int, data: Intent?): Result =
            ResultContract().parseResult(resultCode, data)

        /**
         * Closes the scanner screen.
         *
         * @param context used to close the screen
         */
        @JvmStatic
        fun forceClose(
            context: Context,
        ) {
            // Hands this activity class to the shared close helper with keepResult set to false.
            forceCloseInternal(
                context = context,
                activityClass = DocumentDataExtractorActivity::class.java,
                keepResult = false,
            )
        }
    }

    /**
     * Mirrors InternalResult. result may be null, and the flags carry how the screen ended.
     */
    @Keep
    data class Result(
        override val resultCode: Int,
        override val result: DocumentDataExtractorUiResult?,
        override val isLicenseInvalid: Boolean,
        override val sdkIsNotInitialized: Boolean,
        override val isAutoCancelledByTimeout: Boolean,
    ) : InternalResult

    class ResultContract : InternalResultContract<Result>(
        activityClass = DocumentDataExtractorActivity::class.java,
    ) {

        /**
         * The inherited contract calls this with the values it read from the returned Intent, and
         * it only copies them into Result.
         */
        override fun instantiateResult(
            resultCode: Int,
            result: DocumentDataExtractorUiResult?,
            isLicenseInvalid: Boolean,
            sdkIsNotInitialized: Boolean,
            isAutoCancelledByTimeout: Boolean,
        ): Result = Result(
            resultCode = resultCode,
            result = result,
            isLicenseInvalid = isLicenseInvalid,
            sdkIsNotInitialized = sdkIsNotInitialized,
            isAutoCancelledByTimeout = isAutoCancelledByTimeout,
        )
    }

    override val terminateCondition: TerminateCondition = GalleroSdkTerminateCondition()

    /**
     * The view ends the screen through two callbacks: an extracted result finishes the activity
     * with that result, and a close reason goes to the cancel handlers below.
     */
    override val createView: @Composable (DocumentDataExtractorScreenConfiguration) -> Unit =
        { it ->
            DocumentDataExtractorView(
                modifier = Modifier.fillMaxSize(),
                configuration = it,
                onDocumentExtracted = { result ->
                    finishWithResult(result)
                },
                onDocumentExtractorClosed = { closeReason ->
                    when (closeReason) {
                        // A timeout and an invalid license each get their own handler, while user
                        // cancellation, system errors and force close all share onCancelScanning.
                        AutoCancelTimeout -> onSnappingTimeout()
                        CanceledByUser -> onCancelScanning()
                        LicenseInvalid -> onCancelScanningLicenseInvalid()
                        is SystemError -> onCancelScanning()
                        ForceClose -> onCancelScanning()
                    }
                },
            )
        }

    /**
     * A force-close request cancels exactly as a user cancellation does.
     */
    override fun forceClose() {
        onCancelScanning()
    }
}
