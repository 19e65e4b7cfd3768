/*
 * A camera-screen view model that runs a text-pattern scan as a state machine over Initial,
 * Scanning, Presentation, Success and Error, held in the private steps flow. Once
 * registerFrameHandlers is called, camera frames reach the scanner frame handler. Its result
 * handler publishes each frame and result, and on a validated result it beeps and moves to
 * Presentation. uiSteps combines the state with preview availability to decide between the intro
 * dialog and scanning, and confirmationDialog derives an optional dialog from Presentation. A
 * collector in init reacts to each state by toggling frame processing, the frozen bitmap and the
 * intro button, and it emits submitAction on Success.
 */
package io.gallero.sdk.ui_v2.textpattern.screen

import android.graphics.Bitmap
import androidx.compose.ui.Alignment
import androidx.lifecycle.viewModelScope
import io.gallero.sdk.camera.FrameHandler
import io.gallero.sdk.camera.FrameHandlerResult
import io.gallero.sdk.textpattern.TextPatternScanner
import io.gallero.sdk.textpattern.TextPatternScannerFrameHandler
import io.gallero.sdk.textpattern.TextPatternScannerResult
import io.gallero.sdk.ui.camera.IGalleroCameraView
import io.gallero.sdk.ui_v2.common.CameraConfiguration
import io.gallero.sdk.ui_v2.common.Sound
import io.gallero.sdk.ui_v2.common.SoundType
import io.gallero.sdk.ui_v2.common.activity.CanceledByUser
import io.gallero.sdk.ui_v2.common.activity.CloseReason
import io.gallero.sdk.ui_v2.common.activity.LicenseInvalid
import io.gallero.sdk.ui_v2.common.animation.CustomBitmapFrameHandler
import io.gallero.sdk.ui_v2.common.camera.GalleroComposeCameraViewModel
import io.gallero.sdk.ui_v2.common.components.GalleroDialogHandler
import io.gallero.sdk.ui_v2.textpattern.configuration.TextPatternScannerScreenConfiguration
import io.gallero.sdk.util.snap.SoundController
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.stateIn

/**
 * Camera settings come from cameraConfiguration, which defaults to the screen configuration's own.
 * Auto-snapping is always passed as false.
 */
