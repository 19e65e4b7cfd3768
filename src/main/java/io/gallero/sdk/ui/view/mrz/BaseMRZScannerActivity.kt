/*
 * Runs an MRZ camera scan screen. It reads an optional custom configuration from the launching
 * intent, builds the layout, and connects the camera and permission view models to the camera view
 * and to one navigation handler. The permission state is copied into the camera view model's
 * cameraOpened flag. Navigation events from both view models lead to cancelling, asking for
 * permission, or finishing with a scan result, which is kept until onStop closes it.
 */
package io.gallero.sdk.ui.view.mrz

import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import io.gallero.sdk.mrz.MrzScannerResult
import io.gallero.sdk.ui.mrz.databinding.GalleroSdkActivityMrzCameraBinding
import io.gallero.sdk.ui.utils.CommonNavigationEvent
import io.gallero.sdk.ui.utils.Event
import io.gallero.sdk.ui.view.base.NFBaseActivity
import io.gallero.sdk.ui.view.base.PermissionEvents
import io.gallero.sdk.ui.view.base.PermissionViewModel
import io.gallero.sdk.ui.view.mrz.configuration.MRZScannerConfigurationHelper
import io.gallero.sdk.ui.view.mrz.configuration.json.MrzScannerJsonConfiguration
import io.gallero.sdk.ui.view.mrz.configuration.json.MrzScannerNativeConfiguration
import io.gallero.sdk.util.snap.SoundController
import io.gallero.sdk.util.snap.SoundControllerImpl
import javax.inject.Inject
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

abstract class BaseMRZScannerActivity : NFBaseActivity() {
    private lateinit var binding: GalleroSdkActivityMrzCameraBinding

    @Inject
    lateinit var factory: ViewModelProvider.Factory

    private val mrzCameraViewModel by viewModels<MrzCameraViewModel> { factory }
    private val permissionViewModel by viewModels<PermissionViewModel> { factory }
    private val soundController: SoundController by lazy {
        SoundControllerImpl(this)
    }

    private val configHelper = MRZScannerConfigurationHelper()

    override fun create(savedInstanceState: Bundle?) {
        // The configuration is applied only when the bundle holds the JSON configuration; the
        // native part may be null and is passed on as it is.
        intent.getBundleExtra("CUSTOM_CONFIGURATION")?.let { bundle ->
            bundle.getParcelable<MrzScannerJsonConfiguration>("CUSTOM_CONFIGURATION")
                ?.let { json ->
                    val nativeConfig =
                        bundle.getParcelable<MrzScannerNativeConfiguration>("NATIVE_CUSTOM_CONFIGURATION")
                    configHelper.setConfiguration(json, nativeConfig)
                }
        }

        // The binding is assigned and set as content before super.onCreate and before the camera
        // view is initialised, because every later step here reads binding.
        binding = GalleroSdkActivityMrzCameraBinding.inflate(layoutInflater).also {
            setContentView(it.root)
        }

        super.onCreate(savedInstanceState)
        binding.mrzCameraView.initCameraView()

        // Each permission value is written into cameraOpened, so the camera view model's open
        // state follows the permission state.
        permissionViewModel.cameraPermissionGranted.onEach {
            mrzCameraViewModel.cameraOpened.value = it
        }.launchIn(lifecycleScope)

        mrzCameraViewModel.navEvents.onEach(::handleNavigation).launchIn(lifecycleScope)
        permissionViewModel.navEvents.onEach(::handleNavigation).launchIn(lifecycleScope)

        // The helper already holds the intent configuration from setConfiguration above, so
        // playSuccessBeep is read only after the configuration has been applied.
        configHelper.applyConfiguration(this, binding, mrzCameraViewModel)
        soundController.setBleepEnabled(configHelper.playSuccessBeep)

        binding.mrzCameraView.attachViewModel(mrzCameraViewModel)
        binding.mrzCameraView.attachPermissionViewModel(permissionViewModel)
    }

    override fun onStart() {
        super.onStart()
        // Permission is checked on each start, not only on creation.
        permissionViewModel.checkPermission()
    }

    override fun onStop() {
        // Sound is released and scanning paused before any result handed back by finishWithResult
        // is closed. The field is then cleared so that a later stop does not close the same result
        // twice.
        soundController.release()
        mrzCameraViewModel.pause()

        resultToRelease?.close()
        resultToRelease = null

        super.onStop()
    }


    override fun onRequestPermissionsResult(
        requestCode: Int, permissions: Array<String>, grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Request code used for the camera permission request
        if (requestCode == CAMERA_PERMISSION_REQUEST_CODE) {
            permissionViewModel.cameraPermissionChanged()
        }
    }

    /**
     * Holds the last result put into a result intent until onStop closes it.
     */
    private var resultToRelease: MrzScannerResult? = null
    private fun finishWithResult(result: MrzScannerResult) {
        // Inside the coroutine, the beep is played first, then the result is set, then the
        // activity finishes.
        lifecycleScope.launch {
            soundController.playBleepSound()
            setResult(RESULT_OK, buildResultIntent(result))
            finish()
        }
    }

    private fun buildResultIntent(result: MrzScannerResult): Intent {
        // Keeping the result here lets onStop close it once the activity stops.
        resultToRelease = result
        val resultData = Intent()
        resultData.putExtra("rtuResult", result)
        return resultData
    }

    /**
     * Routes events from both view models, and events not listed here are ignored.
     */
    private fun handleNavigation(navigationEvent: Event) {
        when (navigationEvent) {
            CommonNavigationEvent.Cancel -> cancel()
            is MrzNavigationEvent.MrzScanned -> finishWithResult(navigationEvent.mrzScannerResult)
            CommonNavigationEvent.InvalidLicense -> cancelWithInvalidLicense()
            PermissionEvents.RequestCameraPermission -> tryAskCameraPermission()
            PermissionEvents.ShowCameraPermissionSetting -> activateCameraPermission()
        }
    }
}
