/*
 * Declares the contract between the check scanner screen and its view model. The screen is set up
 * with an orientation mode, a camera module and a permission view model, then attached to a
 * ViewModel. The ViewModel's StateFlows (hint, flash, processing, frame handling, camera state)
 * drive the screen. The screen in turn reports snaps, scans, cancel and flash taps back through
 * the ViewModel's callbacks.
 */
package io.gallero.sdk.ui.view.check

import io.gallero.sdk.SdkLicenseError
import io.gallero.sdk.camera.CameraModule
import io.gallero.sdk.camera.CaptureInfo
import io.gallero.sdk.camera.FrameHandlerResult
import io.gallero.sdk.check.CheckScanner
import io.gallero.sdk.check.CheckScanningResult
import io.gallero.sdk.check.entity.RootDocumentType
import io.gallero.sdk.ui.view.base.IPermissionViewModel
import io.gallero.sdk.ui.view.base.configuration.CameraOrientationMode
import kotlinx.coroutines.flow.StateFlow

interface ICheckScannerView {

  interface ViewModel {

    // user guidance text
    val hint: StateFlow<String>

    val flash: StateFlow<Boolean>

    // shows processing indicator
    val pictureProcessing: StateFlow<Boolean>

    val shouldProcessFrames: StateFlow<Boolean> // Emits true if frames should be processed, emits false otherwise.

    val captureHighResolutionImage: StateFlow<Boolean>

    val cameraOpened: StateFlow<Boolean>

    val checkScanner: CheckScanner

    fun onCheckSnapped(image: ByteArray, captureInfo: CaptureInfo)

    fun onSnapping()

    /**
     * Receives per-frame scanner output, with SdkLicenseError as the failure type.
     */
    fun onCheckScanned(result: FrameHandlerResult<CheckScanningResult, SdkLicenseError>)

    fun onCancelClicked()

    fun onFlashClicked()

    fun setAcceptedCheckStandards(acceptedCheckStandards: List<RootDocumentType>)
  }

  fun setCameraOrientationMode(cameraOrientationMode: CameraOrientationMode)

  fun attachPermissionViewModel(viewModel: IPermissionViewModel)

  fun attachViewModel(viewModel: ViewModel)

  fun setCameraModule(cameraModule: CameraModule)
}
