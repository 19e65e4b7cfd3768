/*
 * Hosts the VIN scanner screen as an activity and turns its outcomes into activity results. The
 * inherited createView renders the Compose view from a screen configuration, sends a scanned
 * result to finishWithResult and routes each close reason to a base-class cancel handler. Result
 * and ResultContract carry the outcome back through the AndroidX Result API. The companion offers
 * the older intent-based entry, result parsing and a static force-close request.
 */
package io.gallero.sdk.ui_v2.vin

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
import io.gallero.sdk.ui_v2.vin.configuration.VinScannerScreenConfiguration
import io.gallero.sdk.ui_v2.vin.configuration.VinScannerUiResult
import io.gallero.sdk.ui_v2.vin.screen.BaseVinScannerActivity
import kotlin.jvm.JvmStatic

class VinScannerActivity : BaseVinScannerActivity() {
    
    /**
     * The view fills the whole screen; a scan ends the activity with its result, while each close
     * reason picks a separate cancel path.
     */
    override val createView: @Composable (VinScannerScreenConfiguration) -> Unit = {
        VinScannerView(
            modifier = Modifier.fillMaxSize(),
            configuration = it,
            onVinScanned = { finishWithResult(it) },
            onVinScannerClosed = { reason ->
                when (reason) {
                    // Only the timeout and the invalid license reasons get their own handlers.
                    AutoCancelTimeout -> onSnappingTimeout()
                    CanceledByUser -> onCancelScanning()
                    LicenseInvalid -> onCancelScanningLicenseInvalid()
                    is SystemError -> onCancelScanning()
                    ForceClose -> onCancelScanning()
                }
            }
        )
    }
    
    protected override val terminateCondition: TerminateCondition = GalleroSdkTerminateCondition()
    
    /**
     * Treated the same as a user cancel, so no result data is returned.
     */
    override fun forceClose() {
        onCancelScanning()
    }
    
    data class Result(
        override val resultCode: Int,
        override val result: VinScannerUiResult?,
        override val isLicenseInvalid: Boolean,
        override val sdkIsNotInitialized: Boolean,
        override val isAutoCancelledByTimeout: Boolean
    ) : InternalResult
    
    class ResultContract : InternalResultContract<Result>(VinScannerActivity::class.java) {
        /**
         * Builds the Result by passing the five parsed values straight through in the same order.
         */
        override fun instantiateResult(
            resultCode: Int, result: VinScannerUiResult?, isLicenseInvalid: Boolean,
            sdkIsNotInitialized: Boolean, isAutoCancelledByTimeout: Boolean
        ): Result = Result(resultCode, result, isLicenseInvalid, sdkIsNotInitialized, isAutoCancelledByTimeout)
    }
    
    companion object : BaseActivity.RtuCompanion<Result> {
        @JvmStatic
        @Deprecated("Migrate to new AndroidX Result API. Please see ResultContract.")
        fun newIntent(
            context: Context,
            scannerConfiguration: VinScannerScreenConfiguration
        ): Intent = BaseVinScannerActivity.newIntentInternal(
            context,
            VinScannerActivity::class.java,
            scannerConfiguration,
        )
        
        @JvmStatic
        override fun extractResult(resultCode: Int, data: Intent?): Result =
            ResultContract().parseResult(resultCode, data)
        
        /**
         * Requests force-closing any running [VinScannerActivity].
         */
        @JvmStatic
        fun forceClose(context: Context) {
            BaseActivity.forceCloseInternal(context, VinScannerActivity::class.java, false)
        }
    }
}
