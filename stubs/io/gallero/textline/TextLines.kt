/*
 * Stand-in for the text reading of the SDK's closed recognition engine (MRZ, cheque, card, VIN,
 * text pattern, medical certificate, EHIC and document data engines share it). It reads the text
 * lines that an image carries in its luminance: a line is a pixel row holding the value 2 (start),
 * then the line's characters as their codes (32..126), then 3 (end). The image is first turned
 * upright by its orientation and cut to the area, as the engine does; lines come top to bottom.
 * Each line gives its words (split at spaces) and characters with their rectangles in that image:
 * a character is one pixel wide, a line one pixel high; confidence is full (100, the scale that
 * WordboxPreviewView draws with).
 */
package io.gallero.textline

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Rect
import io.gallero.document.LumaImage
import io.gallero.sdk.textpattern.SymbolBox
import io.gallero.sdk.textpattern.WordBox

object TextLines {

    const val START = 2
    const val END = 3

    /** A line read from an image: its text, its words and its characters, placed in the image. */
    class Line(val text: String, val words: List<WordBox>, val symbols: List<SymbolBox>)

    @JvmStatic
    fun read(image: LumaImage): List<String> = lines(image).map { it.text }

    @JvmStatic
    fun lines(image: LumaImage): List<Line> {
        val lines = mutableListOf<Line>()
        for (y in 0 until image.height) {
            var x = 0
            while (x < image.width) {
                if (image[x, y] == START) {
                    val line = StringBuilder()
                    var i = x + 1
                    while (i < image.width && image[i, y] in 32..126) line.append(image[i++, y].toChar())
                    if (i < image.width && image[i, y] == END) lines += lineOf(line.toString(), x + 1, y)
                    x = i
                }
                x++
            }
        }
        return lines
    }

    private fun lineOf(text: String, left: Int, y: Int) = Line(text,
        Regex("\\S+").findAll(text).map { WordBox(it.value, Rect(left + it.range.first, y, left + it.range.last + 1, y + 1), 100.0) }.toList(),
        text.withIndex().filter { it.value != ' ' }.map { SymbolBox(it.value.toString(), Rect(left + it.index, y, left + it.index + 1, y + 1), 100.0) })

    /** The luminance of an NV21 frame, upright and cut to the area; null when the buffer is too small. */
    @JvmStatic
    fun nv21Image(nv21: ByteArray?, width: Int, height: Int, orientation: Int, area: Rect? = null): LumaImage? =
        if (nv21 == null || nv21.size < width * height) null
        else LumaImage.fromNv21(nv21, width, height).rotated(orientation).crop(area)

    /** The lines of an NV21 frame, placed in the frame upright and cut to the area (as the finder's word boxes are). */
    @JvmStatic
    fun linesFromNv21(nv21: ByteArray?, width: Int, height: Int, orientation: Int, area: Rect? = null): List<Line> =
        nv21Image(nv21, width, height, orientation, area)?.let { lines(it) } ?: emptyList()

    @JvmStatic
    fun fromNv21(nv21: ByteArray?, width: Int, height: Int, orientation: Int, area: Rect? = null): List<String> =
        linesFromNv21(nv21, width, height, orientation, area).map { it.text }

    /** BGR: the mean of the three channels is taken as the luminance (the test images are grey). */
    @JvmStatic
    fun fromBgr(bgr: ByteArray?, width: Int, height: Int, orientation: Int): List<String> =
        if (bgr == null || bgr.size < width * height * 3) emptyList()
        else read(LumaImage(width, height, IntArray(width * height) {
            ((bgr[3 * it].toInt() and 0xff) + (bgr[3 * it + 1].toInt() and 0xff) + (bgr[3 * it + 2].toInt() and 0xff)) / 3
        }).rotated(orientation))

    @JvmStatic
    fun fromBitmap(bitmap: Bitmap?, orientation: Int, area: Rect? = null): List<String> =
        if (bitmap == null) emptyList() else read(LumaImage.fromBitmap(bitmap).rotated(orientation).crop(area))

    @JvmStatic
    fun fromJpeg(jpeg: ByteArray?, orientation: Int, area: Rect? = null): List<String> =
        fromBitmap(jpeg?.let { BitmapFactory.decodeByteArray(it, 0, it.size) }, orientation, area)

    /** The area from the left, top, width and height that the engine's calls pass; null when empty. */
    @JvmStatic
    fun area(left: Int, top: Int, width: Int, height: Int): Rect? =
        if (width <= 0 || height <= 0) null else Rect(left, top, left + width, top + height)
}
