/*
 * Hosts a document-scanning camera screen: it inflates a scanner preview, toolbar, flash and
 * shutter buttons, a hint label and a permission placeholder, and binds them to an
 * ICameraView.ViewModel and an IPermissionViewModel. After attachViewModel, each scanned frame's
 * detection status goes to the view model. The view model's state flows drive the camera back:
 * they open and pause it and switch flash, frame processing, auto-snapping, aspect ratios and the
 * shutter. A detection status together with the snapping mode selects a guidance hint, which stays
 * visible for five seconds unless a different status replaces it. Captured images return to the
 * view model through pageSnapped, and pictureProcessing hides the controls until it clears.
 */
package io.gallero.sdk.ui.view.camera

import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.os.Handler
import android.transition.Slide
import android.transition.TransitionManager
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope
import io.gallero.sdk.camera.CameraModule
import io.gallero.sdk.camera.CameraPreviewMode
import io.gallero.sdk.camera.CaptureInfo
import io.gallero.sdk.camera.FrameHandlerResult
import io.gallero.sdk.document.DocumentDetectionStatus
import io.gallero.sdk.document.DocumentScanner
import io.gallero.sdk.document.ui.IDocumentScannerViewCallback
import io.gallero.sdk.ui.base.databinding.GalleroSdkCameraViewPermissionPlaceholderBinding
import io.gallero.sdk.ui.camera.setViewAsTopSafeArea
import io.gallero.sdk.ui.docscanner.R
import io.gallero.sdk.ui.docscanner.databinding.GalleroSdkFinderViewBinding
import io.gallero.sdk.ui.view.base.IPermissionViewModel
import io.gallero.sdk.ui.view.base.configuration.CameraOrientationMode
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import java.util.concurrent.TimeUnit

/**
 * The view model must be attached before any click on cancel, flash or the shutter, and the
 * permission view model before the enable-camera click, because those handlers read lateinit
 * fields.
 */
