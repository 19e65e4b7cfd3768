/*
 * Declares the contract between the VIN camera view and its view model: the view is wired with
 * attachViewModel and attachPermissionViewModel, then reads the view model's StateFlows for
 * camera, frame and flash state and reports clicks and frame results back through the view model's
 * methods.
 */
package io.gallero.sdk.ui.view.vin

import io.gallero.sdk.SdkLicenseError
import io.gallero.sdk.camera.CameraModule
import io.gallero.sdk.camera.FrameHandlerResult
import io.gallero.sdk.ui.view.base.IPermissionViewModel
import io.gallero.sdk.ui.view.base.configuration.CameraOrientationMode
import io.gallero.sdk.vin.VinScanner
import io.gallero.sdk.vin.VinScannerResult
import kotlinx.coroutines.flow.StateFlow

/**
 * The VIN scanner camera view, driven by its [ViewModel].
 */
interface IVinScannerCameraView {

    fun attachViewModel(viewModel: ViewModel)

    fun attachPermissionViewModel(viewModel: IPermissionViewModel)

    fun setCameraModule(cameraModule: CameraModule)

    fun setCameraOrientationMode(cameraOrientationMode: CameraOrientationMode)

    interface ViewModel {
        val scanner: VinScanner
        val cameraOpened: StateFlow<Boolean>
        val stopNewFrames: StateFlow<Boolean>
        val flash: StateFlow<Boolean>

        fun onFlashClicked()
        fun onCancelClicked()

        /**
         * Receives each frame result; a licence error arrives as a failure.
         */
        fun vinScanned(result: FrameHandlerResult<VinScannerResult?, SdkLicenseError>)
    }
}
