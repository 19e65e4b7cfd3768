package io.gallero.sdk.core

import android.graphics.Bitmap

/** When an encoded buffer is decoded: at once, or when the pixels are first needed. */
enum class BufferLoadMode { EAGER, LAZY }

/** When an image file is read: at once, or when the pixels are first needed. */
enum class PathLoadMode { EAGER, LAZY }

/**
 * @param orientation the rotation that turns the camera data upright
 * @param loadMode when the data is decoded
 */
data class RawImageLoadOptions(
    val orientation: ImageRotation = ImageRotation.NONE,
    val loadMode: BufferLoadMode = BufferLoadMode.LAZY
) {
    companion object {
        @JvmStatic
        fun default() = RawImageLoadOptions()
    }
}

data class BufferImageLoadOptions(val loadMode: BufferLoadMode = BufferLoadMode.EAGER) {
    companion object {
        @JvmStatic
        fun default() = BufferImageLoadOptions()
    }
}

data class PathImageLoadOptions(val loadMode: PathLoadMode = PathLoadMode.EAGER) {
    companion object {
        @JvmStatic
        fun default() = PathImageLoadOptions()
    }
}

/** The format an image is encoded in. */
enum class EncodingFormat(val compressFormat: Bitmap.CompressFormat) {
    JPEG(Bitmap.CompressFormat.JPEG),
    PNG(Bitmap.CompressFormat.PNG)
}

/**
 * @param quality 0..100 (JPEG)
 */
data class EncodeImageOptions(val quality: Int = 90, val format: EncodingFormat = EncodingFormat.JPEG) {
    companion object {
        @JvmStatic
        fun default() = EncodeImageOptions()
    }
}

/**
 * @param quality 0..100 (JPEG; the file's extension .png gives PNG)
 */
data class SaveImageOptions(val quality: Int = 90) {
    companion object {
        @JvmStatic
        fun default() = SaveImageOptions()
    }
}
