/*
 * Builds the finder scanner screen with the finder layout and configuration types while sharing
 * DocumentScannerCameraViewModel with the other scanner screen. create reads an optional
 * configuration from the intent, inflates the layout, feeds the permission state into the camera,
 * collects both routers' events, applies the configuration and attaches the view models. Lifecycle
 * callbacks pass start, stop, permission answers and keys to the view models.
 */
package io.gallero.sdk.ui.view.camera

import android.os.Bundle
import android.view.KeyEvent
import androidx.activity.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import io.gallero.sdk.ui.docscanner.databinding.GalleroSdkActivityFinderCameraBinding
import io.gallero.sdk.ui.utils.CommonNavigationEvent
import io.gallero.sdk.ui.utils.Event
import io.gallero.sdk.ui.view.base.NFBaseActivity
import io.gallero.sdk.ui.view.base.PermissionEvents
import io.gallero.sdk.ui.view.base.PermissionViewModel
import io.gallero.sdk.ui.view.camera.configuration.FinderDocumentScannerConfigurationHelper
import io.gallero.sdk.ui.view.camera.configuration.json.FinderDocumentScannerJsonConfiguration
import io.gallero.sdk.ui.view.camera.configuration.json.FinderDocumentScannerNativeConfiguration
import javax.inject.Inject
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

/**
 * Base screen of the finder document scanner: applies the custom configuration, wires the camera view to
 * its view models and hands the snapped pages to [closeSnapping].
 */
abstract class BaseFinderDocumentScannerActivity : NFBaseActivity() {

    @Inject
    lateinit var factory: ViewModelProvider.Factory

    /**
     * These are lazy delegates: the first access builds each view model with factory, which
     * initDependencies injects before performOnCreate calls create, so any earlier access would
     * fail on the unset lateinit.
     */
    private val viewModel by viewModels<DocumentScannerCameraViewModel> { factory }
    private val permissionViewModel by viewModels<PermissionViewModel> { factory }

    private val configurationHelper = FinderDocumentScannerConfigurationHelper()

    private lateinit var binding: GalleroSdkActivityFinderCameraBinding

    override fun create(savedInstanceState: Bundle?) {
        // Nothing is configured unless the intent carries the bundle and the bundle carries a
        // CUSTOM_CONFIGURATION parcel; NATIVE_CUSTOM_CONFIGURATION is passed along as null when it
        // is absent.
        intent.getBundleExtra("CUSTOM_CONFIGURATION")?.let { bundle ->
            bundle.getParcelable<FinderDocumentScannerJsonConfiguration>("CUSTOM_CONFIGURATION")?.let {
                configurationHelper.setConfiguration(it, bundle.getParcelable<FinderDocumentScannerNativeConfiguration>("NATIVE_CUSTOM_CONFIGURATION"))
            }
        }
        super.onCreate(savedInstanceState)

        binding = GalleroSdkActivityFinderCameraBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.cameraView.initCameraView()

        // Collecting the StateFlow delivers its current value first, so the camera view model
        // starts with the real permission state; collection lasts as long as lifecycleScope.
        permissionViewModel.cameraPermissionGranted.onEach {
            viewModel.cameraOpened.value = it
        }.launchIn(lifecycleScope)

        // Each router's navigate waits for a collector, so events sent before these lines run are
        // delivered once collection starts.
        viewModel.navEvents.onEach(::handleNavigation).launchIn(lifecycleScope)
        permissionViewModel.navEvents.onEach(::handleNavigation).launchIn(lifecycleScope)

        // Needs the binding, so it comes after inflation; it also precedes attaching the view
        // models to the camera view.
        configurationHelper.applyConfiguration(this, binding, viewModel)
        binding.cameraView.attachViewModel(viewModel)
        binding.cameraView.attachPermissionViewModel(permissionViewModel)
    }

    override fun onStart() {
        super.onStart()
        // Called on each start so that returning from the settings re-reads the permission.
        permissionViewModel.checkPermission()
    }

    override fun onStop() {
        viewModel.pause()
        super.onStop()
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == CAMERA_PERMISSION_REQUEST_CODE) {
            // Other request codes are left to the superclass handling.
            permissionViewModel.cameraPermissionChanged()
        }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean =
        viewModel.onKeyEvent(keyCode) || super.onKeyDown(keyCode, event)

    /**
     * Closes the screen with the snapped pages and the toggles' settings.
     */
    abstract fun closeSnapping(closeSnapping: DocumentScannerNavigationEvent.CloseSnapping)

    private fun handleNavigation(navigationEvent: Event) {
        // Any event type not listed here is ignored.
        when (navigationEvent) {
            is CommonNavigationEvent.Cancel -> cancel()
            is CommonNavigationEvent.InvalidLicense -> cancelWithInvalidLicense()
            is DocumentScannerNavigationEvent.CloseSnapping -> closeSnapping(navigationEvent)
            is PermissionEvents.RequestCameraPermission -> tryAskCameraPermission()
            is PermissionEvents.ShowCameraPermissionSetting -> activateCameraPermission()
        }
    }
}
