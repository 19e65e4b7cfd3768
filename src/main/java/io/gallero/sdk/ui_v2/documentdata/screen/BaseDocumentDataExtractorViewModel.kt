/*
 * Drives a camera screen that extracts document data: each frame result from the extractor's frame
 * handler is sorted by status into success, nothing-found or accumulation handling, which write
 * the next DocumentExtractionState into steps. A collector started in init reacts to each step by
 * toggling the bitmap overlay, the frame handler gate, the intro button and the two timers. On
 * Success it waits out the overlay before either restarting or emitting the result on
 * submitAction. The UI reads uiSteps, alertDialog and showScanningPolygon, all derived from steps
 * and the preview flag, and listens to closeAction and submitAction. registerFrameHandlers must be
 * called with the camera view before any frame result arrives, and onCleared releases the sound
 * controller set up in init.
 */
package io.gallero.sdk.ui_v2.documentdata.screen

import android.graphics.Bitmap
import androidx.lifecycle.viewModelScope
import io.gallero.sdk.camera.FrameHandlerResult
import io.gallero.sdk.document.DocumentDetectionStatus
import io.gallero.sdk.documentdata.DocumentDataExtractionResult
import io.gallero.sdk.documentdata.DocumentDataExtractionStatus
import io.gallero.sdk.documentdata.DocumentDataExtractor
import io.gallero.sdk.documentdata.DocumentDataExtractorFrameHandler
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
import io.gallero.sdk.ui_v2.documentdata.configuration.DocumentDataExtractorNativeConfiguration
import io.gallero.sdk.ui_v2.documentdataextractor.configuration.DocumentDataExtractorScreenConfiguration
import io.gallero.sdk.util.snap.SoundController
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.stateIn

/**
 * Base for document data extraction screens; it hands the camera settings from
 * cameraConfiguration, which defaults to the one inside the screen configuration, to the camera
 * view model and keeps the scanning state machine itself.
 */
