/*
 * Runs MRZ scanning as an activity that hosts a full-screen Compose scanner view and turns its
 * outcome into an activity result. The companion object builds launch intents and reads results
 * back through ResultContract. This means the deprecated intent path and the Result API path share
 * one parser. A scanned MRZ finishes the activity with that scan. Each close reason from the view
 * is routed to one of the base class's cancel or timeout handlers.
 */
package io.gallero.sdk.ui_v2.mrz

import android.content.Context
import android.content.Intent

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import io.gallero.sdk.ui_v2.GalleroSdkTerminateCondition
import io.gallero.sdk.ui_v2.common.activity.AutoCancelTimeout
import io.gallero.sdk.ui_v2.common.activity.BaseActivity
import io.gallero.sdk.ui_v2.common.activity.CanceledByUser
import io.gallero.sdk.ui_v2.common.activity.ForceClose
import io.gallero.sdk.ui_v2.common.activity.LicenseInvalid
import io.gallero.sdk.ui_v2.common.activity.SystemError
import io.gallero.sdk.ui_v2.common.activity.TerminateCondition
import io.gallero.sdk.ui_v2.mrz.configuration.MrzScannerScreenConfiguration
import io.gallero.sdk.ui_v2.mrz.configuration.MrzScannerUiResult
import io.gallero.sdk.ui_v2.mrz.screen.BaseMrzScannerActivity

class MrzScannerActivity : BaseMrzScannerActivity() {

    companion object : BaseActivity.RtuCompanion<Result> {

        @Deprecated("Migrate to new AndroidX Result API. Please see ResultContract.")
        @JvmStatic
        fun newIntent(context: Context, scannerConfiguration: MrzScannerScreenConfiguration): Intent {
            return newIntentInternal(context, MrzScannerActivity::class.java, scannerConfiguration)
        }

        /**
         * @suppress
         */
        @JvmStatic
        override fun extractResult(resultCode: Int, data: Intent?): Result {
            // Delegates to ResultContract.parseResult, so callers of extractResult get the same
            // Result shape as the Result API contract.
            return ResultContract().parseResult(resultCode, data)
        }

        /**
         * @suppress
         */
        @JvmStatic
        fun forceClose(context: Context) {
            forceCloseInternal(context, MrzScannerActivity::class.java, false)
        }

    }

    /**
     * A force close takes the same path as a user cancel, so callers cannot tell the two apart
     * from the activity result.
     */
    override fun forceClose() {
        onCancelScanning()
    }

    class ResultContract : InternalResultContract<Result>(MrzScannerActivity::class.java) {

        /**
         * Packs the five values into Result in the same order as received, with no checks or
         * defaults.
         */
        override fun instantiateResult(
            resultCode: Int,
            result: MrzScannerUiResult?,
            isLicenseInvalid: Boolean,
            sdkIsNotInitialized: Boolean,
            isAutoCancelledByTimeout: Boolean
        ): Result {
            return Result(
                resultCode,
                result,
                isLicenseInvalid,
                sdkIsNotInitialized,
                isAutoCancelledByTimeout
            )
        }

    }

    /**
     * The result field is nullable, so the three boolean flags and resultCode are what callers use
     * to tell the finish reasons apart.
     */
    data class Result(
        override val resultCode: Int,
        override val result: MrzScannerUiResult?,
        override val isLicenseInvalid: Boolean,
        override val sdkIsNotInitialized: Boolean,
        override val isAutoCancelledByTimeout: Boolean
    ) : InternalResult

    /**
     * Every finish reason except an invalid license or a timeout, including a system error and a
     * force close, ends as a plain cancel.
     */
    override val createView: @Composable (MrzScannerScreenConfiguration) -> Unit = { configuration ->
        MrzScannerView(
            modifier = Modifier.fillMaxSize(),
            configuration = configuration,
            onMrzScanned = { finishWithResult(it) },
            onMrzScannerClosed = { reason ->
                when (reason) {
                    LicenseInvalid -> onCancelScanningLicenseInvalid()
                    CanceledByUser -> onCancelScanning()
                    // A timeout gets its own handler, separate from the cancel paths.
                    AutoCancelTimeout -> onSnappingTimeout()
                    is SystemError -> onCancelScanning()
                    ForceClose -> onCancelScanning()
                }
            }
        )
    }

    /**
     * A new terminate condition is created for each activity instance.
     */
    override val terminateCondition: TerminateCondition = GalleroSdkTerminateCondition()

}
