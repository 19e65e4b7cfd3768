/*
 * Writes page images to files using the format and quality from PageStorageSettings, with
 * ImageFileIOProcessor doing the actual write. Byte arrays are decoded into bitmaps first, and
 * both preview paths scale the image, save it and return the scaled bitmap. Configuration carries
 * per-page options with defaults.
 */
package io.gallero.sdk.persistence.page

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import io.gallero.page.PageImageSource
import io.gallero.sdk.persistence.CameraImageFormat
import io.gallero.sdk.persistence.fileio.ImageFileIOProcessor
import io.gallero.sdk.util.log.Logger
import io.gallero.sdk.util.log.LoggerProvider
import java.io.File
import java.io.IOException
import java.io.Serializable

/**
 * The base class for all persistence processors.
 */
abstract class PageStorageProcessor(
        private val pageStorageSettings: PageStorageSettings,
        private val imageFileIOProcessor: ImageFileIOProcessor
) {

    data class Configuration(
            val createPreview: Boolean = true,
            val createDocument: Boolean = true,
            val documentImageSizeLimit: Size = Size(),
            val imageScale: Float = 1f,
            val imageOrientation: Int = 0,
            val pageImageSource: PageImageSource = PageImageSource.UNDEFINED
    ) {
        companion object {
            @JvmStatic
            fun DEFAULT(): Configuration {
                return Configuration()
            }
        }

        /**
         * Both sides default to Int.MAX_VALUE.
         */
        data class Size(val width: Int = Int.MAX_VALUE, val height: Int = Int.MAX_VALUE) : Serializable
    }

    val logger: Logger = LoggerProvider.getLogger()

    /**
     * Saves the given image to the given file path.
     */
    internal fun saveByteArrayTo(file: File, imageBytes: ByteArray) {
        val inputOptions = BitmapFactory.Options()
        // decodeByteArray returns null for bytes it cannot decode, so the !! below then throws
        // NullPointerException.
        val bitmap = BitmapFactory.decodeByteArray(imageBytes, 0, imageBytes.size, inputOptions)
        saveBitmapTo(file, bitmap!!)
    }

    /**
     * Saves given image to the given file path.
     */
    internal fun saveBitmapTo(file: File, bitmap: Bitmap) {
        try {
            // The when has no else branch, so JPG and PNG must cover every CameraImageFormat
            // value.
            val compressFormat = when (pageStorageSettings.imageFormat) {
                CameraImageFormat.JPG -> Bitmap.CompressFormat.JPEG
                CameraImageFormat.PNG -> Bitmap.CompressFormat.PNG
            }
            imageFileIOProcessor.writeImage(bitmap, compressFormat, pageStorageSettings.imageQuality, file)
        } catch (e: IOException) {
            logger.logException(e)
            // The exception is rethrown after logging, so callers still see the failed write.
            throw e
        }

    }

    internal fun createPreviewTo(previewFile: File, image: ByteArray): Bitmap {

        val bitmap = BitmapFactory.decodeByteArray(image, 0, image.size)
        // The longer side becomes previewTargetMax: with 1000 and a 4000x3000 image, factor is
        // 0.25, giving 1000x750, while images smaller than the target are scaled up.
        val factor = (pageStorageSettings.previewTargetMax.toDouble() / Math.max(bitmap.height, bitmap.width))
        val previewWidth = (bitmap.width * factor).toInt()
        val previewHeight = (bitmap.height * factor).toInt()
        // A filter value of false scales without bilinear filtering.
        val preview = Bitmap.createScaledBitmap(bitmap, previewWidth, previewHeight, false)

        saveBitmapTo(previewFile, preview)

        return preview
    }

    /**
     * This does the same scaling as the byte-array overload, but on a bitmap the caller has
     * already decoded.
     */
    internal fun createPreviewTo(previewFile: File, bitmap: Bitmap): Bitmap {
        val factor = (pageStorageSettings.previewTargetMax.toDouble() / Math.max(bitmap.height, bitmap.width))
        val previewWidth = (bitmap.width * factor).toInt()
        val previewHeight = (bitmap.height * factor).toInt()
        val preview = Bitmap.createScaledBitmap(bitmap, previewWidth, previewHeight, false)

        saveBitmapTo(previewFile, preview)
        return preview
    }

}
