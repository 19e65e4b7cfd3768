/*
 * Drives the medical certificate camera screen through state flows the view observes. Changes to
 * cameraOpened set the hint and the frame gate. Live frame results only refresh the hint. The
 * auto-snapped picture is scanned on the background dispatcher with the stored scanning
 * parameters. A successful scan navigates with the result, while a null or unsuccessful one raises
 * showErrorDialog until onRetryClicked restarts scanning.
 */
package io.gallero.sdk.ui.view.mc

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import io.gallero.sdk.SdkLicenseError
import io.gallero.sdk.camera.CaptureInfo
import io.gallero.sdk.camera.FrameHandlerResult
import io.gallero.sdk.mc.MedicalCertificateScanner
import io.gallero.sdk.mc.MedicalCertificateScanningParameters
import io.gallero.sdk.mc.MedicalCertificateScanningResult
import io.gallero.sdk.ui.coroutines.IDispatchersProvider
import io.gallero.sdk.ui.utils.CommonNavigationEvent
import io.gallero.sdk.ui.utils.Router
import io.gallero.sdk.ui.utils.RouterImpl
import io.gallero.sdk.ui.view.mc.configuration.MedicalCertificateUserGuidanceStrings
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * View model of the medical certificate camera screen: live frames update the hint, the picture
 * that the auto-snapping controller takes is recognised, a recognised certificate closes the screen
 * with it and a failed one shows the error dialog; a licence error closes the screen as
 * licence-invalid.
 */
class MedicalCertificateCameraViewModel(
    override val scanner: MedicalCertificateScanner,
    private val dispatchersProvider: IDispatchersProvider
) : ViewModel(), IMedicalCertificateScannerView.ViewModel, Router by RouterImpl() {

    /**
     * Replaced as a whole by setHintValues. Each lookup falls back to an empty string when the
     * chosen text is null.
     */
    private var hintValues = MedicalCertificateUserGuidanceStrings()
    /**
     * Mutated in place by the two setters and read by every recognition, so a change applies to
     * the next snapped picture.
     */
    private val scanningParameters = MedicalCertificateScanningParameters.default()
    /**
     * Holds the running recognition, so a newer snap can cancel it.
     */
    private var recognitionJob: Job? = null

    override val cameraOpened = MutableStateFlow(false)
    override val flash = MutableStateFlow(false)
    override val hint = MutableStateFlow("")
    override val shouldProcessFrames = MutableStateFlow(true)
    override val pictureProcessing = MutableStateFlow(false)

    /**
     * True while the error dialog of a failed recognition is to be shown.
     */
    val showErrorDialog = MutableStateFlow(false)

    init {
        // Opening the camera shows the start hint and enables frame processing (unless the error
        // dialog is up); closing clears the hint and stops processing.
        cameraOpened.onEach { opened ->
            hint.value = if (opened) hintValues.startScanning.orEmpty() else ""
            // For example, if the camera reopens while the error dialog is shown,
            // shouldProcessFrames stays false until onRetryClicked.
            shouldProcessFrames.value = opened && !showErrorDialog.value
        }.launchIn(viewModelScope)
    }

    fun setHintValues(values: MedicalCertificateUserGuidanceStrings) {
        hintValues = values
    }

    fun setFlashEnabled(flashEnabled: Boolean) {
        flash.value = flashEnabled
    }

    fun setReturnCroppedDocument(returnCroppedDocument: Boolean) {
        scanningParameters.extractCroppedImage = returnCroppedDocument
    }

    fun setScanPatientInfo(scanPatientInfo: Boolean) {
        scanningParameters.recognizePatientInfoBox = scanPatientInfo
    }

    /**
     * The init collector reacts to this by clearing the hint and stopping frame processing.
     */
    fun pause() {
        cameraOpened.value = false
    }

    override fun onCancelClicked() {
        viewModelScope.launch {
            navigate(CommonNavigationEvent.Cancel)
        }
    }

    override fun onFlashClicked() {
        flash.value = !flash.value
    }

    /**
     * The auto-snapping controller is about to take the picture.
     */
    fun onSnapping() {
        hint.value = hintValues.capturing.orEmpty()
    }

    override fun onResult(result: FrameHandlerResult<MedicalCertificateScanningResult, SdkLicenseError>) {
        viewModelScope.launch {
            when (result) {
                is FrameHandlerResult.Success -> {
                    // The hint changes only while frames are live and no picture is being
                    // processed, so late frames cannot overwrite the processing hint set on snap.
                    if (shouldProcessFrames.value && !pictureProcessing.value) {
                        hint.value = hintValues.scanning.orEmpty()
                    }
                }
                is FrameHandlerResult.Failure -> {
                    // A failure carries a licence error, so frames stop before the screen closes
                    // as licence-invalid.
                    shouldProcessFrames.value = false
                    navigate(CommonNavigationEvent.InvalidLicense)
                }
            }
        }
    }

    /**
     * Recognises the snapped picture; a newer picture cancels the recognition of the previous one.
     */
    override fun medicalCertificateSnapped(image: ByteArray, captureInfo: CaptureInfo) {
        // The flags are set before the coroutine starts, so frames that arrive meanwhile already
        // see processing in progress.
        pictureProcessing.value = true
        shouldProcessFrames.value = false
        hint.value = hintValues.processing.orEmpty()
        // Cancelling the earlier job means only the latest picture can navigate or show the error
        // dialog.
        recognitionJob?.cancel()
        recognitionJob = viewModelScope.launch {
            val result = launchRecognition(image, captureInfo)
            // A null result and scanningSuccessful false both lead to the error dialog, and the
            // screen stays open.
            if (result != null && result.scanningSuccessful) {
                navigate(MedicalCertificateNavigationEvent.MedicalCertificateScanned(result))
            } else {
                showErrorDialog.value = true
            }
            // Reset after either branch. shouldProcessFrames stays false until onRetryClicked runs
            // or the camera reopens.
            pictureProcessing.value = false
        }
    }

    private suspend fun launchRecognition(image: ByteArray, captureInfo: CaptureInfo) =
        withContext(dispatchersProvider.background) {
            scanner.scanFromJpeg(image, captureInfo.imageOrientation, scanningParameters)
        }

    /**
     * The user closed the error dialog: scanning starts again.
     */
    fun onRetryClicked() {
        showErrorDialog.value = false
        hint.value = hintValues.startScanning.orEmpty()
        // Frames resume only if the camera is still open. Otherwise the next change of
        // cameraOpened turns them on, because the dialog flag is already cleared.
        shouldProcessFrames.value = cameraOpened.value
    }
}
