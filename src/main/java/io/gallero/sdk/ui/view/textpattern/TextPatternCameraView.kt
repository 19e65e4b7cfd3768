/*
 * Runs a text-pattern scanning screen: a camera preview, a finder overlay, a word-box preview, a
 * flash toggle and a camera-permission placeholder, all driven by two view models. attachViewModel
 * stores the view model, attaches a frame handler to the camera view and subscribes to the view
 * model's flows. Each analysed frame then reaches handle, which forwards it only while the shake
 * pause controller allows and draws its word boxes. The current step sets the guidance text, zoom,
 * finder height and aspect ratio. viewModel and frameHandler are lateinit, so attachViewModel must
 * run before the camera opens or a button is clicked, and the subscriptions need a lifecycle owner
 * in the view tree.
 */
package io.gallero.sdk.ui.view.textpattern

import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.widget.FrameLayout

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
import io.gallero.sdk.textpattern.TextPatternScanner
import io.gallero.sdk.textpattern.TextPatternScannerFrameHandler
import io.gallero.sdk.textpattern.TextPatternScannerResult
import io.gallero.sdk.ui.base.databinding.GalleroSdkCameraViewPermissionPlaceholderBinding
import io.gallero.sdk.ui.camera.IGalleroCameraView
import io.gallero.sdk.ui.camera.setViewAsTopSafeArea
import io.gallero.sdk.ui.textpattern.databinding.GalleroSdkTextPatternScannerCameraViewBinding
import io.gallero.sdk.ui.textpattern.databinding.GalleroSdkTextPatternScannerDescriptionViewBinding
import io.gallero.sdk.ui.view.base.IPermissionViewModel
import io.gallero.sdk.ui.view.base.configuration.CameraOrientationMode
import io.gallero.sdk.ui.view.interactor.ShakePauseController
import io.gallero.sdk.ui.view.textpattern.entity.TextPatternScannerStep

