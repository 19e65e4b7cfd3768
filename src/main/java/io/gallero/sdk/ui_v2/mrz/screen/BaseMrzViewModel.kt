/*
 * Drives an MRZ scanning screen: camera frames go to an MRZ frame handler, and its results move a
 * small state machine that switches scanning, the frozen bitmap, sounds and the screen's outputs.
 * The private steps flow is the single source of state. uiSteps exposes it and, once the preview
 * is on, advances Initial to Scanning or opens the intro dialog. A successful result plays a beep
 * and goes to Presentation, then after the success overlay timeout reaches Success, where it is
 * emitted on submitAction. No result arrives until the screen calls registerFrameHandlers with its
 * camera view.
 */
package io.gallero.sdk.ui_v2.mrz.screen

import android.graphics.Bitmap
import androidx.lifecycle.viewModelScope
import io.gallero.sdk.camera.FrameHandlerResult
import io.gallero.sdk.common.AspectRatio
import io.gallero.sdk.mrz.MrzScanner
import io.gallero.sdk.mrz.MrzScannerFrameHandler
import io.gallero.sdk.mrz.MrzScannerResult
import io.gallero.sdk.ui.camera.IGalleroCameraView
import io.gallero.sdk.ui_v2.common.CameraConfiguration
import io.gallero.sdk.ui_v2.common.Sound
import io.gallero.sdk.ui_v2.common.SoundType
import io.gallero.sdk.ui_v2.common.activity.CanceledByUser
import io.gallero.sdk.ui_v2.common.activity.CloseReason
import io.gallero.sdk.ui_v2.common.activity.LicenseInvalid
import io.gallero.sdk.ui_v2.common.animation.CustomBitmapFrameHandler
import io.gallero.sdk.ui_v2.common.camera.GalleroComposeCameraViewModel
import io.gallero.sdk.ui_v2.mrz.configuration.MrzNativeConfiguration
import io.gallero.sdk.ui_v2.mrz.configuration.MrzScannerScreenConfiguration
import io.gallero.sdk.ui_v2.mrz.configuration.NoLayoutPreset
import io.gallero.sdk.ui_v2.mrz.configuration.ThreeLineMrzFinderLayoutPreset
import io.gallero.sdk.ui_v2.mrz.configuration.TwoLineMrzFinderLayoutPreset
import io.gallero.sdk.util.snap.SoundController
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext

/**
 * Abstract base that passes the camera settings to the camera view model base with auto-snapping
 * always off; cameraConfiguration defaults to the one held in configuration.
 */
