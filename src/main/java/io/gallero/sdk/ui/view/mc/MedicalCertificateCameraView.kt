/*
 * Runs a camera screen for scanning medical certificates. It inflates its layout, sizes the finder
 * from the device orientation and sends button taps to a view model. After attachViewModel, camera
 * frames pass through a frame handler and an auto-snapping controller, and both scan results and
 * snapped pictures go back to the view model. The view model's flows drive preview, flash, hint,
 * progress and frame processing, and are collected in the lifecycle scope of the view tree's
 * owner. initCameraView registers the picture and camera-open callbacks.
 */
package io.gallero.sdk.ui.view.mc

import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.os.Build
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.isVisible
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope
import io.gallero.sdk.camera.CameraModule
import io.gallero.sdk.camera.CameraPreviewMode
import io.gallero.sdk.camera.CameraViewType
import io.gallero.sdk.camera.CaptureInfo
import io.gallero.sdk.camera.PictureCallback
import io.gallero.sdk.camera.GalleroCameraViewConfigurationProvider
import io.gallero.sdk.camera.autosnapping.IAutoSnappingController
import io.gallero.sdk.common.AspectRatio
import io.gallero.sdk.mc.MedicalCertificateAutoSnappingController
import io.gallero.sdk.mc.MedicalCertificateFrameHandler
import io.gallero.sdk.mc.MedicalCertificateScanner
import io.gallero.sdk.ui.base.databinding.GalleroSdkCameraViewPermissionPlaceholderBinding
import io.gallero.sdk.ui.camera.setViewAsTopSafeArea
import io.gallero.sdk.ui.mc.databinding.GalleroSdkMcCameraViewBinding
import io.gallero.sdk.ui.view.base.IPermissionViewModel
import io.gallero.sdk.ui.view.base.configuration.CameraOrientationMode
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

/**
 * The view must be created with an Activity context, because init casts context to Activity.
 */