abstract class BaseTextPatternViewModel(
    val configuration: TextPatternScannerScreenConfiguration,
    textPatternScanner: TextPatternScanner,
    cameraConfiguration: CameraConfiguration = configuration.cameraConfiguration,
    internal val dispatcher: CoroutineContext,
    flashAvailable: Boolean,
    private val beeper: SoundController

) : GalleroComposeCameraViewModel(
    cameraModule = cameraConfiguration.cameraModule,
    zoomSteps = cameraConfiguration.zoomSteps,
    defaultZoomFactor = cameraConfiguration.defaultZoomFactor,
    flashEnabled = cameraConfiguration.flashEnabled,
    minFocusDistanceLock = cameraConfiguration.minFocusDistanceLock,
    touchToFocusEnabled = cameraConfiguration.touchToFocusEnabled,
    pinchToZoomEnabled = cameraConfiguration.pinchToZoomEnabled,
    autoSnappingEnabled = false,
    orientationLockMode = cameraConfiguration.orientationLockMode,
    cameraPreviewMode = cameraConfiguration.cameraPreviewMode,
    flashAvailable = flashAvailable,
    fpsLimit = cameraConfiguration.fpsLimit,
) {

    val frameHandler = TextPatternScannerFrameHandler(textPatternScanner)
    /**
     * These two flows have no buffer, so emit suspends until every current subscriber has taken
     * the value, and it returns at once if there are none.
     */
    val closeAction: MutableSharedFlow<CloseReason> = MutableSharedFlow()
    val submitAction: MutableSharedFlow<TextPatternScannerResult> = MutableSharedFlow()
    /**
     * With an unbounded extra buffer and no replay, emit never suspends for slow collectors, and
     * values emitted while nobody is subscribed are dropped.
     */
    val scanningResults: MutableSharedFlow<TextPatternScannerResult> =
        MutableSharedFlow(extraBufferCapacity = Int.MAX_VALUE)
    val frameFlow: MutableSharedFlow<FrameHandler.Frame> =
        MutableSharedFlow(extraBufferCapacity = Int.MAX_VALUE)
    val showIntroDialog = MutableStateFlow(false)

    val introDialogButtonEnabled = MutableStateFlow(false)

    private val steps = MutableStateFlow<TextPatternState>(TextPatternState.Initial)

    // Falls back to Initial while the preview is off; on Initial shows the intro once or starts scanning.
    val uiSteps = combine(steps, previewEnabled) { state, previewEnabled ->
        if (previewEnabled) {
            when (state) {
                is TextPatternState.Initial -> {
                    // The intro opens automatically at most once, guarded by userGuidanceShown.
                    // Otherwise Initial moves straight to Scanning.
                    if (!userGuidanceShown && configuration.introScreen.showAutomatically) {
                        showIntroDialog.value = true
                        userGuidanceShown = true
                    } else {
                        // Writing steps inside the transform makes combine run again, so the next
                        // uiSteps value becomes Scanning.
                        steps.value = TextPatternState.Scanning
                    }
                }

                else -> Unit
            }
            // The state seen on this pass is returned, so uiSteps briefly shows Initial before the
            // Scanning value follows.
            state
        } else {
            // Turning the preview off resets the real state as well, so when the preview returns
            // the Initial branch runs again and scanning restarts.
            steps.value = TextPatternState.Initial
            TextPatternState.Initial
        }
    }.stateIn(
        scope = viewModelScope,
        started = SharingStarted.Eagerly,
        initialValue = TextPatternState.Initial,
    )

    val confirmationDialog = uiSteps.map { state ->
        if (configuration.confirmationAlertDialogEnabled && state is TextPatternState.Presentation) {
            val confirmationAlertDialog = configuration.confirmationAlertDialog
            // This changes the configuration's dialog object in place, so its subtitle shows the
            // raw text of the current result.
            confirmationAlertDialog.subtitle.text = state.result.rawText
            // OK promotes the result to Success, which submits it. Cancel returns to Initial,
            // which restarts scanning.
            GalleroDialogHandler(
                config = confirmationAlertDialog,
                okButtonClick = { steps.value = TextPatternState.Success(state.result) },
                cancelButtonClick = { steps.value = TextPatternState.Initial }
            )
        } else null
    }.stateIn(
        scope = viewModelScope,
        started = SharingStarted.Eagerly,
        initialValue = null
    )

    val bitmap: MutableStateFlow<Bitmap?> = MutableStateFlow(null)
    /**
     * This handler writes into the bitmap flow above. The steps collector switches the frozen
     * image on for Presentation and Success and off for Initial and Scanning.
     */
    private val bitmapFrameHandler = CustomBitmapFrameHandler(bitmap)

    var beepJob: Job? = null
    private var enableContinuousScanning = false
    private val frameHandlerEnabled = MutableStateFlow(value = false)
    /**
     * Every successful frame emits the frame and its result. Only a result with
     * validationSuccessful beeps and enters Presentation, which then disables frame processing. A
     * Failure closes the screen with LicenseInvalid.
     */
    private val frameResultHandler = TextPatternScannerFrameHandler.ResultHandler {
        when (it) {
            is FrameHandlerResult.Success -> {
                viewModelScope.launch {
                    frameFlow.emit(it.frame)
                    scanningResults.emit(it.value)
                }
                if (it.value.validationSuccessful) {
                    viewModelScope.launch {
                        playBleepSound()
                    }
                    steps.value = TextPatternState.Presentation(result = it.value)
                }
            }

            is FrameHandlerResult.Failure -> {
                viewModelScope.launch {
                    closeAction.emit(LicenseInvalid)
                }
            }
        }

        true
    }

    val aspectRatio = configuration.viewFinder.aspectRatio

    init {
        beeper.setUp()

        // The scanner handler runs only while the state allows it and the intro dialog is hidden.
        // For example, opening the intro during Scanning pauses processing until the dialog is
        // dismissed.
        combine(frameHandlerEnabled, showIntroDialog) { frameHandlerEnabled, showIntroDialog ->
            frameHandler.setEnabled(frameHandlerEnabled && !showIntroDialog)
        }.launchIn(viewModelScope)

        steps.onEach {
            when (it) {
                TextPatternState.Initial, TextPatternState.Scanning -> {
                    introDialogButtonEnabled.value = true
                    bitmapFrameHandler.setShowBitmap(show = false)
                    frameHandlerEnabled.value = true
                }

                TextPatternState.Error -> {
                    introDialogButtonEnabled.value = false
                    frameHandlerEnabled.value = false
                }

                is TextPatternState.Success -> {
                    introDialogButtonEnabled.value = false
                    bitmapFrameHandler.setShowBitmap(show = true)
                    frameHandlerEnabled.value = false

                    // The emit suspends this collector until submit subscribers receive the
                    // result, so later state changes wait for it.
                    submitAction.emit(it.result)
                    // With continuous scanning on, the state returns to Initial after submitting,
                    // and scanning resumes.
                    if (enableContinuousScanning) {
                        steps.value = TextPatternState.Initial
                    }
                }

                is TextPatternState.Presentation -> {
                    introDialogButtonEnabled.value = false
                    bitmapFrameHandler.setShowBitmap(show = true)
                    frameHandlerEnabled.value = false

                    // Without a confirmation dialog, the overlay stays for its timeout before the
                    // result is submitted. For example, a timeout of 1500 waits 1500 ms and then
                    // moves to Success.
                    if (!configuration.confirmationAlertDialogEnabled) {
                        // Delay to show the overlay
                        delay(configuration.successOverlay.timeout.toLong())
                        steps.value = TextPatternState.Success(result = it.result)
                    }
                }
            }
        }.launchIn(viewModelScope)

        // The scanner receives its configuration only after the collectors are in place.
        textPatternScanner.setConfiguration(configuration.scannerConfiguration)
        setupBeeper(configuration.sound, configuration.vibration.enabled)
    }

    override fun onCleared() {
        beeper.release()
        super.onCleared()
    }

    /**
     * Sound types other than the two beeps leave the sound resource unchanged. The flags for the
     * beep and for vibration are applied on every call.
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
     * Bleeps do not overlap: a call made while a bleep job is still active is ignored. The job
     * clears itself on the given dispatcher when playback returns.
     */
    protected fun playBleepSound() {
        if (beepJob?.isActive == true) {
            return
        }
        beepJob = viewModelScope.launch(dispatcher) {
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

    /**
     * Presentation holds a validated result that is waiting for confirmation or for the overlay
     * timeout. Success carries the result that is submitted.
     */
    sealed interface TextPatternState {
        data object Initial : TextPatternState
        data object Scanning : TextPatternState

        data class Presentation(
            val result: TextPatternScannerResult,
        ) : TextPatternState

        data class Success(
            val result: TextPatternScannerResult,
        ) : TextPatternState

        data object Error : TextPatternState
    }

    /**
     * Each handler is removed before it is added, so repeated calls do not register the same
     * handler twice.
     */
    fun registerFrameHandlers(camera: IGalleroCameraView) {
        camera.removeFrameHandler(bitmapFrameHandler)
        camera.addFrameHandler(bitmapFrameHandler)
        camera.removeFrameHandler(frameHandler)
        camera.addFrameHandler(frameHandler)
        frameHandler.removeResultHandler(frameResultHandler)
        frameHandler.addResultHandler(frameResultHandler)
    }

    /**
     * Back closes the intro first. If a confirmation dialog is showing, it drops the result and
     * scans again. Otherwise it closes the screen as canceled by the user.
     */
    fun onBackPressed() {
        if (showIntroDialog.value)
            showIntroDialog.value = false
        else if (confirmationDialog.value != null)
            steps.value = TextPatternState.Initial
        else
            viewModelScope.launch {
                closeAction.emit(CanceledByUser)
            }
    }
}
