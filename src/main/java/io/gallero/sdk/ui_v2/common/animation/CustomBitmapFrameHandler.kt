/*
 * Freezes the camera preview into a still image. Every preview frame passes through handleFrame,
 * which stores it only while no still is shown. setShowBitmap then turns the stored NV21 frame
 * into a rotated bitmap and publishes it on the shared state flow, or clears that flow.
 * handleFrame always returns false.
 */
package io.gallero.sdk.ui_v2.common.animation

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.ImageFormat
import android.graphics.Matrix
import android.graphics.Rect
import android.graphics.YuvImage
import io.gallero.sdk.camera.FrameHandler
import java.io.ByteArrayOutputStream
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Keeps the latest preview frame and, while [setShowBitmap] is on, shows it as a still image
 * through [bitmap] (the screens freeze the preview with it while their success overlay shows).
 */
class CustomBitmapFrameHandler(private val bitmap: MutableStateFlow<Bitmap?>) : FrameHandler() {

    private var lastFrame: Frame? = null
    private var showBitmap = false

    override fun handleFrame(previewFrame: Frame): Boolean {
        // While the still shows, lastFrame stays fixed, so newer frames can't replace the frame
        // the image came from.
        if (!showBitmap) {
            lastFrame = previewFrame
        }
        return false
    }

    /** With [show] the last frame becomes the still image; without it the image goes away. */
    fun setShowBitmap(show: Boolean) {
        // A repeated call with the same value returns at once, so the bitmap is neither rebuilt
        // nor re-emitted.
        if (show == showBitmap) return
        showBitmap = show
        // No frame yet, or an empty frame buffer, publishes null, just as hiding does.
        bitmap.value = if (show) lastFrame?.takeIf { it.frame.isNotEmpty() }?.toBitmap() else null
    }

    private fun Frame.toBitmap(): Bitmap? {
        val jpeg = ByteArrayOutputStream()
        // The NV21 bytes go through a quality 90 JPEG because BitmapFactory can decode JPEG but
        // not raw YUV.
        YuvImage(frame, ImageFormat.NV21, width, height, null).compressToJpeg(Rect(0, 0, width, height), 90, jpeg)
        val bytes = jpeg.toByteArray()
        val decoded = BitmapFactory.decodeByteArray(bytes, 0, bytes.size) ?: return null
        // At 0 or 360 degrees no rotated copy is made; at 90 the decoded image is copied turned a
        // quarter clockwise.
        if (frameOrientation % 360 == 0) return decoded
        val matrix = Matrix().apply { postRotate(frameOrientation.toFloat()) }
        return Bitmap.createBitmap(decoded, 0, 0, decoded.width, decoded.height, matrix, true)
    }
}
