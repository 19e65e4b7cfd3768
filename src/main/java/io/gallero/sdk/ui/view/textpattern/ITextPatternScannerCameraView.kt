/*
 * Defines the contract between the text pattern camera view and its view model. The view observes
 * read-only StateFlows for the current step, the flash, frame pausing and camera state. It reports
 * scans and button clicks back through the callbacks.
 */
package io.gallero.sdk.ui.view.textpattern

import io.gallero.sdk.SdkLicenseError
import io.gallero.sdk.camera.CameraModule
import io.gallero.sdk.camera.FrameHandlerResult
import io.gallero.sdk.textpattern.TextPatternScanner
import io.gallero.sdk.textpattern.TextPatternScannerResult
import io.gallero.sdk.ui.view.base.IPermissionViewModel
import io.gallero.sdk.ui.view.base.configuration.CameraOrientationMode
import io.gallero.sdk.ui.view.textpattern.entity.TextPatternScannerStep
import kotlinx.coroutines.flow.StateFlow

interface ITextPatternScannerCameraView {

    interface ViewModel {
        val scanner: TextPatternScanner
        val currentStep: StateFlow<TextPatternScannerStep>

        val flash: StateFlow<Boolean>

        val stopNewFrames: StateFlow<Boolean>
        val cameraOpened: StateFlow<Boolean>

        /**
         * The result type is parameterised with TextPatternScannerResult and SdkLicenseError, so
         * license failures arrive through this same call.
         */
        fun textScanned(result: FrameHandlerResult<TextPatternScannerResult, SdkLicenseError>)

        fun onCancelClicked()
        fun onFlashClicked()
    }

    /**
     * The activity calls this only after configuration has been applied and the model reports
     * itself initialised.
     */
    fun attachViewModel(viewModel: ViewModel)
    fun attachPermissionViewModel(viewModel: IPermissionViewModel)

    fun setCameraModule(cameraModule: CameraModule)
    fun setCameraOrientationMode(cameraOrientationMode: CameraOrientationMode)
}
