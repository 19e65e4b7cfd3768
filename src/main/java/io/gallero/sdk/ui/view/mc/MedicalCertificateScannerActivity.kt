package io.gallero.sdk.ui.view.mc

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle

import androidx.activity.result.contract.ActivityResultContract

import io.gallero.sdk.GalleroSDK
import io.gallero.sdk.mc.MedicalCertificateScanningResult
import io.gallero.sdk.ui.GalleroActivityResult
import io.gallero.sdk.ui.di.components.DaggerMedicalCertificateScannerComponent
import io.gallero.sdk.ui.di.components.DaggerSDKUIComponent
import io.gallero.sdk.ui.view.GalleroSdkTerminateCondition
import io.gallero.sdk.ui.view.base.NFBaseActivity
import io.gallero.sdk.ui.view.base.TerminateCondition
import io.gallero.sdk.ui.view.mc.configuration.MedicalCertificateScannerConfiguration

/**
 * This class represents the Medical Certificate Activity.
 * You can easily open the scanner from your application:
 *
 * ```
 * private val startMedicalCertificateScanner = registerForActivityResult(
 *      MedicalCertificateScannerActivity.ResultContract()
 * ) { result ->
 *    if (result.resultOk) { /* handle success */ }
 *    if (result.isLicenseInvalid) { /* handle license issues */ }
 * }
 *
 * fun onStart() {
 *     val configuration = MedicalCertificateScannerConfiguration().apply {
 *       //...
 *     }
 *     startMedicalCertificateScanner.launch(configuration)
 * }
 * ```
 */
class MedicalCertificateScannerActivity : BaseMedicalCertificateScannerActivity() {

    /**
     * Decides when this activity must close itself; here the rule comes from the SDK-wide
     * terminate condition rather than a screen-specific one.
     */
    override val terminateCondition: TerminateCondition = GalleroSdkTerminateCondition()

    override fun onCreate(savedInstanceState: Bundle?) {
        // The shared base flow runs in place of the default onCreate chain; initDependencies is
        // expected to be reached from it before injected fields are used.
        performOnCreate(savedInstanceState)
    }

    override fun initDependencies() {
        // The UI component is built on top of the core SDK component, so the scanner component can
        // only be injected after both exist.
        val sdkUIComponent = DaggerSDKUIComponent.builder()
            .sdkComponent(GalleroSDK(application).sdkComponent)
            .build()
        DaggerMedicalCertificateScannerComponent.builder()
            .sDKUIComponent(sdkUIComponent)
            .build()
            .inject(this)
    }

    /**
     * The [ActivityResultContract] to interact with this [ComponentActivity].
     */
    class ResultContract : ActivityResultContract<MedicalCertificateScannerConfiguration, Result>() {

        override fun createIntent(
            context: Context,
            input: MedicalCertificateScannerConfiguration
        ): Intent {
            return newIntent(context, input)
        }

        override fun parseResult(resultCode: Int, intent: Intent?): Result {
            // A result counts as successful only with RESULT_OK and a non-null intent; any other
            // combination yields a null result while keeping the raw result code.
            val successful = resultCode == Activity.RESULT_OK && intent != null
            val result: MedicalCertificateScanningResult?

            if (successful) {
                // Both non-null assertions throw if an OK intent lacks the "rtuResult" parcelable,
                // so the producing side must always put that extra when finishing with RESULT_OK.
                val res: MedicalCertificateScanningResult = intent!!.getParcelableExtra("rtuResult")!!
                result = res
            } else {
                result = null
            }

            // 501: invalid license, 502: SDK not initialized
            return Result(
                resultCode = resultCode,
                result = result,
                isLicenseInvalid = resultCode == 501,
                sdkIsNotInitialized = resultCode == 502
            )
        }
    }

    companion object : NFBaseActivity.RtuCompanion<Result> {
        /**
         * Create an [Intent] to start the [MedicalCertificateScannerActivity]
         *
         * @param context the current context
         * @param scannerConfiguration the *medical certificate scanner* configuration value-object
         * @return intent for the MedicalCertificateScannerActivity class
         */
        @Deprecated("Migrate to new AndroidX Result API. Please see ResultContract.")
        @JvmStatic
        fun newIntent(
            context: Context,
            scannerConfiguration: MedicalCertificateScannerConfiguration
        ): Intent {
            // The outer extra and the inner bundle key share the name "CUSTOM_CONFIGURATION"; the
            // reading side depends on both the outer key and the two inner keys staying exactly as
            // written.
            val intent = Intent(context, MedicalCertificateScannerActivity::class.java)
            intent.putExtra("CUSTOM_CONFIGURATION", Bundle().apply {
                putParcelable("CUSTOM_CONFIGURATION", scannerConfiguration.params)
                putParcelable("NATIVE_CUSTOM_CONFIGURATION", scannerConfiguration.nativeParams)
            })
            return intent
        }

        /**
         * Force close of the [MedicalCertificateScannerActivity].
         *
         * @param context the current context
         */
        @JvmStatic
        fun forceClose(context: Context) {
            NFBaseActivity.forceCloseInternal(context, MedicalCertificateScannerActivity::class.java)
        }

        /**
         * Parse [MedicalCertificateScannerActivity]'s result from the [Activity.onActivityResult] method.
         *
         * @param resultCode value from the [Activity.onActivityResult] method
         * @param data intent from the [Activity.onActivityResult] method
         */
        @JvmStatic
        override fun extractResult(resultCode: Int, data: Intent?): Result {
            // Delegates to the contract so the legacy onActivityResult path and the Result API
            // decode codes 501 and 502 identically.
            return ResultContract().parseResult(resultCode, data)
        }
    }

    /**
     * Represents a [MedicalCertificateScannerActivity] result.
     *
     * @property resultCode actual [Activity] result code.
     * @property result scanned [MedicalCertificateScanningResult] object. May be `null`,
     * if the result code is not [Activity.RESULT_OK].
     * @property isLicenseInvalid true if the [resultCode] indicates that
     * the SDK license is invalid.
     * @property sdkIsNotInitialized true if the [resultCode] indicates that
     * the SDK is not initialized.
     */
    data class Result(
        override val resultCode: Int,
        override val result: MedicalCertificateScanningResult?,
        override val isLicenseInvalid: Boolean,
        override val sdkIsNotInitialized: Boolean
    ) : GalleroActivityResult<MedicalCertificateScanningResult>
}
