/*
 * Hosts the VIN scanner camera screen: it reads an optional custom configuration from the
 * launching intent, inflates the layout and hands the camera view to two view models, one for
 * scanning and one for camera permission. Navigation events from both view models flow into
 * handleNavigation, which cancels, asks for the camera permission or opens its setting, or returns
 * a scanned VinScannerResult to the caller. The permission state is mirrored into the scanning
 * view model's cameraOpened flag and is rechecked on every resume.
 */
package io.gallero.sdk.ui.view.vin

import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import io.gallero.sdk.ui.utils.CommonNavigationEvent
import io.gallero.sdk.ui.utils.Event
import io.gallero.sdk.ui.view.base.NFBaseActivity
import io.gallero.sdk.ui.view.base.PermissionEvents
import io.gallero.sdk.ui.view.base.PermissionViewModel
import io.gallero.sdk.ui.view.vin.configuration.VinScannerConfigurationHelper
import io.gallero.sdk.ui.view.vin.configuration.json.VinScannerJsonConfiguration
import io.gallero.sdk.ui.view.vin.configuration.json.VinScannerNativeConfiguration
import io.gallero.sdk.ui.vin.R
import io.gallero.sdk.vin.VinScannerResult
import javax.inject.Inject
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

/**
 * The VIN scanner screen: camera with the VIN finder; a recognised VIN is returned under
 * "rtuResult".
 */
abstract class BaseVinScannerActivity : NFBaseActivity() {

    /**
     * Set by BaseVinScannerActivity_MembersInjector; the view model delegates below read it lazily
     * on first access in create, so injection must happen before that.
     */
    @Inject
    lateinit var factory: ViewModelProvider.Factory

    private val viewModel by viewModels<VinScannerViewModel> { factory }
    private val permissionViewModel by viewModels<PermissionViewModel> { factory }
    private val configHelper = VinScannerConfigurationHelper()
    private lateinit var cameraView: VinScannerCameraView

    override fun create(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Both configurations travel in one bundle extra; the native one is only read when the
        // JSON one is present, and without a JSON configuration setConfiguration is not called at
        // all.
        intent.getBundleExtra("CUSTOM_CONFIGURATION")?.let { bundle ->
            bundle.getParcelable<VinScannerJsonConfiguration>("CUSTOM_CONFIGURATION")?.let { json ->
                configHelper.setConfiguration(
                    json,
                    bundle.getParcelable<VinScannerNativeConfiguration>("NATIVE_CUSTOM_CONFIGURATION")
                )
            }
        }

        setContentView(R.layout.gallero_sdk_activity_vin_scanner_camera)
        // cameraView is lateinit, so every use of it below must follow this lookup.
        cameraView = requireViewById(R.id.vinScannerCameraView)
        cameraView.initCameraView()

        // Keeps cameraOpened equal to the latest permission state; collection runs in
        // lifecycleScope and stops when the activity is destroyed.
        permissionViewModel.cameraPermissionGranted.onEach {
            viewModel.cameraOpened.value = it
        }.launchIn(lifecycleScope)

        viewModel.navEvents.onEach(::handleNavigation).launchIn(lifecycleScope)
        permissionViewModel.navEvents.onEach(::handleNavigation).launchIn(lifecycleScope)

        // Runs after setConfiguration above, so the custom values are the ones applied.
        configHelper.applyConfigurationValue(viewModel, cameraView, viewModel.scanner, this)

        cameraView.attachViewModel(viewModel)
        cameraView.attachPermissionViewModel(permissionViewModel)
    }

    override fun onResume() {
        super.onResume()
        // Rechecking on each resume picks up a permission granted in system settings while the
        // screen was in the background.
        permissionViewModel.checkPermission()
    }

    override fun onPause() {
        viewModel.pause()
        super.onPause()
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == CAMERA_PERMISSION_REQUEST_CODE) {
            permissionViewModel.cameraPermissionChanged()
        }
    }

    private fun finishWithResult(result: VinScannerResult) {
        setResult(RESULT_OK, Intent().putExtra("rtuResult", result))
        finish()
    }

    private fun handleNavigation(navigationEvent: Event) {
        when (navigationEvent) {
            CommonNavigationEvent.Cancel -> cancel()
            CommonNavigationEvent.InvalidLicense -> cancelWithInvalidLicense()
            is VinScannerNavigationEvent.VinScanned -> finishWithResult(navigationEvent.result)
            PermissionEvents.RequestCameraPermission -> tryAskCameraPermission()
            PermissionEvents.ShowCameraPermissionSetting -> activateCameraPermission()
        }
    }
}