class MedicalCertificateCameraView(
    context: Context,
    attrs: AttributeSet
) : FrameLayout(context, attrs), IMedicalCertificateScannerView {

    companion object {
        // in portrait, 3:4 ratio for medical certificate is used
        const val BIGGER_SIZE = 4.0

        /**
         * The short side of the finder; in landscape the pair swaps to 4.0 wide by 3.0 high.
         */
        const val SMALLER_SIZE = 3.0
    }

    /**
     * Only attachViewModel sets this field. Button taps, camera-open handling and flash updates
     * read it, so it must be attached before any of those run, or the lateinit access throws.
     */
    private lateinit var viewModel: IMedicalCertificateScannerView.ViewModel
    /**
     * This field and autoSnappingController are created together in setMedicalCertificateScanner;
     * the pictureProcessing and shouldProcessFrames collectors toggle their isEnabled.
     */
    private lateinit var frameHandler: MedicalCertificateFrameHandler
    private lateinit var autoSnappingController: MedicalCertificateAutoSnappingController
    private lateinit var permissionViewModel: IPermissionViewModel

    /**
     * Called on every auto-snap. Its return value is ignored, since the internal callback always
     * returns false.
     */
    var snappingCallback: IAutoSnappingController.Callback? = null

    internal var binding: GalleroSdkMcCameraViewBinding
    internal var permissionBinding: GalleroSdkCameraViewPermissionPlaceholderBinding

    init {
        binding = GalleroSdkMcCameraViewBinding
            .inflate(LayoutInflater.from(context), this, true)
        permissionBinding = binding.cameraPermissionView

        // If the context is not an Activity instance, this cast throws during construction.
        val activity = context as Activity

        // Orientation is read only here at construction, so a rotation needs a new view instance
        // to pick up the swapped ratio.
        val finderAspectRatio =
            if (activity.resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT)
                AspectRatio(SMALLER_SIZE, BIGGER_SIZE)
            else
                AspectRatio(BIGGER_SIZE, SMALLER_SIZE)

        binding.finderOverlay.setRequiredAspectRatios(listOf(finderAspectRatio))
        val constraintLayoutParams = binding.innerFinder
            .layoutParams as ConstraintLayout.LayoutParams
        // ConstraintLayout reads dimensionRatio as width:height, so the inner finder gets the
        // overlay's ratio: in portrait 3 wide by 4 high, "3.0:4.0".
        constraintLayoutParams.dimensionRatio =
            finderAspectRatio.width.toString() + ":" + finderAspectRatio.height
        binding.innerFinder.layoutParams = constraintLayoutParams

        binding.cancelBtn.setOnClickListener {
            viewModel.onCancelClicked()
        }

        binding.flashBtn.setOnClickListener {
            viewModel.onFlashClicked()
        }

        permissionBinding.enableCameraBtn.setOnClickListener {
            permissionViewModel.onActivateCameraPermission()
        }

        // INVISIBLE rather than GONE keeps the button's space in the toolbar layout when the
        // device has no flash.
        val flashAvailable = activity.packageManager
            .hasSystemFeature(PackageManager.FEATURE_CAMERA_FLASH)
        binding.flashBtn.visibility = if (flashAvailable) VISIBLE else INVISIBLE

        setViewAsTopSafeArea(binding.finderOverlay, binding.cameraTopToolbar)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Only on API 35 and up is the toolbar padded by the top system-bar inset. Returning
        // CONSUMED keeps the insets from being dispatched further to child views.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
            ViewCompat.setOnApplyWindowInsetsListener(this) { _, windowInsets ->
                val systemBarsInsets = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars())
                binding.cameraTopToolbar.setPadding(0, systemBarsInsets.top, 0, 0)
                WindowInsetsCompat.CONSUMED
            }
        }
    }

    /**
     * The camera is closed and the insets listener removed before super, so neither outlives the
     * view's attachment.
     */
    override fun onDetachedFromWindow() {
        binding.galleroCameraView.onCloseCamera()
        ViewCompat.setOnApplyWindowInsetsListener(this, null)
        super.onDetachedFromWindow()
    }

    /**
     * The scanner is wired first so that frameHandler and autoSnappingController exist before
     * subscribeViews starts collectors that touch them.
     */
    override fun attachViewModel(viewModel: IMedicalCertificateScannerView.ViewModel) {
        this.viewModel = viewModel
        setMedicalCertificateScanner(viewModel.scanner)
        subscribeViews(viewModel)
    }

    override fun attachPermissionViewModel(viewModel: IPermissionViewModel) {
        permissionViewModel = viewModel
        subscribePermissionViewModel(viewModel)
    }

    private fun setMedicalCertificateScanner(scanner: MedicalCertificateScanner) {
        frameHandler = MedicalCertificateFrameHandler.attach(binding.galleroCameraView, scanner)
        // Each scan result goes to the view model, and the handler returns false whatever the
        // result is.
        frameHandler.addResultHandler { result ->
            viewModel.onResult(result)
            return@addResultHandler false
        }
        autoSnappingController =
            MedicalCertificateAutoSnappingController.attach(binding.galleroCameraView, frameHandler)
        autoSnappingController.setAutoSnappingCallback(object : IAutoSnappingController.Callback {
            override fun onAutoSnapping(): Boolean {
                snappingCallback?.onAutoSnapping()
                return false
            }
        })
    }

    private fun subscribePermissionViewModel(viewModel: IPermissionViewModel) {
        // If no lifecycle owner is found, for example when called before the view is attached, no
        // collector is started and permission changes are not reflected.
        findViewTreeLifecycleOwner()?.run {
            viewModel.apply {
                cameraPermissionGranted.onEach { granted ->
                    updateCameraPermissionView(granted)
                }.launchIn(lifecycleScope)
            }
        }
    }

    override fun setCameraOrientationMode(cameraOrientationMode: CameraOrientationMode) {
        // Modes other than PORTRAIT and LANDSCAPE leave the camera view's orientation lock
        // untouched.
        when (cameraOrientationMode) {
            CameraOrientationMode.PORTRAIT -> binding.galleroCameraView.lockToPortrait(true)
            CameraOrientationMode.LANDSCAPE -> binding.galleroCameraView.lockToLandscape(true)
            else -> Unit
        }
    }

    override fun setCameraModule(cameraModule: CameraModule) {
        binding.galleroCameraView.setCameraModule(cameraModule)
    }

    fun setCameraPreviewMode(cameraPreviewMode: CameraPreviewMode) {
        binding.galleroCameraView.setPreviewMode(cameraPreviewMode)
    }

    internal fun initCameraView() {
        // A lifecycle owner is passed only for the CameraX view type.
        if (GalleroCameraViewConfigurationProvider.getCameraViewType() is CameraViewType.CameraX) {
            findViewTreeLifecycleOwner()?.apply {
                binding.galleroCameraView.setLifecycleOwner(this)
            }
        }
        // This overrides any earlier setCameraPreviewMode call; a call made after initCameraView
        // wins.
        binding.galleroCameraView.setPreviewMode(CameraPreviewMode.FILL_IN)
        binding.galleroCameraView.addPictureCallback(object : PictureCallback() {
            override fun onPictureTaken(image: ByteArray, captureInfo: CaptureInfo) {
                this@MedicalCertificateCameraView.onPictureTaken(image, captureInfo)
            }
        })
        binding.galleroCameraView.setCameraOpenCallback {
            doOnCameraOpened()
        }
    }

    /**
     * Runs each time the camera opens. It mutes the shutter, reapplies the current flash value
     * that updateFlashState skipped while the camera was closed, and enables continuous focus.
     */
    private fun doOnCameraOpened() {
        binding.galleroCameraView.setShutterSound(false)
        updateFlashState(viewModel.flash.value)
        binding.galleroCameraView.continuousFocus()
    }

    private fun subscribeViews(viewModel: IMedicalCertificateScannerView.ViewModel) {
        findViewTreeLifecycleOwner()?.run {
            viewModel.run {
                // The cameraOpened flag maps straight to resume and pause of the camera view.
                cameraOpened.onEach { opened ->
                    if (opened) {
                        binding.galleroCameraView.onResume()
                    } else {
                        binding.galleroCameraView.onPause()
                    }
                }.launchIn(lifecycleScope)

                flash.onEach { flash ->
                    updateFlashState(flash)
                }.launchIn(lifecycleScope)

                // An empty hint hides the label instead of showing blank text.
                hint.onEach { hint ->
                    binding.hint.isVisible = hint.isNotEmpty()
                    binding.hint.text = hint
                }.launchIn(lifecycleScope)

                // This collector and pictureProcessing both write frameHandler.isEnabled, so the
                // last emission wins. For example, pictureProcessing turning false re-enables
                // frames even after shouldProcessFrames emitted false.
                shouldProcessFrames.onEach { should ->
                    frameHandler.isEnabled = should
                }.launchIn(lifecycleScope)

                pictureProcessing.onEach { processing ->
                    binding.progressView.isVisible = processing
                    binding.flashBtn.isEnabled = !processing
                    // While a picture is processed, detection and auto-snapping stop and the
                    // preview freezes under the progress animation. Afterwards the same steps run
                    // in reverse, and the preview restarts last.
                    if(processing) {
                        frameHandler.isEnabled = false
                        autoSnappingController.isEnabled = false
                        binding.galleroCameraView.stopPreview()
                        binding.fadeAnimationView.startProgressAnimation()
                    } else {
                        binding.fadeAnimationView.stopProgressAnimation()
                        frameHandler.isEnabled = true
                        autoSnappingController.isEnabled = true
                        binding.cameraTopToolbar.visibility = VISIBLE
                        binding.galleroCameraView.continuousFocus()
                        binding.galleroCameraView.startPreview()
                    }
                }.launchIn(lifecycleScope)
            }
        }
    }

    private fun updateCameraPermissionView(cameraPermissionGranted: Boolean) {
        if (cameraPermissionGranted) {
            permissionBinding.cameraPermissionView.visibility = GONE
        } else {
            permissionBinding.cameraPermissionView.visibility = VISIBLE
        }
    }

    private fun updateFlashState(flash: Boolean) {
        // Flash is applied only while the camera is open; otherwise both the button state and the
        // camera flash are left unchanged until doOnCameraOpened.
        if (viewModel.cameraOpened.value) {
            binding.flashBtn.isChecked = flash
            binding.galleroCameraView.useFlash(flash)
        }
    }

    private fun onPictureTaken(image: ByteArray, captureInfo: CaptureInfo) {
        // Flash is switched off before the captured bytes and capture info go to the view model.
        binding.galleroCameraView.useFlash(false)
        viewModel.medicalCertificateSnapped(image, captureInfo)
    }
}
