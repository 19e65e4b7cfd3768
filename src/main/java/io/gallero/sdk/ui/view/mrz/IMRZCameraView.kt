/*
 * Defines the contract between the MRZ camera view and its view model. The view receives a camera
 * module, an orientation mode and the two view models. The view model exposes the scanner and
 * state flows for pausing frames, flash and camera-open, and it takes callbacks for scan results
 * and button clicks.
 */
package io.gallero.sdk.ui.view.mrz

import io.gallero.sdk.SdkLicenseError
import io.gallero.sdk.camera.CameraModule
import io.gallero.sdk.camera.FrameHandlerResult
import io.gallero.sdk.mrz.MrzScanner
import io.gallero.sdk.mrz.MrzScannerResult
import io.gallero.sdk.ui.view.base.IPermissionViewModel
import io.gallero.sdk.ui.view.base.configuration.CameraOrientationMode
import kotlinx.coroutines.flow.StateFlow

interface IMRZCameraView {

    fun setCameraModule(cameraModule: CameraModule)

    fun setCameraOrientationMode(cameraOrientationMode: CameraOrientationMode)

    fun attachViewModel(viewModel: ViewModel)

    fun attachPermissionViewModel(viewModel: IPermissionViewModel)

    interface ViewModel {
        val scanner: MrzScanner
        // These flows are read-only here, but BaseMRZScannerActivity writes cameraOpened.value
        // through the concrete MrzCameraViewModel.
        val stopNewFrames: StateFlow<Boolean>
        val flash: StateFlow<Boolean>
        val cameraOpened: StateFlow<Boolean>

        // Receives each frame result, typed by the MRZ scanner result and SdkLicenseError.
        fun mrzCodeScanned(result: FrameHandlerResult<MrzScannerResult, SdkLicenseError>)
        fun onFlashClicked()
        fun onCancelClicked()
    }
}
