/*
 * Hosts a document-scanning camera screen: the scanner preview, top and bottom toolbars, shutter,
 * save button, guidance hint and a camera-permission placeholder. Button clicks go to the attached
 * view model, and the view model's flows, collected in the view tree's lifecycle scope, drive the
 * preview, flash, auto-snapping, processing overlay and hints. Frame results flow from the scanner
 * to the view model's scanning status, which returns as detectionStatus and is turned into a hint
 * that hides itself after five seconds. attachViewModel and attachPermissionViewModel must run
 * before any button is tapped, and only once a lifecycle owner is reachable from this view.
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
import android.view.View
import android.widget.FrameLayout
import androidx.core.content.res.use
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope
import io.gallero.sdk.camera.CameraModule
import io.gallero.sdk.camera.CameraPreviewMode
import io.gallero.sdk.camera.CaptureInfo
import io.gallero.sdk.camera.FrameHandlerResult
import io.gallero.sdk.common.AspectRatio
import io.gallero.sdk.document.DocumentDetectionStatus
import io.gallero.sdk.document.DocumentScanner
import io.gallero.sdk.document.ui.IDocumentScannerViewCallback
import io.gallero.sdk.ui.IFinderViewController
import io.gallero.sdk.ui.base.databinding.GalleroSdkCameraViewPermissionPlaceholderBinding
import io.gallero.sdk.ui.camera.setViewAsTopSafeArea
import io.gallero.sdk.ui.docscanner.databinding.GalleroSdkCameraViewBinding
import io.gallero.sdk.ui.view.base.IPermissionViewModel
import io.gallero.sdk.ui.view.base.configuration.CameraOrientationMode
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

/**
 * A FrameLayout that inflates the camera layout and binds it to an ICameraView.ViewModel. Only the
 * two-argument constructor exists, because attrs has no default value.
 */
