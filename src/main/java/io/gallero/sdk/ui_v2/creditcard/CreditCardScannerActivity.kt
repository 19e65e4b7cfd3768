package io.gallero.sdk.ui_v2.creditcard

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
import io.gallero.sdk.ui_v2.creditcard.configuration.CreditCardScannerScreenConfiguration
import io.gallero.sdk.ui_v2.creditcard.configuration.CreditCardScannerUiResult
import io.gallero.sdk.ui_v2.creditcard.screen.BaseCreditCardScannerActivity
import kotlin.jvm.JvmStatic

/**
 * Complete boilerplate implementation of the credit-card scanner UI component based on Jetpack Compose.
 *
 * Subclass of [BaseCreditCardScannerActivity].
 *
 * Can be declared in AndroidManifest.xml like so:
 * ```
 * <activity
 *     android:name=".ui_v2.creditcard.CreditCardScannerActivity"
 *     android:screenOrientation="portrait"
 *     android:theme="@style/MyCreditCardScannerActivityTheme" />
 * ```
 *
 * Activities expect parcelable [CreditCardScannerScreenConfiguration] in an intent extra for correct execution.
 *
 * Example usage, where your activity must be inherited from [ComponentActivity]:
 * ```
 * public class MyActivity extends ComponentActivity {
 *
 *     private final ActivityResultLauncher<CreditCardScannerScreenConfiguration> launcher =
 *         registerForActivityResult(
 *             new CreditCardScannerActivity.ResultContract(),
 *             result -> {
 *                 LogUtils.log(result.getResult());
 *             }
 *         );
 *
 *     private void startCreditCardScannerActivity() {
 *         CreditCardScannerScreenConfiguration parcelable = new CreditCardScannerScreenConfiguration();
 *         launcher.launch(parcelable);
 *     }
 * }
 * ```
 *
 * see [CreditCardScannerScreenConfiguration] and related configuration classes for further customization.
 */
class CreditCardScannerActivity :
    BaseCreditCardScannerActivity() {

    /**
     * A force-close request ends the screen through the same path as a user cancel.
     */
    override fun forceClose() = onCancelScanning()

    override val createView: @Composable ((CreditCardScannerScreenConfiguration) -> Unit) = {
        CreditCardScannerView(
            modifier = Modifier.fillMaxSize(),
            configuration = it,
            onCreditCardScanned = { result: CreditCardScannerUiResult ->
                finishWithResult(result)
            },
            onCreditCardScannerClosed = { closeReason ->
                when (closeReason) {
                    // A timeout takes its own exit path so the result can report
                    // isAutoCancelledByTimeout rather than a user cancel.
                    AutoCancelTimeout -> onSnappingTimeout()
                    CanceledByUser -> onCancelScanning()
                    // Only an invalid license takes a separate exit path, so the caller can see it
                    // through isLicenseInvalid instead of a plain cancel.
                    LicenseInvalid -> onCancelScanningLicenseInvalid()
                    is SystemError -> onCancelScanning()
                    // Force-closing is reported to the caller the same way as a user cancel, so
                    // the result does not tell the two apart.
                    ForceClose -> onCancelScanning()
                }
            }
        )
    }

    /**
     * Decides when the screen must close because the SDK cannot run.
     */
    override val terminateCondition: TerminateCondition = GalleroSdkTerminateCondition()

    /**
     * The result data returned to the caller; result is null when no card was scanned.
     */
    data class Result(
        override val resultCode: Int,
        override val result: CreditCardScannerUiResult?,
        override val isLicenseInvalid: Boolean,
        override val sdkIsNotInitialized: Boolean,
        override val isAutoCancelledByTimeout: Boolean
    ) : InternalResult

    /**
     * Binding the contract to this activity class lets launch() build the intent and parseResult()
     * read its reply.
     */
    class ResultContract : InternalResultContract<Result>(CreditCardScannerActivity::class.java) {

        override fun instantiateResult(
            resultCode: Int,
            result: CreditCardScannerUiResult?,
            isLicenseInvalid: Boolean,
            sdkIsNotInitialized: Boolean,
            isAutoCancelledByTimeout: Boolean
        ): Result {
            // Arguments are passed positionally, so their order must match the Result constructor.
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
         * @param context
         * @param scannerConfiguration scanner screen parcelable configuration
         *
         * @return Intent to be used for scanner launch also to be used with [android.app.Activity.startActivityForResult]
         */
        @Deprecated(message = "Migrate to new AndroidX Result API. Please see ResultContract.")
        @JvmStatic
        fun newIntent(
            context: Context,
            scannerConfiguration: CreditCardScannerScreenConfiguration,
        ): Intent {
            // The configuration is carried in the intent, which is where the activity expects it
            // for correct execution.
            return newIntentInternal(context, CreditCardScannerActivity::class.java, scannerConfiguration)
        }

        @JvmStatic
        @Suppress("DEPRECATION")
        override fun extractResult(resultCode: Int, data: Intent?): Result {
            // The legacy onActivityResult path is parsed by the same contract as the Result API,
            // so both return an identical Result.
            return ResultContract().parseResult(resultCode, data)
        }

        @JvmStatic
        fun forceClose(context: Context) {
            BaseActivity.forceCloseInternal(
                context,
                CreditCardScannerActivity::class.java,
                keepResult = false
            )
        }
    }
}
