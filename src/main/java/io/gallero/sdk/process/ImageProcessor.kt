/*
 * Holds one ImageRef, made from a bitmap, NV21 bytes, an encoded buffer, a file path or a given
 * ref, and applies filter, crop, resize and rotate steps to it through a core image processor.
 * Each step returns this, so calls can be chained, and is skipped when no ref is held. When a core
 * step reports failure, the ref is closed. The result is read back as encoded bytes, a Bitmap or a
 * saved file, and dispose closes the ref.
 */
package io.gallero.sdk.process

import android.graphics.Bitmap
import android.graphics.PointF
import io.gallero.sdk.core.BufferImageLoadOptions
import io.gallero.sdk.core.BufferLoadMode
import io.gallero.sdk.core.EncodeImageOptions
import io.gallero.sdk.core.ImageRef
import io.gallero.sdk.core.ImageRotation
import io.gallero.sdk.core.PathImageLoadOptions
import io.gallero.sdk.core.PathLoadMode
import io.gallero.sdk.core.RawImageLoadOptions
import io.gallero.sdk.core.SaveImageOptions
import io.gallero.sdk.dispose.Disposable
import io.gallero.sdk.imagefilters.ParametricFilter

class ImageProcessor : Disposable {
    /**
     * The lock is taken only in dispose; the other methods run without it.
     */
    private val mutex = Object()
    private var coreImageProcessor = io.gallero.sdk.core.processor.ImageProcessor()
    /**
     * Stays null after the no-argument constructor, so every step does nothing, encoding and
     * processedBitmap give null and saving returns false.
     */
    private var imageRef: ImageRef? = null;

    constructor(bitmap: Bitmap) {
        imageRef = ImageRef.fromBitmap(bitmap)
    }

    /**
     * The orientation goes into the raw load options; by default the image is not rotated.
     */
    constructor(nv21: ByteArray, width: Int, height: Int, orientation: ImageRotation = ImageRotation.NONE) {
        imageRef = ImageRef.fromNv21(
            nv21,
            width,
            height,
            RawImageLoadOptions.default().copy(orientation = orientation)
        )
    }

    /**
     * The buffer is loaded lazily, so decoding waits until the image is first needed.
     */
    constructor(jpeg: ByteArray) {
        imageRef = ImageRef.fromEncodedBuffer(
            jpeg,
            BufferImageLoadOptions.default().copy(
                loadMode = BufferLoadMode.LAZY
            )
        )
    }

    /**
     * The file is also loaded lazily rather than read in the constructor.
     */
    constructor(imagePath: String) {
        imageRef = ImageRef.fromPath(
            imagePath,
            PathImageLoadOptions.default().copy(
                loadMode = PathLoadMode.LAZY
            )
        )
    }

    constructor(imageRef: ImageRef) {
        this.imageRef = imageRef
    }

    constructor() {}

    /** @suppress */
    fun applyFilter(filter: ParametricFilter): ImageProcessor {
        // The held ref is passed to the overload that takes an explicit ref, which does the work
        // and handles failure.
        imageRef?.let { imageRef -> applyFilter(imageRef, filter) }
        return this
    }

    /** @suppress */
    fun crop(polygon: List<PointF>): ImageProcessor {
        imageRef?.let { imageRef -> crop(imageRef, polygon) }
        return this
    }

    /** @suppress */
    override fun dispose() {
        synchronized(mutex) {
            imageRef?.close()
        }
    }

    // Encodes the processed image with the given options.
    fun encodedProcessedImage(
        encodeImageOptions: EncodeImageOptions = EncodeImageOptions.default()
    ): ByteArray? =
        imageRef?.encodeImage(
            encodeImageOptions
        )

    /** @suppress */
    fun processedBitmap() = imageRef?.toBitmap()

    /** @suppress */
    fun resize(maxSize: Int): ImageProcessor {
        imageRef?.let { imageRef -> resize(imageRef, maxSize) }
        return this
    }

    /** @suppress */
    fun rotate(rotation: ImageRotation): ImageProcessor {
        imageRef?.let { imageRef -> rotate(imageRef, rotation) }
        return this
    }

    /**
     * Saves the processed image to the given path.
     *
     * @return true on success, false otherwise.
     */
    fun saveProcessedImage(
        path: String,
        saveImageOptions: SaveImageOptions = SaveImageOptions.default()
    ): Boolean =
        imageRef?.saveImage(path, saveImageOptions) ?: false

    /** @suppress */
    fun applyFilter(imageRef: ImageRef, filter: ParametricFilter): ImageProcessor {
        // A false result closes the ref passed in, even when the caller supplied it; this is still
        // returned so the chain keeps going.
        if (!coreImageProcessor.applyFilter(imageRef, filter)) {
            imageRef.close()
        }
        return this
    }

    /** @suppress */
    fun crop(imageRef: ImageRef, polygon: List<PointF>): ImageProcessor {
        // On failure the crop closes the ref in the same way as the filter step.
        if (!coreImageProcessor.crop(imageRef, polygon)) {
            imageRef.close()
        }
        return this
    }

    /** @suppress */
    fun resize(imageRef: ImageRef, maxSize: Int): ImageProcessor {
        // The same close-on-failure rule applies to resizing to maxSize.
        if (!coreImageProcessor.resize(imageRef, maxSize)) {
            imageRef.close()
        }
        return this
    }

    /** @suppress */
    fun rotate(imageRef: ImageRef, rotation: ImageRotation): ImageProcessor {
        // The same close-on-failure rule applies to the rotation.
        if (!coreImageProcessor.rotate(imageRef, rotation)) {
            imageRef.close()
        }
        return this
    }

    /** @suppress */
    fun rotate(degrees: Int): ImageProcessor {
        imageRef?.let { imageRef -> rotate(imageRef, degrees) }
        return this
    }

    /** @suppress */
    fun rotate(imageRef: ImageRef, degrees: Int): ImageProcessor {
        // Only 90, 180 and 270 map to a real rotation, with 270 given as a quarter turn
        // counterclockwise; any other value, such as -90 or 360, becomes NONE.
        val rotation = when (degrees) {
            90 -> ImageRotation.CLOCKWISE_90
            180 -> ImageRotation.CLOCKWISE_180
            270 -> ImageRotation.COUNTERCLOCKWISE_90
            else -> ImageRotation.NONE
        }
        if (!coreImageProcessor.rotate(imageRef, rotation)) {
            imageRef.close()
        }
        return this
    }
}
