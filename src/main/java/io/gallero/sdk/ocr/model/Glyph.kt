package io.gallero.sdk.ocr.model

import android.graphics.PointF
import io.gallero.common.toMap
import io.gallero.sdk.common.ToJsonConfiguration
import kotlinx.parcelize.Parcelize
import org.json.JSONArray
import org.json.JSONObject

/**
 * Gallero [Glyph] is a data structure with character-level OCR information:
 *  * `text`:  String representation of the character
 *  * `confidence`:  the confidence level of the result.
 *  * `roi`: the region of interest where this character appears, represented as a list of corner points.
 */
@Parcelize
data class Glyph(
    override val text: String,
    override val confidence: Double,
    override val roi: List<PointF>
) : OcrElement() {

    /**
     * Matches the "_type" value toJson writes and OcrElement's factory dispatches on, so renaming
     * it breaks round-tripping.
     */
    override val _type = "Glyph"

    /**
     * Throws NoSuchElementException if "text", "confidence" or "roi" is absent, and
     * ClassCastException on wrong types; numbers of any width are accepted.
     */
    constructor(source: Map<String, Any?>) : this(
        text = source.getValue("text") as String,
        confidence = (source.getValue("confidence") as Number).toDouble(),
        roi = (source.getValue("roi") as List<Any?>).map {
            val point = it as Map<String, Any?>
            // A point lacking "x" or "y" fails the cast to Number rather than defaulting to zero.
            PointF((point["x"] as Number).toFloat(), (point["y"] as Number).toFloat())
        }.toList()
    )

    constructor(json: JSONObject) : this(json.toMap())

    override fun toJson(config: ToJsonConfiguration): JSONObject {
        val json = JSONObject()
        json.put("_type", "Glyph")
        json.put("text", text)
        json.put("confidence", confidence)
        val roiJson = JSONArray()
        // Each corner becomes an {"x","y"} object, the shape the map constructor reads back.
        roi.forEach { roiJson.put(JSONObject().put("x", it.x).put("y", it.y)) }
        json.put("roi", roiJson)
        return json
    }

    /**
     * Points are copied because PointF is mutable; sharing them would let edits leak between
     * copies.
     */
    override fun clone(): Glyph = Glyph(text, confidence, roi.map { PointF(it.x, it.y) })

}
