package io.gallero.sdk.ui.view.mrz

import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout

import androidx.annotation.LayoutRes
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope

import io.gallero.sdk.SdkLicenseError
import io.gallero.sdk.camera.CameraModule
import io.gallero.sdk.camera.CameraPreviewMode
import io.gallero.sdk.camera.CameraViewType
import io.gallero.sdk.camera.FrameHandlerResult
import io.gallero.sdk.camera.GalleroCameraViewConfigurationProvider
import io.gallero.sdk.common.AspectRatio
import io.gallero.sdk.mrz.MrzScanner
import io.gallero.sdk.mrz.MrzScannerFrameHandler
import io.gallero.sdk.mrz.MrzScannerResult
import io.gallero.sdk.ui.base.databinding.GalleroSdkCameraViewPermissionPlaceholderBinding
import io.gallero.sdk.ui.camera.setViewAsTopSafeArea
import io.gallero.sdk.ui.mrz.R
import io.gallero.sdk.ui.mrz.databinding.GalleroSdkMrzCameraViewBinding
import io.gallero.sdk.ui.mrz.databinding.GalleroSdkMrzDescriptionViewBinding
import io.gallero.sdk.ui.view.base.IPermissionViewModel
import io.gallero.sdk.ui.view.base.configuration.CameraOrientationMode

import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

/**
 * MRZ Camera View
 */
open class MRZCameraView : FrameLayout, IMRZCameraView, MrzScannerFrameHandler.ResultHandler {

    /**
     * MRZ camera view model for UI updating.
     */
    lateinit var cameraViewModel: IMRZCameraView.ViewModel

    /**
     * Permission view model for updating the camera view with permissions.
     */
    lateinit var permissionViewModel: IPermissionViewModel

    /**
     * MRZ scanner frame handler.
     */
    private lateinit var mrzScannerFrameHandler: MrzScannerFrameHandler

    /**
     * Camera view binding.
     */
    val cameraBinding: GalleroSdkMrzCameraViewBinding

    /**
     * Description view binding.
     */
    val descriptionBinding: GalleroSdkMrzDescriptionViewBinding

    val permissionBinding: GalleroSdkCameraViewPermissionPlaceholderBinding

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        // The layout is inflated through the overridable layoutRes. A subclass layout must still
        // contain cameraRootLayout and the views these bindings expect.
        cameraBinding =
            GalleroSdkMrzCameraViewBinding.bind(
                LayoutInflater.from(context).inflate(layoutRes, this, true)
                    .requireViewById(R.id.cameraRootLayout)
            )
        // The description views are bound from the same root as the camera layout, so both
        // bindings refer to one inflated hierarchy.
        descriptionBinding = GalleroSdkMrzDescriptionViewBinding.bind(cameraBinding.root)
        permissionBinding = cameraBinding.cameraPermissionView

        // On click listener for close button
        cameraBinding.cancelView.setOnClickListener { cameraViewModel.onCancelClicked() }

        // On click listener for flash button
        cameraBinding.flashBtn.setOnClickListener { cameraViewModel.onFlashClicked() }

        // Check if flash is available for the device
        val hasFlash = context.packageManager.hasSystemFeature(PackageManager.FEATURE_CAMERA_FLASH)
        // INVISIBLE rather than GONE keeps the button's space in the toolbar layout when the
        // device has no flash.
        cameraBinding.flashBtn.visibility = if (hasFlash) VISIBLE else INVISIBLE

        // On click listener for camera permission
        permissionBinding.enableCameraBtn.setOnClickListener {
            permissionViewModel.onActivateCameraPermission()
        }

