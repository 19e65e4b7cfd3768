/*
 * Hosts the check scanner screen as an activity built on BaseCheckScannerActivity. createView
 * draws CheckScannerView full screen and turns its callbacks into exits: a scanned check goes to
 * finishWithResult, and each close reason maps to one of three cancel paths. Result carries the
 * parsed outcome, and ResultContract ties the base contract to this activity class. The companion
 * builds launch intents, extracts results through a fresh ResultContract and can force-close the
 * screen from outside.
 */
package io.gallero.sdk.ui_v2.check

import android.content.Context
import android.content.Intent

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import io.gallero.sdk.ui_v2.GalleroSdkTerminateCondition
import io.gallero.sdk.ui_v2.check.configuration.CheckScannerScreenConfiguration
import io.gallero.sdk.ui_v2.check.configuration.CheckScannerUiResult
import io.gallero.sdk.ui_v2.check.screen.BaseCheckScannerActivity
import io.gallero.sdk.ui_v2.common.activity.AutoCancelTimeout
import io.gallero.sdk.ui_v2.common.activity.BaseActivity
import io.gallero.sdk.ui_v2.common.activity.CanceledByUser
import io.gallero.sdk.ui_v2.common.activity.ForceClose
import io.gallero.sdk.ui_v2.common.activity.LicenseInvalid
import io.gallero.sdk.ui_v2.common.activity.SystemError
import io.gallero.sdk.ui_v2.common.activity.TerminateCondition

/**
 * Ready-to-use Check Scanner Activity.
 */
class CheckScannerActivity : BaseCheckScannerActivity() {

    /**
     * A programmatic close leaves through the same cancel path as a user cancel.
     */
    override fun forceClose() {
        onCancelScanning()
    }

    override val createView: @Composable (CheckScannerScreenConfiguration) -> Unit = { configuration ->
        CheckScannerView(
            modifier = Modifier.fillMaxSize(),
            configuration = configuration,
            onCheckScanned = { result -> finishWithResult(result) },
            onCheckScannerClosed = { closeReason ->
                when (closeReason) {
                    // Only timeout and invalid license get their own exits. SystemError and
                    // ForceClose take the plain cancel, so their exit matches a user cancel.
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
     * Supplies GalleroSdkTerminateCondition as the condition the base activity is given.
     */
    override val terminateCondition: TerminateCondition = GalleroSdkTerminateCondition()

    /**
     * Data class, so two results with equal fields compare equal. result is nullable, so callers
     * must handle a missing scan result.
     */
    data class Result(
        override val resultCode: Int,
        override val result: CheckScannerUiResult?,
        override val isLicenseInvalid: Boolean,
        override val sdkIsNotInitialized: Boolean,
        override val isAutoCancelledByTimeout: Boolean
    ) : BaseCheckScannerActivity.InternalResult

    class ResultContract : BaseCheckScannerActivity.InternalResultContract<Result>(CheckScannerActivity::class.java) {
        /**
         * Called by the base contract after it parses the returned intent. Only the object type
         * comes from here.
         */
        override fun instantiateResult(
            resultCode: Int,
            result: CheckScannerUiResult?,
            isLicenseInvalid: Boolean,
            sdkIsNotInitialized: Boolean,
            isAutoCancelledByTimeout: Boolean
        ): Result {
            // Arguments are positional and three adjacent Booleans share a type, so a swapped
            // order would still compile. Keep it matched to Result's constructor.
            return Result(
                resultCode,
                result,
                isLicenseInvalid,
                sdkIsNotInitialized,
                isAutoCancelledByTimeout
            )
        }
    }

    companion object : BaseActivity.RtuCompanion<Result> {

        /**
         * Creates Intent object to launch Check Scanner with custom configuration.
         *
         * @param context Context which will be used for starting Activity.
         * @param scannerConfiguration Configuration object containing all possible configuration options
         * for Check Scanner. See [CheckScannerScreenConfiguration]
         *
         * @return [Intent] object to start Check Scanner with provided configuration.
         *
         * Use it together with [ResultContract] or [extractResult] function to extract the result.
         * */
        @Deprecated("Migrate to new AndroidX Result API. Please see ResultContract.")
        @JvmStatic
        fun newIntent(context: Context, scannerConfiguration: CheckScannerScreenConfiguration): Intent {
            // Passing this class makes the intent start CheckScannerActivity with the
            // configuration attached.
            return newIntentInternal(
                context,
                CheckScannerActivity::class.java,
                scannerConfiguration,
            )
        }

        @JvmStatic
        override fun extractResult(resultCode: Int, data: Intent?): Result {
            // Delegating to a new ResultContract keeps this path and the Activity Result API
            // producing identical Result objects.
            return ResultContract().parseResult(resultCode, data)
        }

        /**
         * Closes the CheckScannerActivity programmatically from anywhere in your application.
         */
        @JvmStatic
        fun forceClose(context: Context) {
            // keepResult is false here.
            forceCloseInternal(context, CheckScannerActivity::class.java, keepResult = false)
        }
    }
}
