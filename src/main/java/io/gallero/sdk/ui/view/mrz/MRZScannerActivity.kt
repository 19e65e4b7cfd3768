/*
 * Hosts the ready-made MRZ scanner screen and defines how callers start it and read its outcome.
 * newIntent puts the configuration in as two parcelables inside a nested bundle. ResultContract
 * maps the result code and the rtuResult extra into a Result. During setup the activity lazily
 * builds a UI component from the SDK's component, then a screen component holding a fresh
 * MrzScanningSession, which injects the activity.
 */
package io.gallero.sdk.ui.view.mrz

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.result.contract.ActivityResultContract
import io.gallero.sdk.GalleroSDK
import io.gallero.sdk.mrz.MrzScannerResult
import io.gallero.sdk.ui.GalleroActivityResult
import io.gallero.sdk.ui.di.HasComponent
import io.gallero.sdk.ui.di.components.DaggerMRZCameraComponent
import io.gallero.sdk.ui.di.components.DaggerSDKUIComponent
import io.gallero.sdk.ui.di.components.SDKUIComponent
import io.gallero.sdk.ui.di.modules.MrzModule
import io.gallero.sdk.ui.view.GalleroSdkTerminateCondition
import io.gallero.sdk.ui.view.base.NFBaseActivity
import io.gallero.sdk.ui.view.base.TerminateCondition
import io.gallero.sdk.ui.view.mrz.configuration.MRZScannerConfiguration

/**
 * Ready to use implementation of the MRZ Scanner with a default User-Interface.
 */
class MRZScannerActivity : BaseMRZScannerActivity(), HasComponent<SDKUIComponent> {

    /**
     * Combines the raw result code with flags the contract derives from it. result is null unless
     * the code is RESULT_OK.
     */
    data class Result(
        override val resultCode: Int,
        override val result: MrzScannerResult?,
        override val isLicenseInvalid: Boolean,
        override val sdkIsNotInitialized: Boolean
    ) : GalleroActivityResult<MrzScannerResult>

    /**
     * Result contract to be used as input for [registerForActivityResult].
     */
    class ResultContract : ActivityResultContract<MRZScannerConfiguration, Result>() {
        override fun createIntent(context: Context, input: MRZScannerConfiguration): Intent {
            return newIntent(context, input)
        }

        override fun parseResult(resultCode: Int, intent: Intent?): Result {
            // The extra is read only for RESULT_OK with a non-null intent. Any other code, cancel
            // included, yields a null result.
            val result: MrzScannerResult? = if (resultCode == Activity.RESULT_OK && intent != null) {
                intent.getParcelableExtra("rtuResult")
            } else {
                null
            }
            // For example, resultCode 501 gives isLicenseInvalid true, sdkIsNotInitialized false
            // and a null result. 502 sets only sdkIsNotInitialized.
            return Result(resultCode, result, resultCode == 501, resultCode == 502)
        }
    }

    companion object : NFBaseActivity.RtuCompanion<Result> {

        @JvmStatic
        @Deprecated(message = "Migrate to new AndroidX Result API. Please see ResultContract.")
        fun newIntent(context: Context, configuration: MRZScannerConfiguration): Intent {
            val intent = Intent(context, MRZScannerActivity::class.java)
            // Both configurations go inside one bundle stored under the same key name as the JSON
            // part. The reading side must therefore unwrap this bundle before looking up either
            // parcelable.
            val configParam = Bundle()
            configParam.putParcelable("CUSTOM_CONFIGURATION", configuration.params)
            configParam.putParcelable("NATIVE_CUSTOM_CONFIGURATION", configuration.nativeParams)
            intent.putExtra("CUSTOM_CONFIGURATION", configParam)
            return intent
        }

        /**
         * Forces the activity to close. Should be used in a corner-cases when the initializing
         * context is not known (active, visible, important to user) any longer.
         */
        @JvmStatic
        fun forceClose(context: Context) = forceCloseInternal(context, MRZScannerActivity::class.java)

        @JvmStatic
        override fun extractResult(resultCode: Int, data: Intent?): Result {
            // Delegates to a new contract, so the deprecated intent path and the Result API parse
            // results identically.
            return ResultContract().parseResult(resultCode, data)
        }
    }

    override val terminateCondition: TerminateCondition = GalleroSdkTerminateCondition()

    private val sdkUIComponent: SDKUIComponent by lazy {
        // Built on first access and then reused; each activity instance builds its own component.
        DaggerSDKUIComponent.builder().sdkComponent(GalleroSDK(application).sdkComponent).build()
    }

    override val component: SDKUIComponent
        get() = sdkUIComponent

    override fun onCreate(savedInstanceState: Bundle?) {
        // Android requires super.onCreate to run, so performOnCreate must make that call.
        performOnCreate(savedInstanceState)
    }

    override fun initDependencies() {
        // Each call creates a new MrzScanningSession, so scanning results are not shared between
        // activity instances.
        DaggerMRZCameraComponent.builder()
            .mrzModule(MrzModule(MrzScanningSession()))
            .sDKUIComponent(component)
            .build()
            .inject(this)
    }
}
