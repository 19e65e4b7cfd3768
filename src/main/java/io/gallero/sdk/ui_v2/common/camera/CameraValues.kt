package io.gallero.sdk.ui_v2.common.camera

import io.gallero.sdk.ui_v2.common.viewmodel.UiAction

/**
 * The camera's zoom factor; [applyValue] is false when the camera already has it (after a pinch).
 */
data class ZoomCameraValue(val zoomFactor: Float, val applyValue: Boolean = true)

/** Asks the camera to take a picture. */
data object TakePictureClickAction : UiAction
