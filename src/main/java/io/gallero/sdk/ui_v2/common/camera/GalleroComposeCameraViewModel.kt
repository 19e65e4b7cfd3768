/*
 * Holds a scanning screen's camera state as flows that the camera composable and the action bar
 * read. Views post UiActions through onAction onto a shared flow. init collects that flow in
 * viewModelScope and applies each action in processAction, where subclasses handle their own cases
 * and call super for the rest. Pictures are requested on takePictureAction, which the camera
 * composable passes to the camera view, and arrive through onPictureTaken.
 */
package io.gallero.sdk.ui_v2.common.camera

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import io.gallero.sdk.camera.CaptureInfo
import io.gallero.sdk.ui_v2.common.CameraModule
import io.gallero.sdk.ui_v2.common.CameraPreviewMode
import io.gallero.sdk.ui_v2.common.OrientationLockMode
import io.gallero.sdk.ui_v2.common.components.CameraModuleClickAction
import io.gallero.sdk.ui_v2.common.components.FlashClickAction
import io.gallero.sdk.ui_v2.common.components.ZoomClickAction
import io.gallero.sdk.ui_v2.common.viewmodel.UiAction
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

/**
 * The camera state of a scanning screen: flash, zoom, camera module and permission, changed
 * through the [actions] that its views emit.
 */
abstract class GalleroComposeCameraViewModel(
    cameraModule: CameraModule,
    val zoomSteps: List<Double>,
    defaultZoomFactor: Double,
    flashEnabled: Boolean,
    val minFocusDistanceLock: Boolean,
    val touchToFocusEnabled: Boolean,
    val pinchToZoomEnabled: Boolean,
    autoSnappingEnabled: Boolean,
    val orientationLockMode: OrientationLockMode,
    val cameraPreviewMode: CameraPreviewMode,
    val flashAvailable: Boolean,
    val fpsLimit: Int,
) : ViewModel() {

    /** Actions from the views; each is handed to [processAction]. */
    val actions = MutableSharedFlow<UiAction>()

    /** Requests to take a picture, for the camera view. */
    val takePictureAction = MutableSharedFlow<TakePictureClickAction>()

    /** Whether the flash is on. */
    val flashEnabled = MutableStateFlow(flashEnabled)

    /** The camera in use. */
    val cameraModule = MutableStateFlow(cameraModule)

    /** The zoom factor that the camera gets. */
    val zoomState = MutableStateFlow(ZoomCameraValue(defaultZoomFactor.toFloat()))

    /** The zoom factor that the zoom button shows. */
    val zoomFactorUi: StateFlow<Float> =
        zoomState.map { it.zoomFactor }.stateIn(viewModelScope, SharingStarted.Eagerly, defaultZoomFactor.toFloat())

    /** The flash button shows only when the device has a flash and the back camera is in use. */
    val flashButtonEnabled: StateFlow<Boolean> =
        this.cameraModule.map { flashAvailable && it != CameraModule.FRONT }
            .stateIn(viewModelScope, SharingStarted.Eagerly, flashAvailable && cameraModule != CameraModule.FRONT)

    /** Whether the camera permission is granted; the views set it. */
    val permissionEnabled = MutableStateFlow(false)

    /** Whether the camera is in front, nothing (a sheet or dialog) covering it. */
    val cameraHovered = MutableStateFlow(true)

    init {
        viewModelScope.launch {
            // processAction runs inside this single collector, so actions are applied one after
            // another in emission order.
            actions.collect { processAction(it) }
        }
    }

    /**
     * Handles an action: the camera's own (flash, zoom, camera module, take picture) here,
     * the screen's in the subclasses, which call super for the rest.
     */
    open suspend fun processAction(action: UiAction) {
        when (action) {
            FlashClickAction -> flashEnabled.value = !flashEnabled.value
            // A tap steps to the next zoom value. applyValue keeps its default of true, so the
            // camera is told to change zoom.
            ZoomClickAction -> zoomState.value = ZoomCameraValue(nextZoomStep(zoomState.value.zoomFactor))
            // Flips the camera: FRONT becomes BACK, and any other module becomes FRONT.
            CameraModuleClickAction -> cameraModule.value =
                if (cameraModule.value == CameraModule.FRONT) CameraModule.BACK else CameraModule.FRONT
            // Re-emitted on takePictureAction, the same flow toggleSnap uses.
            TakePictureClickAction -> takePictureAction.emit(TakePictureClickAction)
        }
    }

    /** Hands an action of the views (the action bar's buttons) to [processAction]. */
    fun onAction(action: UiAction) {
        // Launched because emit suspends. The action is handled after onAction returns, not during
        // it.
        viewModelScope.launch { actions.emit(action) }
    }

    /** Whether the camera preview runs; the camera composable sets it as the camera opens and closes. */
    val previewEnabled = MutableStateFlow(false)

    /** Whether the screen's intro was shown already: it opens by itself at most once. */
    var userGuidanceShown = false

    /** Asks the camera for a picture; it arrives in [onPictureTaken]. */
    fun toggleSnap() {
        // Emits straight onto takePictureAction, bypassing processAction, so subclass overrides
        // never see this request.
        viewModelScope.launch { takePictureAction.emit(TakePictureClickAction) }
    }

    /** A picture that [toggleSnap] asked for; the screens that take pictures handle it. */
    open fun onPictureTaken(image: ByteArray, data: CaptureInfo) {}

    /** A pinch zoomed the camera to [zoomFactor]; the camera has it already. */
    fun onPinchToZoom(zoomFactor: Float) {
        // applyValue false keeps the camera from being sent its own value back, while zoomFactorUi
        // still follows the new factor.
        zoomState.value = ZoomCameraValue(zoomFactor, applyValue = false)
    }

    /** The zoom step after [current], back to the first after the last. */
    internal fun nextZoomStep(current: Float): Float {
        // With no steps, the factor stays as it is.
        if (zoomSteps.isEmpty()) return current
        // The search follows list order, so it yields the next larger step only for an ascending
        // list. The 0.001 margin lets a float-converted current step count as reached. With steps
        // [1, 2, 5]: a current of 2 gives 5, a current of 5 or a pinched 6.3 wraps to 1, and a
        // pinched 1.4 gives 2.
        val next = zoomSteps.firstOrNull { it > current + 0.001 } ?: zoomSteps.first()
        return next.toFloat()
    }
}
