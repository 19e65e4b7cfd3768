/*
 * Concrete cropping screen that wires up dependency injection and exposes the launch and result
 * API. initDependencies builds an edit-polygon component around the page taken from the native
 * configuration and injects the inherited fields. newIntent packs both configuration parcels into
 * a nested bundle that BaseCroppingActivity.create unpacks. ResultContract turns the finished
 * activity's code and data back into a Result. The SDK UI component is built lazily and shared by
 * the injector and the component property.
 */
package io.gallero.sdk.ui.view.edit

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import androidx.activity.result.contract.ActivityResultContract
import io.gallero.sdk.GalleroSDK
import io.gallero.sdk.persistence.page.legacy.Page
import io.gallero.sdk.ui.GalleroActivityResult
import io.gallero.sdk.ui.di.HasComponent
import io.gallero.sdk.ui.di.components.DaggerEditPolygonComponent
import io.gallero.sdk.ui.di.components.DaggerSDKUIComponent
import io.gallero.sdk.ui.di.components.EditPolygonComponent
import io.gallero.sdk.ui.di.components.SDKUIComponent
import io.gallero.sdk.ui.di.modules.EditPolygonModule
import io.gallero.sdk.ui.view.GalleroSdkTerminateCondition
import io.gallero.sdk.ui.view.base.NFBaseActivity
import io.gallero.sdk.ui.view.base.TerminateCondition
import io.gallero.sdk.ui.view.edit.configuration.CroppingConfiguration
import io.gallero.sdk.ui.view.edit.configuration.json.CroppingNativeConfiguration

class CroppingActivity : BaseCroppingActivity(), HasComponent<SDKUIComponent> {

    private lateinit var editPolygonComponent: EditPolygonComponent
    /**
     * Built once on first use from a new GalleroSDK wrapper around the application. Both component
     * and initDependencies read this same instance.
     */
    private val sdkUIComponent: SDKUIComponent by lazy {
        DaggerSDKUIComponent.builder()
            .sdkComponent(GalleroSDK(application).sdkComponent).build()
    }

    override val terminateCondition : TerminateCondition = GalleroSdkTerminateCondition()

    override val component: SDKUIComponent
        get() = sdkUIComponent


    override fun onCreate(savedInstanceState: Bundle?) {
        performOnCreate(savedInstanceState)
    }

    override fun initDependencies() {
        // Injection happens only when the intent carries the nested bundle and its native
        // configuration has a non-null page. Otherwise factory and sapManager stay uninitialized,
        // and reading them throws UninitializedPropertyAccessException.
        intent.getBundleExtra(BaseCroppingActivity.CUSTOM_CONFIGURATION)?.let { bundle ->
            val page = bundle.getParcelable<CroppingNativeConfiguration>(BaseCroppingActivity.NATIVE_CUSTOM_CONFIGURATION)?.page
            page?.let {


                editPolygonComponent = DaggerEditPolygonComponent.builder()
                    .editPolygonModule(
                        EditPolygonModule(
                            it
                        )
                    )
                    .sDKUIComponent(sdkUIComponent)
                    .build()
                editPolygonComponent.inject(this)
            }
        }
    }

    /**
     * resultCode is kept raw. result is non-null only for RESULT_OK with data, and the two flags
     * are derived from codes 501 and 502.
     */
    data class Result(
        override val resultCode: Int,
        override val result: Page?,
        override val isLicenseInvalid: Boolean,
        override val sdkIsNotInitialized: Boolean
    ) : GalleroActivityResult<Page?>

    companion object : NFBaseActivity.RtuCompanion<Result> {

        /**
         * Create a custom intent object from the given configuration.
         *
         * @param context the current context.
         * @param croppingConfiguration current cropping configuration.
         *
         * @return the ready to start intent object.
         */
        @Deprecated("Migrate to new AndroidX Result API. Please see ResultContract.")
        @JvmStatic
        fun newIntent(
            context: Context,
            croppingConfiguration: CroppingConfiguration
        ): Intent {
            val intent = Intent(context, CroppingActivity::class.java)
            // Both parcels go into one bundle stored under CUSTOM_CONFIGURATION, giving extras {
            // CUSTOM_CONFIGURATION: { CUSTOM_CONFIGURATION: params, NATIVE_CUSTOM_CONFIGURATION:
            // nativeParams } }. This matches how create and initDependencies read them back.
            val bundle = Bundle()
            bundle.putParcelable(BaseCroppingActivity.CUSTOM_CONFIGURATION, croppingConfiguration.params)
            bundle.putParcelable(
                BaseCroppingActivity.NATIVE_CUSTOM_CONFIGURATION, croppingConfiguration
                    .nativeParams
            )
            intent.putExtra(BaseCroppingActivity.CUSTOM_CONFIGURATION, bundle)
            return intent
        }

        /**
         * Parses through a new ResultContract, so the old and new result APIs give the same Result
         * for the same code and data.
         */
        @JvmStatic
        override fun extractResult(resultCode: Int, data: Intent?): Result = ResultContract().parseResult(resultCode, data)

        /**
         * Closes the CroppingActivity instances.
         * @param context the current context.
         */
        @JvmStatic
        fun forceClose(context: Context) {
            NFBaseActivity.forceCloseInternal(context, CroppingActivity::class.java)
        }
    }

    /**
     * Contract that is used to send input data to the screen and to receive result back.
     *
     * @see ActivityResultContracts
     */
    class ResultContract : ActivityResultContract<CroppingConfiguration, Result>() {

        /**
         * Delegates to newIntent, so both launch paths build identical extras.
         */
        override fun createIntent(context: Context, input: CroppingConfiguration): Intent = newIntent(context, input)

        override fun parseResult(resultCode: Int, intent: Intent?): Result {
            // On RESULT_OK with data, the intent must hold a Page under the result key, or the !!
            // throws. Any other code, or null data, gives a null result; for example, code 501
            // gives result null with isLicenseInvalid true.
            val result = if (resultCode == Activity.RESULT_OK && intent != null) {
                intent.getParcelableExtra<Parcelable>(BaseCroppingActivity.CROPPING_RTU_RESULT)!! as Page
            } else {
                null
            }
            return Result(
                resultCode = resultCode,
                result = result,
                isLicenseInvalid = resultCode == 501,
                sdkIsNotInitialized = resultCode == 502
            )
        }
    }

}