@Suppress("MemberVisibilityCanBePrivate")
abstract class BaseMrzViewModel(
  val configuration: MrzScannerScreenConfiguration,
  nativeConfiguration: MrzNativeConfiguration,
  mrzScanner: MrzScanner,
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
  fpsLimit = cameraConfiguration.fpsLimit
) {

  /**
   * Holds the running beep coroutine so playBleepSound can skip overlapping beeps; the coroutine
   * clears it when it ends.
   */
  var beepJob: Job? = null

  val frameHandler = MrzScannerFrameHandler(mrzScanner)

  private val enableContinuousScanning = nativeConfiguration.enableContinuousScanning
  /**
   * One-shot events with no replay: LicenseInvalid on a failed frame result and CanceledByUser on
   * back; a value emitted while no collector is present is not kept.
   */
  val closeAction = MutableSharedFlow<CloseReason>()
  val submitAction = MutableSharedFlow<MrzScannerResult>()

  /**
   * While true, init keeps frame scanning switched off, whatever the current step.
   */
  val showIntroDialog = MutableStateFlow(false)
  val introDialogButtonEnabled = MutableStateFlow(false)

  /**
   * Private state machine; only this class writes it.
   */
  private val steps = MutableStateFlow<MrzState>(MrzState.Initial)
  /**
   * Has side effects inside combine. With preview on, an Initial step moves straight to Scanning
   * when guidance was already shown or the intro is not automatic. Otherwise it opens the dialog
   * once and stays Initial until onIntroDialogDismiss. Turning preview off resets steps to
   * Initial, so the next preview start repeats this check, and the emitted value is Initial while
   * preview is off.
   */
  val uiSteps = combine(steps, previewEnabled) { step, previewEnabled ->
    if (previewEnabled) {
      if (step == MrzState.Initial) {
        if (userGuidanceShown || !configuration.introScreen.showAutomatically) {
          steps.value = MrzState.Scanning
        } else {
          showIntroDialog.value = true
          userGuidanceShown = true
        }
      }
    } else {
      steps.value = MrzState.Initial
    }
    return@combine if (previewEnabled) step else MrzState.Initial
  }.stateIn(viewModelScope, SharingStarted.Eagerly, MrzState.Initial)
  /**
   * Latest bitmap, written through bitmapFrameHandler and shown only in Presentation and Success.
   */
  val bitmap = MutableStateFlow<Bitmap?>(null)


  private val bitmapFrameHandler = CustomBitmapFrameHandler(bitmap)
  /**
   * What the state machine wants for scanning; init combines it with the dialog state to set
   * frameHandler.isEnabled.
   */
  private val frameHandlerEnabled = MutableStateFlow(false)

  private val frameResultHandler = MrzScannerFrameHandler.ResultHandler { result ->
    when (result) {
      is FrameHandlerResult.Success -> {
        val res = result.value as MrzScannerResult
        // Only the first successful result while scanning is taken (in Scanning, or in Initial,
        // where the screen stays after its intro dialog). Later frames that arrive during
        // Presentation or Success are ignored, so the beep and the transition run once per scan.
        if (res.success && (steps.value == MrzState.Scanning || steps.value == MrzState.Initial)) {
          viewModelScope.launch { playBleepSound() }
          steps.value = MrzState.Presentation(res)
        }
      }

      is FrameHandlerResult.Failure -> {
        // A failed frame result closes the screen with LicenseInvalid.
        viewModelScope.launch { closeAction.emit(LicenseInvalid) }
      }

      else -> {}
    }
    // Returns false for every result type.
    return@ResultHandler false
  }

  /**
   * Uses the configured viewfinder ratio if either side is positive; otherwise derives it from the
   * example overlay. For example, a 0 by 0 viewfinder with NoLayoutPreset gives 4.0 by 3.0, and a
   * finder preset gives adjustedFinderAspectRatio by 1.0.
   */
  val aspectRatio = when {
    configuration.viewFinder.aspectRatio.height > 0.0 || configuration.viewFinder.aspectRatio.width > 0.0 -> {
      configuration.viewFinder.aspectRatio
    }

    else -> {
      when (val overlay = configuration.mrzExampleOverlay) {
        is ThreeLineMrzFinderLayoutPreset -> AspectRatio(
          width = overlay.adjustedFinderAspectRatio,
          height = 1.0
        )

        is TwoLineMrzFinderLayoutPreset -> AspectRatio(
          width = overlay.adjustedFinderAspectRatio,
          height = 1.0
        )

        is NoLayoutPreset -> AspectRatio(4.0, 3.0)
      }
    }
  }

  init {
    beeper.setUp()
    // Scanning runs only when the state allows it and no intro dialog is shown, so opening the
    // dialog from Scanning pauses frames without changing steps.
    combine(frameHandlerEnabled, showIntroDialog) { frameHandlerEnabled, showIntroDialog ->
      frameHandler.isEnabled = frameHandlerEnabled && !showIntroDialog
    }.launchIn(viewModelScope)
    steps.onEach { state ->
      when (state) {
        // Initial and Scanning hide the frozen bitmap and enable scanning; the intro button is
        // usable only in these two states.
        MrzState.Initial, MrzState.Scanning -> {
          introDialogButtonEnabled.value = true
          bitmapFrameHandler.setShowBitmap(false)
          frameHandlerEnabled.value = true
        }

        MrzState.Error -> {
          introDialogButtonEnabled.value = false
          frameHandlerEnabled.value = false
        }

        is MrzState.Presentation -> {
          introDialogButtonEnabled.value = false
          bitmapFrameHandler.setShowBitmap(true)
          frameHandlerEnabled.value = false
          // The delay, in milliseconds, suspends this collector, so the success overlay stays up
          // for the whole timeout before the step becomes Success.
          delay(configuration.successOverlay.timeout.toLong())
          steps.value = MrzState.Success(state.result)
        }

        is MrzState.Success -> {
          introDialogButtonEnabled.value = false
          bitmapFrameHandler.setShowBitmap(true)
          frameHandlerEnabled.value = false
          // The result is emitted before any reset, so collectors see each result once. With
          // continuous scanning the flow then returns to Initial, and uiSteps moves it on to
          // Scanning. Without continuous scanning (the native configuration's flag) the screen
          // stays in Success.
          submitAction.emit(state.result)
          if (enableContinuousScanning) {
            this.steps.value = MrzState.Initial
          }
        }
      }
    }.launchIn(viewModelScope)
    // Applies the scanner configuration once, at construction.
    mrzScanner.setConfiguration(configuration.scannerConfiguration)
    setupBeeper(configuration.sound, configuration.vibration.enabled)
  }

  /**
   * Maps the sound type to a raw resource; any other type keeps the beeper's current resource,
   * while both enable flags are applied in every case.
   */
  protected fun setupBeeper(
    beepConfig: Sound,
    vibrationEnabled: Boolean
  ) {
    when (beepConfig.soundType) {
      SoundType.MODERN_BEEP -> { beeper.setBleepResId(io.gallero.sdk.ui_v2.common.R.raw.bleep_modern) }
      SoundType.CLASSIC_BEEP -> {  beeper.setBleepResId(io.gallero.sdk.base.R.raw.bleep) }
      else -> {}
    }
    beeper.setBleepEnabled(beepConfig.successBeepEnabled)
    beeper.setVibrationEnabled(vibrationEnabled)
  }

  /**
   * Ignores calls while a beep is still playing, so rapid successes give one sound; the job runs
   * on the injected dispatcher.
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

  /**
   * Dismissing goes straight to Scanning, including when steps was Initial waiting behind the
   * dialog.
   */
  fun onIntroDialogDismiss() {
    showIntroDialog.value = false
    steps.value = MrzState.Scanning
  }

  /**
   * Releases the beeper set up in init before the base cleanup.
   */
  override fun onCleared() {
    beeper.release()
    super.onCleared()
  }

  /**
   * Removing before adding keeps repeated calls from registering any handler twice; the bitmap
   * handler is added before the scanner handler.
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
   * Back first closes an open intro dialog; it emits CanceledByUser only when no dialog is shown.
   */
  fun onBackPressed() {
    if (showIntroDialog.value) {
      showIntroDialog.value = false
    } else {
      viewModelScope.launch { closeAction.emit(CanceledByUser) }
    }
  }

  /**
   * Normal path: Initial, Scanning, Presentation, Success, then back to Initial when continuous
   * scanning is on.
   */
  sealed interface MrzState {
    data object Initial : MrzState
    data object Scanning : MrzState
    data object Error : MrzState
    data class Presentation(
      val result: MrzScannerResult
    ) : MrzState

    data class Success(
      val result: MrzScannerResult
    ) : MrzState
  }
}
