/*
 * Hosts the Compose barcode scanner in an activity: createView renders BarcodeScannerView, sends a
 * scan to finishWithResult and maps each close reason to a cancel, licence or timeout exit.
 * Results go through a repository found in the SDK component by accepted type, and ResultContract,
 * which extractResult also uses, rebuilds a Result from the result code and intent. The start is
 * guarded by GalleroSdkTerminateCondition.
 */
package io.gallero.sdk.ui_v2.barcode

import android.content.Context
import android.content.Intent
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import io.gallero.sdk.GalleroSDK
import io.gallero.sdk.barcode.ui.result.model.BarcodeScannerUiResultInternal
import io.gallero.sdk.ui.result.ResultRepository
import io.gallero.sdk.ui_v2.GalleroSdkTerminateCondition
import io.gallero.sdk.ui_v2.barcode.common.BaseBarcodeScannerActivity
import io.gallero.sdk.ui_v2.barcode.configuration.BarcodeScannerScreenConfiguration
import io.gallero.sdk.ui_v2.barcode.configuration.BarcodeScannerUiResult
import io.gallero.sdk.ui_v2.common.activity.AutoCancelTimeout
import io.gallero.sdk.ui_v2.common.activity.BaseActivity
import io.gallero.sdk.ui_v2.common.activity.CanceledByUser
import io.gallero.sdk.ui_v2.common.activity.ForceClose
import io.gallero.sdk.ui_v2.common.activity.LicenseInvalid
import io.gallero.sdk.ui_v2.common.activity.SystemError
import io.gallero.sdk.ui_v2.common.activity.TerminateCondition

/**
 * The barcode scanner screen. Start it with [ResultContract] and a [BarcodeScannerScreenConfiguration];
 * a scan comes back as a key into the SDK's result repository, which the contract resolves.
 */
class BarcodeScannerActivity : BaseBarcodeScannerActivity() {

    /**
     * The companion doubles as the RtuCompanion, so Java and Kotlin callers get the legacy intent,
     * result extraction and force close as static calls.
     */
    companion object : BaseActivity.RtuCompanion<Result> {

        @Deprecated("Migrate to new AndroidX Result API. Please see ResultContract.")
        @JvmStatic
        fun newIntent(context: Context, scannerConfiguration: BarcodeScannerScreenConfiguration): Intent {
            return newIntentInternal(context, BarcodeScannerActivity::class.java, scannerConfiguration)
        }

        /**
         * @suppress
         */
        @JvmStatic
        override fun extractResult(resultCode: Int, data: Intent?): Result {
            // Delegates to a new contract, so the legacy path and the Result API build the same
            // Result.
            return ResultContract().parseResult(resultCode, data)
        }

        /**
         * @suppress
         */
        @JvmStatic
        fun forceClose(context: Context) {
            forceCloseInternal(context, BarcodeScannerActivity::class.java, false)
        }

        /** The SDK's repository of barcode results, once the SDK is initialised. */
        private fun repository(): ResultRepository<BarcodeScannerUiResultInternal>? =
            GalleroSDK.sdkComponent?.let { component ->
                @Suppress("UNCHECKED_CAST")
                component.resultRepositories().firstOrNull { it.acceptedType == BarcodeScannerUiResultInternal::class.java }
                    as ResultRepository<BarcodeScannerUiResultInternal>?
            }
    }

    /**
     * A force close for this screen is handled as an ordinary cancel.
     */
    override fun forceClose() {
        // Ends the screen the same way as a user cancel.
        onCancelScanning()
    }

    /**
     * Contract for launching this screen with the AndroidX Result API.
     */
    class ResultContract : InternalResultContract<Result>(BarcodeScannerActivity::class.java) {

        /**
         * Looked up on every access; it is null when the SDK component is not built yet or when
         * none of its repositories accepts BarcodeScannerUiResultInternal.
         */
        override val resultsRepository: ResultRepository<BarcodeScannerUiResultInternal>?
            get() = repository()

        override fun instantiateResult(
            resultCode: Int,
            result: BarcodeScannerUiResult?,
            isLicenseInvalid: Boolean,
            sdkIsNotInitialized: Boolean,
            isAutoCancelledByTimeout: Boolean
        ): Result {
            return Result(resultCode, result, isLicenseInvalid, sdkIsNotInitialized, isAutoCancelledByTimeout)
        }
    }

    /**
     * The result is null unless the scan finished with a result.
     */
    data class Result(
        override val resultCode: Int,
        override val result: BarcodeScannerUiResult?,
        override val isLicenseInvalid: Boolean,
        override val sdkIsNotInitialized: Boolean,
        override val isAutoCancelledByTimeout: Boolean
    ) : InternalResult

    /**
     * An assigned repository wins; while the field is null, each read falls back to the SDK
     * lookup, so the value may change once the SDK is initialised.
     */
    override var resultsRepository: ResultRepository<BarcodeScannerUiResultInternal>? = null
        get() = field ?: repository()

    override val createView: @Composable (BarcodeScannerScreenConfiguration) -> Unit = { configuration ->
        BarcodeScannerView(
            modifier = Modifier.fillMaxSize(),
            configuration = configuration,
            onBarcodeScanned = { finishWithResult(it) },
            onBarcodeScannerClosed = { reason ->
                when (reason) {
                    // Every close reason maps to an exit: only a licence error and the auto-cancel
                    // timeout differ, while user cancel, system error and force close all end as a
                    // cancel.
                    LicenseInvalid -> onCancelScanningLicenseInvalid()
                    CanceledByUser -> onCancelScanning()
                    AutoCancelTimeout -> onSnappingTimeout()
                    is SystemError -> onCancelScanning()
                    ForceClose -> onCancelScanning()
                }
            }
        )
    }

    /**
     * A new instance per activity; it holds no state.
     */
    override val terminateCondition: TerminateCondition = GalleroSdkTerminateCondition()
}
