/*
 * A camera view for scanning health insurance cards. It inflates a layout holding the camera
 * preview, a finder overlay, a description label and a permission placeholder, and wires the
 * layout's buttons to two view models. attachViewModel puts a frame handler on the camera view for
 * the view model's scanner, registers this view as its result handler, and then starts collecting
 * the view model's flows. Each recognition result updates the label on the UI thread and is passed
 * on to the view model. attachViewModel must run before any click, frame result or camera-open
 * callback, because all of these read the lateinit viewModel.
 */
package io.gallero.sdk.ui.view.hic

import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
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
import io.gallero.sdk.ehicscanner.EuropeanHealthInsuranceCardRecognitionResult
import io.gallero.sdk.hicscanner.HealthInsuranceCardScanner
import io.gallero.sdk.hicscanner.HealthInsuranceCardScannerFrameHandler
import io.gallero.sdk.ui.base.R
import io.gallero.sdk.ui.base.databinding.GalleroSdkCameraViewPermissionPlaceholderBinding
import io.gallero.sdk.ui.camera.setViewAsTopSafeArea
import io.gallero.sdk.ui.ehic.databinding.GalleroSdkHicCameraViewBinding
import io.gallero.sdk.ui.ehic.databinding.GalleroSdkHicDescriptionViewBinding
import io.gallero.sdk.ui.view.base.IPermissionViewModel
import io.gallero.sdk.ui.view.base.configuration.CameraOrientationMode
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlin.math.roundToInt

/**
 * Implements the frame handler's ResultHandler, so the handler created in setHicScanner delivers
 * each frame's recognition outcome to handle.
 */
