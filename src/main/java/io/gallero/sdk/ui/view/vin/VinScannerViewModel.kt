/*
 * Holds the flash, camera-open and frame-stop state that the VIN camera view reads, and turns each
 * scanner frame result into a navigation event. A success is accepted only when the barcode part
 * succeeded with a non-blank VIN or the text part validated with non-blank raw text. An accepted
 * result raises stopNewFrames before the event is sent. A license failure lowers stopNewFrames and
 * sends InvalidLicense. Every navigation runs in a viewModelScope coroutine.
 */
package io.gallero.sdk.ui.view.vin

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import io.gallero.sdk.SdkLicenseError
import io.gallero.sdk.camera.FrameHandlerResult
import io.gallero.sdk.ui.utils.CommonNavigationEvent
import io.gallero.sdk.ui.utils.Router
import io.gallero.sdk.ui.utils.RouterImpl
import io.gallero.sdk.vin.VinBarcodeExtractionStatus
import io.gallero.sdk.vin.VinScanner
import io.gallero.sdk.vin.VinScannerResult
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

internal class VinScannerViewModel(
    override val scanner: VinScanner,
) : ViewModel(),
    IVinScannerCameraView.ViewModel, Router by RouterImpl() {

    /**
     * Only pause writes this here, and only to false.
     */
    override val cameraOpened = MutableStateFlow(false)
    override val stopNewFrames = MutableStateFlow(false)
    override val flash = MutableStateFlow(false)

    override fun onFlashClicked() {
        flash.value = !flash.value
    }

    override fun onCancelClicked() {
        viewModelScope.launch {
            performCancel()
        }
    }

    private suspend fun performCancel() {
        navigate(CommonNavigationEvent.Cancel)
    }

    fun setFlashEnabled(flashEnabled: Boolean) {
        flash.value = flashEnabled
    }

    fun pause() {
        cameraOpened.value = false
    }

    /**
     * Called per frame result. Nothing here stops a later call after a VinScanned event other than
     * the view honouring stopNewFrames.
     */
    override fun vinScanned(result: FrameHandlerResult<VinScannerResult?, SdkLicenseError>) {
        viewModelScope.launch {
            when (result) {
                is FrameHandlerResult.Success -> {
                    // A null success value means no usable result for this frame, so nothing
                    // changes and frames keep flowing.
                    result.value?.let { scannerResult ->
                        if ((scannerResult.barcodeResult.status == VinBarcodeExtractionStatus.SUCCESS && scannerResult.barcodeResult.extractedVIN.isNotBlank())
                            ||
                            (scannerResult.textResult.validationSuccessful && scannerResult.textResult.rawText.isNotBlank())
                        ) {
                            // The flag is set before navigating, so the view can stop delivering
                            // frames before the screen reacts to the result.
                            stopNewFrames.value = true
                            navigate(VinScannerNavigationEvent.VinScanned(scannerResult))
                        }
                    }
                }
                is FrameHandlerResult.Failure -> {
                    stopNewFrames.value = false
                    navigate(CommonNavigationEvent.InvalidLicense)
                }
            }
        }
    }
}
