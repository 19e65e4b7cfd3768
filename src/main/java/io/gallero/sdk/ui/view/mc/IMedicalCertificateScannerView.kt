/*
 * Declares the contract between the medical certificate camera view and its view model. The view
 * receives the view model, a permission view model, the camera module and the orientation mode.
 * The view model exposes the scanner and read-only flows for camera, flash, hint, frame gating and
 * processing state. It receives frame results, auto-snapped pictures and button taps from the
 * view.
 */
package io.gallero.sdk.ui.view.mc

import io.gallero.sdk.SdkLicenseError
import io.gallero.sdk.camera.CameraModule
import io.gallero.sdk.camera.CaptureInfo
import io.gallero.sdk.camera.FrameHandlerResult
import io.gallero.sdk.mc.MedicalCertificateScanner
import io.gallero.sdk.mc.MedicalCertificateScanningResult
import io.gallero.sdk.ui.view.base.IPermissionViewModel
import io.gallero.sdk.ui.view.base.configuration.CameraOrientationMode
import kotlinx.coroutines.flow.StateFlow

/**
 * The medical certificate camera view, driven by its [ViewModel].
 */
interface IMedicalCertificateScannerView {

    fun attachViewModel(viewModel: ViewModel)

    fun attachPermissionViewModel(viewModel: IPermissionViewModel)

    fun setCameraModule(cameraModule: CameraModule)

    fun setCameraOrientationMode(cameraOrientationMode: CameraOrientationMode)

    interface ViewModel {
        val scanner: MedicalCertificateScanner
        // The view sets nothing here; the flows are read-only, so only the view model changes this
        // state.
        val cameraOpened: StateFlow<Boolean>
        val flash: StateFlow<Boolean>

        // user guidance text
        val hint: StateFlow<String>

        /**
         * Frame results arriving while this is false are not meant to be acted on.
         */
        val shouldProcessFrames: StateFlow<Boolean>

        // shows processing indicator
        val pictureProcessing: StateFlow<Boolean>

        fun onCancelClicked()
        // Each button tap is forwarded here, and the view model owns the resulting state change or
        // navigation.
        fun onFlashClicked()

        /**
         * Receives each frame result; a licence error arrives as a failure.
         */
        fun onResult(result: FrameHandlerResult<MedicalCertificateScanningResult, SdkLicenseError>)

        /**
         * Receives the picture taken after an auto-snap.
         */
        fun medicalCertificateSnapped(image: ByteArray, captureInfo: CaptureInfo)
    }
}
