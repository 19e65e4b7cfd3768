/*
 * Converts camera settings between the JSON configuration types and the SDK camera types, with one
 * stateless extension function for each direction. The enum pairs map value for value, while the
 * orientation and zoom conversions change how values are represented.
 */
package io.gallero.sdk.ui.configuration.json

import io.gallero.sdk.camera.CameraModule
import io.gallero.sdk.camera.CameraPreviewMode
import io.gallero.sdk.camera.ZoomRange
import io.gallero.sdk.common.AspectRatio
import io.gallero.sdk.ui.view.base.configuration.CameraOrientationMode

fun JsonCameraModule.toSdk() = when (this) {
    JsonCameraModule.FRONT -> CameraModule.FRONT
    JsonCameraModule.BACK -> CameraModule.BACK
    // BACK_WIDEST maps to its SDK counterpart, so converting back with toJson yields
    // BACK_WIDEST and the round trip preserves it.
    JsonCameraModule.BACK_WIDEST -> CameraModule.BACK_WIDEST
}

fun CameraModule.toJson() = when (this) {
    CameraModule.FRONT -> JsonCameraModule.FRONT
    CameraModule.BACK -> JsonCameraModule.BACK
    CameraModule.BACK_WIDEST -> JsonCameraModule.BACK_WIDEST
}

fun JsonAspectRatio.toSdk(): AspectRatio = AspectRatio(width, height)

fun AspectRatio.toJsonV1() = JsonAspectRatio(width, height)

/**
 * JSON NONE becomes null rather than CameraOrientationMode.NONE, so "no lock" reaches the SDK as a
 * null value.
 */
fun JsonOrientationLockMode.toSdk() = when (this) {
    JsonOrientationLockMode.NONE -> null
    JsonOrientationLockMode.PORTRAIT -> CameraOrientationMode.PORTRAIT
    JsonOrientationLockMode.LANDSCAPE -> CameraOrientationMode.LANDSCAPE
}

/**
 * Both null and NONE collapse to JSON NONE, so converting CameraOrientationMode.NONE to JSON and
 * back yields null.
 */
fun CameraOrientationMode?.toJson() = when (this) {
    null, CameraOrientationMode.NONE -> JsonOrientationLockMode.NONE
    CameraOrientationMode.PORTRAIT -> JsonOrientationLockMode.PORTRAIT
    CameraOrientationMode.LANDSCAPE -> JsonOrientationLockMode.LANDSCAPE
}

fun JsonCameraPreviewMode.toSdk() = when (this) {
    JsonCameraPreviewMode.FILL_IN -> CameraPreviewMode.FILL_IN
    JsonCameraPreviewMode.FIT_IN -> CameraPreviewMode.FIT_IN
}

fun CameraPreviewMode.toJson() = when (this) {
    CameraPreviewMode.FILL_IN -> JsonCameraPreviewMode.FILL_IN
    CameraPreviewMode.FIT_IN -> JsonCameraPreviewMode.FIT_IN
}

fun ZoomRange.toJson(): JsonZoomRange = JsonZoomRange(
    minZoom = minZoomRatio.toDouble(),
    maxZoom = maxZoomRatio.toDouble()
)

/**
 * Both bounds must be present, because a missing minZoom or maxZoom makes !! throw
 * NullPointerException. Doubles are narrowed to Float, so the value that comes back may differ
 * slightly from the JSON value.
 */
fun JsonZoomRange.toSdk(): ZoomRange = ZoomRange(
    minZoomRatio = minZoom!!.toFloat(),
    maxZoomRatio = maxZoom!!.toFloat()
)
