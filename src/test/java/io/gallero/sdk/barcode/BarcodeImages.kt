/*
 * Builds test images from ZXing-encoded barcodes. gray renders the codes into one luma buffer, and
 * nv21, bitmap and jpeg all derive from it, so every input form shows the same layout. qr and
 * code128 fix the size requested from ZXing.
 */
package io.gallero.sdk.barcode

import android.graphics.Bitmap
import android.graphics.Color
import com.google.zxing.MultiFormatWriter
import java.io.ByteArrayOutputStream

/** Test images: barcodes written by ZXing, placed side by side on a white page. */
object BarcodeImages {
    /**
     * width and height are the size requested from ZXing for this code.
     */
    class Code(val text: String, val format: com.google.zxing.BarcodeFormat, val width: Int, val height: Int)

    /** Grey pixels (0 or 255) of [codes] laid out left to right with a white margin. */
    fun gray(vararg codes: Code, margin: Int = 40): Triple<ByteArray, Int, Int> {
        val matrices = codes.map { MultiFormatWriter().encode(it.text, it.format, it.width, it.height) }
        /**
         * E.g. a 200-wide QR code and a 300-wide Code 128 with margin 40 give 40 + 200 + 40 + 300
         * + 40 = 620 pixels; the height is the tallest code plus two margins, 200 + 80 = 280.
         */
        val width = matrices.sumOf { it.width + margin } + margin
        val height = (matrices.maxOfOrNull { it.height } ?: 0) + 2 * margin
        /**
         * Every pixel starts white, so only set modules need writing.
         */
        val y = ByteArray(width * height) { 255.toByte() }
        var left = margin
        matrices.forEach { m ->
            for (r in 0 until m.height) for (c in 0 until m.width) if (m[c, r]) y[(margin + r) * width + left + c] = 0
            // The next code starts one margin after this one ends.
            left += m.width + margin
        }
        return Triple(y, width, height)
    }

    /** NV21 frame (luma plus neutral chroma). */
    fun nv21(vararg codes: Code): Triple<ByteArray, Int, Int> {
        val (y, w, h) = gray(*codes)
        // NV21 is the w*h luma plane followed by w*h/2 chroma bytes; 128 in every chroma byte
        // leaves the image grey.
        return Triple(y + ByteArray(w * h / 2) { 128.toByte() }, w, h)
    }

    fun bitmap(vararg codes: Code): Bitmap {
        val (y, w, h) = gray(*codes)
        val bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888)
        // Only luma 0 becomes black, so the bitmap holds the same two tones as the grey buffer.
        bitmap.setPixels(IntArray(w * h) { if (y[it].toInt() == 0) Color.BLACK else Color.WHITE }, 0, w, 0, 0, w, h)
        return bitmap
    }

    fun jpeg(vararg codes: Code): ByteArray =
            ByteArrayOutputStream().also { bitmap(*codes).compress(Bitmap.CompressFormat.JPEG, 95, it) }.toByteArray()

    fun qr(text: String) = Code(text, com.google.zxing.BarcodeFormat.QR_CODE, 200, 200)

    fun code128(text: String) = Code(text, com.google.zxing.BarcodeFormat.CODE_128, 300, 100)
}
