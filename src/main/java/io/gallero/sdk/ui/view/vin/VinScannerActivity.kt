/*
 * Launches the VIN scanning screen and turns its finish into a typed Result. Callers build the
 * launch Intent from a VinScannerConfiguration, either through the deprecated newIntent or through
 * ResultContract, which delegates to it. When the screen returns, ResultContract.parseResult reads
 * the scanner result and flags two special result codes, and extractResult reaches the same
 * parser. The activity builds its SDK UI component lazily from GalleroSDK and injects its own
 * dependencies through a VIN scanner component layered on it.
 */
package io.gallero.sdk.ui.view.vin

import android.content.Context
import android.content.Intent
import android.os.Bundle

import androidx.activity.result.contract.ActivityResultContract

import io.gallero.sdk.GalleroSDK
import io.gallero.sdk.ui.GalleroActivityResult
import io.gallero.sdk.ui.di.HasComponent
import io.gallero.sdk.ui.di.components.DaggerSDKUIComponent
import io.gallero.sdk.ui.di.components.DaggerVinScannerComponent
import io.gallero.sdk.ui.di.components.SDKUIComponent
import io.gallero.sdk.ui.view.GalleroSdkTerminateCondition
import io.gallero.sdk.ui.view.base.NFBaseActivity
import io.gallero.sdk.ui.view.base.TerminateCondition
import io.gallero.sdk.ui.view.vin.configuration.VinScannerConfiguration
import io.gallero.sdk.vin.VinScannerResult

/**
 * This is the default implementation of the VIN Scanner's Activity.
 */
class VinScannerActivity : BaseVinScannerActivity(), HasComponent<SDKUIComponent> {

    companion object : NFBaseActivity.RtuCompanion<VinScannerActivity.Result> {

        @JvmStatic
        @Deprecated(
            message = "Migrate to new AndroidX Result API. Please see ResultContract.",
        )
        fun newIntent(
            context: Context,
            scannerConfiguration: VinScannerConfiguration,
        ): Intent {
            return Intent(context, VinScannerActivity::class.java).apply {
                // Both configuration objects go into one nested Bundle, so a reader must first
                // take that Bundle from the extra and then read each entry from it.
                val bundle = Bundle().apply {
                    putParcelable("CUSTOM_CONFIGURATION", scannerConfiguration.params)
                    putParcelable("NATIVE_CUSTOM_CONFIGURATION", scannerConfiguration.nativeParams)
                }

                // The outer extra reuses the key "CUSTOM_CONFIGURATION", which also names the
                // inner params entry.
                putExtra("CUSTOM_CONFIGURATION", bundle)
            }
        }

        /**
         * Closes the activity from outside of it, e.g., from the parent activity.
         */
        @JvmStatic
        fun forceClose(context: Context) = forceCloseInternal(context, VinScannerActivity::class.java)

        @JvmStatic
        override fun extractResult(resultCode: Int, data: Intent?): Result {
            // Reusing ResultContract means the older launch path and the Result API parse results
            // identically.
            return ResultContract().parseResult(resultCode, data)
        }
    }

    /**
     * Built on first access, so the GalleroSDK component is created only when component is first
     * read, such as from initDependencies.
     */
    private val sdkUIComponent: SDKUIComponent by lazy {
        DaggerSDKUIComponent.builder().sdkComponent(GalleroSDK(application).sdkComponent).build()
    }

    class ResultContract : ActivityResultContract<VinScannerConfiguration, Result>() {

        override fun createIntent(context: Context, input: VinScannerConfiguration): Intent {
            return newIntent(context, input)
        }

        override fun parseResult(resultCode: Int, intent: Intent?): Result {
            // The scanner result is read only on RESULT_OK with non-null data; any other code
            // gives a null result but still reports the code.
            val result = if (resultCode == RESULT_OK && intent != null) {
                intent.getParcelableExtra<VinScannerResult>("rtuResult")
            } else {
                null
            }

            // For example, code 501 yields isLicenseInvalid true with a null result, and 502 sets
            // sdkIsNotInitialized.
            return Result(
                resultCode,
                result,
                resultCode == 501,
                resultCode == 502
            )
        }
    }

    data class Result(
        override val resultCode: Int,
        override val result: VinScannerResult?,
        override val isLicenseInvalid: Boolean,
        override val sdkIsNotInitialized: Boolean,
    ) : GalleroActivityResult<VinScannerResult>

    override val component: SDKUIComponent
        get() = sdkUIComponent

    override val terminateCondition: TerminateCondition = GalleroSdkTerminateCondition()

    override fun onCreate(savedInstanceState: Bundle?) {
        performOnCreate(savedInstanceState)
    }

    override fun initDependencies() {
        // Reading component here triggers the lazy build of the SDK UI component before the
        // scanner component is built and injects this activity.
        DaggerVinScannerComponent.builder()
            .sDKUIComponent(component)
            .build()
            .inject(this)
    }
}
