/*
 * Hosts the text pattern scanner screen as a Compose-based activity and turns its outcome into a
 * typed Result. Callers start it through ResultContract or the deprecated newIntent, and legacy
 * callers read the outcome with extractResult, which delegates to the same contract's parseResult.
 * The contract's base class builds each Result through instantiateResult. Inside the activity,
 * createView renders TextPatternScannerView, sends a scanned pattern to finishWithResult and maps
 * each close state to one of the base class's cancel or timeout handlers.
 */
package io.gallero.sdk.ui_v2.textpattern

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
import io.gallero.sdk.ui_v2.textpattern.configuration.TextPatternScannerScreenConfiguration
import io.gallero.sdk.ui_v2.textpattern.configuration.TextPatternScannerUiResult
import io.gallero.sdk.ui_v2.textpattern.screen.BaseTextPatternScannerActivity

/**
 * Activity, which is used for configuring and showing the text pattern scanner feature
 */
class TextPatternScannerActivity : BaseTextPatternScannerActivity() {

    companion object : RtuCompanion<Result> {

        /**
         * Returns intent to start this activity.
         */
        @Deprecated("Migrate to new AndroidX Result API. Please see ResultContract.")
        @JvmStatic
        fun newIntent(
            context: Context,
            scannerConfiguration: TextPatternScannerScreenConfiguration,
        ): Intent = BaseTextPatternScannerActivity.newIntentInternal(context, TextPatternScannerActivity::class.java, scannerConfiguration)

        /**
         * A fresh ResultContract is used here, so the legacy onActivityResult path and the
         * AndroidX Result API parse results the same way.
         */
        @JvmStatic
        override fun extractResult(resultCode: Int, data: Intent?): Result =
            ResultContract().parseResult(resultCode, data)

        @JvmStatic
        fun forceClose(context: Context) {
            // This class is passed so the shared base routine can address this activity type in
            // particular.
            BaseActivity.forceCloseInternal(context, TextPatternScannerActivity::class.java, false)
        }
    }

    /**
     * The configuration comes from the base class, and each callback passed to the view ends the
     * activity in one of several ways.
     */
    override val createView: @Composable (TextPatternScannerScreenConfiguration) -> Unit = { configuration ->
        TextPatternScannerView(
            modifier = Modifier.fillMaxSize(),
            configuration = configuration,
            onTextPatternScanned = { result: TextPatternScannerUiResult ->
                finishWithResult(result)
            },
            onTextPatternScannerClosed = { state ->
                when(state){
                    // The timeout and the invalid license each get their own handler.
                    AutoCancelTimeout -> onSnappingTimeout()
                    // A user cancel, any SystemError and ForceClose all go to onCancelScanning, so
                    // this mapping does not tell them apart.
                    CanceledByUser -> onCancelScanning()
                    LicenseInvalid -> onCancelScanningLicenseInvalid()
                    is SystemError -> onCancelScanning()
                    ForceClose -> onCancelScanning()
                }
            }
        )
    }

    override val terminateCondition: TerminateCondition = GalleroSdkTerminateCondition()

    override fun forceClose() {
        // A forced close ends the same way as a user cancel.
        onCancelScanning()
    }

    /**
     * The result field is nullable, and the flags record why the screen ended.
     */
    data class Result(
        override val resultCode: Int,
        override val result: TextPatternScannerUiResult?,
        override val isLicenseInvalid: Boolean,
        override val sdkIsNotInitialized: Boolean,
        override val isAutoCancelledByTimeout: Boolean,
    ) : InternalResult

    class ResultContract : InternalResultContract<Result>(TextPatternScannerActivity::class.java) {
        /**
         * The generic base contract calls this factory to build this screen's own Result type.
         */
        override fun instantiateResult(
            resultCode: Int,
            result: TextPatternScannerUiResult?,
            isLicenseInvalid: Boolean,
            sdkIsNotInitialized: Boolean,
            isAutoCancelledByTimeout: Boolean,
        ): Result =
            Result(resultCode, result, isLicenseInvalid, sdkIsNotInitialized, isAutoCancelledByTimeout)
    }
}