import io.gallero.sdk.ui.view.textpattern.ITextPatternScannerCameraView.ViewModel
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class TextPatternCameraView(context: Context, attrs: AttributeSet) : FrameLayout(context, attrs),
    ITextPatternScannerCameraView, TextPatternScannerFrameHandler.ResultHandler {

    companion object {
        /**
         * Physical zoom set on the camera when the view is inflated.
         */
        private const val DEFAULT_ZOOM_LEVEL = 1.4f
        /**
         * Width-to-height ratio of 4:1 for the finder, used until a step supplies its own.
         */
        private val DEFAULT_ASPECT_RATIO = AspectRatio(4.0, 1.0)
    }

    /**
     * Assigned in setTextPatternScanner; the stopNewFrames subscription reads it, so it must be
     * attached first.
     */
    private lateinit var frameHandler: TextPatternScannerFrameHandler
    private lateinit var permissionViewModel: IPermissionViewModel
    private var textPatternScanner: TextPatternScanner? = null
    private lateinit var viewModel: ViewModel
    /**
     * Gates frame results after device movement; configureScannerForStep sets its delay for each
     * step.
     */
    private val pauseController = ShakePauseController(context)
    internal var binding: GalleroSdkTextPatternScannerCameraViewBinding
    internal var permissionBinding: GalleroSdkCameraViewPermissionPlaceholderBinding
    internal var descriptionBinding: GalleroSdkTextPatternScannerDescriptionViewBinding

    init {
        binding = GalleroSdkTextPatternScannerCameraViewBinding.inflate(LayoutInflater.from(context), this, true)
        // The click listener reads permissionViewModel only when clicked, so a click before
        // attachPermissionViewModel throws UninitializedPropertyAccessException.
        permissionBinding = binding.run {
            cameraPermissionView.apply {
                enableCameraBtn.setOnClickListener {
                    permissionViewModel.onActivateCameraPermission()
                }
            }
        }
        // Binds to the same root as the main binding, so both refer to views in one inflated
        // layout.
        descriptionBinding = GalleroSdkTextPatternScannerDescriptionViewBinding.bind(binding.root)
        binding.cancelView.setOnClickListener { viewModel.onCancelClicked() }
        binding.flashBtn.setOnClickListener { viewModel.onFlashClicked() }
        binding.galleroCameraView.setPhysicalZoom(DEFAULT_ZOOM_LEVEL)
        // Converts 40 dp to pixels, e.g. 80 px at density 2.0; the current step later replaces it.
        binding.finderOverlay.setFixedFinderHeight(
            TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                40f,
                resources.displayMetrics
            ).toInt()
        )
        binding.finderOverlay.requiredAspectRatios = listOf(DEFAULT_ASPECT_RATIO)
        // INVISIBLE rather than GONE keeps the button's layout space when the device has no flash.
        binding.flashBtn.visibility =
            if (context.packageManager.hasSystemFeature(PackageManager.FEATURE_CAMERA_FLASH)) VISIBLE else INVISIBLE

        setViewAsTopSafeArea(
            targetView = binding.finderOverlay,
            toolbar = binding.cameraTopToolbar
        )
    }

    private fun setTextPatternScanner(scanner: TextPatternScanner) {
        textPatternScanner = scanner
        frameHandler = TextPatternScannerFrameHandler.attach(binding.galleroCameraView as IGalleroCameraView, scanner)
        frameHandler.addResultHandler(this)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        pauseController.onResume()
        // Only on API 35 and up: pads the toolbar by the system bar top inset and consumes the
        // insets, so child views receive none.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
            ViewCompat.setOnApplyWindowInsetsListener(this) { _, insets ->
                val bars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
                binding.cameraTopToolbar.setPadding(0, bars.top, 0, 0)
                WindowInsetsCompat.CONSUMED
            }
        }
    }

    override fun onDetachedFromWindow() {
        pauseController.onPause()
        // Closes the camera on each detach; onAttachedToWindow does not reopen it.
        binding.galleroCameraView.onCloseCamera()
        ViewCompat.setOnApplyWindowInsetsListener(this, null)
        super.onDetachedFromWindow()
    }

    override fun attachViewModel(viewModel: ViewModel) {
        this.viewModel = viewModel
        setTextPatternScanner(viewModel.scanner)
        subscribeViews(viewModel)
    }

    override fun attachPermissionViewModel(viewModel: IPermissionViewModel) {
        this.permissionViewModel = viewModel
        subscribePermissionViewModel(viewModel)
    }

    /**
     * Drops the whole result, success or failure, while the pause controller's check fails;
     * otherwise forwards it to the view model. It always returns false.
     */
    override fun handle(result: FrameHandlerResult<TextPatternScannerResult, SdkLicenseError>): Boolean {
        if (pauseController.check()) {
            if (result is FrameHandlerResult.Success) {
                // Posting applies all frame geometry to the preview together on the UI thread
                // before the word boxes are drawn against it.
                post {
                    binding.wordboxPreview.frameWidth = result.frame.width
                    binding.wordboxPreview.frameHeight = result.frame.height
                    binding.wordboxPreview.frameOrientation = result.frame.frameOrientation
                    binding.wordboxPreview.finderRect = result.frame.finderRect
                    binding.wordboxPreview.analyzerFrameMirrored = result.frame.analyzerFrameMirrored
                    binding.wordboxPreview.cameraModule = result.frame.cameraModule
                    binding.wordboxPreview.updateCharacters(result.value.wordBoxes)
                }
            }
            viewModel.textScanned(result)
        }
        return false
    }

    override fun setCameraOrientationMode(cameraOrientationMode: CameraOrientationMode) {
        // Any other mode leaves the existing orientation lock unchanged.
        when (cameraOrientationMode) {
            CameraOrientationMode.PORTRAIT -> binding.galleroCameraView.lockToPortrait(true)
            CameraOrientationMode.LANDSCAPE -> binding.galleroCameraView.lockToLandscape(true)
            else -> {}
        }
    }

    override fun setCameraModule(cameraModule: CameraModule) {
        binding.galleroCameraView.setCameraModule(cameraModule)
    }

    fun setCameraPreviewMode(cameraPreviewMode: CameraPreviewMode) {
        binding.galleroCameraView.setPreviewMode(cameraPreviewMode)
    }

    /**
     * A CameraX camera view gets the tree's lifecycle owner; if none is found yet, the step is
     * skipped silently. The open callback applies the per-open settings.
     */
    internal fun initCameraView() {
        if (GalleroCameraViewConfigurationProvider.getCameraViewType() is CameraViewType.CameraX) {
            findViewTreeLifecycleOwner()?.let {
                binding.galleroCameraView.setLifecycleOwner(it)
            }
        }
        binding.galleroCameraView.setPreviewMode(CameraPreviewMode.FILL_IN)
        binding.galleroCameraView.setCameraOpenCallback {
            doOnCameraOpened()
        }
    }

    /**
     * Reads viewModel.flash, so the view model must be attached before the camera opens; this
     * re-applies the flash state that updateFlashState ignored while the camera was closed.
     */
    private fun doOnCameraOpened() {
        binding.galleroCameraView.setShutterSound(false)
        binding.galleroCameraView.continuousFocus()
        updateFlashState(viewModel.flash.value)
    }

    private fun subscribeViews(viewModel: ViewModel) {
        // Returns without subscribing when no lifecycle owner is found, so this only works once
        // the view is attached to a tree that has one.
        val scope = findViewTreeLifecycleOwner()?.lifecycleScope ?: return
        viewModel.cameraOpened.onEach {
            if (it) {
                binding.galleroCameraView.onResume()
            } else {
                binding.galleroCameraView.onPause()
            }
        }.launchIn(scope)

        viewModel.flash.onEach(::updateFlashState).launchIn(scope)

        // While stopNewFrames is true the frame handler is disabled, so handle receives no new
        // results.
        viewModel.stopNewFrames.onEach { shouldStop ->
            frameHandler.setEnabled(!shouldStop)
        }.launchIn(scope)

        viewModel.currentStep.onEach {
            configureScannerForStep(it)
        }.launchIn(scope)
    }

    /**
     * Applies all settings of one step at once. For example, an unzoomedFinderHeight of 50 at
     * density 3.0 gives a finder height of 150 px.
     */
    fun configureScannerForStep(step: TextPatternScannerStep) {
        pauseController.delayAfterMove = step.significantShakeDelay
        descriptionBinding.finderDescription.setText(step.guidanceText)
        binding.finderOverlay.setZoomLevel(step.preferredZoom)
        binding.finderOverlay.setFixedFinderHeight(
            TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                step.unzoomedFinderHeight,
                resources.displayMetrics
            ).toInt()
        )
        binding.finderOverlay.requiredAspectRatios = (listOf(step.aspectRatio))
    }

    private fun subscribePermissionViewModel(viewModel: IPermissionViewModel) {
        val scope = findViewTreeLifecycleOwner()?.lifecycleScope ?: return
        viewModel.cameraPermissionGranted
            .onEach(::updateCameraPermissionView)
            .launchIn(scope)
    }

    /**
     * Shows the placeholder whenever permission is missing and removes it from layout once
     * granted.
     */
    private fun updateCameraPermissionView(cameraPermissionGranted: Boolean) {
        if (cameraPermissionGranted) {
            permissionBinding.cameraPermissionView.visibility = GONE
        } else {
            permissionBinding.cameraPermissionView.visibility = VISIBLE
        }
    }

    /**
     * Ignored while the camera is closed; doOnCameraOpened applies the current value once the
     * camera opens.
     */
    private fun updateFlashState(flash: Boolean) {
        if (viewModel.cameraOpened.value) {
            binding.flashBtn.isChecked = flash
            binding.galleroCameraView.useFlash(flash)
        }
    }
}
