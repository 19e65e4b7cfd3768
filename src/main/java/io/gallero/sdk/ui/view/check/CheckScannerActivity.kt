/*
 * Hosts the check scanner screen with a default user interface and hands its outcome back to the
 * caller. A caller passes a CheckScannerConfiguration, which newIntent packs into a Bundle stored
 * under the CUSTOM_CONFIGURATION extra. The finished screen's result code and intent become a
 * Result through ResultContract.parseResult, which extractResult reuses for the older
 * onActivityResult path. Dependencies are injected through a Dagger check scanner component. That
 * component is built on a lazily created SDK UI component, itself built from the SDK component of
 * a GalleroSDK over the application.
 */
package io.gallero.sdk.ui.view.check

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.result.contract.ActivityResultContract
import io.gallero.sdk.GalleroSDK
import io.gallero.sdk.check.CheckScanningResult
import io.gallero.sdk.ui.GalleroActivityResult
import io.gallero.sdk.ui.di.components.DaggerCheckScannerComponent
import io.gallero.sdk.ui.di.components.DaggerSDKUIComponent
import io.gallero.sdk.ui.di.components.SDKUIComponent
import io.gallero.sdk.ui.view.GalleroSdkTerminateCondition
import io.gallero.sdk.ui.view.base.NFBaseActivity
import io.gallero.sdk.ui.view.base.TerminateCondition
import io.gallero.sdk.ui.view.check.configuration.CheckScannerConfiguration

/**
 * Ready to use implementation of the Check Scanner with a default User-Interface.
 */
class CheckScannerActivity : BaseCheckScannerActivity() {

    /**
     * Pairs the raw result code with the parsed scan result; parseResult derives both flags from
     * the result code alone.
     */
    data class Result(
        override val resultCode: Int,
        override val result: CheckScanningResult?,
        override val isLicenseInvalid: Boolean,
        override val sdkIsNotInitialized: Boolean
    ) : GalleroActivityResult<CheckScanningResult>

    /**
     * Result contract to be used as input for [registerForActivityResult].
     */
    class ResultContract: ActivityResultContract<CheckScannerConfiguration, Result>() {
        override fun createIntent(context: Context, input: CheckScannerConfiguration): Intent {
            return newIntent(context, input)
        }

        override fun parseResult(resultCode: Int, intent: Intent?): Result {
            // Only a RESULT_OK code together with a non-null intent yields a scan result; any
            // other code, such as RESULT_CANCELED, gives null.
            val result: CheckScanningResult? = if (resultCode == Activity.RESULT_OK && intent != null) {
                // The result is read from the rtuResult extra; because the cast is non-null, an OK
                // intent lacking that extra throws instead of giving null.
                intent.getParcelableExtra<CheckScanningResult>("rtuResult") as CheckScanningResult
            } else {
                null
            }

            // Example: code 501 gives isLicenseInvalid true and a null result, since 501 is not
            // RESULT_OK; code 502 sets sdkIsNotInitialized instead.
            return Result(
                resultCode,
                result,
                resultCode == 501,
                resultCode == 502
            )
        }

    }

    companion object : NFBaseActivity.RtuCompanion<Result> {

        @JvmStatic
        @Deprecated(message = "Migrate to new AndroidX Result API. Please see ResultContract.")
        fun newIntent(context: Context, configuration: CheckScannerConfiguration): Intent {
            val intent = Intent(context, CheckScannerActivity::class.java)
            // Both parameter objects share one nested Bundle, which is stored under the same
            // CUSTOM_CONFIGURATION key that holds the JSON params inside it.
            val configParam = Bundle()
            configParam.putParcelable("CUSTOM_CONFIGURATION", configuration.params)
            configParam.putParcelable("NATIVE_CUSTOM_CONFIGURATION", configuration.nativeParams)
            intent.putExtra("CUSTOM_CONFIGURATION", configParam)
            return intent
        }

        /**
         * Forces the activity to close by sending the specific intent to it. Should be used in a corner-cases when
         * the initializing context is not known (active, visible, important to user) any longer.
         */
        @JvmStatic
        fun forceClose(context: Context) = forceCloseInternal(context, CheckScannerActivity::class.java)

        @JvmStatic
        override fun extractResult(resultCode: Int, data: Intent?): Result {
            return ResultContract().parseResult(resultCode, data)
        }

    }

    override val terminateCondition: TerminateCondition = GalleroSdkTerminateCondition()

    /**
     * Created on first access, which in this class happens in initDependencies.
     */
    private val sdkUIComponent: SDKUIComponent by lazy {
        DaggerSDKUIComponent
                .builder()
                .sdkComponent(GalleroSDK(application).sdkComponent)
                .build()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        performOnCreate(savedInstanceState)
    }

    override fun initDependencies() {
        DaggerCheckScannerComponent
                .builder()
                .sDKUIComponent(sdkUIComponent)
                .build()
                .inject(this)
    }
}
