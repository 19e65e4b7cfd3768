/*
 * Runs a check-scanning camera screen. It reads an optional custom configuration from the
 * launching intent, inflates the camera layout and wires a CheckCameraViewModel and a
 * PermissionViewModel to the camera view. Navigation events from both view models go through one
 * handler, which cancels, reports an invalid license, asks for or opens camera permission
 * settings, or returns a scanned result. Camera permission is checked again on every resume, and
 * the permission view model's grant state is copied into the camera view model's cameraOpened
 * value. A returned result is kept until onStop, where it is closed.
 */
package io.gallero.sdk.ui.view.check

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import io.gallero.sdk.camera.autosnapping.IAutoSnappingController
import io.gallero.sdk.check.CheckScanningResult
import io.gallero.sdk.ui.check.R
import io.gallero.sdk.ui.check.databinding.GalleroSdkActivityCheckCameraBinding
import io.gallero.sdk.ui.utils.CommonNavigationEvent
import io.gallero.sdk.ui.utils.Event
import io.gallero.sdk.ui.view.base.NFBaseActivity
import io.gallero.sdk.ui.view.base.PermissionEvents
import io.gallero.sdk.ui.view.base.PermissionViewModel
import io.gallero.sdk.ui.view.check.configuration.CheckScannerConfigurationHelper
import io.gallero.sdk.ui.view.check.configuration.CheckUserGuidanceStrings
import io.gallero.sdk.ui.view.check.configuration.json.CheckScannerJsonConfiguration
import io.gallero.sdk.ui.view.check.configuration.json.CheckScannerNativeConfiguration
import javax.inject.Inject
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

abstract class BaseCheckScannerActivity : NFBaseActivity() {

    private lateinit var binding: GalleroSdkActivityCheckCameraBinding
    @Inject
    lateinit var factory: ViewModelProvider.Factory

    private var resultToRelease: CheckScanningResult? = null
    private val configurationHelper = CheckScannerConfigurationHelper()
    private val viewModel: CheckCameraViewModel by viewModels { factory }
    private val permissionViewModel: PermissionViewModel by viewModels { factory }

    override fun create(savedInstanceState: Bundle?) {
        // The configuration is nested, with the outer bundle and the JSON configuration both
        // stored under "CUSTOM_CONFIGURATION". The helper is only set when the JSON configuration
        // is present, and the native configuration may be null. This must run before
        // applyConfiguration further down.
        intent.getBundleExtra("CUSTOM_CONFIGURATION")?.let { bundle ->
            bundle.getParcelable<CheckScannerJsonConfiguration>("CUSTOM_CONFIGURATION")
                ?.let { configBundle ->
                    val consumer =
                        bundle.getParcelable<CheckScannerNativeConfiguration>(
                            "NATIVE_CUSTOM_CONFIGURATION"
                        )
                    configurationHelper.setConfiguration(
                        configBundle,
                        consumer
                    )
                }
        }

        binding = GalleroSdkActivityCheckCameraBinding.inflate(layoutInflater)
        setContentView(binding.root)

        super.onCreate(savedInstanceState)

        // Both view models feed the same handler, and the collectors run in lifecycleScope, so
        // they are cancelled when the activity is destroyed.
        viewModel.navEvents.onEach(::handleNavigation).launchIn(lifecycleScope)
        permissionViewModel.navEvents.onEach(::handleNavigation).launchIn(lifecycleScope)
        // Each permission grant or denial is copied into cameraOpened, so the camera view model
        // follows the permission state.
        permissionViewModel.cameraPermissionGranted.onEach {
            viewModel.cameraOpened.value = it
        }.launchIn(lifecycleScope)


        binding.checkCameraView.initCameraView()
        binding.checkCameraView.snappingCallback = object : IAutoSnappingController.Callback {
            // Each auto-snap trigger is forwarded to viewModel.onSnapping, and this callback
            // always returns false.
            override fun onAutoSnapping(): Boolean {
                viewModel.onSnapping()
                return false
            }
        }

        // Resource hint strings are placed on the view model before the configuration helper
        // applies its values.
        readDefaultValues()
        applyConfiguration()
        // The view models are attached only after the configuration has been applied.
        binding.checkCameraView.attachViewModel(viewModel)
        binding.checkCameraView.attachPermissionViewModel(permissionViewModel)

    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Only results for CAMERA_PERMISSION_REQUEST_CODE refresh the permission state; other permission
        // requests are ignored here.
        if (requestCode == CAMERA_PERMISSION_REQUEST_CODE) {
            permissionViewModel.cameraPermissionChanged()
        }
    }

    override fun onResume() {
        super.onResume()
        permissionViewModel.checkPermission()
    }

    override fun onPause() {
        // The view model is paused before the framework's onPause runs.
        viewModel.pause()
        super.onPause()
    }

    override fun onStop() {
        super.onStop()
        // Release the scanned result once the activity stops.
        resultToRelease?.close()
        // Clearing the field means a later onStop does not close the same result a second time.
        resultToRelease = null
    }

    /**
     * Read scanner configuration and apply it
     * to viewmodel and camera view
     */
    private fun applyConfiguration() {
        configurationHelper.applyConfigurationValue(
            viewModel,
            binding.checkCameraView,
            this
        )
    }

    /**
     * Read hint values from resources
     */
    private fun readDefaultValues() {
        val startScanning = getString(R.string.gallero_sdk_check_start_scanning)
        val scanning = getString(R.string.gallero_sdk_check_scanning)
        val processing = getString(R.string.gallero_sdk_check_processing)
        val capturing = getString(R.string.gallero_sdk_check_capturing)
        // Arguments follow the CheckUserGuidanceStrings constructor order, so capturing is passed
        // before processing.
        viewModel.hintValues = CheckUserGuidanceStrings(
            startScanning, scanning, capturing, processing
        )
    }

    private fun handleNavigation(navigationEvent: Event) {
        // Events of any other type fall through without action.
        when (navigationEvent) {
            is CommonNavigationEvent.Cancel -> cancel()
            is CommonNavigationEvent.InvalidLicense -> cancelWithInvalidLicense()
            is CheckNavigationEvent.CheckScanned -> processScannedResult(navigationEvent.rtuResult)
            is PermissionEvents.RequestCameraPermission -> tryAskCameraPermission()
            is PermissionEvents.ShowCameraPermissionSetting -> activateCameraPermission()
        }
    }


    private fun processScannedResult(result: CheckScanningResult) {
        // The result is kept so that onStop, which follows finish, can close it after it has been
        // handed back under the "rtuResult" extra with RESULT_OK.
        resultToRelease = result
        val intent = Intent()
        intent.putExtra("rtuResult", result)
        setResult(Activity.RESULT_OK, intent)
        finish()
    }

}