@SuppressLint("ClickableViewAccessibility")
class FinderDocumentScannerCameraView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet
) : FrameLayout(context, attrs), ICameraView {

    /**
     * Read once in init, where only its default false applies because property setters run after
     * init. Later changes take effect at the next updateAutoSnappingState, which also needs
     * auto-snapping or forced guidance before the polygon shows.
     */
    var polygonViewEnabled: Boolean = false
    /**
     * Also read in init to decide whether the hint moves into the finder placeholder. Changing it
     * later re-applies setFinderEnabled on the next mode update but never moves the hint.
     */
    var finderViewEnabled: Boolean = true

    /**
     * When true, the scanner accepts only the aspect ratios the finder shows. When false, the
     * scanner gets an empty list while the finder still draws them.
     */
    var lockDocumentAspectRatioToFinder: Boolean = true
        set(value) {
            // Before attachViewModel the value is only stored; the requiredAspectRatio
            // subscription reads it on each emission.
            if (this::viewModel.isInitialized) {
                if (value) {
                    binding.documentScannerView.viewController.setRequiredAspectRatios(viewModel.requiredAspectRatio.value)
                } else {
                    binding.documentScannerView.viewController.setRequiredAspectRatios(emptyList())
                }
            }
            field = value
        }

    /**
     * Each hint text overrides a themed default. If left empty, showUserGuidance resolves the
     * matching theme attribute instead.
     */
    var hintNothingDetected: String = ""
    var hintTooDark: String = ""
    var hintTooNoisy: String = ""
    var hintOffCenter: String = ""
    var hintBadAspectRatio: String = ""
    var hintTooSmall: String = ""
    var hintBadAngles: String = ""
    var hintDontMove: String = ""

    /**
     * Set by attachViewModel. Click handlers, flow callbacks and scanner callbacks all read it, so
     * none of them may run earlier.
     */
    private lateinit var viewModel: ICameraView.ViewModel
    private lateinit var permissionViewModel: IPermissionViewModel
    /**
     * The last status whose hint was shown. showUserGuidance skips repeats of it, and null lets
     * any status show again.
     */
    private var previousDetectionStatus: DocumentDetectionStatus? = null
    /**
     * Created with no looper argument, so it is bound to the looper of the thread that constructs
     * the view. Its queue is cleared before each new hint, so only the latest hide timer fires.
     */
    private val hintHandler = Handler()

    lateinit var binding: GalleroSdkFinderViewBinding

    lateinit var permissionBinding: GalleroSdkCameraViewPermissionPlaceholderBinding

    init {
        // Inflates with attachToRoot true, so the layout's root becomes a child of this view.
        binding = GalleroSdkFinderViewBinding.inflate(LayoutInflater.from(context), this, true)
        permissionBinding = binding.cameraPermissionView

        setViewAsTopSafeArea(
            binding.documentScannerView.finderViewController,
            binding.cameraTopToolbar
        )

        binding.cancel.setOnClickListener {
            viewModel.onCancelClicked()
        }

        binding.flashBtn.setOnClickListener {
            viewModel.onFlashClicked()
        }

        permissionBinding.enableCameraBtn.setOnClickListener {
            permissionViewModel.onActivateCameraPermission()
        }

        // Devices without a camera flash feature never show the flash button.
        binding.flashBtn.visibility =
            if (context.packageManager.hasSystemFeature(PackageManager.FEATURE_CAMERA_FLASH)) {
                VISIBLE
            } else {
                GONE
            }

        binding.documentScannerView.polygonConfiguration.setPolygonViewVisible(
            polygonViewEnabled
        )

        binding.documentScannerView.finderViewController.setFinderEnabled(finderViewEnabled)
        if (finderViewEnabled) {
            // Move the hint from the root layout into the finder placeholder
            val hint = binding.hint
            val hintLayoutParams = hint.layoutParams
            // The hint must leave its old parent before addView, because a view may have only one
            // parent. Its original layout params are reused so it keeps the same size inside the
            // new ConstraintLayout wrapper.
            binding.root.removeView(hint)

            val finderViewController = binding.documentScannerView.finderViewController
            val layout = ConstraintLayout(context)
            layout.addView(hint, hintLayoutParams)
            finderViewController.addFinderPlaceholder(layout)
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        // On API 35 and newer only, the toolbar is padded below the system bars. Returning
        // CONSUMED stops these insets from being dispatched to child views.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
            ViewCompat.setOnApplyWindowInsetsListener(this) { _, insets ->
                val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
                binding.cameraTopToolbar.setPadding(0, systemBars.top, 0, 0)
                WindowInsetsCompat.CONSUMED
            }
        }
    }

    override fun onDetachedFromWindow() {
        // The camera is closed whenever the view leaves the window, and the insets listener set in
        // onAttachedToWindow is removed.
        binding.documentScannerView.viewController.closeCamera()
        ViewCompat.setOnApplyWindowInsetsListener(this, null)
        super.onDetachedFromWindow()
    }

    /**
     * Initializes the camera preview.
     */
    fun initCameraView() {
        binding.documentScannerView.initCamera()
    }

    private fun makeSnap() {
        // The shutter stays disabled until updateCameraMode sees pictureProcessing false, which
        // blocks a second tap during capture. The image arrives later through onPictureTaken.
        binding.shutterBtn.isEnabled = false
        binding.documentScannerView.viewController.takePicture(false)
    }

    /***************************
     * ViewModel Part
     ***************************/

    @SuppressLint("ClickableViewAccessibility")
    override fun attachViewModel(viewModel: ICameraView.ViewModel) {
        // The view model is stored before the scanner setup and the subscriptions, because their
        // callbacks read it.
        this.viewModel = viewModel
        setDocumentScanner(viewModel.scanner)
        subscribeViews(viewModel)
    }

    override fun attachPermissionViewModel(viewModel: IPermissionViewModel) {
        permissionViewModel = viewModel
        subscribePermissionViewModel(viewModel)
    }

    override fun setCameraPreviewMode(cameraPreviewMode: CameraPreviewMode) {
        binding.documentScannerView.cameraConfiguration.setCameraPreviewMode(cameraPreviewMode)
    }

    override fun setCameraOrientationMode(cameraOrientationMode: CameraOrientationMode) {
        binding.documentScannerView.cameraConfiguration.setCameraOrientationMode(
            cameraOrientationMode
        )
    }

    override fun setCameraModule(cameraModule: CameraModule) {
        binding.documentScannerView.cameraConfiguration.setCameraModule(cameraModule)
    }

    private fun subscribePermissionViewModel(viewModel: IPermissionViewModel) {
        // If no lifecycle owner is found, for example before the view is attached, nothing is
        // collected. Otherwise collection lasts as long as that owner's lifecycle scope.
        findViewTreeLifecycleOwner()?.lifecycleScope?.apply {
            viewModel.cameraPermissionGranted.onEach {
                updateCameraPermissionView(it)
            }.launchIn(this)
        }
    }

    private fun subscribeViews(viewModel: ICameraView.ViewModel) {
        findViewTreeLifecycleOwner()?.lifecycleScope?.apply {
            // true resumes the preview and false pauses it; the camera is closed only on detach.
            viewModel.cameraOpened
                .onEach {
                    if (it) {
                        binding.documentScannerView.viewController.onResume()
                    } else {
                        binding.documentScannerView.viewController.onPause()
                    }
                }
                .launchIn(this)

            viewModel.stopNewFrames
                .onEach {
                    // The value is inverted: a true stopNewFrames turns frame processing off.
                    binding.documentScannerView.viewController.setFrameProcessingEnabled(!it)
                }
                .launchIn(this)

            // Flash changes apply only while the camera is open; see updateFlashState.
            viewModel.flash
                .onEach {
                    updateFlashState(it)
                }
                .launchIn(this)

            viewModel.requiredAspectRatio
                .onEach {
                    // The finder always receives the required ratios. The scanner receives them
                    // only while lockDocumentAspectRatioToFinder is true.
                    binding.documentScannerView.finderViewController.setRequiredAspectRatios(it)
                    if (lockDocumentAspectRatioToFinder) {
                        binding.documentScannerView.viewController.setRequiredAspectRatios(it)
                    } else {
                        binding.documentScannerView.viewController.setRequiredAspectRatios(
                            emptyList()
                        )
                    }
                }
                .launchIn(this)

            // A change in any one of the four flags rebuilds the whole mode, so updateCameraMode
            // always sees them together.
            combine(
                viewModel.autoSnapping,
                viewModel.forceUserGuidance,
                viewModel.pictureProcessing,
                viewModel.multiPage
            ) { autoSnapping, forceUserGuidance, pictureProcessing, multiPage ->
                CameraViewState(autoSnapping, forceUserGuidance, pictureProcessing, multiPage)
            }
                .onEach {
                    updateCameraMode(it)
                }
                .launchIn(this)

            // The lambda posts the hint update to the hint view's queue and returns Unit; launchIn
            // only drives the combine. Posting runs showUserGuidance on the thread that owns the
            // view.
            combine(
                viewModel.autoSnapping,
                viewModel.forceUserGuidance,
                viewModel.detectionStatus
            ) { autoSnapping, forceUserGuidance, status ->
                binding.hint.post { showUserGuidance(status, autoSnapping, forceUserGuidance) }
            }
                .launchIn(this)

            viewModel.autosnapSensitivity
                .onEach {
                    // A null sensitivity leaves the current scanner setting unchanged.
                    it?.let {
                        binding.documentScannerView.viewController.setAutoSnappingSensitivity(
                            it.toFloat()
                        )
                    }
                }
                .launchIn(this)

            viewModel.ignoreOrientationMistmatch
                .onEach {
                    binding.documentScannerView.viewController.setIgnoreOrientationMismatch(it)
                }
                .launchIn(this)

            viewModel.snapEvent
                .onEach {
                    // The shutter gets its click listener only one second after the camera opens,
                    // so snap events before then are dropped.
                    if (binding.shutterBtn.hasOnClickListeners()) {
                        makeSnap()
                    }
                }
                .launchIn(this)
        }
    }

    /***************************
     * View Part
     ***************************/

    private fun updateCameraPermissionView(granted: Boolean) {
        if (granted) {
            permissionBinding.cameraPermissionView.visibility = GONE
        } else {
            permissionBinding.cameraPermissionView.visibility = VISIBLE
        }
    }

    private suspend fun updateCameraMode(viewState: CameraViewState) {
        binding.progressView.visibility = if (viewState.pictureProcessing) {
            VISIBLE
        } else {
            GONE
        }

        binding.flashBtn.isEnabled = !viewState.pictureProcessing
        binding.shutterBtn.isEnabled = !viewState.pictureProcessing

        // While a picture is being processed, frame analysis and auto-snapping stop so that no
        // second snap fires. The polygon, the hint and the shutter are hidden, while the toolbar
        // is left as it was.
        if (viewState.pictureProcessing) {
            binding.documentScannerView.viewController.setFrameProcessingEnabled(false)
            binding.documentScannerView.viewController.setAutoSnappingEnabled(false)
            binding.fadeAnimationView.startProgressAnimation()
            binding.documentScannerView.polygonConfiguration.setPolygonViewVisible(false)
            binding.hint.visibility = GONE
            TransitionManager.beginDelayedTransition(binding.cameraRootLayout, Slide())
            binding.shutterBtn.visibility = GONE
        } else {
            binding.fadeAnimationView.stopProgressAnimation()
            val autoSnapping = viewState.autoSnapping
            val forceUserGuidance = viewState.forceUserGuidance
            // Re-enables frame processing and auto-snapping from the current flags, which undoes
            // the processing branch.
            updateAutoSnappingState(autoSnapping, forceUserGuidance)

            binding.cameraTopToolbar.visibility = VISIBLE

            binding.documentScannerView.viewController.continuousFocus()
            binding.documentScannerView.viewController.startPreview()
            // A hidden shutter stays hidden. The slide transition runs only when the button
            // reappears.
            if (!viewModel.shutterButtonHidden) {
                TransitionManager.beginDelayedTransition(binding.cameraRootLayout, Slide())
                binding.shutterBtn.visibility = VISIBLE
            }
        }
    }

    private fun updateFlashState(newState: Boolean) {
        // Before the camera opens, neither the button state nor the flash is changed. onCameraOpen
        // re-applies the current flash value, so a toggle made earlier still takes effect.
        if (viewModel.cameraOpened.value) {
            binding.flashBtn.isChecked = newState
            binding.documentScannerView.viewController.useFlash(newState)
        }
    }

    private fun setDocumentScanner(documentScanner: DocumentScanner) {
        // Each frame's detection status goes to the view model. A Failure result is reported as an
        // invalid license.
        binding.documentScannerView.initScanningBehavior(
            documentScanner,
            { frameHandlerResult ->

                when (frameHandlerResult) {
                    is FrameHandlerResult.Success -> {
                        val detectedFrame = frameHandlerResult.value
                        viewModel.updateScanningStatus(detectedFrame.detectionStatus)
                    }

                    is FrameHandlerResult.Failure -> {
                        viewModel.onLicenseInvalid()
                    }
                }

                false
            },

            object : IDocumentScannerViewCallback {
                override fun onPictureTaken(image: ByteArray, captureInfo: CaptureInfo) {
                    this@FinderDocumentScannerCameraView.onPictureTaken(image, captureInfo)
                }

                override fun onCameraOpen() {
                    // On open, the shutter sound and flash are applied from the current view-model
                    // values before the view model is notified.
                    binding.documentScannerView.cameraConfiguration.setShutterSound(viewModel.shutterSoundEnabled.value)
                    updateFlashState(viewModel.flash.value)
                    viewModel.onCameraOpened()

                    // Enable the shutter button only after a short delay
                    binding.documentScannerView.postDelayed({
                        // Setting this listener is what makes manual and event-driven snapping
                        // possible. The button's enabled flag is handled separately in
                        // updateCameraMode and makeSnap.
                        binding.shutterBtn.setOnClickListener {
                            this@FinderDocumentScannerCameraView.makeSnap()
                        }
                    }, TAKE_PICTURE_BTN_DELAY_MILLIS)
                }
            }
        )
    }

    private suspend fun updateAutoSnappingState(
        autoSnap: Boolean,
        forceUserGuidance: Boolean,
    ) {
        // Example: polygonViewEnabled true, autoSnap false and forceUserGuidance false give a
        // hidden polygon and frame processing off. Turning on either flag shows the polygon and
        // restarts processing.
        binding.documentScannerView.polygonConfiguration.setPolygonViewVisible(
            polygonViewEnabled
                    && (autoSnap || forceUserGuidance)
        )

        binding.documentScannerView.finderViewController.setFinderEnabled(finderViewEnabled)
        binding.documentScannerView.viewController.setFrameProcessingEnabled(autoSnap || forceUserGuidance)

        if (autoSnap) {
            binding.shutterBtn.showAutoButton()
            findViewTreeLifecycleOwner()?.lifecycleScope?.launch {
                delay(TimeUnit.MILLISECONDS.convert(1, TimeUnit.SECONDS))
            }
        } else {
            binding.shutterBtn.showManualButton()
        }

        binding.documentScannerView.viewController.setAutoSnappingEnabled(autoSnap)
    }

    /**
     * Runs HINT_DELAY_MS after a hint is shown. Clearing previousDetectionStatus lets the same
     * status show its hint again on its next emission.
     */
    private val hideHintRunnable: () -> Unit = {
        binding.hint.visibility = GONE
        previousDetectionStatus = null
    }

    private fun showUserGuidance(
        detectionStatus: DocumentDetectionStatus?,
        autoSnapping: Boolean,
        forceUserGuidance: Boolean
    ) {
        // The hint is hidden in snappable cases: manual mode with forced guidance and an
        // acceptable status, or manual mode with no guidance at all. Example: autoSnapping false,
        // forceUserGuidance true and status OK hide the hint. With autoSnapping true, the same OK
        // status falls through and shows the don't-move hint.
        if (manualSnapGuidanceStatusOk(
                autoSnapping,
                forceUserGuidance,
                detectionStatus
            ) || manualSnapNoGuidance(forceUserGuidance, autoSnapping)
        ) {
            hideHint() // Snappable
            previousDetectionStatus = null
        } else {
            // A repeated status keeps the current hint and its timer, instead of restarting the
            // timer and announcing the text again.
            if (previousDetectionStatus == detectionStatus) {
                return
            }
            // Cancels the pending hide of the previous hint so the new hint gets the full delay.
            hintHandler.removeCallbacksAndMessages(null)
            when (detectionStatus) {
                DocumentDetectionStatus.OK_BUT_ORIENTATION_MISMATCH -> {
                    // With mismatches ignored, an orientation mismatch gets the don't-move text.
                    // Otherwise it shows the bad-aspect-ratio text.
                    if (viewModel.ignoreOrientationMistmatch.value) {
                        if (hintDontMove == "") {
                            // An empty custom text falls back to the theme attribute. The typed
                            // array is recycled even if the lookup throws; every case below
                            // follows the same pattern.
                            val styledAttrs = context.obtainStyledAttributes(
                                intArrayOf(R.attr.dont_move_hint)
                            )
                            val resId = try {
                                styledAttrs.getResourceId(0, 0)
                            } finally {
                                styledAttrs.recycle()
                            }
                            binding.hint.setText(resId)
                        } else {
                            binding.hint.setText(hintDontMove)
                        }
                    } else {
                        if (hintBadAspectRatio == "") {
                            val styledAttrs = context.obtainStyledAttributes(
                                intArrayOf(R.attr.bad_aspect_ratio_hint)
                            )
                            val resId = try {
                                styledAttrs.getResourceId(0, 0)
                            } finally {
                                styledAttrs.recycle()
                            }
                            binding.hint.setText(resId)
                        } else {
                            binding.hint.setText(hintBadAspectRatio)
                        }
                    }
                }

                DocumentDetectionStatus.ERROR_NOTHING_DETECTED -> {
                    if (hintNothingDetected == "") {
                        val styledAttrs = context.obtainStyledAttributes(
                            intArrayOf(R.attr.nothing_detected_hint)
                        )
                        val resId = try {
                            styledAttrs.getResourceId(0, 0)
                        } finally {
                            styledAttrs.recycle()
                        }
                        binding.hint.setText(resId)
                    } else {
                        binding.hint.setText(hintNothingDetected)
                    }
                }

                DocumentDetectionStatus.ERROR_TOO_NOISY -> {
                    if (hintTooNoisy == "") {
                        val styledAttrs = context.obtainStyledAttributes(
                            intArrayOf(R.attr.too_noisy_hint)
                        )
                        val resId = try {
                            styledAttrs.getResourceId(0, 0)
                        } finally {
                            styledAttrs.recycle()
                        }
                        binding.hint.setText(resId)
                    } else {
                        binding.hint.setText(hintTooNoisy)
                    }
                }

                DocumentDetectionStatus.OK_BUT_OFF_CENTER -> {
                    if (hintOffCenter == "") {
                        val styledAttrs = context.obtainStyledAttributes(
                            intArrayOf(R.attr.off_center_hint)
                        )
                        val resId = try {
                            styledAttrs.getResourceId(0, 0)
                        } finally {
                            styledAttrs.recycle()
                        }
                        binding.hint.setText(resId)
                    } else {
                        binding.hint.setText(hintOffCenter)
                    }
                }

                DocumentDetectionStatus.ERROR_TOO_DARK -> {
                    if (hintTooDark == "") {
                        val styledAttrs = context.obtainStyledAttributes(
                            intArrayOf(R.attr.too_dark_hint)
                        )
                        val resId = try {
                            styledAttrs.getResourceId(0, 0)
                        } finally {
                            styledAttrs.recycle()
                        }
                        binding.hint.setText(resId)
                    } else {
                        binding.hint.setText(hintTooDark)
                    }
                }

                DocumentDetectionStatus.OK_BUT_BAD_ANGLES -> {
                    if (hintBadAngles == "") {
                        val styledAttrs = context.obtainStyledAttributes(
                            intArrayOf(R.attr.bad_angles_hint)
                        )
                        val resId = try {
                            styledAttrs.getResourceId(0, 0)
                        } finally {
                            styledAttrs.recycle()
                        }
                        binding.hint.setText(resId)
                    } else {
                        binding.hint.setText(hintBadAngles)
                    }
                }

                DocumentDetectionStatus.OK_BUT_TOO_SMALL -> {
                    if (hintTooSmall == "") {
                        val styledAttrs = context.obtainStyledAttributes(
                            intArrayOf(R.attr.too_small_hint)
                        )
                        val resId = try {
                            styledAttrs.getResourceId(0, 0)
                        } finally {
                            styledAttrs.recycle()
                        }
                        binding.hint.setText(resId)
                    } else {
                        binding.hint.setText(hintTooSmall)
                    }
                }

                // OK reaches this branch only while auto-snapping, because in manual mode OK has
                // already hidden the hint above.
                DocumentDetectionStatus.OK -> {
                    if (hintDontMove == "") {
                        val styledAttrs = context.obtainStyledAttributes(
                            intArrayOf(R.attr.dont_move_hint)
                        )
                        val resId = try {
                            styledAttrs.getResourceId(0, 0)
                        } finally {
                            styledAttrs.recycle()
                        }
                        binding.hint.setText(resId)
                    } else {
                        binding.hint.setText(hintDontMove)
                    }
                }

                else -> {
                    hideHint()
                    previousDetectionStatus = null
                    return
                }
            }

            // Recorded before display, so the next identical status is skipped until
            // hideHintRunnable clears it.
            previousDetectionStatus = detectionStatus
            displayHint(detectionStatus)
        }
    }

    private fun manualSnapGuidanceStatusOk(
        autoSnapping: Boolean,
        forceUserGuidance: Boolean,
        detectionStatus: DocumentDetectionStatus?
    ): Boolean {
        // Only manual snapping with forced guidance can count as snappable here. Every other
        // combination returns false and is handled by manualSnapNoGuidance or by the hint branch.
        if (autoSnapping || !forceUserGuidance) return false

        return when (detectionStatus) {
            // Documents with an invalid aspect ratio can be snapped if orientation mismatch is ignored
            DocumentDetectionStatus.OK_BUT_BAD_ASPECT_RATIO ->
                viewModel.ignoreOrientationMistmatch.value

            // Fully snappable document
            DocumentDetectionStatus.OK -> true

            // All other statuses are not considered 'OK' for guidance
            else -> false
        }
    }

    private fun hideHint() {
        // A pending hide timer is left in place. When it fires it only hides the label again and
        // resets previousDetectionStatus.
        binding.hint.text = ""
        binding.hint.visibility = GONE
    }

    private fun displayHint(status: DocumentDetectionStatus?) {
        binding.hint.visibility = VISIBLE
        // Announces the text set just before this call. showUserGuidance filters repeats, so each
        // new hint is announced once.
        binding.hint.announceForAccessibility(binding.hint.text)

        // The hint hides itself after HINT_DELAY_MS unless a newer hint clears the queue first.
        hintHandler.postDelayed(hideHintRunnable, HINT_DELAY_MS)
    }

    private fun onPictureTaken(image: ByteArray, captureInfo: CaptureInfo) {
        viewModel.pageSnapped(image, captureInfo)
    }

    private fun manualSnapNoGuidance(forceUserGuidance: Boolean, autoSnapping: Boolean): Boolean {
        // True only for manual snapping without forced guidance, where no hint is ever shown.
        return !forceUserGuidance && !autoSnapping
    }

    /**
     * Snapshot of the four combined mode flags, passed to updateCameraMode.
     */
    private data class CameraViewState(
        val autoSnapping: Boolean,
        val forceUserGuidance: Boolean,
        val pictureProcessing: Boolean,
        val multiPage: Boolean,
    )

    companion object {
        /**
         * How long a hint stays visible after it is shown, in milliseconds.
         */
        private const val HINT_DELAY_MS = 5000L
        /**
         * Delay in milliseconds after the camera opens before the shutter gets its click listener.
         */
        private const val TAKE_PICTURE_BTN_DELAY_MILLIS = 1000L
    }
}
