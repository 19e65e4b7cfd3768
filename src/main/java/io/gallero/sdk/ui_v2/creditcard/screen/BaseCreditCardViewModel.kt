package io.gallero.sdk.ui_v2.creditcard.screen

import android.graphics.Bitmap
import androidx.lifecycle.viewModelScope
import io.gallero.sdk.camera.FrameHandlerResult
import io.gallero.sdk.creditcard.CreditCardScanner
import io.gallero.sdk.creditcard.CreditCardScannerFrameHandler
import io.gallero.sdk.creditcard.CreditCardScanningResult
import io.gallero.sdk.creditcard.CreditCardScanningStatus
import io.gallero.sdk.creditcard.entity.CreditCard
import io.gallero.sdk.document.DocumentDetectionStatus
import io.gallero.sdk.document.DocumentScannerFrameHandler
import io.gallero.sdk.ui.camera.IGalleroCameraView
import io.gallero.sdk.ui_v2.common.CameraConfiguration
import io.gallero.sdk.ui_v2.common.Sound
import io.gallero.sdk.ui_v2.common.SoundType
import io.gallero.sdk.ui_v2.common.activity.CanceledByUser
import io.gallero.sdk.ui_v2.common.activity.CloseReason
import io.gallero.sdk.ui_v2.common.activity.LicenseInvalid
import io.gallero.sdk.ui_v2.common.animation.CustomBitmapFrameHandler
import io.gallero.sdk.ui_v2.common.camera.GalleroComposeCameraViewModel
import io.gallero.sdk.ui_v2.creditcard.configuration.CreditCardNativeConfiguration
import io.gallero.sdk.ui_v2.creditcard.configuration.CreditCardScannerScreenConfiguration
import io.gallero.sdk.util.snap.SoundController
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext

/**
 * Base ViewModel for Gallero Credit Card Scanner UI.
 *
 * This abstract class encapsulates the core logic for scanning credit cards. It provides:
 * - State management for the scanning process (Initial, Scanning, Success, Error).
 * - Handling of scanning logic (detecting cards, extracting data).
 * - Integration with the camera and frame handlers.
 * - User interface interactions (e.g., showing intro, playing sound).
 *
 * The name "Base" indicates that this class might be intended as a superclass
 * for more specific or customized versions of the scanner ViewModel.
 */
