/*
 * Camera choices shared by the camera views: which camera to open, how the preview is scaled into
 * the view, and the bounds a zoom ratio may take.
 */
package io.gallero.sdk.camera

/**
 * The camera a camera view opens.
 */
enum class CameraModule {
    FRONT,
    BACK,
    /** The back camera with the widest angle (the back camera where there is only one). */
    BACK_WIDEST
}

/**
 * How the preview fills the camera view.
 */
enum class CameraPreviewMode {
    /** The preview fills the view; parts of the image may be cut off. */
    FILL_IN,
    /** The whole image is shown inside the view. */
    FIT_IN
}

/**
 * A range of zoom ratios (1.0 = no zoom).
 */
data class ZoomRange(val minZoomRatio: Float, val maxZoomRatio: Float)
