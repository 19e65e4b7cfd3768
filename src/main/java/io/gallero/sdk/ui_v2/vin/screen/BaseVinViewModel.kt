/*
 * Runs a VIN scanning screen as a state machine kept in steps, moving from Initial to Scanning to
 * Presentation to Success. uiSteps combines that state with the inherited previewEnabled flag.
 * VinScannerFrameHandler results feed the detection flows and move the state to Presentation once
 * a VIN is accepted. A collector on steps then toggles the frame handler, the bitmap overlay and
 * the intro button, and emits the final result on submitAction. registerFrameHandlers must be
 * called with the camera view so that frames reach both handlers.
 */
package io.gallero.sdk.ui_v2.vin.screen

import android.graphics.Bitmap
import androidx.compose.ui.Alignment
import androidx.lifecycle.viewModelScope
import io.gallero.sdk.camera.FrameHandler
import io.gallero.sdk.camera.FrameHandlerResult
import io.gallero.sdk.common.AspectRatio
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
import io.gallero.sdk.ui_v2.vin.configuration.VinScannerScreenConfiguration
import io.gallero.sdk.ui_v2.vin.configuration.VinScannerUiResult
import io.gallero.sdk.util.snap.SoundController
import io.gallero.sdk.vin.VinBarcodeExtractionStatus
import io.gallero.sdk.vin.VinScanner
import io.gallero.sdk.vin.VinScannerFrameHandler
import io.gallero.sdk.vin.VinScannerResult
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