        // Setting up the finder view aspect ratio
        cameraBinding.finderOverlay.setRequiredAspectRatios(listOf(FINDER_ASPECT_RATIO))
        // Safe area view paddingTop
        setViewAsTopSafeArea(
            cameraBinding.finderOverlay,
            cameraBinding.cameraTopToolbar
        )
    }

    /**
     * Open call to get the layout of the view.
     */
    @get:LayoutRes
    protected open val layoutRes: Int
        get() = R.layout.gallero_sdk_mrz_camera_view

    /**
     * Sets the MRZ scanner based on the input param scanner.
     * @param scanner MRZ scanner that have to be setup for frame handling.
     */
    private fun setMrzScanner(scanner: MrzScanner) {
        // The frame handler must exist before subscribeViews runs, because the stopNewFrames
        // collector calls setEnabled on it.
        mrzScannerFrameHandler = MrzScannerFrameHandler.attach(cameraBinding.galleroCameraView, scanner)
        mrzScannerFrameHandler.addResultHandler(this)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Only on this SDK level and above does the toolbar get its top padding from the
        // system-bar insets here; on older levels the padding comes only from the safe-area setup
        // in the constructor.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM ) {
            ViewCompat.setOnApplyWindowInsetsListener(this) { _, insets ->
                val systemBarsInsets = insets.getInsets(WindowInsetsCompat.Type.systemBars())
                cameraBinding.cameraTopToolbar.setPadding(0, systemBarsInsets.top, 0, 0)
                // Returning CONSUMED stops the insets from reaching child views, so no child
                // applies the status-bar inset a second time.
                WindowInsetsCompat.CONSUMED
            }
        }
    }

    /**
     * View lifecycle implementation that release the resource on detached frome the window.
     */
    override fun onDetachedFromWindow() {
        // The camera is closed before calling super, so it is released while the view is still
        // attached.
        cameraBinding.galleroCameraView.onCloseCamera()
        // Release the window insets listener
        ViewCompat.setOnApplyWindowInsetsListener(this, null)
        super.onDetachedFromWindow()
    }

    /**
     * Setting up the viewModel and viewState for the MRZ flow.
     * @param viewModel
     */
    override fun attachViewModel(viewModel: IMRZCameraView.ViewModel) {
        // The view model must be set before any click or frame result arrives, since the listeners
        // and handle() read it through a lateinit property.
        cameraViewModel = viewModel
        // Set MRZ scanner
        setMrzScanner(viewModel.scanner)
        // Subscribe view model
        subscribeViews(viewModel)
    }

    /**
     * Sets up the permission ViewModel while launching.
     * @param viewModel View model for permission flow.
     */
    override fun attachPermissionViewModel(viewModel: IPermissionViewModel) {
        permissionViewModel = viewModel
        // Subscribe permission view model
        subscribePermissionViewModel(viewModel)
    }

    /**
     * Observes permission flow.
     * @param viewModel ViewModel for permission flow.
     */
    private fun subscribePermissionViewModel(viewModel: IPermissionViewModel) {
        with(viewModel) {
            // Observes camera permission state
            // Permission will be either granted or not
            findViewTreeLifecycleOwner()?.lifecycleScope?.let { scope ->
                cameraPermissionGranted
                    .onEach(::updateCameraPermissionView)
                    .launchIn(scope)
            }
        }
    }

    override fun setCameraOrientationMode(cameraOrientationMode: CameraOrientationMode) {
        when (cameraOrientationMode) {
            // Passing true locks the preview to portrait. Orientation modes other than PORTRAIT
            // and LANDSCAPE leave the camera orientation unchanged.
            CameraOrientationMode.PORTRAIT -> cameraBinding.galleroCameraView.lockToPortrait(
                true
            )
            CameraOrientationMode.LANDSCAPE -> cameraBinding.galleroCameraView.lockToLandscape(
                true
            )
            else -> {}
        }
    }

    override fun setCameraModule(cameraModule: CameraModule) {
        cameraBinding.galleroCameraView.cameraModule = cameraModule
    }

    fun setCameraPreviewMode(cameraPreviewMode: CameraPreviewMode) {
        cameraBinding.galleroCameraView.previewMode = cameraPreviewMode
    }

    /**
     * Implementation for FrameScannerHandler that notifies the view model whether MRZ is detected.
     * @param result
     * @return
     */
    override fun handle(result: FrameHandlerResult<MrzScannerResult, SdkLicenseError>): Boolean {
        cameraViewModel.mrzCodeScanned(result)
        // Returning false leaves the result unclaimed, so any other result handler added to the
        // same frame handler still receives it.
        return false
    }

    /**
     * Initializes the camera view by setting the respectable lifecycle owner and preview mode.
     */
    fun initCameraView() {
        // Initializes lifecycle owner for cameraX
        when (GalleroCameraViewConfigurationProvider.cameraViewType) {
            is CameraViewType.CameraX -> findViewTreeLifecycleOwner()?.let { owner ->
                cameraBinding.galleroCameraView.setLifecycleOwner(owner)
            }
            else -> {}
        }
        // This fixes the preview mode to FILL_IN each time the camera view is initialised,
        // replacing any mode set earlier through setCameraPreviewMode.
        cameraBinding.galleroCameraView.previewMode = CameraPreviewMode.FILL_IN
        // On camera open callback implementation.
        cameraBinding.galleroCameraView.setCameraOpenCallback { doOnCameraOpened() }
    }

    /**
     * Set shutter sound, flash state and continuous focus when the camera preview is in view.
     */
    private fun doOnCameraOpened() {
        // Shutter sound is turned off because frames are scanned continuously rather than captured
        // as photos.
        cameraBinding.galleroCameraView.setShutterSound(false)
        // The flash value is read here because flash emissions that arrived before the camera
        // opened were skipped by updateFlashState.
        updateFlashState(cameraViewModel.flash.value)
        cameraBinding.galleroCameraView.continuousFocus()
    }

    private fun subscribeViews(viewModel: IMRZCameraView.ViewModel) {
        with(viewModel) {
            // If no lifecycle owner is found yet, nothing is collected and these states are never
            // observed. attachViewModel must therefore run after the view is in a tree that has a
            // lifecycle owner.
            findViewTreeLifecycleOwner()?.lifecycleScope?.let { lifecycleScope ->
                // Observe camera state (open or closed)
                cameraOpened
                    .onEach {
                        if (it) {
                            // The camera view's resume and pause follow the view model's
                            // cameraOpened state, not the host's lifecycle events.
                            cameraBinding.galleroCameraView.onResume()
                        } else {
                            cameraBinding.galleroCameraView.onPause()
                        }
                    }.launchIn(lifecycleScope)

                // Observe "Stop new frame" action
                // When this is true, we pause the frames handling.
                // See MrzScannerFrameHandler setEnabled(true)
                stopNewFrames
                    .onEach { mrzScannerFrameHandler.setEnabled(!it) }
                    .launchIn(lifecycleScope)

                // Observes flash light
                flash
                    .onEach(::updateFlashState)
                    .launchIn(lifecycleScope)
            }
        }
    }

    /**
     * Update camera permission view.
     * @param cameraPermissionGranted
     */
    protected open fun updateCameraPermissionView(cameraPermissionGranted: Boolean) {
        if (cameraPermissionGranted) {
            permissionBinding.cameraPermissionView.visibility = GONE
        } else {
            permissionBinding.cameraPermissionView.visibility = VISIBLE
        }
    }

    /**
     * Update flash state.
     * @param flash Flash light can be updated by the user interaction
     */
    private fun updateFlashState(flash: Boolean) {
        // Flash changes are ignored while the camera is closed, and the button state is not
        // updated either. Once the camera opens, doOnCameraOpened applies the current flash value,
        // so a toggle made while closed is not lost.
        if (cameraViewModel.cameraOpened.value) {
            cameraBinding.flashBtn.isChecked = flash
            cameraBinding.galleroCameraView.useFlash(flash)
        }
    }

    companion object {
        // The finder view aspect ratio for MRZ scanner.
        private val FINDER_ASPECT_RATIO = AspectRatio(296.0, 60.0)
    }
}