abstract class BaseCreditCardViewModel(
    val configuration: CreditCardScannerScreenConfiguration,
    nativeConfiguration: CreditCardNativeConfiguration,
    creditCardScanner: CreditCardScanner,
    cameraConfiguration: CameraConfiguration = configuration.cameraConfiguration,
    internal val dispatcher: CoroutineContext,
    flashAvailable: Boolean,
    private val beeper: SoundController,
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
    fpsLimit = cameraConfiguration.fpsLimit
) {

    /**
     * Frame handler for the credit card scanner.
     */
    val frameHandler = CreditCardScannerFrameHandler(creditCardScanner)

    /**
     * Flow that emits an event when the ViewModel should be closed.
     */
    val closeAction = MutableSharedFlow<CloseReason>()

    /**
     * Flow that emits an event when a credit card scan result is successfully submitted.
     */
    val submitAction = MutableSharedFlow<CreditCardScanningResult>()

    /**
     * StateFlow to control the visibility of the introductory dialog.
     */
    val showIntroDialog = MutableStateFlow(false)

    /**
     * StateFlow to control whether the button on the introductory dialog is enabled.
     */
    val introDialogButtonEnabled = MutableStateFlow(false)

    /**
     * Defines the aspect ratio of the viewfinder.
     */
    val aspectRatio = configuration.viewFinder.aspectRatio

    var beepJob: Job? = null

    /**
     * How long incomplete results are waited on before the incomplete result is submitted.
     */
    private val incompleteResultTimeout = configuration.scanIncompleteDataTimeout

    private var incompleteResultStarted: Long? = null

    protected fun setupBeeper(beepConfig: Sound, vibrationEnabled: Boolean) {
        // Other sound types leave the beeper's current sound resource unchanged.
        when (beepConfig.soundType) {
            SoundType.MODERN_BEEP -> {
                beeper.setBleepResId(io.gallero.sdk.ui_v2.common.R.raw.bleep_modern)
            }

            SoundType.CLASSIC_BEEP -> {
                beeper.setBleepResId(io.gallero.sdk.base.R.raw.bleep)
            }

            else -> {}
        }
        beeper.setBleepEnabled(beepConfig.successBeepEnabled)
        beeper.setVibrationEnabled(vibrationEnabled)
    }

    protected fun playBleepSound() {
        // While a beep is still playing, further calls are ignored, so quick repeated successes do
        // not stack sounds.
        if (beepJob?.isActive == true) return
        this.beepJob = viewModelScope.launch(dispatcher) {
            beeper.playBleepSound()
            beepJob = null
        }
    }

    private val steps =
        MutableStateFlow<CreditCardScanningState>(CreditCardScanningState.Initial)

    /**
     * Represents the various states of the credit card scanning process.
     */
    interface CreditCardScanningState {
        /**
         * The initial state before the scanning process begins.
         */
        data object Initial : CreditCardScanningState

        /**
         * An error occurred during the scanning process.
         */
        data object Error : CreditCardScanningState

        /**
         * The scanning process is active.
         * @property detectionStatus The current detection status (e.g., ERROR_NOTHING_DETECTED, NOT_ACQUIRED).
         * @property cardStatus The current credit card scanning status (e.g., SUCCESS, INCOMPLETE).
         */
        data class Scanning(
            val detectionStatus: DocumentDetectionStatus,
            val cardStatus: CreditCardScanningStatus,
        ) : CreditCardScanningState

        /**
         * The credit card data has been successfully scanned.
         * @property result The [CreditCardScanningResult] containing the extracted card data.
         * @property showWarning Indicates if a warning should be shown (e.g., for incomplete data).
         */
        class Success(val result: CreditCardScanningResult, val showWarning: Boolean) :
            CreditCardScanningState
    }

    /**
     * StateFlow representing the current UI state of the credit card scanner.
     * Exposed for the UI to observe and react to scanning process changes.
     */
    val uiSteps: StateFlow<CreditCardScanningState> = combine(steps, previewEnabled) { steps, previewEnabled ->
        if (!previewEnabled) {
            // Losing the preview resets the underlying state to Initial, so scanning restarts from
            // the intro check once the preview comes back.
            this.steps.value = CreditCardScanningState.Initial
            return@combine CreditCardScanningState.Initial
        }

        // Initial is only a transitional value. It either opens the intro once, when configured to
        // show automatically, or moves straight into Scanning with "nothing detected" statuses.
        if (steps == CreditCardScanningState.Initial) {
            if (!this.userGuidanceShown && configuration.introScreen.showAutomatically) {
                showIntroDialog.value = true
                userGuidanceShown = true
            } else {
                this.steps.value = CreditCardScanningState.Scanning(
                    DocumentDetectionStatus.ERROR_NOTHING_DETECTED,
                    CreditCardScanningStatus.ERROR_NOTHING_FOUND
                )
            }
        }

        // This returns the value combine received, so Initial can be emitted for a moment before
        // the Scanning value written above comes through.
        return@combine steps
    }.stateIn(viewModelScope, SharingStarted.Eagerly, CreditCardScanningState.Initial)

    /**
     * StateFlow indicating whether the example card layout (outline) should be shown.
     * This is typically true when the detection status indicates that nothing has been detected yet
     * or if the scanner is in an initial state, and the configuration allows for an example overlay.
     */
    val showCardLayout = uiSteps.map {
        if (it is CreditCardScanningState.Scanning) {
            // The example outline only appears while no card is detected or acquired. Once a card
            // is found, the scanning polygon takes its place.
            return@map configuration.exampleOverlayVisible && (it.detectionStatus == DocumentDetectionStatus.ERROR_NOTHING_DETECTED || it.detectionStatus == DocumentDetectionStatus.NOT_ACQUIRED)
        } else if (it is CreditCardScanningState.Initial) {
            return@map configuration.exampleOverlayVisible
        }
        return@map false
    }.stateIn(viewModelScope, SharingStarted.Eagerly, true)

    /**
     * StateFlow indicating whether the scanning progress polygon around the detected card
     * should be shown.
     */
    val showScanningPolygon = uiSteps.map {
        when (it) {
            is CreditCardScanningState.Scanning -> {
                // The polygon is the opposite of the card layout: it shows only when something is
                // detected and scanning progress is enabled.
                return@map (it.detectionStatus != DocumentDetectionStatus.ERROR_NOTHING_DETECTED && it.detectionStatus != DocumentDetectionStatus.NOT_ACQUIRED) && configuration.scanningProgress.enabled
            }

            else -> {
                false
            }
        }
    }.stateIn(viewModelScope, SharingStarted.Eagerly, false)

    /**
     * StateFlow holding the camera frame bitmap that is shown while a success result is displayed.
     */
    val bitmap = MutableStateFlow<Bitmap?>(null)
    private val bitmapFrameHandler = CustomBitmapFrameHandler(bitmap)

    private val frameHandlerEnabled = MutableStateFlow(false)

    private fun nothingFound(result: CreditCardScanningResult) {
        this.incompleteResultStarted = null
        steps.value = CreditCardScanningState.Scanning(
            result.detectionStatus, result.scanningStatus
        )
    }

    private fun processIncompleteResult(
        result: CreditCardScanningResult
    ) {
        // A null start time means no incomplete run is in progress. Any SUCCESS, nothing-found or
        // invalid-number frame clears it, so the timeout only counts consecutive usable frames.
        val incompleteResultStarted = this.incompleteResultStarted
        if (incompleteResultStarted == null) {
            // just started
            this.incompleteResultStarted = System.currentTimeMillis()
            steps.value = CreditCardScanningState.Scanning(
                result.detectionStatus, result.scanningStatus
            )
        } else {
            // something in progress already
            if (System.currentTimeMillis() - incompleteResultStarted <= incompleteResultTimeout) {
                // incomplete result timeout did not expire yet
                steps.value = CreditCardScanningState.Scanning(
                    result.detectionStatus, result.scanningStatus
                )
            } else {
                // incomplete result timeout expired
                // submit the incomplete result
                this.incompleteResultStarted = null
                submitResult(result)
            }
        }
    }

    private fun submitResult(result: CreditCardScanningResult) {
        viewModelScope.launch {
            playBleepSound()
        }

        // A warning is shown for every status except SUCCESS, which means for incomplete results
        // submitted after the timeout.
        steps.value = CreditCardScanningState.Success(
            result, !(result.scanningStatus == CreditCardScanningStatus.SUCCESS)
        )
    }

    private val enableContinuousScanning: Boolean = nativeConfiguration.enableContinuousScanning

    private val cardPolygon = MutableStateFlow<DocumentScannerFrameHandler.DetectedFrame?>(null)

    private val frameResultHandler = CreditCardScannerFrameHandler.ResultHandler {
        when (it) {
            is FrameHandlerResult.Success -> {
                val frame = it.frame
                // The latest detected quad and frame geometry are stored whether or not the frame
                // gives a usable result.
                this.cardPolygon.value = DocumentScannerFrameHandler.DetectedFrame(
                    it.value.detectionStatus,
                    it.value.quadNormalized,
                    frame.frameOrientation,
                    frame.width,
                    frame.height,
                    null,
                    frame.finderRect
                )

                when (it.value.scanningStatus) {
                    CreditCardScanningStatus.SUCCESS -> {
                        this.incompleteResultStarted = null
                        submitResult(it.value)
                    }

                    CreditCardScanningStatus.ERROR_NOTHING_FOUND -> {
                        nothingFound(it.value)
                    }

                    // An incomplete frame only starts or continues the timeout when it contains a
                    // card whose number validates. Without a card, or with an invalid number, it
                    // counts as nothing found and resets the timer.
                    CreditCardScanningStatus.INCOMPLETE -> {
                        it.value.creditCard?.let { card ->
                            if (CreditCard(card).cardNumber.isValid() == true) {
                                processIncompleteResult(it.value)
                            } else {
                                nothingFound(it.value)
                            }
                        } ?: run {
                            nothingFound(it.value)
                        }
                    }

                    else -> {}
                }
            }

            is FrameHandlerResult.Failure -> {
                // Any frame handler failure closes the screen with LicenseInvalid.
                viewModelScope.launch {
                    closeAction.emit(LicenseInvalid)
                }
            }
        }
        // This returns false for every frame.
        false
    }

    init {
        this.beeper.setUp()

        // Frames are only processed while the state allows it and the intro dialog is hidden, so
        // no result can be produced behind the dialog.
        combine(frameHandlerEnabled, showIntroDialog) { handlerEnabled, showIntro ->
            frameHandler.setEnabled(handlerEnabled && !showIntro)
        }.launchIn(viewModelScope)


        steps.onEach {
            when (it) {
                is CreditCardScanningState.Error -> {
                    // In the Error state both the intro button and frame processing are turned
                    // off, and nothing here turns them back on.
                    introDialogButtonEnabled.value = false
                    frameHandlerEnabled.value = false
                }

                is CreditCardScanningState.Initial -> {
                    introDialogButtonEnabled.value = true
                    // The live preview is shown while scanning. Only Success freezes the view on
                    // the captured bitmap.
                    bitmapFrameHandler.setShowBitmap(false)
                    frameHandlerEnabled.value = true
                }

                is CreditCardScanningState.Scanning -> {
                    introDialogButtonEnabled.value = true
                    bitmapFrameHandler.setShowBitmap(false)
                    frameHandlerEnabled.value = true
                }

                is CreditCardScanningState.Success -> {
                    introDialogButtonEnabled.value = false
                    bitmapFrameHandler.setShowBitmap(true)
                    frameHandlerEnabled.value = false

                    // A Success stays on screen for one overlay timeout: the incomplete-data
                    // overlay's when a warning is shown, otherwise the success overlay's. Because
                    // this runs inside onEach, later step changes are not handled until the delay
                    // ends.
                    val delay =
                        if (it.showWarning) configuration.incompleteDataOverlay.timeout else configuration.successOverlay.timeout
                    delay(delay.toLong())

                    // With continuous scanning the flow returns to Initial, which re-enables the
                    // frame handler and hides the frozen bitmap. Otherwise the result is emitted
                    // once and the frame handler stays disabled.
                    if (enableContinuousScanning) {
                        steps.value = CreditCardScanningState.Initial
                    } else {
                        submitAction.emit(it.result)
                    }

                }
            }
        }.launchIn(viewModelScope)


        // The beeper is configured after setUp above.
        setupBeeper(this.configuration.sound, this.configuration.vibration.enabled)

        // The scanner configuration is applied after the frame handler has been created from the
        // same scanner.
        creditCardScanner.setConfiguration(this.configuration.scannerConfiguration)
    }


    fun onIntroClicked() {
        showIntroDialog.value = true
    }

    fun onIntroDialogDismiss() {
        showIntroDialog.value = false
    }

    /**
     * The beeper is released before the parent's cleanup runs.
     */
    override fun onCleared() {
        beeper.release()
        super.onCleared()
    }

    /**
     * Each handler is removed before it is added, so calling this again, for example after the
     * camera view is recreated, does not register duplicates.
     */
    fun registerFrameHandlers(camera: IGalleroCameraView) {
        camera.removeFrameHandler(bitmapFrameHandler)
        camera.addFrameHandler(bitmapFrameHandler)

        camera.removeFrameHandler(frameHandler)
        camera.addFrameHandler(frameHandler)

        this.frameHandler.removeResultHandler(frameResultHandler)
        this.frameHandler.addResultHandler(frameResultHandler)
    }

    /**
     * Back closes an open intro dialog first. Only when no dialog is open does it cancel the whole
     * screen.
     */
    fun onBackPressed() {
        if (showIntroDialog.value) {
            showIntroDialog.value = false
        } else {
            viewModelScope.launch {
                closeAction.emit(CanceledByUser)
            }
        }
    }
}