internal abstract class BaseVinViewModel(
    val configuration: VinScannerScreenConfiguration,
    scanner: VinScanner,
    cameraConfiguration: CameraConfiguration = configuration.cameraConfiguration,
    internal val dispatcher: CoroutineContext,
    flashAvailable: Boolean,
    private val beeper: SoundController,
) : GalleroComposeCameraViewModel(
    cameraConfiguration.cameraModule,
    cameraConfiguration.zoomSteps,
    cameraConfiguration.defaultZoomFactor,
    cameraConfiguration.flashEnabled,
    cameraConfiguration.minFocusDistanceLock,
    cameraConfiguration.touchToFocusEnabled,
    cameraConfiguration.pinchToZoomEnabled,
    false,
    orientationLockMode = cameraConfiguration.orientationLockMode,
    cameraPreviewMode = cameraConfiguration.cameraPreviewMode,
    flashAvailable = flashAvailable,
    fpsLimit = cameraConfiguration.fpsLimit,
) {
  /**
   * Only Error is never assigned in this class; the others are reached through the transitions
   * below.
   */
  sealed interface VinState {
    /**
     * Initial state, scanner not used
     */
    data object Initial : VinState

    /**
     * Actively scanning
     */
    data object Scanning : VinState

    /**
     * Scan result is being presented to the user
     */
    data class Presentation(val result: VinScannerResult) : VinState

    /**
     * Scan is completed
     */
    data class Success(val result: VinScannerUiResult) : VinState

    data object Error : VinState
  }

  /**
   * Its isEnabled is driven from init: it scans only while frameHandlerEnabled is true and the
   * intro dialog is hidden.
   */
  val frameHandler = VinScannerFrameHandler(scanner)

  /**
   * Created without a buffer, so emit suspends until a collector takes the value, which is why
   * every emit here runs inside a launched coroutine.
   */
  val closeAction = MutableSharedFlow<CloseReason>()
  val submitAction = MutableSharedFlow<VinScannerUiResult>()

  // scanning results
  val scanningResults = MutableSharedFlow<VinScannerResult>(extraBufferCapacity = Int.MAX_VALUE)

  // frames from frame handler
  val frameFlow = MutableSharedFlow<FrameHandler.Frame>(extraBufferCapacity = Int.MAX_VALUE)

  // UI state
  val showIntroDialog = MutableStateFlow(false)
  /**
   * True only in Initial and Scanning; presenting, succeeding or failing disables it.
   */
  val introDialogButtonEnabled = MutableStateFlow(false)
  /**
   * This is the single writable state; the UI reads it only through uiSteps.
   */
  private val steps = MutableStateFlow<VinState>(VinState.Initial)
  /**
   * The transform writes back to steps, which re-runs the combine. For example, Initial with
   * preview on sets Scanning and emits Initial, and the next pass falls to else and emits
   * Scanning. Turning preview off resets any state to Initial.
   */
  val uiSteps = steps.combine(previewEnabled) { state, previewEnabled ->
    when {
      // means we come back and scanner starts again
      previewEnabled.not() -> {
        steps.value = VinState.Initial
        VinState.Initial
      }

      // userGuidanceShown is set here, so the automatic intro opens only once and the state stays
      // Initial rather than advancing to Scanning.
      previewEnabled && state is VinState.Initial && userGuidanceShown.not() && configuration.introScreen.showAutomatically -> {
        showIntroDialog.value = true
        userGuidanceShown = true
        state
      }

      previewEnabled && state is VinState.Initial -> {
        steps.value = VinState.Scanning
        state
      }

      else -> state
    }
  }.stateIn(viewModelScope, SharingStarted.Eagerly, VinState.Initial)
  /**
   * Non-null only while a result is presented and confirmation is enabled; onBackPressed relies on
   * this to detect an open dialog.
   */
  val confirmationDialog = uiSteps.map {
    if (configuration.confirmationAlertDialogEnabled && it is VinState.Presentation) {
      configuration.confirmationAlertDialog.apply {
        // This mutates the configured dialog object itself, wrapping the raw VIN text in quotes.
        subtitle.text = "\"${it.result.textResult.rawText}\""
      }.let { dialog ->
        GalleroDialogHandler(
          config = dialog,
          okButtonClick = { steps.value = VinState.Success(VinScannerUiResult(it.result.textResult, it.result.barcodeResult)) },
          actionButtonClick = { steps.value = VinState.Initial },
          cancelButtonClick = { steps.value = VinState.Initial },
        )
      }
    } else {
      null
    }
  }.stateIn(viewModelScope, SharingStarted.Eagerly, null)


  // frame handler related
  val bitmap = MutableStateFlow<Bitmap?>(null)
  /**
   * Copies frames into bitmap; whether it is shown is switched by the state collector in init.
   */
  private val bitmapFrameHandler = CustomBitmapFrameHandler(bitmap)
  private val frameHandlerEnabled = MutableStateFlow(false)

  /**
   * Called for each processed frame; the result is always reported as handled with true.
   */
  private val frameResultHandler = VinScannerFrameHandler.ResultHandler { result ->
    if (result is FrameHandlerResult.Success) {
      // Emitting frame, then detections, in one coroutine keeps them in that order for the
      // animation.
      viewModelScope.launch {
        // let the animation know about frame and detection results
        frameFlow.emit(result.frame)
        scanningResults.emit(result.value)
      }
      // A frame is accepted if either the text passes validation or the barcode extraction fully
      // succeeds.
      if (result.value.textResult.validationSuccessful || result.value.barcodeResult.status == VinBarcodeExtractionStatus.SUCCESS) {
        // show result
        viewModelScope.launch {
          playBleepSound()
        }
        // Setting Presentation makes the collector disable the frame handler and show the captured
        // bitmap.
        steps.value = VinState.Presentation(result.value)
      }
    } else if (result is FrameHandlerResult.Failure) {
      // Any failure result closes the screen with a license error.
      viewModelScope.launch {
        closeAction.emit(LicenseInvalid)
      }
    }
    true
  }

  val aspectRatio: AspectRatio = configuration.viewFinder.aspectRatio

  // to disable/enable continuous scanning
  private var enableContinuousScanning: Boolean = false //default false

  /**
   * beeper.setUp runs before setupBeeper at the end of init configures it.
   */
  init {
    beeper.setUp()
    combine(frameHandlerEnabled, showIntroDialog) { enabled, introDialog ->
      frameHandler.isEnabled = enabled && !introDialog
    }.launchIn(viewModelScope)

    // The collector handles one state at a time. The delay below suspends it, so states set
    // meanwhile are conflated and only the latest is processed afterwards.
    steps.onEach { state ->
      when (state) {
        VinState.Initial -> {
          introDialogButtonEnabled.value = true
          bitmapFrameHandler.setShowBitmap(false)
          frameHandlerEnabled.value = true
        }

        VinState.Scanning -> {
          introDialogButtonEnabled.value = true
          bitmapFrameHandler.setShowBitmap(false)
          frameHandlerEnabled.value = true
        }

        VinState.Error -> {
          introDialogButtonEnabled.value = false
          frameHandlerEnabled.value = false
        }

        is VinState.Presentation -> {
          introDialogButtonEnabled.value = false
          bitmapFrameHandler.setShowBitmap(true)
          frameHandlerEnabled.value = false

          if (!configuration.confirmationAlertDialogEnabled) {
            // With no confirmation dialog, the success overlay stays for the configured timeout,
            // in milliseconds, before the state completes automatically.
            delay(configuration.successOverlay.timeout.toLong())
            steps.value = VinState.Success(VinScannerUiResult(state.result.textResult, state.result.barcodeResult))
          }
        }

        is VinState.Success -> {
          introDialogButtonEnabled.value = false
          bitmapFrameHandler.setShowBitmap(true)
          frameHandlerEnabled.value = false
          // This suspends until the screen collects the result, because submitAction has no
          // buffer.
          submitAction.emit(state.result)
          // reset state to continuously scan
          if (enableContinuousScanning) {
            // Returning to Initial lets uiSteps advance to Scanning again.
            steps.value = VinState.Initial
          }

        }
      }
    }.launchIn(viewModelScope)

    scanner.setConfiguration(configuration.scannerConfiguration)
    setupBeeper(configuration.sound, configuration.vibration.enabled)
  }

  /**
   * Holds the running playback so that overlapping beeps are skipped.
   */
  var beepJob: Job? = null

  /**
   * Sound types other than the two beeps leave the sound resource unchanged; the enable flags are
   * applied in every case.
   */
  protected fun setupBeeper(beepConfig: Sound, vibrationEnabled: Boolean) {
    when (beepConfig.soundType) {
      SoundType.MODERN_BEEP -> beeper.setBleepResId(io.gallero.sdk.ui_v2.common.R.raw.bleep_modern)
      SoundType.CLASSIC_BEEP -> beeper.setBleepResId(io.gallero.sdk.base.R.raw.bleep)
      else -> {}
    }
    beeper.bleepEnabled = beepConfig.successBeepEnabled
    beeper.vibrationEnabled = vibrationEnabled
  }

  protected suspend fun playBleepSound() {
    // If a previous beep is still playing, quick successive detections produce no second sound.
    if (beepJob?.isActive == true) return
    // Playback runs on the injected dispatcher, and the job clears itself once the sound finishes.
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
   * Releases the sound resources before the base class tears down the camera state.
   */
  override fun onCleared() {
    beeper.release()
    super.onCleared()
  }

  /**
   * Removing each handler before adding it lets this be called repeatedly, for example after the
   * camera view is recreated, without registering duplicates.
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
   * Back closes the intro dialog first, then dismisses a confirmation by restarting scanning, and
   * only otherwise closes the screen as canceled by the user.
   */
  fun onBackPressed() {
    when {
      showIntroDialog.value -> showIntroDialog.value = false
      confirmationDialog.value != null -> steps.value = VinState.Initial
      else -> viewModelScope.launch {
        closeAction.emit(CanceledByUser)
      }
    }
  }
}
