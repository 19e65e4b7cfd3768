/*
 * Turns a raw NV21 camera frame into a stored draft page. When the flow is collected, it first
 * encodes the frame as a JPEG in memory. It then builds a storage configuration from the caller's
 * values or the defaults, tagged as a camera-frame source. DraftPageFileStorage.add stores the
 * image, and the resulting Page is emitted once.
 */
package io.gallero.sdk.ui.view.interactor

import android.graphics.ImageFormat
import android.graphics.Rect
import android.graphics.YuvImage
import io.gallero.page.PageImageSource
import io.gallero.sdk.common.AspectRatio
import io.gallero.sdk.persistence.page.legacy.Page
import io.gallero.sdk.persistence.page.legacy.PageStorageProcessor
import io.gallero.sdk.persistence.page.legacy.draft.DraftPageFileStorage
import java.io.ByteArrayOutputStream
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.take

class SaveCameraFrameUseCase @Inject constructor(private val draftPageFileStorage: DraftPageFileStorage) {

    /**
     * Each omitted optional argument is taken from a fresh default Configuration, built anew at
     * every call that omits it.
     */
    fun saveCameraFrame(
        nv21Image: ByteArray,
        imageWidth: Int,
        imageHeight: Int,
        imageOrientation: Int,
        imageScale: Float = PageStorageProcessor.Configuration.DEFAULT().imageScale,
        requiredAspectRatios: List<AspectRatio> = PageStorageProcessor.Configuration.DEFAULT().requiredAspectRatios,
        documentImageSizeLimit: PageStorageProcessor.Configuration.Size = PageStorageProcessor.Configuration.DEFAULT().documentImageSizeLimit
    ): Flow<Page> = flow {
        val jpegImage = convertNV21ToJPEG(nv21Image, imageWidth, imageHeight)
        val configuration = PageStorageProcessor.Configuration(
            documentImageSizeLimit = documentImageSizeLimit,
            imageScale = imageScale,
            imageOrientation = imageOrientation,
            requiredAspectRatios = requiredAspectRatios,
            pageImageSource = PageImageSource.CAMERA_FRAME
        )
        // The retry is attempted only once; a second OutOfMemoryError from it is not caught and
        // reaches the collector.
        val page = try {
            draftPageFileStorage.add(jpegImage, configuration)
        } catch (e: OutOfMemoryError) {
            // retry once after running out of memory
            draftPageFileStorage.add(jpegImage, configuration)
        }
        emit(page)
    }.take(1)

    private fun convertNV21ToJPEG(nv21Image: ByteArray, imageWidth: Int, imageHeight: Int): ByteArray {
        return ByteArrayOutputStream().use {
            // Compresses the whole frame at quality 100 with no row strides given, so the NV21
            // array must be tightly packed at imageWidth by imageHeight.
            YuvImage(nv21Image, ImageFormat.NV21, imageWidth, imageHeight, null).compressToJpeg(Rect(0, 0, imageWidth, imageHeight), 100, it)
            it.toByteArray()
        }
    }
}
