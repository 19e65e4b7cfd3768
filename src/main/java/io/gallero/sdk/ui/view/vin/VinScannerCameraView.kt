/*
 * Hosts a camera preview for VIN scanning, with a finder overlay, a flash toggle, a cancel button
 * and a camera-permission placeholder. The init block inflates the layout and wires button clicks
 * to view models that are attached later. Both attach methods must run before any button is
 * clicked, and once the view has a view-tree lifecycle owner; otherwise their flow subscriptions
 * never start. Camera frames pass through the VinScannerFrameHandler created in setVinScanner to
 * handle, which forwards results to the view model. The view model's cameraOpened, flash and
 * stopNewFrames flows drive the preview, the flash and the frame handler, while
 * ShakePauseController gates successful results and follows window attach and detach.
 */
package io.gallero.sdk.ui.view.vin

import android.content.Context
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
import io.gallero.sdk.ui.base.databinding.GalleroSdkCameraViewPermissionPlaceholderBinding
import io.gallero.sdk.ui.camera.setViewAsTopSafeArea
import io.gallero.sdk.ui.view.base.IPermissionViewModel
import io.gallero.sdk.ui.view.base.configuration.CameraOrientationMode
import io.gallero.sdk.ui.view.interactor.ShakePauseController
import io.gallero.sdk.ui.vin.databinding.GalleroSdkVinScannerCameraViewBinding
import io.gallero.sdk.ui.vin.databinding.GalleroSdkVinScannerDescriptionViewBinding
import io.gallero.sdk.vin.VinScanner
import io.gallero.sdk.vin.VinScannerFrameHandler
import io.gallero.sdk.vin.VinScannerResult
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class VinScannerCameraView(context: Context, attrs: AttributeSet) :
    FrameLayout(context, attrs),
    IVinScannerCameraView,
    VinScannerFrameHandler.ResultHandler {

    /**
     * Its check() gates successful results in handle. Its delay comes from
     * setSignificantShakeDelay, and it is resumed and paused with window attachment.
     */
    private val pauseController = ShakePauseController(context)

    private lateinit var scanner: VinScanner
    private lateinit var viewModel: IVinScannerCameraView.ViewModel
    private lateinit var permissionViewModel: IPermissionViewModel
    /**
     * Set in setVinScanner. Both handle and the stopNewFrames collector write its isEnabled flag.
     */
    private lateinit var frameHandler: VinScannerFrameHandler

    internal lateinit var binding: GalleroSdkVinScannerCameraViewBinding
    internal lateinit var permissionBinding: GalleroSdkCameraViewPermissionPlaceholderBinding
    internal lateinit var descriptionBinding: GalleroSdkVinScannerDescriptionViewBinding

    init {
        binding = GalleroSdkVinScannerCameraViewBinding
            .inflate(LayoutInflater.from(context), this, true)

        permissionBinding = binding.cameraPermissionView.apply {
            enableCameraBtn.setOnClickListener {
                // Reads permissionViewModel at click time, so a click before
                // attachPermissionViewModel throws UninitializedPropertyAccessException.
                permissionViewModel.onActivateCameraPermission()
            }
        }

        // Looks the description views up under the same root as binding.
        descriptionBinding = GalleroSdkVinScannerDescriptionViewBinding.bind(binding.root)
        // Like the permission button, these listeners need attachViewModel to have run before the
        // first click.
        binding.cancelView.setOnClickListener { viewModel.onCancelClicked() }
        binding.flashBtn.setOnClickListener { viewModel.onFlashClicked() }


        val finderAspectRatio = AspectRatio(9.0, 1.0)
        // The height is given in dp and converted to pixels, then truncated by toInt. For example,
        // 50 dp at a density of 3.0 gives 150 px.
        binding.finderOverlay.setFixedFinderHeight(
            TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                FINDER_FIXED_HEIGHT,
                resources.displayMetrics
            ).toInt()
        )
        binding.finderOverlay.setRequiredAspectRatios(listOf(finderAspectRatio))

        // INVISIBLE rather than GONE, so the button keeps its layout space on devices without a
        // flash.
        binding.flashBtn.visibility =
            if (context.packageManager.hasSystemFeature(FEATURE_CAMERA_FLASH)) VISIBLE else INVISIBLE

        binding.finderOverlay.setViewAsTopSafeArea(binding.cameraTopToolbar)
    }

    override fun attachViewModel(viewModel: IVinScannerCameraView.ViewModel) {
        this.viewModel = viewModel
        // Must come before subscribeViews, because the stopNewFrames collector writes to
        // frameHandler.
        setVinScanner(viewModel.scanner)
        subscribeViews(viewModel)
    }

    private fun subscribeViews(viewModel: IVinScannerCameraView.ViewModel) {
        // When no lifecycle owner is found, none of the three collectors start. When one is found,
        // they stop once its lifecycleScope is cancelled.
        findViewTreeLifecycleOwner()
            ?.lifecycleScope
            ?.run {
                viewModel.cameraOpened
                    .onEach {
                        if (it) {
                            // The preview follows cameraOpened here, not the Android lifecycle.
                            binding.galleroCameraView.onResume()
                        } else {
                            binding.galleroCameraView.onPause()
                        }
                    }
                    .launchIn(this)

                viewModel.flash
                    .onEach { updateFlashState(flash = it) }
                    .launchIn(this)

                // True disables the handler. False enables it again, which also undoes the
                // disabling that handle applies after a validated VIN.
                viewModel.stopNewFrames
                    .onEach { frameHandler.isEnabled = !it }
                    .launchIn(this)
            }
    }

    /**
     * Called for every analysed frame; a result reaches the view model only while the shake
     * controller allows it, and a licence error always does. A successfully validated VIN disables
     * the frame handler so no later frame can replace it. Always returns false.
     */
    override fun handle(result: FrameHandlerResult<VinScannerResult, SdkLicenseError>): Boolean {
        // Failures carry a licence error and skip the shake check.
        if (result is FrameHandlerResult.Failure) {
            viewModel.vinScanned(result)
        } else if (pauseController.check() && result is FrameHandlerResult.Success) {
            viewModel.vinScanned(result)
            if(result.value.textResult.validationSuccessful) {
                frameHandler.isEnabled = false
            }
        }
        return false
    }

    internal fun initCameraView() {
        // Set lifecycleOwner only for the CameraX implementation.
        if (GalleroCameraViewConfigurationProvider.cameraViewType is CameraViewType.CameraX) {
            findViewTreeLifecycleOwner()?.let { lifecycleOwner ->
                binding.galleroCameraView.setLifecycleOwner(lifecycleOwner)
            }
        }
        binding.galleroCameraView.apply {
            setPreviewMode(CameraPreviewMode.FILL_IN)
            // When the camera opens, this turns off the shutter sound, enables continuous focus
            // and reapplies the current flash value. updateFlashState acts only if cameraOpened is
            // already true at that moment.
            setCameraOpenCallback {
                setShutterSound(false)
                continuousFocus()
                updateFlashState(flash = viewModel.flash.value)
            }
        }
    }

    internal fun setFinderGuidance(hint: String) {
        descriptionBinding.finderDescription.text = hint
    }

    internal fun setSignificantShakeDelay(significantShakeDelay: Long) {
        pauseController.delayAfterMove = significantShakeDelay
    }

    private fun setVinScanner(scanner: VinScanner) {
        this.scanner = scanner
        // Registering this view as a result handler is what routes the handler's results into
        // handle.
        frameHandler = VinScannerFrameHandler.attach(binding.galleroCameraView, scanner)
        frameHandler.addResultHandler(this)
    }

    override fun attachPermissionViewModel(viewModel: IPermissionViewModel) {
        permissionViewModel = viewModel
        subscribePermissionViewModel(viewModel)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // The pause controller is resumed here and paused in onDetachedFromWindow.
        pauseController.onResume()

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
            // Keep the toolbar below the system bars on Android 15 and newer.
            ViewCompat.setOnApplyWindowInsetsListener(this) { _, insets ->
                val systemBarInsets =
                    insets.getInsets(WindowInsetsCompat.Type.systemBars())

                // Only the toolbar gets the top system-bar inset. For example, a 24 px status bar
                // gives the toolbar 24 px of top padding.
                binding.cameraTopToolbar.setPadding(0, systemBarInsets.top, 0, 0)

                // Returning CONSUMED stops the insets from being dispatched to child views.
                WindowInsetsCompat.CONSUMED
            }
        }
    }

    override fun onDetachedFromWindow() {
        pauseController.onPause()
        binding.galleroCameraView.onCloseCamera()
        // Removes the listener that onAttachedToWindow installs again on each attach.
        ViewCompat.setOnApplyWindowInsetsListener(this, null)
        super.onDetachedFromWindow()
    }

    override fun setCameraModule(cameraModule: CameraModule) {
        binding.galleroCameraView.cameraModule = cameraModule
    }

    fun setCameraPreviewMode(cameraPreviewMode: CameraPreviewMode) {
        binding.galleroCameraView.setPreviewMode(cameraPreviewMode)
    }

    override fun setCameraOrientationMode(cameraOrientationMode: CameraOrientationMode) {
        // Any other mode makes no call, so no orientation lock is applied here.
        when (cameraOrientationMode) {
            CameraOrientationMode.PORTRAIT -> {
                binding.galleroCameraView.lockToPortrait(true)
            }

            CameraOrientationMode.LANDSCAPE -> {
                binding.galleroCameraView.lockToLandscape(true)
            }

            else -> {}
        }
    }

    private fun subscribePermissionViewModel(viewModel: IPermissionViewModel) {
        findViewTreeLifecycleOwner()
            ?.lifecycleScope
            ?.run {
                viewModel.cameraPermissionGranted
                    .onEach { updateCameraPermissionView(cameraPermissionGranted = it) }
                    .launchIn(this)
            }
    }

    private fun updateCameraPermissionView(cameraPermissionGranted: Boolean) {
        if (cameraPermissionGranted) {
            // GONE removes the placeholder from layout entirely once permission is granted.
            permissionBinding.cameraPermissionView.visibility = GONE
        } else {
            permissionBinding.cameraPermissionView.visibility = VISIBLE
        }
    }

    private fun updateFlashState(flash: Boolean) {
        // While the camera is closed, neither the checkbox nor the camera flash changes.
        if (viewModel.cameraOpened.value) {
            binding.flashBtn.isChecked = flash
            binding.galleroCameraView.useFlash(flash)
        }
    }

    companion object {
        /**
         * Same string as PackageManager.FEATURE_CAMERA_FLASH.
         */
        private const val FEATURE_CAMERA_FLASH = "android.hardware.camera.flash"
        /**
         * Measured in dp and converted to pixels in init.
         */
        const val FINDER_FIXED_HEIGHT = 50f
    }
}