abstract class BaseDocumentDataExtractorViewModel(
    val configuration: DocumentDataExtractorScreenConfiguration,
    nativeConfiguration: DocumentDataExtractorNativeConfiguration,
    documentDataExtractor: DocumentDataExtractor,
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
    false,
    orientationLockMode = cameraConfiguration.orientationLockMode,
    cameraPreviewMode = cameraConfiguration.cameraPreviewMode,
    flashAvailable = flashAvailable,
    fpsLimit = cameraConfiguration.fpsLimit
) {

  /**
   * Frame Handler.
   */
  val frameHandler = DocumentDataExtractorFrameHandler(documentDataExtractor)

  /**
   * Closing action. Emits whenever close of the screen is requested.
   */
  val closeAction = MutableSharedFlow<CloseReason>()

  /**
   * Submit action. Emits when result of the extraction is confirmed and
   * the flow is over.
   */
  val submitAction = MutableSharedFlow<DocumentDataExtractionResult>()

  /**
   * Whether the intro dialog is shown.
   */
  val showIntroDialog = MutableStateFlow(false)

  /**
   * Whether the intro dialog button is enabled.
   */
  val introDialogButtonEnabled = MutableStateFlow(false)

  /**
   * View Finder Aspect Ratio.
   */
  val aspectRatio = configuration.viewFinder.aspectRatio

  /**
   * Timeout for document being accumulated (parsed) before timing out.
   */
  private val accumulationTimeout: Long = configuration.accumulationTimeout.toLong()

  /**
   * Timeout for document not being found before timing out.
   */
  private val noDocumentFoundTimeout: Long = configuration.noDocumentFoundTimeout.toLong()

  /**
   * Job playing the beep sound.
   */
  var beepJob: Job? = null

  /**
   * Timer started from the first time document is been accumulated.
   */
  private var accumulationTimerStarted: Long? = null

  /**
   * Timer started from the first time document is not found.
   */
  private var documentNotFoundTimerStarted: Long? = null

  /**
   * Document scanning steps.
   */
  private val steps = MutableStateFlow<DocumentExtractionState>(DocumentExtractionState.Initial)

  /**
   * [steps] flow but with final decision on whether camera screen should
   * keep showing camera or not based on [previewEnabled] flag.
   */
  val uiSteps = combine(steps, previewEnabled) { step, needCamera ->
    if (needCamera) {
      step
    } else {
      // Both timers are cleared, so scanning restarts cleanly once the preview comes back. Other
      // steps are written back to Initial, while Scanning is kept so Initial does not bounce back.
      accumulationTimerStarted = null
      documentNotFoundTimerStarted = null
      if (step !is DocumentExtractionState.Scanning) steps.value = DocumentExtractionState.Initial
      // The UI sees Initial whatever the real step is, so no alert or scanning polygon shows while
      // the camera preview is off.
      DocumentExtractionState.Initial
    }
  }.stateIn(
      viewModelScope,
      SharingStarted.Eagerly,
      DocumentExtractionState.Initial
  )

  /**
   * Alerts to be shown on user guidance if needed.
   */
  val alertDialog = uiSteps.map { step ->
    when (step) {
      // Only the four error steps produce a dialog; null means no alert, which onBackPressed uses
      // to tell whether one is open.
      DocumentExtractionState.ErrorNoDocument -> scanningNoDocumentDialog()
      DocumentExtractionState.ErrorTooLong -> scanningTooLongDialog()
      DocumentExtractionState.ErrorUnacceptable -> unacceptableDataDialog()
      DocumentExtractionState.ErrorUnknown -> unsupportedDataDialog()
      else -> null
    }
  }.stateIn(viewModelScope, SharingStarted.Eagerly, null)

  /**
   * Document detection status - show it or not.
   */
  val showScanningPolygon = uiSteps.map { step ->
    if (step is DocumentExtractionState.Scanning) {
      // The polygon stays hidden while nothing is detected or the document is not acquired yet;
      // any other detection status shows it only if extraction progress is enabled in the
      // configuration.
      when (step.detectionStatus) {
        DocumentDetectionStatus.ERROR_NOTHING_DETECTED -> false
        DocumentDetectionStatus.NOT_ACQUIRED -> false
        else -> configuration.extractionProgress.enabled
      }
    } else {
      false
    }
  }.stateIn(viewModelScope, SharingStarted.Eagerly, false)

  /**
   * Bitmap shown over the camera preview if needed.
   */
  val bitmap = MutableStateFlow<Bitmap?>(null)

  /**
   * Bitmap Frame Handler.
   */
  private val bitmapFrameHandler = CustomBitmapFrameHandler(bitmap)

  /**
   * Need to be set to false when we want to stop frame handler processing.
   * For instance, when dialog is shown, or success is shown but we're still
   * waiting that animation to end before finally handling it.
   */
  private val frameHandlerEnabled = MutableStateFlow(false)

  /**
   * Continuous scanning of documents.
   */
  private val enableContinuousScanning = nativeConfiguration.enableContinuousScanning

  /**
   * Start scanning process pipeline.
   */
  init {
    // Prepares the sound controller before setupBeeper configures it at the end of init; onCleared
    // releases it.
    beeper.setUp()

    // Frame handler processing is gated by dialog presence -- we
    // want to prevent multiple processing results when not needed.
    combine(frameHandlerEnabled, showIntroDialog) { fhEnabled, introDialogShown ->
      frameHandler.setEnabled(fhEnabled && !introDialogShown)
    }.launchIn(viewModelScope)

    // Steps are handled one at a time in this collector; StateFlow skips a value equal to the
    // current one, so writing Initial while already Initial triggers nothing, and while the
    // Success branch is suspended in delay only the latest step is seen afterwards.
    steps.onEach { step ->
      when (step) {
        // Initial clears both timers and re-enables frame processing, then onInitialStep either
        // opens the intro or moves straight to Scanning, which this collector then handles as its
        // next step.
        DocumentExtractionState.Initial -> {
          introDialogButtonEnabled.value = true
          bitmapFrameHandler.setShowBitmap(false)
          frameHandlerEnabled.value = true
          accumulationTimerStarted = null
          documentNotFoundTimerStarted = null
          onInitialStep()
        }
        is DocumentExtractionState.Scanning -> {
          introDialogButtonEnabled.value = true
          bitmapFrameHandler.setShowBitmap(false)
          frameHandlerEnabled.value = true
        }
        // All four error steps stop frame processing and show the overlay bitmap while the alert
        // is up, and clear both timers so a retry starts timing from zero.
        DocumentExtractionState.ErrorNoDocument -> {
          bitmapFrameHandler.setShowBitmap(true)
          introDialogButtonEnabled.value = false
          frameHandlerEnabled.value = false
          accumulationTimerStarted = null
          documentNotFoundTimerStarted = null
        }
        DocumentExtractionState.ErrorUnacceptable -> {
          bitmapFrameHandler.setShowBitmap(true)
          introDialogButtonEnabled.value = false
          frameHandlerEnabled.value = false
          accumulationTimerStarted = null
          documentNotFoundTimerStarted = null
        }
        DocumentExtractionState.ErrorUnknown -> {
          bitmapFrameHandler.setShowBitmap(true)
          introDialogButtonEnabled.value = false
          frameHandlerEnabled.value = false
          accumulationTimerStarted = null
          documentNotFoundTimerStarted = null
        }
        DocumentExtractionState.ErrorTooLong -> {
          bitmapFrameHandler.setShowBitmap(true)
          introDialogButtonEnabled.value = false
          frameHandlerEnabled.value = false
          accumulationTimerStarted = null
          documentNotFoundTimerStarted = null
        }
        is DocumentExtractionState.Success -> {
          accumulationTimerStarted = null
          documentNotFoundTimerStarted = null
          introDialogButtonEnabled.value = false
          bitmapFrameHandler.setShowBitmap(true)
          frameHandlerEnabled.value = false
          // With frames disabled and the bitmap shown, the success overlay stays visible for the
          // configured timeout, taken in milliseconds by delay.
          delay(configuration.successOverlay.timeout.toLong())
          // Continuous scanning goes back to Initial to scan another document; otherwise the
          // result is emitted on submitAction, which has no replay, so it is lost if nothing is
          // collecting at that moment.
          if (enableContinuousScanning) {
            steps.value = DocumentExtractionState.Initial
          } else {
            submitAction.emit(step.result)
          }
        }
      }
    }.launchIn(viewModelScope)

    setupBeeper(configuration.sound, configuration.vibration.enabled)
    documentDataExtractor.setConfiguration(configuration.scannerConfiguration)
  }

  /**
   * Triggered whenever the steps return to the initial state.
   */
  private fun onInitialStep() {
    // The automatic intro opens at most once, since the guidance flag is set as it opens; every
    // later Initial, or any when the automatic intro is off, goes straight to Scanning.
    if (!userGuidanceShown && configuration.introScreen.showAutomatically) {
      // i.e. prompts from the start
      showIntroDialog.value = true
      userGuidanceShown = true
    } else {
      // A nothing-detected status keeps showScanningPolygon false until a real frame result
      // replaces this step.
      steps.value = DocumentExtractionState.Scanning(
          detectionStatus = DocumentDetectionStatus.ERROR_NOTHING_DETECTED,
          extractionStatus = DocumentDataExtractionStatus.ERROR_NOTHING_FOUND
      )
    }
  }

  /**
   * [DocumentExtractionState.ErrorUnknown] state UI.
   */
  private suspend fun unsupportedDataDialog() = GalleroDialogHandler(
      config = configuration.unsupportedDocumentAlertDialog,
      okButtonClick = {
        accumulationTimerStarted = null
        steps.value = DocumentExtractionState.Initial
      },
      cancelButtonClick = {
        viewModelScope.launch {
          // OK restarts scanning through Initial and cancel closes the screen as canceled by the
          // user; the other three dialogs follow the same pattern with their own alert
          // configuration.
          closeAction.emit(CanceledByUser)
        }
      }
  )

  /**
   * [DocumentExtractionState.ErrorUnacceptable] state UI.
   */
  private suspend fun unacceptableDataDialog() = GalleroDialogHandler(
      config = configuration.cantProcessDocumentAlertDialog,
      okButtonClick = {
        steps.value = DocumentExtractionState.Initial
      },
      cancelButtonClick = {
        viewModelScope.launch {
          closeAction.emit(CanceledByUser)
        }
      }
  )

  /**
   * [DocumentExtractionState.ErrorTooLong] state UI.
   */
  private suspend fun scanningTooLongDialog(): GalleroDialogHandler {
    return GalleroDialogHandler(
        config = configuration.scanningTooLongAlertDialog,
        okButtonClick = {
          steps.value = DocumentExtractionState.Initial
        },
        cancelButtonClick = {
          viewModelScope.launch {
            closeAction.emit(CanceledByUser)
          }
        }
    )
  }

  /**
   * [DocumentExtractionState.ErrorNoDocument] state UI.
   */
  private suspend fun scanningNoDocumentDialog(): GalleroDialogHandler {
    return GalleroDialogHandler(
        config = configuration.noDocumentDetectedAlertDialog,
        okButtonClick = {
          steps.value = DocumentExtractionState.Initial
        },
        cancelButtonClick = {
          viewModelScope.launch {
            closeAction.emit(CanceledByUser)
          }
        }
    )
  }

  /**
   * Handles a result in which no document was found.
   */
  private suspend fun nothingFound(result: DocumentDataExtractionResult) {
    // Losing the document resets the accumulation timer, and processAccumulationResult resets this
    // one, so at most one of the two timers is set after either runs.
    accumulationTimerStarted = null
    // The first such frame only starts the not-found timer and shows Scanning.
    if (documentNotFoundTimerStarted == null) {
      documentNotFoundTimerStarted = System.currentTimeMillis()
      steps.value = DocumentExtractionState.Scanning(
          detectionStatus = result.documentDetectionResult.status,
          extractionStatus = result.status
      )
    } else {
      val elapsedTimeMS = System.currentTimeMillis() - documentNotFoundTimerStarted!!
      // With a timeout of 10000 and the timer started at 1000, a frame at 11000 gives 10000 and
      // keeps scanning, while one at 11001 gives 10001 and moves to an error step.
      if (elapsedTimeMS <= noDocumentFoundTimeout) {
        steps.value = DocumentExtractionState.Scanning(
            detectionStatus = result.documentDetectionResult.status,
            extractionStatus = result.status
        )
      } else {
        // After the timeout, unknown and unacceptable statuses get their own dialogs, while bad
        // crop, focusing, nothing found and incomplete validation without a document all end as
        // ErrorNoDocument.
        when (result.status) {
          DocumentDataExtractionStatus.ERROR_UNKNOWN_DOCUMENT -> {
            steps.value = DocumentExtractionState.ErrorUnknown
          }
          DocumentDataExtractionStatus.ERROR_UNACCEPTABLE_DOCUMENT -> {
            steps.value = DocumentExtractionState.ErrorUnacceptable
          }
          else -> {
            steps.value = DocumentExtractionState.ErrorNoDocument
          }
        }
      }
    }
  }

  /**
   * Handles result of document accumulation result.
   */
  private suspend fun processAccumulationResult(result: DocumentDataExtractionResult) {
    // A document is present, so the not-found timer is dropped and the accumulation timer measures
    // how long data has been gathered without a success.
    documentNotFoundTimerStarted = null
    if (accumulationTimerStarted == null) {
      // i.e. first time accumulated timer started
      accumulationTimerStarted = System.currentTimeMillis()
      steps.value = DocumentExtractionState.Scanning(
          detectionStatus = result.documentDetectionResult.status,
          extractionStatus = result.status
      )
    } else {
      val elapsedTimeMS = System.currentTimeMillis() - accumulationTimerStarted!!
      if (elapsedTimeMS <= accumulationTimeout) {
        steps.value = DocumentExtractionState.Scanning(
            detectionStatus = result.documentDetectionResult.status,
            extractionStatus = result.status
        )
      } else {
        // The statuses that reach here are unknown, unacceptable and incomplete validation; after
        // accumulationTimeout the first two get their own errors and incomplete validation ends as
        // ErrorTooLong.
        when (result.status) {
          DocumentDataExtractionStatus.ERROR_UNKNOWN_DOCUMENT -> {
            steps.value = DocumentExtractionState.ErrorUnknown
          }
          DocumentDataExtractionStatus.ERROR_UNACCEPTABLE_DOCUMENT -> {
            steps.value = DocumentExtractionState.ErrorUnacceptable
          }
          else -> {
            steps.value = DocumentExtractionState.ErrorTooLong
          }
        }
      }
    }
  }

  /**
   * Handles result of document extraction absolute success result.
   */
  private suspend fun submitResult(result: DocumentDataExtractionResult) {
    // The beep starts before the step changes, so it plays alongside the success overlay; the
    // caller has already cleared both timers.
    playBleepSound()
    steps.value = DocumentExtractionState.Success(result)
  }

  /**
   * Sets up the beeping sound.
   */
  protected fun setupBeeper(
      beepConfig: Sound,
      vibrationEnabled: Boolean
  ) {
    // Other sound types set no resource here, while the bleep and vibration switches below are
    // applied for every type.
    when (beepConfig.soundType) {
      SoundType.MODERN_BEEP -> beeper.setBleepResId(io.gallero.sdk.ui_v2.common.R.raw.bleep_modern)
      SoundType.CLASSIC_BEEP -> beeper.setBleepResId(io.gallero.sdk.base.R.raw.bleep)
      else -> {/*unknown*/
      }
    }
    beeper.setBleepEnabled(beepConfig.successBeepEnabled)
    beeper.setVibrationEnabled(vibrationEnabled)
  }

  protected suspend fun playBleepSound() {
    // A beep still playing is not restarted, so back-to-back successes do not stack sounds.
    if (beepJob?.isActive == true) {
      return
    }

    // The beep runs on the injected dispatcher, and the job clears its own reference once the
    // sound call returns.
    beepJob = viewModelScope.launch(dispatcher) {
      beeper.playBleepSound()
      beepJob = null
    }
  }

  /**
   * Intro dialog to be triggered by user.
   */
  fun onIntroClicked() {
    showIntroDialog.value = true
  }

  /**
   * Called when the user dismisses the intro dialog.
   */
  fun onIntroDialogDismiss() {
    // Clearing this flag also re-enables frame processing through the gate combined in init,
    // provided frameHandlerEnabled is true.
    showIntroDialog.value = false
  }

  override fun onCleared() {
    // Pairs with beeper.setUp in init.
    beeper.release()
    return super.onCleared()
  }

  /**
   * Registers the frame handlers and the result handler on the camera view.
   */
  fun registerFrameHandlers(camera: IGalleroCameraView) {
    // Each handler is removed before it is added, so a repeated call with the same camera does not
    // leave a handler registered twice.
    camera.removeFrameHandler(bitmapFrameHandler)
    camera.addFrameHandler(bitmapFrameHandler)
    camera.removeFrameHandler(frameHandler)
    camera.addFrameHandler(frameHandler)
    frameHandler.removeResultHandler(frameResultHandler)
    frameHandler.addResultHandler(frameResultHandler)
  }

  /**
   * Called by the frame handler with each result; runBlocking lets it call the suspending handlers
   * and holds the calling thread until the new step is written.
   */
  private val frameResultHandler = DocumentDataExtractorFrameHandler.ResultHandler { result ->
    runBlocking {
      when (result) {
        is FrameHandlerResult.Success<DocumentDataExtractionResult> -> {
          val model = result.value
          // Statuses not listed below leave the current step untouched.
          when (model.status) {
            DocumentDataExtractionStatus.SUCCESS -> {
              // clear timers
              accumulationTimerStarted = null
              documentNotFoundTimerStarted = null

              submitResult(model)
            }
            DocumentDataExtractionStatus.ERROR_BAD_CROP,
            DocumentDataExtractionStatus.ERROR_STILL_FOCUSSING,
            DocumentDataExtractionStatus.ERROR_NOTHING_FOUND -> {
              nothingFound(model)
            }
            DocumentDataExtractionStatus.ERROR_UNKNOWN_DOCUMENT,
            DocumentDataExtractionStatus.ERROR_UNACCEPTABLE_DOCUMENT,
            DocumentDataExtractionStatus.INCOMPLETE_VALIDATION -> {
              // Statuses that point at a document only accumulate when a document object came
              // back; without one they count toward the not-found timeout instead.
              if (model.document != null) {
                processAccumulationResult(model)
              } else {
                nothingFound(model)
              }
            }
            else -> {
            }
          }
        }
        is FrameHandlerResult.Failure<*> -> {
          // Any failure result closes the screen with the LicenseInvalid reason.
          closeAction.emit(LicenseInvalid)
        }
        else -> {/* no-op. */
        }
      }

      return@runBlocking false
    }
  }

  fun onBackPressed() {
    // Back first closes the intro, then treats an open alert as a retry by returning to Initial,
    // and only otherwise closes the screen as canceled by the user.
    when {
      showIntroDialog.value -> showIntroDialog.value = false
      alertDialog.value != null -> steps.value = DocumentExtractionState.Initial
      else -> viewModelScope.launch {
        closeAction.emit(CanceledByUser)
      }
    }
  }
}
