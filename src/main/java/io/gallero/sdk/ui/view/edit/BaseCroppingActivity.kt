/*
 * Hosts the cropping screen. It reads an optional configuration from the launch intent, checks the
 * license, inflates the layout and links the polygon view to the view model. It collects
 * navigation events from the view model on the lifecycle scope and turns them into activity
 * results. A Save event returns the page under the result key with RESULT_OK, and an invalid
 * license at startup finishes with code 501.
 */
package io.gallero.sdk.ui.view.edit

import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import androidx.activity.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import io.gallero.sap.SapManager
import io.gallero.sdk.persistence.page.legacy.Page
import io.gallero.sdk.ui.docscanner.databinding.GalleroSdkActivityCroppingBinding
import io.gallero.sdk.ui.utils.CommonNavigationEvent
import io.gallero.sdk.ui.utils.Event
import io.gallero.sdk.ui.view.base.NFBaseActivity
import io.gallero.sdk.ui.view.edit.configuration.CroppingConfigurationHelper
import io.gallero.sdk.ui.view.edit.configuration.json.CroppingJsonConfiguration
import io.gallero.sdk.ui.view.edit.configuration.json.CroppingNativeConfiguration
import javax.inject.Inject
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

abstract class BaseCroppingActivity : NFBaseActivity() {

    /**
     * Created lazily on first access, so factory must already be injected when create subscribes
     * to navEvents.
     */
    private val viewModel: EditPolygonViewModel by viewModels { factory }

    @Inject
    lateinit var factory: ViewModelProvider.Factory

    @Inject
    lateinit var sapManager: SapManager

    private val configurationHelper = CroppingConfigurationHelper()

    private lateinit var binding: GalleroSdkActivityCroppingBinding

    override fun create(savedInstanceState: Bundle?) {
        // The native configuration is read only when the JSON configuration is present in the same
        // nested bundle, and it may still be null. Both reach the helper before super.onCreate and
        // are applied further down.
        intent.getBundleExtra(BaseCroppingActivity.CUSTOM_CONFIGURATION)?.let { bundle ->
            bundle.getParcelable<CroppingJsonConfiguration>(BaseCroppingActivity.CUSTOM_CONFIGURATION)?.let {
                val nativeConfig = bundle.getParcelable<CroppingNativeConfiguration>(BaseCroppingActivity.NATIVE_CUSTOM_CONFIGURATION)
                configurationHelper.setConfiguration(it, nativeConfig)
            }
        }
        super.onCreate(savedInstanceState)

        binding = GalleroSdkActivityCroppingBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // An invalid license sets result 501 and finishes the activity, and parseResult reports
        // that code as isLicenseInvalid.
        if (!sapManager.getLicenseStatus().isValid()) {
            closeEditLicenseInvalid()
        }

        viewModel.navEvents
            .onEach(::handleNavigation)
            .launchIn(lifecycleScope)

        // Runs after setContentView, so the helper works on the inflated binding.
        configurationHelper.applyConfiguration(binding, this)
        binding.polygonView.attachViewModel(viewModel)
    }

    private fun handleNavigation(navigationEvent: Event) {
        // An event of any other type matches no branch and is ignored.
        when (navigationEvent) {
            is CommonNavigationEvent.Cancel -> cancel()
            is CommonNavigationEvent.InvalidLicense -> cancelWithInvalidLicense()
            is EditPolygonNavigationEvent.Save -> closeEdit(navigationEvent.page)
        }
    }

    private fun closeEdit(resultPage: Page) {
        val data = Intent()
        data.putExtra(BaseCroppingActivity.CROPPING_RTU_RESULT, resultPage as Parcelable)
        setResult(RESULT_OK, data)
        finish()
    }

    private fun closeEditLicenseInvalid() {
        setResult(501)
        finish()
    }

    companion object {

        internal const val CUSTOM_CONFIGURATION = "CUSTOM_CONFIGURATION"
        internal const val NATIVE_CUSTOM_CONFIGURATION = "NATIVE_CUSTOM_CONFIGURATION"
        internal const val CROPPING_RTU_RESULT = "rtuResult"


    }

}
