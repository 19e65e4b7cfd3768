/*
 * Stand-in for the text recognition of the SDK's closed OCR engine (behind JniTldrOcrEngine and
 * JniTldrPdfGenerator). It reads the text lines that an image carries in its luminance, as
 * io.gallero.textline.TextLines does (a pixel row holding 2, then the characters' codes, then 3), and
 * builds the OCR page from them: one block of all lines, each line split into words at spaces, each
 * word into glyphs, a character being one pixel wide and a line one pixel high; corners are
 * normalized to the image's size.
 */
package io.gallero.ocr

import android.graphics.PointF
import io.gallero.document.LumaImage
import io.gallero.sdk.ocr.model.Block
import io.gallero.sdk.ocr.model.Glyph
import io.gallero.sdk.ocr.model.Line
import io.gallero.sdk.ocr.model.Page
import io.gallero.sdk.ocr.model.Word
import io.gallero.sdk.util.PolygonHelper
import io.gallero.textline.TextLines

object OcrTextEngine {

    @JvmStatic
    fun recognize(image: LumaImage?): Page {
        if (image == null) return Page("", 0.0, PolygonHelper.getFullPolygon(), emptyList())
        val lines = mutableListOf<Line>()
        for (y in 0 until image.height) {
            var x = 0
            while (x < image.width) {
                if (image[x, y] == TextLines.START) {
                    var i = x + 1
                    while (i < image.width && image[i, y] in 32..126) i++
                    if (i < image.width && image[i, y] == TextLines.END && i > x + 1) lines += line(image, x + 1, i, y)
                    x = i
                }
                x++
            }
        }
        if (lines.isEmpty()) return Page("", 0.0, PolygonHelper.getFullPolygon(), emptyList())
        val text = lines.joinToString("\n") { it.text }
        val block = Block(text, 1.0, bounds(lines.flatMap { it.roi }), lines)
        return Page(text, 1.0, PolygonHelper.getFullPolygon(), listOf(block))
    }

    /** The luminance of an image's pixels. */
    @JvmStatic
    fun luma(image: java.awt.image.BufferedImage): LumaImage =
        LumaImage(image.width, image.height, IntArray(image.width * image.height) {
            val rgb = image.getRGB(it % image.width, it / image.width)
            (299 * (rgb shr 16 and 0xff) + 587 * (rgb shr 8 and 0xff) + 114 * (rgb and 0xff)) / 1000
        })

    private fun line(image: LumaImage, from: Int, to: Int, y: Int): Line {
        val words = mutableListOf<Word>()
        var start = from
        for (x in from..to) {
            if (x == to || image[x, y] == ' '.code) {
                if (x > start) {
                    val glyphs = (start until x).map { Glyph(image[it, y].toChar().toString(), 1.0, box(image, it, it + 1, y)) }
                    words += Word(glyphs.joinToString("") { it.text }, 1.0, box(image, start, x, y), glyphs)
                }
                start = x + 1
            }
        }
        val text = (from until to).map { image[it, y].toChar() }.joinToString("")
        return Line(text, 1.0, box(image, from, to, y), words)
    }

    private fun box(image: LumaImage, left: Int, right: Int, y: Int): List<PointF> {
        val l = left.toFloat() / image.width; val r = right.toFloat() / image.width
        val t = y.toFloat() / image.height; val b = (y + 1).toFloat() / image.height
        return listOf(PointF(l, t), PointF(r, t), PointF(r, b), PointF(l, b))
    }

    private fun bounds(points: List<PointF>): List<PointF> {
        val l = points.minOf { it.x }; val r = points.maxOf { it.x }
        val t = points.minOf { it.y }; val b = points.maxOf { it.y }
        return listOf(PointF(l, t), PointF(r, t), PointF(r, b), PointF(l, b))
    }
}
