/*
 * Displays a camera preview for check scanning and links it to a check scanner view model and a
 * camera permission view model. The host calls attachViewModel, which builds the frame handler and
 * the auto-snapping controller and then subscribes to the view model's flows. The host also calls
 * attachPermissionViewModel and initCameraView. Flow values toggle preview, flash, hint, frame
 * processing and auto-snapping. Scan results and snapped pictures go back to the view model
 * through onCheckScanned and onCheckSnapped. The flow subscriptions only start when a view tree
 * lifecycle owner is found at attach time.
 */
package io.gallero.sdk.ui.view.check

import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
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
import io.gallero.sdk.check.CheckAutoSnappingController
import io.gallero.sdk.check.CheckScanner
import io.gallero.sdk.check.CheckScannerFrameHandler
import io.gallero.sdk.common.AspectRatio
import io.gallero.sdk.ui.base.databinding.GalleroSdkCameraViewPermissionPlaceholderBinding
import io.gallero.sdk.ui.camera.setViewAsTopSafeArea
import io.gallero.sdk.ui.check.databinding.GalleroSdkCheckCameraViewBinding
import io.gallero.sdk.ui.view.base.IPermissionViewModel
import io.gallero.sdk.ui.view.base.configuration.CameraOrientationMode
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

/**
 * [ICheckScannerView] implementation showing the camera for check scanning.
 *
 * @see [ICheckScannerView]
 */
class CheckCameraView(context: Context, attrs: AttributeSet) : FrameLayout(context, attrs), ICheckScannerView {
    internal var binding: GalleroSdkCheckCameraViewBinding
    internal var permissionBinding: GalleroSdkCameraViewPermissionPlaceholderBinding
    /**
     * These lateinit fields are read by the click listeners set in init and by the flow
     * collectors, so clicking before the matching attach call throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var viewModel: ICheckScannerView.ViewModel
    private lateinit var frameHandler: CheckScannerFrameHandler
    private lateinit var permissionViewModel: IPermissionViewModel
    private lateinit var autoSnappingController: CheckAutoSnappingController
    /**
     * Set by the host to be told each time the auto-snapping controller fires; null means those
     * events are ignored.
     */
    var snappingCallback: IAutoSnappingController.Callback? = null

