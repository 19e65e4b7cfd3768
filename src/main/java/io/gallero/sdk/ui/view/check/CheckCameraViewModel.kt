/*
 * Drives a check-scanning camera screen by turning camera open and close, live frame results and
 * snapped photos into hint text, flash and frame-processing flags, and navigation events. Opening
 * the camera starts the hint timer and enables frame processing. Each successful live frame either
 * navigates at once or, when high-resolution capture is on, stores its result and waits for
 * onCheckSnapped. The snapped JPEG is rescanned on the background dispatcher with document
 * cropping, and a result navigates through the shared router. A license failure stops frame
 * processing and navigates to the invalid-license event.
 */
package io.gallero.sdk.ui.view.check

import androidx.annotation.VisibleForTesting
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import io.gallero.sdk.SdkLicenseError
import io.gallero.sdk.camera.CaptureInfo
import io.gallero.sdk.camera.FrameHandlerResult
import io.gallero.sdk.check.CheckDocumentDetectionMode
import io.gallero.sdk.check.CheckMagneticInkStripScanningStatus
import io.gallero.sdk.check.CheckScanner
import io.gallero.sdk.check.CheckScanningResult
import io.gallero.sdk.check.CheckStandard
import io.gallero.sdk.check.entity.RootDocumentType
import io.gallero.sdk.ui.coroutines.IDispatchersProvider
import io.gallero.sdk.ui.utils.CommonNavigationEvent
import io.gallero.sdk.ui.utils.Event
import io.gallero.sdk.ui.utils.Router
import io.gallero.sdk.ui.utils.RouterImpl
import io.gallero.sdk.ui.view.check.configuration.CheckUserGuidanceStrings
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

