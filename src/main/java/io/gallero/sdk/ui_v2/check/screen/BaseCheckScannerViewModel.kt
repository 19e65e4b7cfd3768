/*
 * Runs a check-scanning camera screen as a state machine held in the private steps flow. Camera
 * frames reach the scanner's frame handler, and its results are routed through timeouts into
 * Scanning, error, Capturing or Success states. uiSteps folds in whether the preview is enabled,
 * and the dialog and layout flows are derived from it. The onEach collector in init reacts to each
 * state by toggling the frame handler, the frozen bitmap, the intro button and the shake
 * predicate. In high-resolution mode a snap is taken and onPictureTaken rescans the JPEG before
 * submitting; registerFrameHandlers must be called with the camera view before any frames arrive.
 */
package io.gallero.sdk.ui_v2.check.screen

import android.graphics.Bitmap
import androidx.lifecycle.viewModelScope
import io.gallero.sdk.camera.CaptureInfo
import io.gallero.sdk.camera.FrameHandlerResult
import io.gallero.sdk.camera.autosnapping.IShakeAutoSnappingPredicate
import io.gallero.sdk.check.CheckDocumentDetectionMode
import io.gallero.sdk.check.CheckMagneticInkStripScanningStatus
import io.gallero.sdk.check.CheckScanner
import io.gallero.sdk.check.CheckScannerFrameHandler
import io.gallero.sdk.check.CheckScanningResult
import io.gallero.sdk.common.AspectRatio
import io.gallero.sdk.document.DocumentDetectionStatus
import io.gallero.sdk.ui.camera.IGalleroCameraView
import io.gallero.sdk.ui_v2.check.configuration.CheckNativeConfiguration
import io.gallero.sdk.ui_v2.check.configuration.CheckScannerScreenConfiguration
import io.gallero.sdk.ui_v2.common.CameraConfiguration
import io.gallero.sdk.ui_v2.common.Sound
import io.gallero.sdk.ui_v2.common.SoundType
import io.gallero.sdk.ui_v2.common.activity.CanceledByUser
import io.gallero.sdk.ui_v2.common.activity.CloseReason
import io.gallero.sdk.ui_v2.common.animation.CustomBitmapFrameHandler
import io.gallero.sdk.ui_v2.common.camera.GalleroComposeCameraViewModel
import io.gallero.sdk.ui_v2.common.components.GalleroDialogHandler
import io.gallero.sdk.util.snap.SoundController
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.stateIn