    init {
        binding = GalleroSdkCheckCameraViewBinding.inflate(LayoutInflater.from(context), this, true)
        permissionBinding = binding.cameraPermissionView
        binding.cancelView.setOnClickListener { viewModel.onCancelClicked() }
        binding.flashBtn.setOnClickListener { viewModel.onFlashClicked() }
        permissionBinding.enableCameraBtn.setOnClickListener {
            permissionViewModel.onActivateCameraPermission()
        }
        // The flash button keeps its layout space when hidden (INVISIBLE, not GONE) on devices
        // without a flash unit.
        binding.flashBtn.visibility = if (context.packageManager
                .hasSystemFeature(PackageManager.FEATURE_CAMERA_FLASH)) View.VISIBLE else View.INVISIBLE

        binding.finderOverlay.setViewAsTopSafeArea(binding.cameraTopToolbar)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        // On API 35 and above the top toolbar is padded by the system bar inset and the insets are
        // consumed, so child views get none.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
            ViewCompat.setOnApplyWindowInsetsListener(this) { _, windowInsets ->
                val insets = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars())
                binding.cameraTopToolbar.setPadding(0, insets.top, 0, 0)
                WindowInsetsCompat.CONSUMED
            }
        }
    }

    override fun onDetachedFromWindow() {
        // The camera is closed before the insets listener is removed and before the superclass
        // detach runs.
        binding.galleroCameraView.onCloseCamera()

        ViewCompat.setOnApplyWindowInsetsListener(this, null)
        super.onDetachedFromWindow()
    }

    /**
     * @see [ICheckScannerView.attachViewModel]
     */
    override fun attachViewModel(viewModel: ICheckScannerView.ViewModel) {
        this.viewModel = viewModel
        // setCheckScanner must run before subscribeViews because the collectors write to
        // frameHandler and autoSnappingController, and the first value can be collected at once.
        setCheckScanner(viewModel.checkScanner)
        subscribeViews(viewModel)
    }

    /**
     * @see [ICheckScannerView.attachPermissionViewModel]
     */
    override fun attachPermissionViewModel(viewModel: IPermissionViewModel) {
        this.permissionViewModel = viewModel
        subscribePermissionViewModel(viewModel)
    }

    private fun subscribePermissionViewModel(viewModel: IPermissionViewModel) {
        // Without a view tree lifecycle owner nothing is subscribed and the permission placeholder
        // keeps its layout visibility.
        findViewTreeLifecycleOwner()?.apply {
            viewModel.cameraPermissionGranted.onEach(::updateCameraPermissionView).launchIn(lifecycleScope)
        }
    }

    private fun setCheckScanner(scanner: CheckScanner) {
        frameHandler = CheckScannerFrameHandler.attach(binding.galleroCameraView, scanner)
        // Every scan result is forwarded to the view model, and the handler always returns false.
        frameHandler.addResultHandler {
            viewModel.onCheckScanned(it)
            return@addResultHandler false
        }
        autoSnappingController = CheckAutoSnappingController.attach(
            binding.galleroCameraView, frameHandler
        )
        // The controller's callback only relays to snappingCallback and always returns false,
        // whether or not a host callback is set.
        autoSnappingController.setAutoSnappingCallback(object : IAutoSnappingController.Callback {
            override fun onAutoSnapping(): Boolean {
                snappingCallback?.onAutoSnapping()
                return false
            }
        })
        // Auto-snapping stays off until captureHighResolutionImage emits true in subscribeViews.
        autoSnappingController.isEnabled = false
    }

    /**
     * Method to explicitly set camera orientation to PORTRAIT or LANDSCAPE, disregarding the
     * physical orientation of the user device.
     *
     * @param cameraOrientationMode [CameraOrientationMode.PORTRAIT] or [CameraOrientationMode.LANDSCAPE]
     */
    override fun setCameraOrientationMode(cameraOrientationMode: CameraOrientationMode) {
        // Any other mode leaves the current orientation lock unchanged.
        when (cameraOrientationMode) {
            CameraOrientationMode.PORTRAIT -> binding.galleroCameraView.lockToPortrait(true)
            CameraOrientationMode.LANDSCAPE -> binding.galleroCameraView.lockToLandscape(true)
            else -> {}
        }
    }

    /**
     * Method to set a custom [CameraModule] object
     */
    override fun setCameraModule(cameraModule: CameraModule) {
        binding.galleroCameraView.setCameraModule(cameraModule)
    }

    /**
     * Method to set a custom [cameraPreviewMode]
     */
    fun setCameraPreviewMode(cameraPreviewMode: CameraPreviewMode) {
        binding.galleroCameraView.setPreviewMode(cameraPreviewMode)
    }

    /**
     * Must run once the view is in a hierarchy with a lifecycle owner, or the CameraX lifecycle is
     * not bound.
     */
    internal fun initCameraView() {
        // Detect and bind camera lifecycle when using CameraX
        if (GalleroCameraViewConfigurationProvider.getCameraViewType() is CameraViewType.CameraX) {
            findViewTreeLifecycleOwner()?.let {
                binding.galleroCameraView.setLifecycleOwner(it)
            }
        }
        binding.galleroCameraView.setPreviewMode(CameraPreviewMode.FIT_IN)
        // The finder is constrained to an 8.5:4.5 ratio, about 1.89:1, so a finder 850 px wide is
        // 450 px high.
        binding.finderOverlay.setRequiredAspectRatios(listOf(DEFAULT_CHECK_ASPECT_RATIO))
        binding.galleroCameraView.addPictureCallback(object : PictureCallback() {
            override fun onPictureTaken(image: ByteArray, captureInfo: CaptureInfo) {
                this@CheckCameraView.onPictureTaken(image, captureInfo)
            }
        })

        // Shutter sound, continuous focus and the initial flash state are applied only after the
        // camera reports it is open.
        binding.galleroCameraView.setCameraOpenCallback {
            onCameraOpenInit()
        }
    }

    private fun onCameraOpenInit() {
        binding.galleroCameraView.setShutterSound(false)

        // Autofocus setup
        binding.galleroCameraView.continuousFocus()

        // The current flash value goes through updateFlashState, which applies it only when
        // viewModel.cameraOpened is true.
        updateFlashState(viewModel.flash.value)
    }

    private fun subscribeViews(viewModel: ICheckScannerView.ViewModel) {
        findViewTreeLifecycleOwner()?.apply {
            // The view model's opened flag, not this view's lifecycle, decides when the camera
            // resumes or pauses.
            viewModel.cameraOpened.onEach {
                when (it) {
                    true -> binding.galleroCameraView.onResume()
                    false -> binding.galleroCameraView.onPause()
                }
            }.launchIn(lifecycleScope)

            viewModel.flash.onEach(::updateFlashState).launchIn(lifecycleScope)
            // True means high-resolution capture through auto-snapping. False keeps auto-snapping
            // off and has the frame handler return preview frames with successful results.
            viewModel.captureHighResolutionImage.onEach {
                // Preview frames are returned on success only while auto-snapping is off
                frameHandler.returnFrameOnSuccess = !it
                autoSnappingController.isEnabled = it
            }.launchIn(lifecycleScope)
            viewModel.hint.onEach { hint ->
                binding.hint.isVisible = hint.isNotEmpty()
                binding.hint.text = hint
            }.launchIn(lifecycleScope)
            viewModel.shouldProcessFrames.onEach {
                // Enable/Disable frame processing
                frameHandler.isEnabled = it
            }.launchIn(lifecycleScope)
            // While a picture is processed, frame analysis, auto-snapping and the preview are all
            // stopped and a progress animation plays. Clearing the flag reverses each of these
            // steps.
            viewModel.pictureProcessing.onEach { processing ->
                binding.progressView.visibility = if (processing) {
                    View.VISIBLE
                } else {
                    View.GONE
                }

                // Disable the flash button while the picture is being processed
                binding.flashBtn.isEnabled = !processing
                if (processing) {
                    frameHandler.isEnabled = false
                    autoSnappingController.isEnabled = false
                    binding.galleroCameraView.stopPreview()
                    binding.fadeAnimationView.startProgressAnimation()
                } else {
                    binding.fadeAnimationView.stopProgressAnimation()
                    // Frame processing is turned back on here whatever shouldProcessFrames last
                    // emitted.
                    frameHandler.isEnabled = true
                    // Auto-snapping is restored from the current capture mode, so it stays off
                    // when high-resolution capture is disabled.
                    autoSnappingController.isEnabled = viewModel.captureHighResolutionImage.value
                    // The toolbar is forced visible when processing ends, even if other code hid
                    // it.
                    binding.cameraTopToolbar.visibility = View.VISIBLE
                    binding.galleroCameraView.continuousFocus()
                    binding.galleroCameraView.startPreview()
                }
            }.launchIn(lifecycleScope)
        }
    }

    /**
     * The placeholder covering the preview is shown only while the permission is missing.
     */
    private fun updateCameraPermissionView(cameraPermissionGranted: Boolean) {
        if (cameraPermissionGranted) {
            permissionBinding.cameraPermissionView.visibility = View.GONE
        } else {
            permissionBinding.cameraPermissionView.visibility = View.VISIBLE
        }
    }

    private fun updateFlashState(flash: Boolean) {
        // Skip if camera not opened yet,
        // the flash state will be set inside [onCameraOpenInit] method
        if (viewModel.cameraOpened.value) {
            binding.flashBtn.isChecked = flash
            binding.galleroCameraView.useFlash(flash)
        }
    }

    private fun onPictureTaken(image: ByteArray, captureInfo: CaptureInfo) {
        // The flash is turned off on the camera after every capture and before the image is handed
        // on. The view model's flash value and the button's checked state are left unchanged.
        binding.galleroCameraView.useFlash(false)
        viewModel.onCheckSnapped(image, captureInfo)
    }

    companion object {
        private const val DEFAULT_ZOOM_LEVEL = 1.4f
        /**
         * Width-to-height ratio of the check area that the finder overlay enforces.
         */
        private val DEFAULT_CHECK_ASPECT_RATIO = AspectRatio(8.5, 4.5)
    }
}