@Suppress("TooManyFunctions")
class CheckCameraViewModel(
    override val checkScanner: CheckScanner,
    private val dispatchersProvider: IDispatchersProvider,
) : ViewModel(), ICheckScannerView.ViewModel, Router {

    /**
     * Holds the running snapped-image scan, so a new snap cancels one that has not finished.
     */
    private var savingJob: Job? = null

    /**
     * Set by live frames when high-resolution capture is on, then overwritten by the snapped-image
     * scan, which may set it back to null.
     */
    @VisibleForTesting
    internal var scannedCheck: CheckScanningResult? = null
    private val routerImpl = RouterImpl()

    /**
     * Each hint may be null and falls back to an empty string; the start hint is read when the
     * camera opens, so set these before that.
     */
    var hintValues: CheckUserGuidanceStrings = CheckUserGuidanceStrings()

    override val cameraOpened = MutableStateFlow(false)
    override val hint = MutableStateFlow("")
    override val flash = MutableStateFlow(false)
    override val shouldProcessFrames = MutableStateFlow(true)
    override val pictureProcessing = MutableStateFlow(false)
    /**
     * When true, a successful live frame only stores its result instead of navigating.
     */
    override var captureHighResolutionImage: MutableStateFlow<Boolean> = MutableStateFlow(true)

    @VisibleForTesting
    internal var cameraOpenedTimestamp = System.currentTimeMillis()

    private fun resetCameraOpenedTimestamp() {
        cameraOpenedTimestamp = System.currentTimeMillis()
    }

    init {
        // Ties camera state to hints and frame processing: opening shows the start hint, closing
        // clears it, and frames are processed only while the camera is open.
        cameraOpened
            .onEach { isOpened ->
                if (isOpened) {
                    resetCameraOpenedTimestamp()
                    hint.value = hintValues.startScanning.orEmpty()
                } else {
                    hint.value = ""
                }
                shouldProcessFrames.value = isOpened
            }.launchIn(viewModelScope)
    }

    override val navEvents: SharedFlow<Event>
        get() = routerImpl.navEvents

    override suspend fun <T : Event> navigate(event: T) = routerImpl.navigate(event)

    fun pause() {
        // Through the init collector this also clears the hint and stops frame processing.
        cameraOpened.value = false
    }

    override fun setAcceptedCheckStandards(acceptedCheckStandards: List<RootDocumentType>) {
        // Works on a copy of the current configuration so only the accepted standards change.
        val config = checkScanner.copyCurrentConfiguration()
        checkScanner.setConfiguration(config.copy(acceptedCheckStandards = acceptedCheckStandards.mapNotNull {
            when (it) {
                RootDocumentType.USACheck -> CheckStandard.USA
                RootDocumentType.UAECheck -> CheckStandard.UAE
                RootDocumentType.FRACheck -> CheckStandard.FRA
                RootDocumentType.ISRCheck -> CheckStandard.ISR
                RootDocumentType.KWTCheck -> CheckStandard.KWT
                RootDocumentType.AUSCheck -> CheckStandard.AUS
                RootDocumentType.INDCheck -> CheckStandard.IND
                RootDocumentType.CANCheck -> CheckStandard.CAN
                // Maps to null, which mapNotNull drops, so an unknown check adds no standard.
                RootDocumentType.UnknownCheck -> null
            }
        }))
    }

    override fun onCancelClicked() {
        viewModelScope.launch {
            performCancel()
        }
    }

    private suspend fun performCancel() {
        navigate(CommonNavigationEvent.Cancel)
    }

    override fun onFlashClicked() {
        flash.value = !flash.value
    }

    override fun onSnapping() {
        hint.value = hintValues.capturing.orEmpty()
    }

    override fun onCheckScanned(result: FrameHandlerResult<CheckScanningResult, SdkLicenseError>) {
        viewModelScope.launch {
            when (result){
                is FrameHandlerResult.Success -> {
                    val shouldProcessFrames = shouldProcessFrames.value
                    if (shouldProcessFrames) {
                        // Shows the scanning hint only once more than FIRST_HINT_DELAY_TIME ms
                        // have passed since opening; a frame at 2500 ms keeps the start hint, one
                        // at 3100 ms replaces it.
                        if (System.currentTimeMillis() - cameraOpenedTimestamp > FIRST_HINT_DELAY_TIME) {
                            hint.value = hintValues.scanning.orEmpty()
                        }
                    }
                    if (result.value.status == CheckMagneticInkStripScanningStatus.SUCCESS) {
                        if (captureHighResolutionImage.value) {
                            // Keep the frame result; navigation happens after the high resolution snap
                            scannedCheck = result.value
                        } else {
                            hint.value = hintValues.processing.orEmpty()
                            // Stops further frames so a later success cannot navigate a second
                            // time.
                            this@CheckCameraViewModel.shouldProcessFrames.value = false
                            navigate(CheckNavigationEvent.CheckScanned(result.value))
                        }
                    }
                }
                is FrameHandlerResult.Failure -> {
                    // No frames are processed after a license failure.
                    shouldProcessFrames.value = false
                    navigate(CommonNavigationEvent.InvalidLicense)
                }
            }
        }
    }

    override fun onCheckSnapped(image: ByteArray, captureInfo: CaptureInfo) {
        pictureProcessing.value = true
        // Live frames stop before the still image is scanned, so they cannot race with its result.
        shouldProcessFrames.value = false
        savingJob?.cancel()
        savingJob = viewModelScope.launch(dispatchersProvider.background) {
            hint.value = hintValues.processing.orEmpty()

            // Turns on crop detection for the still image; after a result it stays on.
            checkScanner.setConfiguration(checkScanner.copyCurrentConfiguration()
                .copy(documentDetectionMode = CheckDocumentDetectionMode.DETECT_AND_CROP_DOCUMENT))
            // The scan runs on the background dispatcher and may return null.
            scannedCheck = checkScanner.scanFromJpeg(image, captureInfo.imageOrientation)

            // Without a result the document detection is switched off again
            scannedCheck?.let { navigate(CheckNavigationEvent.CheckScanned(it)) }
                ?: run { checkScanner.setConfiguration(checkScanner.copyCurrentConfiguration()
                    .copy(documentDetectionMode = CheckDocumentDetectionMode.DISABLED)) }
            // Cleared whether or not a result was found; frame processing is not switched back on
            // here.
            pictureProcessing.value = false
        }
    }

    fun setFlashEnabled(flashEnabled: Boolean) {
        flash.value = flashEnabled
    }

    fun setCaptureHighResolutionImage(captureHighResolutionImage: Boolean) {
        this.captureHighResolutionImage.value = captureHighResolutionImage
    }

    companion object {
        /**
         * Milliseconds after the camera opens before the scanning hint may replace the start hint.
         */
        const val FIRST_HINT_DELAY_TIME = 3000
    }
}