internal abstract class BaseCheckScannerViewModel(
    val configuration: CheckScannerScreenConfiguration,
    nativeConfiguration: CheckNativeConfiguration,
    private val scanner: CheckScanner,
    cameraConfiguration: CameraConfiguration = configuration.cameraConfiguration,
    internal val backgroundDispatcher: CoroutineContext,
    flashAvailable: Boolean,
    private val beeper: SoundController,
    private val shakePredicate: IShakeAutoSnappingPredicate,
) : GalleroComposeCameraViewModel(
    cameraModule = cameraConfiguration.cameraModule,
    zoomSteps = cameraConfiguration.zoomSteps,
    defaultZoomFactor = cameraConfiguration.defaultZoomFactor,
    flashEnabled = cameraConfiguration.flashEnabled,
    minFocusDistanceLock = cameraConfiguration.minFocusDistanceLock,
    touchToFocusEnabled = cameraConfiguration.touchToFocusEnabled,
    pinchToZoomEnabled = cameraConfiguration.pinchToZoomEnabled,
    false,
    orientationLockMode = cameraConfiguration.orientationLockMode,
    cameraPreviewMode = cameraConfiguration.cameraPreviewMode,
    flashAvailable = flashAvailable,
    fpsLimit = cameraConfiguration.fpsLimit,
) {
    /**
     * Tracks the running bleep playback. playBleepSound starts no new one while this job is
     * active, and the job sets it back to null when it finishes.
     */
    var beepJob: Job? = null
    /**
     * Wall-clock milliseconds at which the current run of incomplete results began; null means no
     * accumulation timer is running. Nothing-found frames, error, capture, processing and success
     * states, and the dialog OK buttons all clear it.
     */
    private var accumulationTimeoutStarted: Long? = null
    /**
     * Wall-clock milliseconds of the first nothing-found frame in the current run. Incomplete
     * results do not clear it, so this timer keeps running across them.
     */
    private var noDocumentResultStarted: Long? = null
    /**
     * Background rescan of the last captured JPEG; a new picture cancels the previous job before
     * starting its own.
     */
    private var savingJob: Job? = null

    /**
     * Shared flows with no replay or buffer: emit suspends until current collectors take the
     * value, and a value emitted while nobody collects is lost.
     */
    val closeAction: MutableSharedFlow<CloseReason> = MutableSharedFlow()
    val submitAction: MutableSharedFlow<CheckScanningResult> = MutableSharedFlow()

    /**
     * While this is true, the combine in init keeps the frame handler disabled whatever the state
     * asks for.
     */
    val showIntroDialog = MutableStateFlow(false)
    val introDialogButtonEnabled: MutableStateFlow<Boolean> = MutableStateFlow(false)
    val aspectRatio: AspectRatio = configuration.viewFinder.aspectRatio

    val captureHighResolutionImage = configuration.captureHighResolutionImage
    private val incompleteResultTimeout = configuration.accumulationTimeout
    private val noDocumentTimeout = configuration.noCheckFoundTimeout

    private val steps = MutableStateFlow<CheckScanningState>(CheckScanningState.Initial)
    /**
     * Remembers whether the preview was enabled the last time uiSteps combined, so a re-enabled
     * preview triggers onInitialStep only once.
     */
    private var previewActive = true
    /**
     * Collected eagerly, so its side effects run from construction on. A disabled preview forces
     * steps back to Initial and reports Initial; when the preview comes back and the state is
     * still Initial, onInitialStep moves on to the intro dialog or to Scanning.
     */
    val uiSteps: StateFlow<CheckScanningState> = combine(
        steps, previewEnabled
    ) { state, enabled ->
        if (!enabled) {
            previewActive = false
            steps.value = CheckScanningState.Initial
            CheckScanningState.Initial
        } else {
            if (!previewActive) {
                previewActive = true
                if (state == CheckScanningState.Initial) onInitialStep()
            }
            state
        }
    }.stateIn(
        viewModelScope,
        SharingStarted.Eagerly,
        CheckScanningState.Initial
    )

    /**
     * Only ErrorCheck and ErrorNoDocumentImage produce a dialog. ErrorLicense shows none, so
     * onBackPressed treats it as having no open alert.
     */
    val alertDialog: StateFlow<GalleroDialogHandler?> = uiSteps.map { step ->
        when (step) {
            CheckScanningState.ErrorCheck -> noMicrDetectedAlert()
            CheckScanningState.ErrorNoDocumentImage -> imageNotGoodAlertDialog()
            else -> null
        }
    }.stateIn(
        viewModelScope,
        SharingStarted.Eagerly,
        null
    )

    val showCardLayout: StateFlow<Boolean> = uiSteps.map { step ->
        step is CheckScanningState.Initial || step is CheckScanningState.Scanning
    }
        .stateIn(
            viewModelScope,
            SharingStarted.Eagerly,
            true
        )

    val showScanningPolygon: StateFlow<Boolean> = uiSteps.map { step ->
        step is CheckScanningState.Scanning
    }
        .stateIn(
            viewModelScope,
            SharingStarted.Eagerly,
            false
        )

    /**
     * Passed to CustomBitmapFrameHandler, whose setShowBitmap is switched on in error and success
     * states and off in Initial and Scanning.
     */
    val bitmap: MutableStateFlow<Bitmap?> = MutableStateFlow(null)
    private val bitmapFrameHandler = CustomBitmapFrameHandler(bitmap)

    /**
     * Holds the enabling the current state asks for. The handler is actually enabled only while
     * this is true and the intro dialog is hidden.
     */
    private val frameHandlerEnabled = MutableStateFlow(false)
    /**
     * When set, a success returns to Initial after the overlay timeout instead of emitting
     * submitAction.
     */
    private val enableContinuousScanning = nativeConfiguration.enableContinuousScanning

    /**
     * runBlocking lets the suspending nothingFound finish before the callback returns. SUCCESS
     * goes to processResult and ERROR_NOTHING_FOUND goes to nothingFound. Every other status
     * counts as incomplete, and a failed frame result moves to ErrorLicense.
     */
    private val frameResultHandler = CheckScannerFrameHandler.ResultHandler { result ->
        runBlocking {
            if (result is FrameHandlerResult.Success) {
                val scanningResult = result.value
                when (scanningResult.status) {
                    CheckMagneticInkStripScanningStatus.SUCCESS -> processResult(scanningResult)
                    CheckMagneticInkStripScanningStatus.ERROR_NOTHING_FOUND -> nothingFound(scanningResult)
                    else -> processIncompleteResult(scanningResult)
                }
            } else {
                steps.value = CheckScanningState.ErrorLicense
            }
        }
        false
    }
    /**
     * Shares the scanner instance that onPictureTaken reconfigures. It receives no frames or
     * result handler until registerFrameHandlers runs.
     */
    val frameHandler = CheckScannerFrameHandler(checkScanner = scanner)

    init {
        // Called before setupBeeper further down, which sets the sound resource and flags on this
        // beeper.
        beeper.setUp()

        combine(frameHandlerEnabled, showIntroDialog) { handlerEnabled, introDialogShown ->
            frameHandler.setEnabled(handlerEnabled && !introDialogShown)
        }.launchIn(viewModelScope)

        // Initial and Scanning keep both timers running; every other state clears them and stops
        // frame handling. StateFlow drops a value equal to the current one, so setting an equal
        // state does not run this block again.
        steps.onEach { step ->
            when (step) {
                CheckScanningState.Initial -> {
                    bitmapFrameHandler.setShowBitmap(false)
                    introDialogButtonEnabled.value = true
                    frameHandlerEnabled.value = true
                    shakePredicate.setEnabled(false)
                    // While the preview is inactive, uiSteps makes this call once the preview
                    // comes back.
                    if (previewActive) onInitialStep()
                }
                is CheckScanningState.Scanning -> {
                    bitmapFrameHandler.setShowBitmap(false)
                    introDialogButtonEnabled.value = true
                    frameHandlerEnabled.value = true
                    // Enabled in Scanning and Capturing so processResult can consult the predicate
                    // before snapping.
                    shakePredicate.setEnabled(true)
                }
                CheckScanningState.ErrorLicense -> {
                    bitmapFrameHandler.setShowBitmap(true)
                    introDialogButtonEnabled.value = false
                    frameHandlerEnabled.value = false
                    noDocumentResultStarted = null
                    accumulationTimeoutStarted = null
                    shakePredicate.setEnabled(false)
                }
                CheckScanningState.ErrorCheck -> {
                    bitmapFrameHandler.setShowBitmap(true)
                    introDialogButtonEnabled.value = false
                    frameHandlerEnabled.value = false
                    noDocumentResultStarted = null
                    shakePredicate.setEnabled(false)
                    accumulationTimeoutStarted = null
                }
                CheckScanningState.ErrorNoDocumentImage -> {
                    bitmapFrameHandler.setShowBitmap(true)
                    introDialogButtonEnabled.value = false
                    frameHandlerEnabled.value = false
                    noDocumentResultStarted = null
                    shakePredicate.setEnabled(false)
                    accumulationTimeoutStarted = null
                }
                is CheckScanningState.Capturing -> {
                    noDocumentResultStarted = null
                    accumulationTimeoutStarted = null
                    introDialogButtonEnabled.value = false
                    frameHandlerEnabled.value = false
                    shakePredicate.setEnabled(true)
                }
                CheckScanningState.Processing -> {
                    noDocumentResultStarted = null
                    accumulationTimeoutStarted = null
                    introDialogButtonEnabled.value = false
                    frameHandlerEnabled.value = false
                    shakePredicate.setEnabled(false)
                }
                is CheckScanningState.Success -> {
                    shakePredicate.setEnabled(false)
                    noDocumentResultStarted = null
                    accumulationTimeoutStarted = null
                    bitmapFrameHandler.setShowBitmap(true)
                    introDialogButtonEnabled.value = false
                    frameHandlerEnabled.value = false

                    // This collector handles one value at a time, so any state changes made during
                    // the delay are conflated and only the latest is handled afterwards.
                    delay(configuration.successOverlay.timeout.toLong())
                    if (enableContinuousScanning) {
                        steps.value = CheckScanningState.Initial
                    } else {
                        submitAction.emit(step.result)
                    }
                }
            }
        }.launchIn(viewModelScope)

        with(configuration.sound) {
            setupBeeper(this, configuration.vibration.enabled)
        }

        // onPictureTaken overrides this configuration for a single rescan and then restores it.
        scanner.setConfiguration(configuration.scannerConfiguration)
    }

    /**
     * The first automatic entry shows the intro and sets userGuidanceShown, so later entries go
     * straight to Scanning with nothing-detected statuses.
     */
    private fun onInitialStep() {
        if (!userGuidanceShown && configuration.introScreen.showAutomatically) {
            showIntroDialog.value = true
            userGuidanceShown = true
        } else {
            steps.value = CheckScanningState.Scanning(
                detectionStatus = DocumentDetectionStatus.ERROR_NOTHING_DETECTED,
                cardStatus = CheckMagneticInkStripScanningStatus.ERROR_NOTHING_FOUND,
            )
        }
    }

    /**
     * Any nothing-found frame stops the accumulation timer. The first one starts the no-document
     * timer, and later ones stay in Scanning until noDocumentTimeout ms have passed. Example: with
     * a 15000 timeout and the first frame at t=0, a frame at 15000 still scans (the comparison is
     * inclusive), while one at 15001 moves to ErrorCheck.
     */
    private suspend fun nothingFound(result: CheckScanningResult) {
        accumulationTimeoutStarted = null

        noDocumentResultStarted?.let {
            if ((System.currentTimeMillis() - it) <= noDocumentTimeout) {
                steps.value = CheckScanningState.Scanning(
                    detectionStatus = result.documentDetectionResult?.status
                        ?: DocumentDetectionStatus.ERROR_NOTHING_DETECTED,
                    cardStatus = result.status
                )
            } else {
                steps.value =CheckScanningState.ErrorCheck
            }
        } ?: run {
            noDocumentResultStarted = System.currentTimeMillis()
            steps.value =CheckScanningState.Scanning(
                detectionStatus = result.documentDetectionResult?.status
                    ?: DocumentDetectionStatus.ERROR_NOTHING_DETECTED,
                cardStatus = result.status
            )
        }
    }
    /**
     * Mirrors nothingFound with incompleteResultTimeout, but expiry hands the incomplete result to
     * processResult instead of raising an error. Example: with a 5000 timeout and the first frame
     * at t=1000, a frame at 6000 keeps scanning and one at 6001 is processed.
     */
    private fun processIncompleteResult(result: CheckScanningResult) {
        accumulationTimeoutStarted?.let {
            if ((System.currentTimeMillis() - it) <= incompleteResultTimeout) {
                steps.value = CheckScanningState.Scanning(
                    detectionStatus = result.documentDetectionResult?.status
                        ?: DocumentDetectionStatus.ERROR_NOTHING_DETECTED,
                    cardStatus = result.status
                )
            } else {
                accumulationTimeoutStarted = null
                processResult(result)
            }
        } ?: run {
            accumulationTimeoutStarted = System.currentTimeMillis()
            steps.value = CheckScanningState.Scanning(
                detectionStatus = result.documentDetectionResult?.status
                    ?: DocumentDetectionStatus.ERROR_NOTHING_DETECTED,
                cardStatus = result.status
            )
        }
    }

    /**
     * Runs on viewModelScope and acts only while in Scanning, so results arriving after a
     * transition are ignored. If the shake predicate rejects, nothing changes and a later frame
     * tries again.
     */
    fun processResult(result: CheckScanningResult) {
        viewModelScope.launch {
            if (steps.value !is CheckScanningState.Scanning)
                return@launch

            if (captureHighResolutionImage) {
                if (!shakePredicate.checkState(Unit)) {
                    return@launch
                }

                toggleSnap()
                // onPictureTaken ignores pictures unless the state is Capturing, and the carried
                // result is not used there.
                steps.value = CheckScanningState.Capturing(result)

            } else if (
                configuration.scannerConfiguration.documentDetectionMode == CheckDocumentDetectionMode.DETECT_AND_CROP_DOCUMENT &&
                result.croppedImage == null
            ) {
                // In crop mode a result without a cropped image cannot be submitted, so the user
                // is asked to retry.
                steps.value = CheckScanningState.ErrorNoDocumentImage
            } else {
                submitResult(result)
            }
        }
    }

    /**
     * OK also clears the accumulation timer and restarts from Initial; cancel closes the screen
     * with CanceledByUser.
     */
    internal suspend fun noMicrDetectedAlert(): GalleroDialogHandler {
        val languageConfig = configuration
        return GalleroDialogHandler(config = languageConfig.noCheckDetectedAlertDialog,
            okButtonClick = {
                accumulationTimeoutStarted = null
                steps.value = CheckScanningState.Initial
            },
            cancelButtonClick =
            {
                viewModelScope.launch {
                    closeAction.emit(CanceledByUser)
                }
            })
    }

    /**
     * Same buttons as noMicrDetectedAlert, with the image-not-good dialog text.
     */
    internal suspend fun imageNotGoodAlertDialog(): GalleroDialogHandler {
        val languageConfig = configuration
        return GalleroDialogHandler(
            config = languageConfig.imageNotGoodAlertDialog,
            okButtonClick = {
                accumulationTimeoutStarted = null
                steps.value = CheckScanningState.Initial
            },
            cancelButtonClick = {
                viewModelScope.launch {
                    closeAction.emit(CanceledByUser)
                }
            }
        )
    }

    /**
     * Switching to Processing at once makes any further picture callback return early.
     */
    override fun onPictureTaken(image: ByteArray, data: CaptureInfo) {
        if (steps.value !is CheckScanningState.Capturing)
            return

        steps.value = CheckScanningState.Processing

        savingJob?.cancel()
        savingJob = viewModelScope.launch(backgroundDispatcher) {
            // Forces DETECT_AND_CROP_DOCUMENT for this one scan so the cropped image checked below
            // can be present.
            val newConfig = scanner.copyCurrentConfiguration().copy(
                documentDetectionMode = CheckDocumentDetectionMode.DETECT_AND_CROP_DOCUMENT
            )
            scanner.setConfiguration(newConfig)

            val result = scanner.scanFromJpeg(image, data.imageOrientation)
            // Restored before the result is inspected, so live frame scanning goes back to the
            // screen's configured mode.
            scanner.setConfiguration(configuration.scannerConfiguration)

            // A null result is treated as ErrorLicense. SUCCESS without a check gives ErrorCheck,
            // and a missing crop or any non-SUCCESS status gives ErrorNoDocumentImage. Only a
            // SUCCESS with both a check and a crop is submitted.
            if (result != null) {
                if (result.status == CheckMagneticInkStripScanningStatus.SUCCESS && result.check == null) {
                    steps.value = CheckScanningState.ErrorCheck
                } else if (result.croppedImage == null) {
                    steps.value = CheckScanningState.ErrorNoDocumentImage
                } else if (result.status != CheckMagneticInkStripScanningStatus.SUCCESS) {
                    steps.value = CheckScanningState.ErrorNoDocumentImage
                } else {
                    submitResult(result)
                }
            } else {
                steps.value = CheckScanningState.ErrorLicense
            }
        }
    }

    /**
     * The bleep runs in its own coroutine so the Success state is set without waiting for the
     * sound.
     */
    private fun submitResult(result: CheckScanningResult) {
        viewModelScope.launch {
            playBleepSound()
        }

        steps.value = CheckScanningState.Success(result)
    }

    /**
     * Sound types other than the two beeps leave the beeper's resource unchanged; the enabled
     * flags are applied in every case.
     */
    protected fun setupBeeper(beepConfig: Sound, vibrationEnabled: Boolean) {
        when (beepConfig.soundType) {
            SoundType.MODERN_BEEP -> beeper.setBleepResId(io.gallero.sdk.ui_v2.common.R.raw.bleep_modern)
            SoundType.CLASSIC_BEEP -> beeper.setBleepResId(io.gallero.sdk.base.R.raw.bleep)
            else -> Unit
        }
        beeper.setBleepEnabled(beepConfig.successBeepEnabled)
        beeper.setVibrationEnabled(vibrationEnabled)
    }

    /**
     * Returns at once while an earlier bleep is still playing, so overlapping successes beep only
     * once.
     */
    protected suspend fun playBleepSound() {
        beepJob?.let {
            if (it.isActive) {
                return
            }
        }

        beepJob = viewModelScope.launch(backgroundDispatcher) {
            beeper.playBleepSound()
            beepJob = null
        }
    }

    fun onIntroClicked() {
        showIntroDialog.value = true
    }

    fun onIntroDialogDismiss() {
        showIntroDialog.value = false
    }

    override fun onCleared() {
        // Releases the sound resources that setUp acquired in init.
        beeper.release()
        super.onCleared()
    }

    fun registerFrameHandlers(camera: IGalleroCameraView) {
        // ensure that frame handler is not registered multiple times
        camera.removeFrameHandler(frameHandler)
        camera.addFrameHandler(frameHandler)
        camera.removeFrameHandler(bitmapFrameHandler)
        camera.addFrameHandler(bitmapFrameHandler)

        // Remove-then-add here too, so each frame result reaches frameResultHandler only once.
        frameHandler.removeResultHandler(frameResultHandler)
        frameHandler.addResultHandler(frameResultHandler)
    }

    /**
     * Success is not a data class, so two Success values never compare equal and each one is
     * emitted. Scanning is a data class, so repeated frames with the same statuses produce no new
     * emission.
     */
    internal sealed interface CheckScanningState {
        data object Initial : CheckScanningState
        data class Scanning(
            val detectionStatus: DocumentDetectionStatus,
            val cardStatus: CheckMagneticInkStripScanningStatus
        ) : CheckScanningState

        data class Capturing(val result: CheckScanningResult) : CheckScanningState
        data object Processing : CheckScanningState
        class Success(val result: CheckScanningResult) : CheckScanningState
        data object ErrorCheck : CheckScanningState
        data object ErrorLicense : CheckScanningState
        data object ErrorNoDocumentImage : CheckScanningState
    }

    /**
     * The intro dialog is handled first, and an open alert is then reset to Initial like its OK
     * button. Otherwise the screen closes with CanceledByUser, which also happens in ErrorLicense
     * since that state has no alert.
     */
    fun onBackPressed() {
        when {
            showIntroDialog.value -> showIntroDialog.value = false
            alertDialog.value != null -> steps.value = CheckScanningState.Initial
            else -> viewModelScope.launch {
                closeAction.emit(CanceledByUser)
            }
        }
    }
}
