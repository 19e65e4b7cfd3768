/*
 * Holds the shared contract for OCR results at the glyph, word, line, block and page levels, plus
 * a factory that rebuilds the right subtype from a map. The factory reads the "_type" key and
 * sends the map to that subtype's map constructor. Since toJson writes "_type" back, its output,
 * turned into a map, can go through the factory again.
 */
package io.gallero.sdk.ocr.model

import android.graphics.PointF
import android.os.Parcelable
import io.gallero.sdk.common.ToJsonConfiguration
import org.json.JSONObject

sealed class OcrElement : Parcelable {

    abstract val text: String

    abstract val confidence: Double

    abstract val roi: List<PointF>

    abstract val _type: String

    /**
     * Glyph ignores config, while Line passes it down to each of its words.
     */
    abstract fun toJson(config: ToJsonConfiguration = ToJsonConfiguration.default()): JSONObject

    abstract fun clone(): OcrElement

    companion object {

        @JvmStatic
        operator fun invoke(source: Map<String, Any>): OcrElement {
            // A missing "_type" gives null, which falls to the else branch and throws
            // IllegalArgumentException.
            return when (source["_type"]) {
                "Glyph" -> Glyph(source)
                "Word" -> Word(source)
                "Line" -> Line(source)
                "Block" -> Block(source)
                "Page" -> Page(source)
                else -> throw IllegalArgumentException("Unknown child class name: ${source["_type"]}")
            }
        }

        /**
         * These factories keep the given lists as passed, without copying them.
         */
        @JvmStatic
        fun glyph(text: String, confidence: Double, roi: List<PointF>) = Glyph(text, confidence, roi)

        @JvmStatic
        fun word(text: String, confidence: Double, roi: List<PointF>, glyphs: List<Glyph>) =
            Word(text, confidence, roi, glyphs)

        @JvmStatic
        fun line(text: String, confidence: Double, roi: List<PointF>, words: List<Word>) =
            Line(text, confidence, roi, words)

        @JvmStatic
        fun block(text: String, confidence: Double, roi: List<PointF>, lines: List<Line>) =
            Block(text, confidence, roi, lines)

        @JvmStatic
        fun page(text: String, confidence: Double, roi: List<PointF>, blocks: List<Block>) =
            Page(text, confidence, roi, blocks)

    }

}