class HealthInsuranceCardCameraView(context: Context, attrs: AttributeSet) : FrameLayout(context, attrs),
    IHealthInsuranceCardCameraView,
    HealthInsuranceCardScannerFrameHandler.ResultHandler {

    /**
     * Assigned only in setHicScanner. The stopNewFrames collector reads it, which is why
     * attachViewModel sets it before subscribeViews.
     */
    private lateinit var healthInsuranceCardScannerFrameHandler: HealthInsuranceCardScannerFrameHandler

    /**
     * Read by the cancel and flash clicks, handle, doOnCameraOpened and updateFlashState. Any of
     * these throws UninitializedPropertyAccessException if it runs before attachViewModel.
     */
    private lateinit var viewModel: IHealthInsuranceCardCameraView.ViewModel

    /**
     * Set by attachPermissionViewModel. The enable-camera button reads it, so pressing that button
     * before attachment throws.
     */
    private lateinit var permissionViewModel: IPermissionViewModel

    internal val cameraBinding: GalleroSdkHicCameraViewBinding

    internal val descriptionBinding: GalleroSdkHicDescriptionViewBinding

    internal val permissionBinding: GalleroSdkCameraViewPermissionPlaceholderBinding

    /**
     * These four texts override the theme texts for each recognition status. An empty string, the
     * default, makes showCurrentDetectionStatus fall back to the matching theme attribute.
     */
    var detectionStatusFailedDetectionText: String = ""

    var detectionStatusFailedValidationText: String = ""

    var detectionStatusSuccessText: String = ""

    var detectionStatusDefaultText: String = ""

    init {
        // Passing true attaches the inflated layout to this FrameLayout. The description binding
        // is then bound to the same root, so both bindings see one view tree.
        cameraBinding = GalleroSdkHicCameraViewBinding.inflate(LayoutInflater.from(context), this, true)
        permissionBinding = cameraBinding.cameraPermissionView
        descriptionBinding = GalleroSdkHicDescriptionViewBinding.bind(cameraBinding.root)

        // Enlarge the finder's bottom inset when the space below the finder is too small
        val finderBottomPlaceholder = cameraBinding.finderBottomPlaceholder
        // Inside init the placeholder is usually not measured yet, so its height is only trusted
        // once a layout pass has finished and no new pass is pending.
        if (finderBottomPlaceholder.isLaidOut && !finderBottomPlaceholder.isLayoutRequested) {
            // A placeholder shorter than the extended inset dimension makes the finder reserve
            // that dimension, rounded to whole pixels, at its bottom edge.
            if (finderBottomPlaceholder.height < resources.getDimension(R.dimen.extended_bottom_finder_inset)) {
                cameraBinding.finderOverlay.setFinderInset(
                    0, 0, 0, resources.getDimension(R.dimen.extended_bottom_finder_inset).roundToInt()
                )
            }
        } else {
            // When no layout has happened yet, the same height check waits for the placeholder's
            // first layout change.
            finderBottomPlaceholder.addOnLayoutChangeListener(
                object : OnLayoutChangeListener {
                    override fun onLayoutChange(
                        v: View, left: Int, top: Int, right: Int, bottom: Int,
                        oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int
                    ) {
                        // Removing the listener first makes the check run once. Later size changes
                        // never re-evaluate or undo the inset.
                        v.removeOnLayoutChangeListener(this)
                        if (v.height < resources.getDimension(R.dimen.extended_bottom_finder_inset)) {
                            cameraBinding.finderOverlay.setFinderInset(
                                0, 0, 0, resources.getDimension(R.dimen.extended_bottom_finder_inset).roundToInt()
                            )
                        }
                    }
                }
            )
        }

        cameraBinding.cancelView.setOnClickListener {
            viewModel.onCancelClicked()
        }

        cameraBinding.flashBtn.setOnClickListener {
            viewModel.onFlashClicked()
        }

        // Flash support is checked once, at construction, from the device's declared features.
        val hasFlashFeature = context.packageManager.hasSystemFeature(PackageManager.FEATURE_CAMERA_FLASH)

        // INVISIBLE hides the flash button but keeps its space, so the toolbar layout does not
        // shift on devices without flash.
        cameraBinding.flashBtn.setVisibility(if (hasFlashFeature) VISIBLE else INVISIBLE)

        // The finder keeps the fixed card-shaped ratio from FINDER_ASPECT_RATIO.
        cameraBinding.finderOverlay.setRequiredAspectRatios(listOf(FINDER_ASPECT_RATIO))

        cameraBinding.finderOverlay.setViewAsTopSafeArea(cameraBinding.cameraTopToolbar)

        permissionBinding.enableCameraBtn.setOnClickListener {
            permissionViewModel.onActivateCameraPermission()
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Only on API 35 and later, the toolbar is padded by the system bars' top inset. Returning
        // CONSUMED keeps the insets from being dispatched further to child views.
        if (Build.VERSION.SDK_INT >= 35) {
            ViewCompat.setOnApplyWindowInsetsListener(this) { _, insets ->
                val statusBarInsets = insets.getInsets(WindowInsetsCompat.Type.systemBars())
                cameraBinding.cameraTopToolbar.setPadding(0, statusBarInsets.top, 0, 0)
                WindowInsetsCompat.CONSUMED
            }
        }
    }

    override fun onDetachedFromWindow() {
        // Closes the camera before the view leaves the window. The insets listener is cleared so
        // it does not outlive the attachment.
        cameraBinding.galleroCameraView.onCloseCamera()
        ViewCompat.setOnApplyWindowInsetsListener(this, null)
        super.onDetachedFromWindow()
    }

    override fun attachViewModel(viewModel: IHealthInsuranceCardCameraView.ViewModel) {
        this.viewModel = viewModel
        // The frame handler is created before subscribeViews because the stopNewFrames collector
        // calls setEnabled on it.
        setHicScanner(viewModel.scanner)

        subscribeViews(viewModel)
    }

    override fun attachPermissionViewModel(viewModel: IPermissionViewModel) {
        permissionViewModel = viewModel
        subscribePermissionViewModel(viewModel)
    }

    private fun subscribePermissionViewModel(viewModel: IPermissionViewModel) {
        // Without a lifecycle owner in the view tree, nothing is collected and the placeholder's
        // visibility is never updated.
        findViewTreeLifecycleOwner()?.let { lifecycleOwner ->
            viewModel.cameraPermissionGranted.onEach { cameraPermissionGranted ->
                updateCameraPermissionView(cameraPermissionGranted)
            }.launchIn(lifecycleOwner.lifecycleScope)
        }
    }

    private fun setHicScanner(healthInsuranceCardScanner: HealthInsuranceCardScanner) {
        // Links the scanner to the camera view's frames; the result is kept so frame delivery can
        // later be enabled or disabled.
        healthInsuranceCardScannerFrameHandler = HealthInsuranceCardScannerFrameHandler.attach(
            cameraBinding.galleroCameraView,
            healthInsuranceCardScanner
        )

        healthInsuranceCardScannerFrameHandler.addResultHandler(this)
    }

    override fun setCameraOrientationMode(cameraOrientationMode: CameraOrientationMode) {
        // Any other orientation mode leaves the camera's orientation lock unchanged.
        when (cameraOrientationMode) {
            CameraOrientationMode.PORTRAIT -> cameraBinding.galleroCameraView.lockToPortrait(true)
            CameraOrientationMode.LANDSCAPE -> cameraBinding.galleroCameraView.lockToLandscape(true)
            else -> {
            }
        }
    }

    override fun setCameraModule(cameraModule: CameraModule) {
        cameraBinding.galleroCameraView.setCameraModule(cameraModule)
    }

    fun setCameraPreviewMode(cameraPreviewMode: CameraPreviewMode) {
        cameraBinding.galleroCameraView.setPreviewMode(cameraPreviewMode)
    }

    /**
     * Both branches post to the label so the text changes on its UI thread. A Success with a null
     * value, and every Failure, pass a null status, which leaves the text as it is. The result is
     * always forwarded to the view model afterwards.
     */
    override fun handle(result: FrameHandlerResult<EuropeanHealthInsuranceCardRecognitionResult, SdkLicenseError>): Boolean {
        if (result is FrameHandlerResult.Success) {
            descriptionBinding.finderDescription.post { showCurrentDetectionStatus(result.value?.status) }
        } else {
            (result as? FrameHandlerResult.Failure)?.let {
                descriptionBinding.finderDescription.post {
                    showCurrentDetectionStatus(null)
                }
            }
        }
        viewModel.healthInsuranceCardScanned(result)
        return false
    }

    internal fun initCameraView() {
        // Only the CameraX camera view type is given the lifecycle owner. If the tree has none,
        // that step is skipped.
        if (GalleroCameraViewConfigurationProvider.getCameraViewType() is CameraViewType.CameraX) {
            findViewTreeLifecycleOwner()?.let {
                cameraBinding.galleroCameraView.setLifecycleOwner(it)
            }
        }
        // FILL_IN is the default here; a later call to setCameraPreviewMode overrides it.
        cameraBinding.galleroCameraView.setPreviewMode(CameraPreviewMode.FILL_IN)
        cameraBinding.galleroCameraView.setCameraOpenCallback {
            doOnCameraOpened()
        }
    }

    /**
     * Runs from the camera-open callback. It disables the shutter sound, reapplies the current
     * flash value and starts continuous focus.
     */
    private fun doOnCameraOpened() {
        cameraBinding.galleroCameraView.setShutterSound(false)
        // Flash requests made while the camera was closed were ignored by updateFlashState, so the
        // current value is applied again here.
        updateFlashState(viewModel.flash.value)
        cameraBinding.galleroCameraView.continuousFocus()
    }

    private fun subscribeViews(viewModel: IHealthInsuranceCardCameraView.ViewModel) {

        findViewTreeLifecycleOwner()?.let { lifecycleOwner ->
            val lifecycleCoroutineScope = lifecycleOwner.lifecycleScope

            viewModel.cameraOpened
                .onEach {
                    // True resumes the camera preview, false pauses it.
                    if (it) {
                        cameraBinding.galleroCameraView.onResume()
                    } else {
                        cameraBinding.galleroCameraView.onPause()
                    }
                }
                .launchIn(lifecycleCoroutineScope)

            viewModel.stopNewFrames
                .onEach {
                    // When stopNewFrames is true the frame handler is disabled, so no new frames
                    // reach the scanner.
                    healthInsuranceCardScannerFrameHandler.setEnabled(!it)
                }
                .launchIn(lifecycleCoroutineScope)

            viewModel.flash
                .onEach {
                    updateFlashState(it)
                }
                .launchIn(lifecycleCoroutineScope)
        }
    }

    private fun updateCameraPermissionView(cameraPermissionGranted: Boolean) {
        if (cameraPermissionGranted) {
            permissionBinding.root.setVisibility(View.GONE)
        } else {
            permissionBinding.root.setVisibility(View.VISIBLE)
        }
    }

    private fun updateFlashState(flash: Boolean) {
        // Flash changes are applied only while the camera is open; otherwise the button state and
        // the torch stay as they are.
        if (viewModel.cameraOpened.value) {
            cameraBinding.flashBtn.setChecked(flash)
            cameraBinding.galleroCameraView.useFlash(flash)
        }
    }

    /**
     * Maps each status to its label text, for example SUCCESS, FAILED_DETECTION and
     * INCOMPLETE_VALIDATION. Any other status gets the default finder description, and a null
     * status changes nothing. A non-empty custom text wins. For example, FAILED_DETECTION with
     * detectionStatusFailedDetectionText set to "" shows the resource behind the theme attribute
     * hic_detection_status_failed_detection_text.
     */
    private fun showCurrentDetectionStatus(status: EuropeanHealthInsuranceCardRecognitionResult.RecognitionStatus?) {
        status?.let {
            when (it) {
                EuropeanHealthInsuranceCardRecognitionResult.RecognitionStatus.SUCCESS -> {
                    if (detectionStatusSuccessText != "") {
                        descriptionBinding.finderDescription.setText(detectionStatusSuccessText)
                    } else {
                        descriptionBinding.finderDescription.setText(
                            obtainResourceIdFromAttrs(
                                io.gallero.sdk.ui.ehic.R.attr.hic_detection_status_success_text
                            )
                        )
                    }
                }

                EuropeanHealthInsuranceCardRecognitionResult.RecognitionStatus.FAILED_DETECTION -> {
                    if (detectionStatusFailedDetectionText != "") {
                        descriptionBinding.finderDescription.setText(detectionStatusFailedDetectionText)
                    } else {
                        descriptionBinding.finderDescription.setText(
                            obtainResourceIdFromAttrs(
                                io.gallero.sdk.ui.ehic.R.attr.hic_detection_status_failed_detection_text
                            )
                        )
                    }
                }

                EuropeanHealthInsuranceCardRecognitionResult.RecognitionStatus.INCOMPLETE_VALIDATION -> {
                    if (detectionStatusFailedValidationText != "") {
                        descriptionBinding.finderDescription.setText(detectionStatusFailedValidationText)
                    } else {
                        descriptionBinding.finderDescription.setText(
                            obtainResourceIdFromAttrs(
                                io.gallero.sdk.ui.ehic.R.attr.hic_detection_status_failed_validation_text
                            )
                        )
                    }
                }
                else -> {
                    if (detectionStatusDefaultText != "") {
                        descriptionBinding.finderDescription.setText(detectionStatusDefaultText)
                    } else {
                        descriptionBinding.finderDescription.setText(
                            obtainResourceIdFromAttrs(
                                io.gallero.sdk.ui.ehic.R.attr.hic_finder_description
                            )
                        )
                    }
                }
            }
        }
    }

    // Resolves the resource id that the given theme attribute points to
    @Suppress("NOTHING_TO_INLINE")
    private inline fun obtainResourceIdFromAttrs(attr: Int): Int {
        // Resolves the single attribute against the context's theme.
        val array = context.obtainStyledAttributes(intArrayOf(attr))
        try {
            // Index 0 is the only requested attribute. If the theme does not set it, the result is
            // 0.
            return array.getResourceId(0, 0)
        } finally {
            // Recycling in finally returns the TypedArray even when the lookup throws.
            array.recycle()
        }
    }

    companion object {
        /**
         * The finder is 320 wide by 218 high, a width-to-height ratio of about 1.47.
         */
        private val FINDER_ASPECT_RATIO: AspectRatio = AspectRatio(320.0, 218.0)
    }
}
