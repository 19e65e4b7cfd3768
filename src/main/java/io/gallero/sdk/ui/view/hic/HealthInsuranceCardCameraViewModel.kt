/*
 * Turns frame results from the card camera view into navigation events, and keeps the camera,
 * frame-stop and flash state that the view observes. The view passes each recognition result to
 * healthInsuranceCardScanned. The first SUCCESS sets stopNewFrames and navigates with the card,
 * and later successes are ignored. Navigation runs on viewModelScope through the delegated
 * RouterImpl. Reads and writes of the recognizer configuration go straight to the scanner.
 */
package io.gallero.sdk.ui.view.hic

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import io.gallero.sdk.SdkLicenseError
import io.gallero.sdk.camera.FrameHandlerResult
import io.gallero.sdk.ehicscanner.EuropeanHealthInsuranceCardRecognitionResult
import io.gallero.sdk.ehicscanner.EuropeanHealthInsuranceCardRecognizerConfiguration
import io.gallero.sdk.hicscanner.HealthInsuranceCardScanner
import io.gallero.sdk.ui.utils.CommonNavigationEvent
import io.gallero.sdk.ui.utils.Router
import io.gallero.sdk.ui.utils.RouterImpl
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

/**
 * View model of the health insurance card (EHIC) camera screen: a card recognised with status
 * SUCCESS closes the screen with it; a licence error closes the screen as licence-invalid.
 */
class HealthInsuranceCardCameraViewModel(
    override val scanner: HealthInsuranceCardScanner
) : ViewModel(), IHealthInsuranceCardCameraView.ViewModel, Router by RouterImpl() {

    override val cameraOpened = MutableStateFlow(false)
    override val stopNewFrames = MutableStateFlow(false)
    override val flash = MutableStateFlow(false)

    /**
     * Mirrors the flash flow, so a caller can set the starting flash state with a plain Boolean.
     */
    var flashEnabled: Boolean
        get() = flash.value
        set(value) {
            flash.value = value
        }

    /**
     * The recognizer settings of the scanner.
     */
    var configuration: EuropeanHealthInsuranceCardRecognizerConfiguration
        get() = scanner.copyCurrentConfiguration()
        set(value) {
            // Reads return a copy from copyCurrentConfiguration, so editing a value that was read
            // changes nothing until it is assigned back here.
            scanner.setConfiguration(value)
        }

    override fun healthInsuranceCardScanned(result: FrameHandlerResult<EuropeanHealthInsuranceCardRecognitionResult, SdkLicenseError>) {
        viewModelScope.launch {
            when (result) {
                is FrameHandlerResult.Success -> {
                    // A status other than SUCCESS leaves scanning running. If stopNewFrames is
                    // already true, an earlier frame has already navigated, so the card is
                    // reported only once.
                    if (result.value.status == EuropeanHealthInsuranceCardRecognitionResult.RecognitionStatus.SUCCESS &&
                        !stopNewFrames.value
                    ) {
                        stopNewFrames.value = true
                        navigate(HealthInsuranceCardNavigationEvent.HealthInsuranceCardScanned(result.value))
                    }
                }
                is FrameHandlerResult.Failure -> {
                    // A failure carries a licence error, so frames are stopped before the screen
                    // closes as licence-invalid.
                    stopNewFrames.value = true
                    navigate(CommonNavigationEvent.InvalidLicense)
                }
            }
        }
    }

    override fun onCancelClicked() {
        viewModelScope.launch {
            navigate(CommonNavigationEvent.Cancel)
        }
    }

    override fun onFlashClicked() {
        // Toggles the current value. For example, false becomes true, and the view sees the change
        // through the flow.
        flash.value = !flash.value
    }

    /**
     * Only cameraOpened changes here. stopNewFrames and flash keep their values, so a card that
     * was already reported stays reported.
     */
    fun pause() {
        cameraOpened.value = false
    }
}