class DocumentScannerCameraView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet
) : FrameLayout(context, attrs), ICameraView {

    /**
     * Root binding of the inflated layout. The hint, toolbars, buttons and the scanner view are
     * all reached through it.
     */
    var binding: GalleroSdkCameraViewBinding
    /**
     * Binding of the permission placeholder that is nested inside binding. It is set in init from
     * binding.cameraPermissionView.
     */
    var permissionBinding: GalleroSdkCameraViewPermissionPlaceholderBinding
    /**
     * Set by attachViewModel. Every button listener and scanner callback reads it, so a click
     * before attachment throws UninitializedPropertyAccessException.
     */
    private lateinit var viewModel: ICameraView.ViewModel
    /**
     * Set by attachPermissionViewModel. The enable-camera button reads it, so the same rule about
     * attaching before a click applies.
     */
    private lateinit var permissionViewModel: IPermissionViewModel

    /**
     * Posted by displayHint with HINT_DELAY_MS delay. Clearing previousDetectionStatus lets the
     * same status bring the hint back on its next emission.
     */
    private val hideHintRunnable = Runnable {
        binding.hint.visibility = View.GONE
        previousDetectionStatus = null
    }

    /**
     * Empty means the save button uses the snapped_pages_count plural. Otherwise this is a format
     * string given the count, e.g. "%d pages" with 3 becomes "3 pages".
     */
    var pageText: String = ""
    /**
     * Format string for the save button's content description, given the page count. Empty clears
     * the description to null.
     */
    var pageTextContentDescription: String = ""

    /**
     * Hint overrides, one per detection status. An empty string makes showUserGuidance fall back
     * to the matching theme attribute's string resource.
     */
    var hintTooDark: String = ""
    var hintTooNoisy: String = ""
    var hintNothingDetected: String = ""
    var hintBadAspectRatio: String = ""
    var hintBadAngles: String = ""
    var hintTooSmall: String = ""
    var hintOffCenter: String = ""
    var hintDontMove: String = ""
    /**
     * Created with the no-argument constructor, so it posts to the looper of the thread that
     * builds the view. It only ever carries hideHintRunnable.
     */
    private val hintHandler = Handler()
    /**
     * Status whose hint is on screen now, or null when no hint is shown. Used to skip redrawing
     * and re-announcing an unchanged hint.
     */
    private var previousDetectionStatus: DocumentDetectionStatus? = null

    init {
        // attachToParent is true, so the inflated layout becomes this FrameLayout's child.
        binding = GalleroSdkCameraViewBinding.inflate(LayoutInflater.from(context), this, true)

        permissionBinding = binding.cameraPermissionView

        // The cast throws ClassCastException if the finder controller does not implement
        // IFinderViewController.
        setViewAsTopSafeArea(binding.documentScannerView.finderViewController as IFinderViewController, binding.cameraTopToolbar)

        binding.cancelBtn.setOnClickListener { viewModel.onCancelClicked() }
        binding.saveBtn.setOnClickListener { viewModel.onSavePagesClicked() }
        binding.autoSnapBtn.setOnClickListener { viewModel.onAutoSnappingClicked() }
        binding.multiPageBtn.setOnClickListener { viewModel.onMultiPageClicked() }
        binding.flashBtn.setOnClickListener { viewModel.onFlashClicked() }
        permissionBinding.enableCameraBtn.setOnClickListener { permissionViewModel.onActivateCameraPermission() }

        // On devices without a camera flash, the flash button is removed from the layout entirely.
        binding.flashBtn.visibility =
            if (context.packageManager.hasSystemFeature(PackageManager.FEATURE_CAMERA_FLASH))
                View.VISIBLE
            else
                View.GONE
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        // Only on API 35 and above does the view pad itself for system bars. The top toolbar gets
        // the top inset, and the bottom toolbar and shutter container get the bottom inset.
        // Returning CONSUMED stops the insets from being dispatched again to the children.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
            ViewCompat.setOnApplyWindowInsetsListener(this) { view, windowInsets ->
                val insets = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars())

                binding.cameraTopToolbar.setPadding(0, insets.top, 0, 0)
                binding.cameraBottomToolbar.setPadding(0, 0, 0, insets.bottom)
                binding.shutterBtnContainer.setPadding(0, 0, 0, insets.bottom)

                WindowInsetsCompat.CONSUMED
            }
        }
    }

    /**
     * The camera is closed and the insets listener removed before the superclass detaches. A later
     * re-attach then installs a fresh listener.
     */
    override fun onDetachedFromWindow() {
        binding.documentScannerView.viewController.closeCamera()

        ViewCompat.setOnApplyWindowInsetsListener(this, null)

        super.onDetachedFromWindow()
    }

    fun initCameraView() {
        binding.documentScannerView.initCamera()
    }

    /**
     * The shutter is disabled right away so a second tap cannot start another capture. It is
     * re-enabled when updateCameraMode runs with pictureProcessing false.
     */
    private fun makeSnap() {
        binding.shutterBtn.isEnabled = false
        binding.documentScannerView.viewController.takePicture(false)
    }

    /**
     * The model is stored before setDocumentScanner and subscribeViews, because their callbacks
     * and collectors read this.viewModel.
     */
    override fun attachViewModel(viewModel: ICameraView.ViewModel) {
        this.viewModel = viewModel
        setDocumentScanner(viewModel.scanner)
        subscribeViews(viewModel)
    }

    override fun attachPermissionViewModel(viewModel: IPermissionViewModel) {
        this.permissionViewModel = viewModel
        subscribePermissionViewModel(viewModel)
    }

    /**
     * The next three setters forward camera configuration to the scanner view.
     */
    override fun setCameraPreviewMode(cameraPreviewMode: CameraPreviewMode) {
        binding.documentScannerView.cameraConfiguration.setCameraPreviewMode(cameraPreviewMode)
    }

    override fun setCameraOrientationMode(cameraOrientationMode: CameraOrientationMode) {
        binding.documentScannerView.cameraConfiguration.setCameraOrientationMode(cameraOrientationMode)
    }

    override fun setCameraModule(cameraModule: CameraModule) {
        binding.documentScannerView.cameraConfiguration.setCameraModule(cameraModule)
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun subscribePermissionViewModel(viewModel: IPermissionViewModel) {
        // If no lifecycle owner is found, nothing is collected and the placeholder keeps its
        // inflated visibility. Collection ends when the owner's lifecycleScope is cancelled.
        findViewTreeLifecycleOwner()?.also { lifecycleOwner ->
            with(viewModel) {
                cameraPermissionGranted
                    .onEach { cameraPermissionGranted ->
                        updateCameraPermissionView(cameraPermissionGranted)
                    }
                    .launchIn(lifecycleOwner.lifecycleScope)
            }
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun subscribeViews(viewModel: ICameraView.ViewModel) {

        findViewTreeLifecycleOwner()?.also { lifecycleOwner ->
            with(viewModel) {
                // The preview resumes or pauses to follow the view model's camera-open state.
                cameraOpened
                    .onEach { cameraOpened ->
                        if (cameraOpened) {
                            binding.documentScannerView.viewController.onResume()
                        } else {
                            binding.documentScannerView.viewController.onPause()
                        }
                    }.launchIn(lifecycleOwner.lifecycleScope)

                // The flag is inverted: true stops frame processing.
                stopNewFrames
                    .onEach { stopNewFrames ->
                        binding.documentScannerView.viewController.setFrameProcessingEnabled(!stopNewFrames)
                    }.launchIn(lifecycleOwner.lifecycleScope)

                flash
                    .onEach { flash ->
                        updateFlashState(flash)
                    }.launchIn(lifecycleOwner.lifecycleScope)

                multiPage
                    .onEach { multiPage ->
                        updateMultiPageState(multiPage)
                    }.launchIn(lifecycleOwner.lifecycleScope)

                // combine emits only after all four flows have emitted, and then again on any
                // change. A multiPage change therefore also reruns updateCameraMode.
                combine(
                    autoSnapping,
                    forceUserGuidance,
                    pictureProcessing,
                    multiPage
                ) { autoSnapping, forceUserGuidance, pictureProcessing, multiPage ->
                    CameraViewState(autoSnapping, forceUserGuidance, pictureProcessing, multiPage)
                }
                    .onEach { updateCameraMode(it) }
                    .launchIn(lifecycleOwner.lifecycleScope)

                // showUserGuidance is posted to the hint's message queue, so it runs on the UI
                // thread after the current work. The combined result is unused.
                combine(
                    autoSnapping,
                    forceUserGuidance,
                    detectionStatus
                ) { autoSnap, forceUserGuidance, status ->
                    binding.hint.post {
                        showUserGuidance(status, autoSnap, forceUserGuidance)
                    }
                }.launchIn(lifecycleOwner.lifecycleScope)

                // A null list is sent as an empty list; each entry is copied into an AspectRatio
                // with the same width and height.
                requiredAspectRatio
                    .onEach { aspectRatios ->
                        binding.documentScannerView.viewController.setRequiredAspectRatios(aspectRatios.orEmpty().map {
                            AspectRatio(it.width, it.height)
                        })
                    }.launchIn(lifecycleOwner.lifecycleScope)

                snappedPagesCount
                    .onEach { pagesCount ->
                        updateSaveBtn(pagesCount)
                    }.launchIn(lifecycleOwner.lifecycleScope)

                autosnapSensitivity
                    .onEach {
                        // A null sensitivity leaves the scanner's current setting unchanged.
                        if (it != null) {
                            binding.documentScannerView.viewController.setAutoSnappingSensitivity(it)
                        }
                    }.launchIn(lifecycleOwner.lifecycleScope)

                ignoreOrientationMistmatch
                    .onEach {
                        binding.documentScannerView.viewController.setIgnoreOrientationMismatch(it)
                    }.launchIn(lifecycleOwner.lifecycleScope)

                snapEvent
                    .onEach {
                        // The shutter gets its listener only TAKE_PICTURE_BTN_DELAY_MILLIS after
                        // the camera opens, so snap events that arrive earlier are dropped.
                        if (binding.shutterBtn.hasOnClickListeners()) {
                            makeSnap()
                        }
                    }.launchIn(lifecycleOwner.lifecycleScope)
            }
        }
    }

    /**
     * Sets the save button's text, content description and visibility from the count. For example,
     * a count of 0 hides the button, and 2 shows it with the count as text.
     */
    private fun updateSaveBtn(snappedPagesCount: Int) {
        if (this.pageText == "") {
            binding.saveBtn.text = resources.getQuantityString(
                io.gallero.sdk.ui.base.R.plurals.snapped_pages_count,
                snappedPagesCount,
                snappedPagesCount
            )
        } else {
            // String.format uses the default locale, so digits follow the device locale.
            binding.saveBtn.text = String.format(this.pageText, snappedPagesCount)
        }

        if (this.pageTextContentDescription.isEmpty()) {
            binding.saveBtn.contentDescription = null
        } else {
            binding.saveBtn.contentDescription =
                String.format(this.pageTextContentDescription, snappedPagesCount)
        }

        binding.saveBtn.visibility = if (snappedPagesCount > 0) View.VISIBLE else View.GONE
    }

    /**
     * The placeholder covers the camera while permission is not granted and is removed once it is.
     */
    private fun updateCameraPermissionView(cameraPermissionGranted: Boolean) {
        if (cameraPermissionGranted) {
            permissionBinding.cameraPermissionView.visibility = View.GONE
        } else {
            permissionBinding.cameraPermissionView.visibility = View.VISIBLE
        }
    }

    /**
     * Marked suspend only so that it can call updateAutoSnappingState. It disables every button
     * while a picture is being processed.
     */
    private suspend fun updateCameraMode(viewState: CameraViewState) {
        binding.progressView.visibility =
            if (viewState.pictureProcessing) View.VISIBLE else View.GONE

        binding.flashBtn.isEnabled = !viewState.pictureProcessing
        binding.autoSnapBtn.isEnabled = !viewState.pictureProcessing
        binding.multiPageBtn.isEnabled = !viewState.pictureProcessing
        binding.shutterBtn.isEnabled = !viewState.pictureProcessing
        binding.saveBtn.isEnabled = !viewState.pictureProcessing

        // While processing, frame analysis and auto-snap stop, the polygon and hint are hidden,
        // the fade animation starts and the shutter slides out.
        if (viewState.pictureProcessing) {
            binding.documentScannerView.viewController.setFrameProcessingEnabled(false)
            binding.documentScannerView.viewController.setAutoSnappingEnabled(false)
            binding.fadeAnimationView.startProgressAnimation()

            binding.documentScannerView.polygonConfiguration.setPolygonViewVisible(false)
            binding.hint.visibility = View.GONE

            TransitionManager.beginDelayedTransition(binding.cameraRootLayout, Slide())
            binding.shutterBtn.visibility = View.GONE
        } else {
            binding.fadeAnimationView.stopProgressAnimation()
            // Restores the auto-snapping state. This re-enables frame processing only when
            // auto-snap or forced guidance is on.
            updateAutoSnappingState(viewState.autoSnapping, viewState.forceUserGuidance)

            // Reads the current multiPage value directly rather than the combined viewState copy.
            binding.multiPageBtn.isChecked = viewModel.multiPage.value
            binding.cameraTopToolbar.visibility = View.VISIBLE
            binding.documentScannerView.viewController.continuousFocus()
            binding.documentScannerView.viewController.startPreview()
            // When shutterButtonHidden is true, the shutter is not made visible here.
            if (!viewModel.shutterButtonHidden) {
                TransitionManager.beginDelayedTransition(binding.cameraRootLayout, Slide())
                binding.shutterBtn.visibility = View.VISIBLE
            }
        }
    }

    private fun updateFlashState(flash: Boolean) {
        // Flash changes are ignored while the camera is closed. onCameraOpen applies the current
        // flash value, so a toggle made earlier still takes effect.
        if (viewModel.cameraOpened.value) {
            binding.flashBtn.isChecked = flash
            binding.documentScannerView.viewController.useFlash(flash)
        }
    }

    private fun updateMultiPageState(multiPage: Boolean) {
        // Same rule as flash: ignored while closed. updateCameraMode also syncs this toggle after
        // processing ends.
        if (viewModel.cameraOpened.value) {
            binding.multiPageBtn.isChecked = multiPage
        }
    }

    /**
     * Connects the scanner to the view model. Each successful frame sends its detection status,
     * and each failed frame calls onLicenseInvalid. The handler returns false for every frame.
     */
    private fun setDocumentScanner(documentScanner: DocumentScanner) {
        binding.documentScannerView.initScanningBehavior(
            documentScanner,
            { result ->
                if (result is FrameHandlerResult.Success) {
                    viewModel.updateScanningStatus(result.value.detectionStatus)
                } else if (result is FrameHandlerResult.Failure) {
                    viewModel.onLicenseInvalid()
                }
                false
            },
            object : IDocumentScannerViewCallback {
                override fun onPictureTaken(image: ByteArray, captureInfo: CaptureInfo) {
                    this@DocumentScannerCameraView.onPictureTaken(image, captureInfo)
                }

                // On open, the order is: apply shutter sound, apply flash, notify the view model,
                // then enable the shutter after a delay.
                override fun onCameraOpen() {
                    with(binding.documentScannerView.cameraConfiguration) {
                        setShutterSound(viewModel.shutterSoundEnabled.value)
                    }

                    updateFlashState(viewModel.flash.value)
                    viewModel.onCameraOpened()
                    // Until this delayed listener is installed, taps on the shutter and snapEvent
                    // emissions do nothing.
                    binding.documentScannerView.postDelayed({
                        binding.shutterBtn.setOnClickListener { makeSnap() }
                    }, TAKE_PICTURE_BTN_DELAY_MILLIS)
                }
            })
    }

    /**
     * The polygon overlay and frame processing are on when either auto-snap or forced guidance is
     * on. With auto-snap on, auto-snapping itself starts one second later.
     */
    private suspend fun updateAutoSnappingState(autoSnap: Boolean, forceUserGuidance: Boolean) {
        binding.autoSnapBtn.isChecked = autoSnap
        binding.documentScannerView.polygonConfiguration.setPolygonViewVisible(
            autoSnap || forceUserGuidance
        )
        binding.documentScannerView.viewController.setFrameProcessingEnabled(
            autoSnap || forceUserGuidance
        )

        if (autoSnap) {
            binding.shutterBtn.showAutoButton()
            // Enable auto-snapping after a one-second delay
            findViewTreeLifecycleOwner()?.lifecycleScope?.launch {
                delay(TimeUnit.MILLISECONDS.convert(1, TimeUnit.SECONDS))
                binding.documentScannerView.viewController.setAutoSnappingEnabled(binding.autoSnapBtn.isChecked)
            }
        } else {
            binding.shutterBtn.showManualButton()
            binding.documentScannerView.viewController.setAutoSnappingEnabled(false)
        }
    }

    /**
     * The hint is hidden in manual mode without guidance, and in manual mode with forced guidance
     * when the status needs no correction. Otherwise the hint for the status is shown. Example:
     * autoSnapping false, forceUserGuidance true, OK_BUT_TOO_SMALL gives the too-small hint.
     */
    private fun showUserGuidance(
        detectionStatus: DocumentDetectionStatus?,
        autoSnapping: Boolean,
        forceUserGuidance: Boolean
    ) {
        if (manualSnapGuidanceStatusOk(autoSnapping, forceUserGuidance, detectionStatus) ||
                manualSnapNoGuidance(forceUserGuidance, autoSnapping)) {
            hideHint()
            previousDetectionStatus = null
        } else {
            // An unchanged status keeps the current hint and its pending hide timer.
            if (previousDetectionStatus == detectionStatus) {
                return
            }
            // Cancels the pending hide so the new hint stays for the full HINT_DELAY_MS.
            hintHandler.removeCallbacksAndMessages(null)

            // Each branch uses the caller-set string when it is not empty, and otherwise the
            // string resource referenced by the theme attribute.
            when (detectionStatus) {
                DocumentDetectionStatus.OK -> {
                    if (hintDontMove == "") {
                        binding.hint.setText(
                            context.obtainStyledAttributes(
                                intArrayOf(
                                    io.gallero.sdk.ui.docscanner.R.attr.dont_move_hint
                                )
                            ).use { a ->
                                a.getResourceId(0, 0)
                            })
                    } else {
                        binding.hint.setText(hintDontMove)
                    }
                }

                DocumentDetectionStatus.OK_BUT_BAD_ASPECT_RATIO -> {
                    // When orientation mismatch is ignored, a bad aspect ratio is treated like OK
                    // and shows the don't-move hint.
                    if (viewModel.ignoreOrientationMistmatch.value) {
                        if (hintDontMove == "") {
                            binding.hint.setText(
                                context.obtainStyledAttributes(
                                    intArrayOf(
                                        io.gallero.sdk.ui.docscanner.R.attr.dont_move_hint
                                    )
                                ).use { a ->
                                    a.getResourceId(0, 0)
                                })
                        } else {
                            binding.hint.setText(hintDontMove)
                        }
                    } else {
                        if (hintBadAspectRatio == "") {
                            binding.hint.setText(
                                context.obtainStyledAttributes(
                                    intArrayOf(
                                        io.gallero.sdk.ui.docscanner.R.attr.bad_aspect_ratio_hint
                                    )
                                ).use { a ->
                                    a.getResourceId(0, 0)
                                })
                        } else {
                            binding.hint.setText(hintBadAspectRatio)
                        }
                    }
                }

                DocumentDetectionStatus.OK_BUT_BAD_ANGLES -> {
                    if (hintBadAngles == "") {
                        binding.hint.setText(
                            context.obtainStyledAttributes(
                                intArrayOf(
                                    io.gallero.sdk.ui.docscanner.R.attr.bad_angles_hint
                                )
                            ).use { a ->
                                a.getResourceId(0, 0)
                            })
                    } else {
                        binding.hint.setText(hintBadAngles)
                    }
                }

                DocumentDetectionStatus.OK_BUT_TOO_SMALL -> {
                    if (hintTooSmall == "") {
                        binding.hint.setText(
                            context.obtainStyledAttributes(
                                intArrayOf(
                                    io.gallero.sdk.ui.docscanner.R.attr.too_small_hint
                                )
                            ).use { a ->
                                a.getResourceId(0, 0)
                            })
                    } else {
                        binding.hint.setText(hintTooSmall)
                    }
                }

                DocumentDetectionStatus.OK_BUT_OFF_CENTER -> {
                    if (hintOffCenter == "") {
                        binding.hint.setText(
                            context.obtainStyledAttributes(
                                intArrayOf(
                                    io.gallero.sdk.ui.docscanner.R.attr.off_center_hint
                                )
                            ).use { a ->
                                a.getResourceId(0, 0)
                            })
                    } else {
                        binding.hint.setText(hintOffCenter)
                    }
                }

                DocumentDetectionStatus.ERROR_NOTHING_DETECTED -> {
                    if (hintNothingDetected == "") {
                        binding.hint.setText(
                            context.obtainStyledAttributes(
                                intArrayOf(
                                    io.gallero.sdk.ui.docscanner.R.attr.nothing_detected_hint
                                )
                            ).use { a ->
                                a.getResourceId(0, 0)
                            })
                    } else {
                        binding.hint.setText(hintNothingDetected)
                    }
                }

                DocumentDetectionStatus.ERROR_TOO_NOISY -> {
                    if (hintTooNoisy == "") {
                        binding.hint.setText(
                            context.obtainStyledAttributes(
                                intArrayOf(
                                    io.gallero.sdk.ui.docscanner.R.attr.too_noisy_hint
                                )
                            ).use { a ->
                                a.getResourceId(0, 0)
                            })
                    } else {
                        binding.hint.setText(hintTooNoisy)
                    }
                }

                DocumentDetectionStatus.ERROR_TOO_DARK -> {
                    if (hintTooDark == "") {
                        binding.hint.setText(
                            context.obtainStyledAttributes(
                                intArrayOf(
                                    io.gallero.sdk.ui.docscanner.R.attr.too_dark_hint
                                )
                            ).use { a ->
                                a.getResourceId(0, 0)
                            })
                    } else {
                        binding.hint.setText(hintTooDark)
                    }
                }

                else -> {
                    // A null status, or any status not listed above, hides the hint and clears the
                    // remembered status.
                    hideHint()
                    previousDetectionStatus = null
                    return
                }
            }

            // The status is recorded before display, so the next identical emission returns early.
            previousDetectionStatus = detectionStatus
            displayHint()

        }
    }

    /**
     * True only for manual snapping with forced guidance and an acceptable status. An acceptable
     * status is OK, or a bad aspect ratio when orientation mismatch is ignored.
     */
    private fun manualSnapGuidanceStatusOk(
        autoSnapping: Boolean,
        forceUserGuidance: Boolean,
        detectionStatus: DocumentDetectionStatus?
    ): Boolean {
        val okDetectionStatus = detectionStatus == DocumentDetectionStatus.OK
                || (detectionStatus == DocumentDetectionStatus.OK_BUT_BAD_ASPECT_RATIO
                    && viewModel.ignoreOrientationMistmatch.value)

        return !autoSnapping && forceUserGuidance && okDetectionStatus
    }

    /**
     * Any pending hideHintRunnable is left in place. When it fires, it hides the hint again and
     * clears previousDetectionStatus.
     */
    private fun hideHint() {
        binding.hint.text = ""
        binding.hint.visibility = View.GONE
    }

    /**
     * The hint text is announced to accessibility services, then the hide is scheduled.
     */
    private fun displayHint() {
        binding.hint.visibility = View.VISIBLE
        binding.hint.announceForAccessibility(binding.hint.text)
        hintHandler.postDelayed(hideHintRunnable, HINT_DELAY_MS)
    }

    /**
     * Hands the captured image and capture info to the view model.
     */
    private fun onPictureTaken(image: ByteArray, captureInfo: CaptureInfo) {
        viewModel.pageSnapped(image, captureInfo)
    }

    /**
     * True when neither auto-snapping nor forced guidance is on, so no hint is ever shown.
     */
    private fun manualSnapNoGuidance(
        forceUserGuidance: Boolean,
        autoSnapping: Boolean
    ): Boolean {
        return !forceUserGuidance && !autoSnapping
    }

    /**
     * Holds the four values combined in subscribeViews and passes them to updateCameraMode.
     */
    private data class CameraViewState(
        val autoSnapping: Boolean,
        val forceUserGuidance: Boolean,
        val pictureProcessing: Boolean,
        val multiPage: Boolean,
    )

    companion object {
        /**
         * HINT_DELAY_MS is how long a hint stays up (5 s). TAKE_PICTURE_BTN_DELAY_MILLIS is how
         * long after camera open the shutter starts responding (1 s).
         */
        private const val HINT_DELAY_MS = 5000L
        private const val TAKE_PICTURE_BTN_DELAY_MILLIS = 1000L
    }
}
