/*
 * Runs the text pattern scanner camera screen and turns a scanned step into the activity result.
 * It reads an optional custom configuration from the launching intent and applies it to the
 * scanner view model and camera view. It then wires both view models' flows to the activity.
 * Permission state is copied into the scanner model's cameraOpened flag, and navigation events
 * from both models go to one handler. That handler cancels, asks for the camera permission, opens
 * settings or finishes with the scanned step. Configuration must be applied before isInitialized
 * is checked. The views get their models only when that check passes.
 */
package io.gallero.sdk.ui.view.textpattern

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import io.gallero.sdk.ui.textpattern.databinding.GalleroSdkActivityTextPatternScannerCameraBinding
import io.gallero.sdk.ui.utils.CommonNavigationEvent
import io.gallero.sdk.ui.utils.Event
import io.gallero.sdk.ui.view.base.IPermissionViewModel
import io.gallero.sdk.ui.view.base.NFBaseActivity
import io.gallero.sdk.ui.view.base.PermissionEvents
import io.gallero.sdk.ui.view.base.PermissionViewModel
import io.gallero.sdk.ui.view.textpattern.configuration.TextPatternScannerConfigurationHelper
import io.gallero.sdk.ui.view.textpattern.configuration.json.TextPatternScannerJsonConfiguration
import io.gallero.sdk.ui.view.textpattern.configuration.json.TextPatternScannerNativeConfiguration
import io.gallero.sdk.ui.view.textpattern.entity.TextPatternScannerStepResult
import io.gallero.sdk.util.log.LoggerProvider
import javax.inject.Inject
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

abstract class BaseTextPatternScannerActivity : NFBaseActivity() {

    @Inject
    lateinit var factory: ViewModelProvider.Factory

    protected val viewModel: TextPatternScannerCameraViewModel by viewModels { factory }
    private val permissionViewModel: PermissionViewModel by viewModels { factory }

    private lateinit var binding: GalleroSdkActivityTextPatternScannerCameraBinding
    private lateinit var textPatternCameraView: TextPatternCameraView

    private val configurationHelper = TextPatternScannerConfigurationHelper()

    override fun create(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The outer bundle and the JSON configuration inside it share the key
        // CUSTOM_CONFIGURATION. The native configuration is read only when the JSON one is
        // present, and it may still be null. With no extra, setConfiguration is never called.
        intent.getBundleExtra("CUSTOM_CONFIGURATION")?.let { configurationBundle ->
            val customConfiguration = configurationBundle.getParcelable<TextPatternScannerJsonConfiguration>(
                "CUSTOM_CONFIGURATION"
            )
            customConfiguration?.let {
                val nativeCustomConfiguration = configurationBundle.getParcelable<TextPatternScannerNativeConfiguration>(
                    "NATIVE_CUSTOM_CONFIGURATION"
                )
                configurationHelper.setConfiguration(it, nativeCustomConfiguration)
            }
        }

        binding = GalleroSdkActivityTextPatternScannerCameraBinding.inflate(layoutInflater)
        textPatternCameraView = binding.textPatternScannerCameraView

        setContentView(binding.root)
        // The camera view is initialised here, but it receives its view models only further down,
        // after the initialisation check passes.
        textPatternCameraView.initCameraView()

        // Each permission emission is written into the scanner model's cameraOpened flag. These
        // collectors run in lifecycleScope, so they stop when the activity is destroyed.
        permissionViewModel.cameraPermissionGranted
            .onEach { viewModel.cameraOpened.value = it }
            .launchIn(lifecycleScope)

        viewModel.navEvents
            .onEach { handleNavigation(it) }
            .launchIn(lifecycleScope)

        permissionViewModel.navEvents
            .onEach { handleNavigation(it) }
            .launchIn(lifecycleScope)

        // This uses textPatternCameraView, so it must run after the binding assignments above.
        applyConfiguration(viewModel)
        // When initialisation fails, finish runs without setResult, so the caller sees
        // RESULT_CANCELED and the views never get their models.
        if (!viewModel.isInitialized) {
            LoggerProvider.logger.e(
                "TextPatternScanner",
                "TextPattern scanning was not initialized: steps are empty!"
            )
            finish()
            return
        }
        textPatternCameraView.attachViewModel(viewModel)
        textPatternCameraView.attachPermissionViewModel(permissionViewModel)
    }

    override fun onStart() {
        super.onStart()
        // The permission is re-checked on every start, so a change made in system settings while
        // the screen was stopped is picked up on return.
        permissionViewModel.checkPermission()
    }

    override fun onStop() {
        // The scanner model is paused before the framework stop work runs.
        viewModel.pause()
        super.onStop()
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Request code used when asking for the camera permission
        if (requestCode == CAMERA_PERMISSION_REQUEST_CODE) {
            permissionViewModel.cameraPermissionChanged()
        }
    }

    private fun applyConfiguration(model: TextPatternScannerCameraViewModel) {
        configurationHelper.applyConfigurationValue(model, textPatternCameraView, model.scanner, this)
    }

    /**
     * Events that match none of these types are ignored.
     */
    private fun handleNavigation(navigationEvent: Event) {
        if (navigationEvent is CommonNavigationEvent.Cancel) {
            cancel()
        } else if (navigationEvent is CommonNavigationEvent.InvalidLicense) {
            cancelWithInvalidLicense()
        } else if (navigationEvent is TextPatternScannerNavigationEvent.TextPatternScannerStepScanned) {
            finishWithResult(navigationEvent.stepResult)
        } else if (navigationEvent is PermissionEvents.RequestCameraPermission) {
            tryAskCameraPermission()
        } else if (navigationEvent is PermissionEvents.ShowCameraPermissionSetting) {
            activateCameraPermission()
        }
    }

    fun finishWithResult(result: TextPatternScannerStepResult) {
        setResult(Activity.RESULT_OK, buildResultIntent(result))
        finish()
    }

    /**
     * The single step result is wrapped in a one-element array under rtuResult, so the caller
     * reads an array and not a lone result.
     */
    private fun buildResultIntent(result: TextPatternScannerStepResult): Intent {
        val data = Intent()
        data.putExtra(
            "rtuResult",
            arrayOf(
                result
            )
        )
        return data
    }
}
