/*
 * Runs the health insurance card camera screen. It reads an optional configuration from the launch
 * intent, inflates the camera layout, wires the camera view to two view models and finishes with
 * the recognised card. Camera permission state flows from the permission view model into the
 * camera view model's cameraOpened. Navigation events from both view models go through one handler
 * that cancels, asks for permission or returns the result. The configuration must reach the helper
 * before the layout is styled, and styling happens before the view models are attached to the
 * camera view.
 */
package io.gallero.sdk.ui.view.hic

import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import io.gallero.sdk.ehicscanner.EuropeanHealthInsuranceCardRecognitionResult
import io.gallero.sdk.ui.ehic.databinding.GalleroSdkActivityHicCameraBinding
import io.gallero.sdk.ui.utils.CommonNavigationEvent
import io.gallero.sdk.ui.utils.Event
import io.gallero.sdk.ui.view.base.NFBaseActivity
import io.gallero.sdk.ui.view.base.PermissionEvents
import io.gallero.sdk.ui.view.base.PermissionViewModel
import io.gallero.sdk.ui.view.hic.configuration.HealthInsuranceCardScannerConfigurationHelper
import io.gallero.sdk.ui.view.hic.configuration.json.HealthInsuranceCardScannerJsonConfiguration
import io.gallero.sdk.ui.view.hic.configuration.json.HealthInsuranceCardScannerNativeConfiguration
import javax.inject.Inject
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

/**
 * The health insurance card (EHIC) scanner screen: camera with the card finder; a recognised card
 * is returned under "rtuResult".
 */
abstract class BaseHealthInsuranceCardScannerActivity : NFBaseActivity() {

    private lateinit var binding: GalleroSdkActivityHicCameraBinding

    @Inject
    lateinit var factory: ViewModelProvider.Factory

    /**
     * Both view models come from the injected factory, so factory must be set before either one is
     * first read in create.
     */
    private val viewModel by viewModels<HealthInsuranceCardCameraViewModel> { factory }
    private val permissionViewModel by viewModels<PermissionViewModel> { factory }
    private val configHelper = HealthInsuranceCardScannerConfigurationHelper()

    override fun create(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The JSON configuration and the native one travel in one bundle extra. Without the JSON
        // part nothing is set, while a missing native part is passed on as null.
        intent.getBundleExtra("CUSTOM_CONFIGURATION")?.let { bundle ->
            bundle.getParcelable<HealthInsuranceCardScannerJsonConfiguration>("CUSTOM_CONFIGURATION")?.let { json ->
                val nativeConfig =
                    bundle.getParcelable<HealthInsuranceCardScannerNativeConfiguration>("NATIVE_CUSTOM_CONFIGURATION")
                configHelper.setConfiguration(json, nativeConfig)
            }
        }

        binding = GalleroSdkActivityHicCameraBinding.inflate(layoutInflater).also {
            setContentView(it.root)
        }
        binding.hicCameraView.initCameraView()

        // launchIn ties each collection to lifecycleScope, so these flows are followed until the
        // activity is destroyed.
        permissionViewModel.cameraPermissionGranted.onEach {
            viewModel.cameraOpened.value = it
        }.launchIn(lifecycleScope)

        viewModel.navEvents.onEach(::handleNavigation).launchIn(lifecycleScope)
        permissionViewModel.navEvents.onEach(::handleNavigation).launchIn(lifecycleScope)

        // Runs after setConfiguration, so values from the intent reach the binding and the view
        // model.
        configHelper.applyConfigurationValue(binding, viewModel)

        binding.hicCameraView.attachViewModel(viewModel)
        binding.hicCameraView.attachPermissionViewModel(permissionViewModel)
    }

    override fun onStart() {
        super.onStart()
        // The permission is checked again on every start, not only on creation, so a change made
        // while the screen was stopped is seen.
        permissionViewModel.checkPermission()
    }

    override fun onStop() {
        viewModel.pause()
        super.onStop()
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Only the camera request refreshes the permission view model; super still receives every
        // result.
        if (requestCode == CAMERA_PERMISSION_REQUEST_CODE) {
            permissionViewModel.cameraPermissionChanged()
        }
    }

    private fun finishWithResult(result: EuropeanHealthInsuranceCardRecognitionResult) {
        // The caller reads the card from the "rtuResult" extra of a RESULT_OK result.
        setResult(RESULT_OK, Intent().putExtra("rtuResult", result))
        finish()
    }

    private fun handleNavigation(navigationEvent: Event) {
        // when is used as a statement without else here, so any event not listed is ignored.
        when (navigationEvent) {
            CommonNavigationEvent.Cancel -> cancel()
            CommonNavigationEvent.InvalidLicense -> cancelWithInvalidLicense()
            is HealthInsuranceCardNavigationEvent.HealthInsuranceCardScanned -> finishWithResult(navigationEvent.rtuResult)
            PermissionEvents.RequestCameraPermission -> tryAskCameraPermission()
            PermissionEvents.ShowCameraPermissionSetting -> activateCameraPermission()
        }
    }
}
