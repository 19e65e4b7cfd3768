package io.gallero.sdk.camera

import android.graphics.Rect
import android.graphics.RectF

/**
 * Receives the preview frames of a camera view. A handler is attached with
 * [io.gallero.sdk.ui.camera.IGalleroCameraView.addFrameHandler] and gets every frame while enabled.
 */
abstract class FrameHandler : FrameHandlerBase() {

    /**
     * A preview frame.
     *
     * @param frame the NV21 image bytes (empty when only the frame's geometry is passed on)
     * @param width width of the image in [frame]
     * @param height height of the image in [frame]
     * @param frameOrientation clockwise rotation in degrees that turns the image upright
     * @param finderRect the area of the finder in the pixels of the image turned upright by
     * [frameOrientation], or null for the whole frame
     * @param visibleRect the part of the upright image that the preview shows, normalized to 0..1
     * @param previewWidth width of the preview on screen
     * @param previewHeight height of the preview on screen
     * @param cameraModule the camera that delivered the frame
     * @param analyzerFrameMirrored whether the image is mirrored
     */
    data class Frame(
        val frame: ByteArray,
        val width: Int,
        val height: Int,
        val frameOrientation: Int,
        val finderRect: Rect?,
        val visibleRect: RectF?,
        val previewWidth: Int,
        val previewHeight: Int,
        val cameraModule: CameraModule = CameraModule.BACK,
        val analyzerFrameMirrored: Boolean = false
    )

    /**
     * Handles a preview frame.
     *
     * @return true if the frame was handled
     */
    abstract fun handleFrame(previewFrame: Frame): Boolean

    /**
     * Runs the task that notifies the result handlers of a frame and returns its result. Handlers
     * run on the thread that delivers the frame.
     */
    protected open fun processResult(task: () -> Boolean): Boolean = task()
}
