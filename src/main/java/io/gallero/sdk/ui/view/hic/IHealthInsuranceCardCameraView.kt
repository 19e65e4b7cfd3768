/*
 * Declares the contract between the card camera view and its view model. The view receives the
 * view model, a permission view model, the camera module and the orientation mode. The view model
 * exposes the scanner along with camera, frame-stop and flash state as read-only flows. The view
 * reports recognition results and button taps back through the view model's methods.
 */
package io.gallero.sdk.ui.view.hic

import io.gallero.sdk.SdkLicenseError
import io.gallero.sdk.camera.CameraModule
import io.gallero.sdk.camera.FrameHandlerResult
import io.gallero.sdk.ehicscanner.EuropeanHealthInsuranceCardRecognitionResult
import io.gallero.sdk.hicscanner.HealthInsuranceCardScanner
import io.gallero.sdk.ui.view.base.IPermissionViewModel
import io.gallero.sdk.ui.view.base.configuration.CameraOrientationMode
import kotlinx.coroutines.flow.StateFlow

/**
 * The health insurance card (EHIC) camera view, driven by its [ViewModel].
 */
interface IHealthInsuranceCardCameraView {

    fun attachViewModel(viewModel: ViewModel)

    fun attachPermissionViewModel(viewModel: IPermissionViewModel)

    fun setCameraModule(cameraModule: CameraModule)

    fun setCameraOrientationMode(cameraOrientationMode: CameraOrientationMode)

    interface ViewModel {
        val scanner: HealthInsuranceCardScanner
        val cameraOpened: StateFlow<Boolean>
        // The view reads this to learn when the view model wants no further frames.
        val stopNewFrames: StateFlow<Boolean>
        val flash: StateFlow<Boolean>

        fun onCancelClicked()
        fun onFlashClicked()

        /**
         * Receives each frame result; a licence error arrives as a failure.
         */
        fun healthInsuranceCardScanned(result: FrameHandlerResult<EuropeanHealthInsuranceCardRecognitionResult, SdkLicenseError>)
    }
}
