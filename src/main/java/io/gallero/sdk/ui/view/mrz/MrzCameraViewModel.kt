/*
 * Turns camera frame results into navigation for the MRZ screen. mrzCodeScanned takes the first
 * successful read, latches stopNewFrames and pushes the read into the session. The init observer
 * then emits MrzScanned from the session's stream, so the session sits between detection and
 * navigation. flash and cameraOpened are plain state flows changed by the click handlers,
 * setFlashEnabled and pause.
 */
package io.gallero.sdk.ui.view.mrz

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import io.gallero.sdk.SdkLicenseError
import io.gallero.sdk.camera.FrameHandlerResult
import io.gallero.sdk.mrz.MrzScanner
import io.gallero.sdk.mrz.MrzScannerResult
import io.gallero.sdk.ui.utils.CommonNavigationEvent
import io.gallero.sdk.ui.utils.Router
import io.gallero.sdk.ui.utils.RouterImpl
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

/**
 * View model of the MRZ camera screen: a recognised MRZ goes through the scanning session and
 * closes the screen with it; a licence error closes the screen as licence-invalid.
 */
class MrzCameraViewModel(
    override val scanner: MrzScanner,
    private val mrzScanningSession: MrzScanningSession
) : ViewModel(), IMRZCameraView.ViewModel, Router by RouterImpl() {

    override val stopNewFrames = MutableStateFlow(false)
    override val flash = MutableStateFlow(false)
    override val cameraOpened = MutableStateFlow(false)

    init {
        // Each result of the session ends the screen with it.
        mrzScanningSession.observeMrzScanningResults()
            .onEach { navigate(MrzNavigationEvent.MrzScanned(it)) }
            .launchIn(viewModelScope)
    }

    /**
     * Each result is handled in a viewModelScope coroutine on the main dispatcher. Checks and
     * writes of stopNewFrames are therefore serialised, and two frames cannot both pass the check.
     */
    override fun mrzCodeScanned(result: FrameHandlerResult<MrzScannerResult, SdkLicenseError>) {
        viewModelScope.launch {
            when (result) {
                is FrameHandlerResult.Success -> {
                    // Only a recognised MRZ is taken, and only the first: later frames are stopped.
                    if (result.value.success && !stopNewFrames.value) {
                        stopNewFrames.value = true
                        mrzScanningSession.pushNewMrzScanningResult(result.value)
                    }
                }
                is FrameHandlerResult.Failure -> {
                    // A licence failure stops frames too, so analysis does not continue after the
                    // invalid-licence event.
                    stopNewFrames.value = true
                    navigate(CommonNavigationEvent.InvalidLicense)
                }
            }
        }
    }

    override fun onFlashClicked() {
        // Toggles relative to the current value, whereas setFlashEnabled sets the value outright.
        flash.value = !flash.value
    }

    override fun onCancelClicked() {
        viewModelScope.launch {
            navigate(CommonNavigationEvent.Cancel)
        }
    }

    fun setFlashEnabled(flashEnabled: Boolean) {
        flash.value = flashEnabled
    }

    /**
     * Only marks the camera as closed. stopNewFrames and flash keep their values across a pause.
     */
    fun pause() {
        cameraOpened.value = false
    }
}
