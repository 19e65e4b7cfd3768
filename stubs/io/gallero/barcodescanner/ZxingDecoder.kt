// Stand-in for the scanning SDK's native barcode engine, which is not served: decoding is handed on to
// com.google.zxing:core. Shared by io.gallero.barcode.JniBarcodeScanner and io.gallero.barcodescanner.BarcodeScanner.
package io.gallero.barcodescanner

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.PointF
import android.graphics.Rect
import com.google.zxing.BarcodeFormat
import com.google.zxing.BinaryBitmap
import com.google.zxing.DecodeHintType
import com.google.zxing.MultiFormatReader
import com.google.zxing.NotFoundException
import com.google.zxing.PlanarYUVLuminanceSource
import com.google.zxing.Result
import com.google.zxing.ResultMetadataType
import com.google.zxing.common.HybridBinarizer
import com.google.zxing.multi.GenericMultipleBarcodeReader
import io.gallero.barcodescanner.model.BarcodeMetadataKey

/**
 * A grey image, one byte a pixel, row by row.
 */
internal class GrayImage(val y: ByteArray, val width: Int, val height: Int) {

    /** This image turned clockwise by [orientation] degrees (0, 90, 180 or 270), so that it stands upright. */
    fun rotated(orientation: Int): GrayImage {
        val turns = ((orientation % 360 + 360) % 360) / 90
        var img = this
        repeat(turns) { img = img.rotated90() }
        return img
    }

    private fun rotated90(): GrayImage {
        val out = ByteArray(y.size)
        for (row in 0 until height) for (col in 0 until width) out[col * height + (height - 1 - row)] = y[row * width + col]
        return GrayImage(out, height, width)
    }

    companion object {
        fun ofNv21(nv21: ByteArray, width: Int, height: Int) = GrayImage(nv21.copyOf(width * height), width, height)

        fun ofArgb(pixels: IntArray, width: Int, height: Int) = GrayImage(ByteArray(pixels.size) { i ->
            val p = pixels[i]
            luma((p shr 16) and 0xff, (p shr 8) and 0xff, p and 0xff)
        }, width, height)

        fun ofRgba(rgba: ByteArray, width: Int, height: Int) = GrayImage(ByteArray(width * height) { i ->
            luma(rgba[4 * i].toInt() and 0xff, rgba[4 * i + 1].toInt() and 0xff, rgba[4 * i + 2].toInt() and 0xff)
        }, width, height)

        fun ofBitmap(bitmap: Bitmap): GrayImage {
            val pixels = IntArray(bitmap.width * bitmap.height)
            bitmap.getPixels(pixels, 0, bitmap.width, 0, 0, bitmap.width, bitmap.height)
            return ofArgb(pixels, bitmap.width, bitmap.height)
        }

        /** Null when the bytes are no image. */
        fun ofJpeg(jpeg: ByteArray): GrayImage? = BitmapFactory.decodeByteArray(jpeg, 0, jpeg.size)?.let { ofBitmap(it) }

        private fun luma(r: Int, g: Int, b: Int) = ((r * 299 + g * 587 + b * 114) / 1000).toByte()
    }
}

/**
 * Turns a rect of a frame of [width] x [height] by the same clockwise [orientation] as the frame.
 */
internal fun Rect.rotated(width: Int, height: Int, orientation: Int): Rect = when (((orientation % 360 + 360) % 360) / 90) {
    1 -> Rect(height - bottom, left, height - top, right)
    2 -> Rect(width - right, height - bottom, width - left, height - top)
    3 -> Rect(top, width - right, bottom, width - left)
    else -> Rect(this)
}

internal object ZxingDecoder {

    /**
     * Decodes every barcode of [formats] in [image] (inside [area], when given). Points are in the
     * image's coordinates. Empty when nothing is found or no format is asked for.
     */
    fun decode(image: GrayImage, area: Rect?, formats: Set<BarcodeFormat>, tryHarder: Boolean): List<Result> {
        if (formats.isEmpty() || image.width <= 0 || image.height <= 0) return emptyList()
        val r = Rect(0, 0, image.width, image.height)
        if (area != null && !r.intersect(area)) return emptyList()
        val source = PlanarYUVLuminanceSource(image.y, image.width, image.height, r.left, r.top, r.width(), r.height(), false)
        val hints = mutableMapOf<DecodeHintType, Any>(DecodeHintType.POSSIBLE_FORMATS to formats.toList())
        if (tryHarder) hints[DecodeHintType.TRY_HARDER] = true
        val found = try {
            GenericMultipleBarcodeReader(MultiFormatReader()).decodeMultiple(BinaryBitmap(HybridBinarizer(source)), hints)
        } catch (e: NotFoundException) {
            return emptyList()
        }
        return found.map { res ->
            Result(res.text, res.rawBytes, res.numBits,
                    res.resultPoints.orEmpty().map { p -> com.google.zxing.ResultPoint(p.x + r.left, p.y + r.top) }.toTypedArray(),
                    res.barcodeFormat, res.timestamp).also { it.putAllMetadata(res.resultMetadata) }
        }
    }

    fun points(result: Result): List<PointF> = result.resultPoints.orEmpty().map { PointF(it.x, it.y) }

    /** The payload's bytes: the byte segments where the symbology keeps them, else the text in UTF-8. */
    @Suppress("UNCHECKED_CAST")
    fun payload(result: Result): ByteArray =
            (result.resultMetadata?.get(ResultMetadataType.BYTE_SEGMENTS) as? List<ByteArray>)?.takeIf { it.isNotEmpty() }
                    ?.reduce { a, b -> a + b } ?: result.text.toByteArray(Charsets.UTF_8)

    fun metadata(result: Result): Map<BarcodeMetadataKey, String> {
        val meta = result.resultMetadata ?: return emptyMap()
        return listOfNotNull(
                meta[ResultMetadataType.ERROR_CORRECTION_LEVEL]?.let { BarcodeMetadataKey.ERROR_CORRECTION_LEVEL to it.toString() },
                meta[ResultMetadataType.SYMBOLOGY_IDENTIFIER]?.let { BarcodeMetadataKey.SYMBOLOGY_IDENTIFIER to it.toString() },
                meta[ResultMetadataType.UPC_EAN_EXTENSION]?.let { BarcodeMetadataKey.UPC_EAN_EXTENSION to it.toString() },
        ).toMap()
    }
}
