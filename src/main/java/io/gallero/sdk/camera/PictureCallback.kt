/*
 * Defines the callbacks a camera view calls around taking a picture. The view delivers a picture
 * through onPictureTakenInternal with loose arguments; PictureCallback implements it by packing
 * orientation, finder corners and the auto-snap flag into a CaptureInfo and forwarding to
 * onPictureTaken, so subclasses implement only that method. CaptureCallback fires once the image
 * is captured, before delivery, and CameraOpenCallback once the camera is open.
 */
package io.gallero.sdk.camera

import android.graphics.PointF

/**
 * Receives the pictures a camera view takes, as the camera delivers them.
 */
interface BasePictureCallback {
    /**
     * @param image the JPEG bytes
     * @param imageOrientation clockwise rotation in degrees that turns the image upright
     * @param finderRect the finder's corners, normalized to the image, or empty without a finder
     * @param isCapturedAutomatically whether auto-snapping took the picture
     */
    fun onPictureTakenInternal(
        image: ByteArray,
        imageOrientation: Int,
        finderRect: List<PointF>,
        isCapturedAutomatically: Boolean
    )
}

/**
 * Receives the pictures a camera view takes, with their [CaptureInfo].
 */
abstract class PictureCallback : BasePictureCallback {

    abstract fun onPictureTaken(image: ByteArray, captureInfo: CaptureInfo)

    override fun onPictureTakenInternal(
        image: ByteArray,
        imageOrientation: Int,
        finderRect: List<PointF>,
        isCapturedAutomatically: Boolean
    ) {
        // The image bytes are passed on as the same array; all three other arguments are always
        // given, so CaptureInfo's defaults are not used on this path.
        onPictureTaken(image, CaptureInfo(imageOrientation, finderRect, isCapturedAutomatically))
    }
}

/**
 * What is known about a taken picture.
 *
 * @param imageOrientation clockwise rotation in degrees that turns the image upright
 * @param finderRect the finder's corners, normalized to the image, or empty without a finder
 * @param isCapturedAutomatically whether auto-snapping took the picture
 */
data class CaptureInfo(
    val imageOrientation: Int,
    val finderRect: List<PointF> = emptyList(),
    val isCapturedAutomatically: Boolean = false
)

/**
 * Told when the camera has captured an image, before the image is delivered.
 */
interface CaptureCallback {
    fun onImageCaptured()
}

/**
 * Told when the camera of a camera view has opened.
 */
fun interface CameraOpenCallback {
    fun onCameraOpened()
}
