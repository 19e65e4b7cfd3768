/*
 * Defines the contract between a camera screen view and the view model behind it. The view is
 * wired up through setters for the permission model, the view model, the camera module, preview
 * mode and orientation mode. The view model exposes scanner state as flows for the view to
 * observe, takes camera and button events through its methods, and lets the view write back two
 * settings through mutable properties.
 */
package io.gallero.sdk.ui.view.camera

import io.gallero.sdk.camera.CameraModule
import io.gallero.sdk.camera.CameraPreviewMode
import io.gallero.sdk.camera.CaptureInfo
import io.gallero.sdk.common.AspectRatio
import io.gallero.sdk.document.DocumentDetectionStatus
import io.gallero.sdk.document.DocumentScanner
import io.gallero.sdk.imagefilters.ParametricFilter
import io.gallero.sdk.persistence.page.legacy.Page
import io.gallero.sdk.ui.view.base.IPermissionViewModel
import io.gallero.sdk.ui.view.base.configuration.CameraOrientationMode

import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow

interface ICameraView {

    fun attachPermissionViewModel(viewModel: IPermissionViewModel)

    fun attachViewModel(viewModel: ViewModel)
    fun setCameraModule(cameraModule: CameraModule)
    fun setCameraPreviewMode(cameraPreviewMode: CameraPreviewMode)
    fun setCameraOrientationMode(cameraOrientationMode: CameraOrientationMode)

    interface ViewModel {
        val scanner: DocumentScanner
        val snappedPages: StateFlow<List<Page>>
        val snappedPagesCount: StateFlow<Int>
        // Unlike the StateFlows here, a SharedFlow has no current value to read, so a collector
        // only sees detection statuses and snap events emitted after it subscribes.
        val detectionStatus: SharedFlow<DocumentDetectionStatus>
        val flash: StateFlow<Boolean>
        val pictureProcessing: StateFlow<Boolean>

        // These two are plain vars, so the view can write them directly, and no flow announces the
        // change.
        var shutterButtonHidden: Boolean

        val cameraOpened: StateFlow<Boolean>

        fun onCameraOpened()

        val shutterSoundEnabled: StateFlow<Boolean>
        val multiPage: StateFlow<Boolean>
        val autoSnapping: StateFlow<Boolean>
        var hardwareButtonKeyCode: Int?

        fun onFinishCurrentState()

        val parametricFilter: StateFlow<ParametricFilter?>

        val forceUserGuidance: StateFlow<Boolean>
        val ignoreOrientationMistmatch: StateFlow<Boolean>

        val requiredAspectRatio: StateFlow<List<AspectRatio>?>

        val autosnapSensitivity: StateFlow<Float?>

        val stopNewFrames: StateFlow<Boolean>

        fun updateScanningStatus(status: DocumentDetectionStatus)
        // Carries a captured picture back from the camera as raw bytes together with its capture
        // info.
        fun pageSnapped(image: ByteArray, captureInfo: CaptureInfo)
        fun onFlashClicked()
        fun onMultiPageClicked()
        fun onAutoSnappingClicked()
        fun onCancelClicked()
        fun onSavePagesClicked()
        fun onLicenseInvalid()
        fun setIgnoreOrientationMistmatch(ignoreOrientationMismatch: Boolean)

        val snapEvent: SharedFlow<Unit>
    }
}
