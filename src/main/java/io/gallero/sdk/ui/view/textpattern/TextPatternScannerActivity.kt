/*
 * Runs the deprecated text pattern scanner screen. A lazily built SDK UI component is passed into
 * the scanner's own Dagger component, and that component injects this activity in
 * initDependencies. The companion packs both configurations into a single nested Bundle and builds
 * the launch intent. ResultContract reuses that intent builder for launching and turns the
 * returned result code and extras into a Result. extractResult runs the same parsing for callers
 * that do not use the AndroidX Result API.
 */
package io.gallero.sdk.ui.view.textpattern

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle

import androidx.activity.result.contract.ActivityResultContract

import io.gallero.sdk.GalleroSDK
import io.gallero.sdk.ui.GalleroActivityResult
import io.gallero.sdk.ui.di.HasComponent
import io.gallero.sdk.ui.di.components.DaggerSDKUIComponent
import io.gallero.sdk.ui.di.components.DaggerTextPatternScannerComponent
import io.gallero.sdk.ui.di.components.SDKUIComponent
import io.gallero.sdk.ui.view.GalleroSdkTerminateCondition
import io.gallero.sdk.ui.view.base.NFBaseActivity
import io.gallero.sdk.ui.view.base.TerminateCondition
import io.gallero.sdk.ui.view.textpattern.configuration.TextPatternScannerConfiguration
import io.gallero.sdk.ui.view.textpattern.entity.TextPatternScannerStepResult

/**
 * The text pattern scanner activity.
 * Can be opened directly by using the newIntent() method.
 *
 */
@Deprecated(message = "This component is deprecated and will be deleted in the future. Please use [io.gallero.sdk.ui_v2.textpattern.TextPatternScannerActivity] instead")
class TextPatternScannerActivity : BaseTextPatternScannerActivity(), HasComponent<SDKUIComponent> {

    /**
     * Built lazily on first access, so the application context exists and a GalleroSDK instance is
     * only created when the component is first needed.
     */
    private val sdkUIComponent by lazy {
        DaggerSDKUIComponent.builder().sdkComponent(
            GalleroSDK(application).sdkComponent
        ).build()
    }
    override val terminateCondition: TerminateCondition = GalleroSdkTerminateCondition()

    override val component: SDKUIComponent
        get() = sdkUIComponent

    override fun onCreate(savedInstanceState: Bundle?) {
        performOnCreate(savedInstanceState)
    }

    override fun initDependencies() {
        // Reading component here triggers the lazy creation of sdkUIComponent, so the scanner
        // component is always built on the same SDK UI component instance.
        DaggerTextPatternScannerComponent.builder().sDKUIComponent(component).build().inject(this)
    }

    companion object : NFBaseActivity.RtuCompanion<TextPatternScannerActivity.Result> {
        /**
         * Creates an intent for launching the text pattern scanner
         * @return the Intent.
         */
        @Deprecated(message = "Migrate to new AndroidX Result API. Please see ResultContract.")
        @JvmStatic
        fun newIntent(context: Context, scannerConfiguration: TextPatternScannerConfiguration): Intent {
            val intent = Intent(context, TextPatternScannerActivity::class.java)
            // The outer extra key and the inner key are both "CUSTOM_CONFIGURATION". The Bundle
            // holds the UI config and the native config side by side, so a reader must first get
            // the Bundle and then each Parcelable from it.
            intent.putExtra("CUSTOM_CONFIGURATION", Bundle().apply {
                putParcelable(
                    "CUSTOM_CONFIGURATION",
                    scannerConfiguration.config
                )
                putParcelable("NATIVE_CUSTOM_CONFIGURATION", scannerConfiguration.nativeConfig)
            })
            return intent
        }

        /**
         * Force close the Text Pattern Scanner if it's opened.
         *
         * @param context activity context
         */
        @JvmStatic
        fun forceClose(context: Context) {
            NFBaseActivity.forceCloseInternal(context, TextPatternScannerActivity::class.java)
        }

            /**
             * This creates a fresh ResultContract, so legacy onActivityResult callers get exactly
             * the same parsing as the Result API.
             */
            @JvmStatic
            override fun extractResult(resultCode: Int, data: Intent?): Result =
                ResultContract().parseResult(resultCode, data)

    }

    /**
     * result is non-null only for an OK result that has data. The two flags are derived purely
     * from the result codes 501 and 502.
     */
    data class Result(
        override val resultCode: Int,
        override val result: List<TextPatternScannerStepResult>?,
        override val isLicenseInvalid: Boolean,
        override val sdkIsNotInitialized: Boolean,
    ) : GalleroActivityResult<List<TextPatternScannerStepResult>>

    class ResultContract : ActivityResultContract<TextPatternScannerConfiguration, Result>() {

        override fun createIntent(context: Context, configuration: TextPatternScannerConfiguration): Intent {
            // Delegating to newIntent keeps one extras layout for both launch paths.
            return newIntent(context, configuration)
        }

        override fun parseResult(resultCode: Int, intent: Intent?): Result {
            return Result(
                resultCode = resultCode,
                result = if (resultCode == Activity.RESULT_OK && intent != null) {
                    // An OK result must carry the "rtuResult" array, or the !! throws. Each
                    // element is then cast to TextPatternScannerStepResult.
                    val rtuResults = intent.getParcelableArrayExtra("rtuResult")!!
                    rtuResults.map { it as TextPatternScannerStepResult }.toList()
                } else {
                    null
                },
                isLicenseInvalid = resultCode == 501,
                sdkIsNotInitialized = resultCode == 502
            )
        }
    }
}
