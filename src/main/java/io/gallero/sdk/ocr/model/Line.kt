package io.gallero.sdk.ocr.model

import android.graphics.PointF
import io.gallero.common.toMap
import io.gallero.sdk.common.ToJsonConfiguration
import kotlinx.parcelize.Parcelize
import org.json.JSONArray
import org.json.JSONObject

/**
 * Gallero [Line] is a data structure with line-level OCR information:
 *  * `text`:  String representation of the line
 *  * `confidence`:  the confidence level of the result.
 *  * `roi`: the region of interest where this line appears, represented as a list of corner points.
 *  * `words`: The list of words in this line.
 */
@Parcelize
data class Line(
    override val text: String,
    override val confidence: Double,
    override val roi: List<PointF>,
    val words: List<Word>
) : OcrElement() {

    override val _type = "Line"

    /**
     * All four keys are required; a missing "words" throws even when the line has no words, so an
     * empty array must be sent.
     */
    constructor(source: Map<String, Any?>) : this(
        text = source.getValue("text") as String,
        confidence = (source.getValue("confidence") as Number).toDouble(),
        roi = (source.getValue("roi") as List<Any?>).map {
            val point = it as Map<String, Any?>
            PointF((point["x"] as Number).toFloat(), (point["y"] as Number).toFloat())
        }.toList(),
        words = (source.getValue("words") as List<Any?>).map { Word(it as Map<String, Any?>) }.toList()
    )

    constructor(json: JSONObject) : this(json.toMap())

    /**
     * The same config is passed down to every word so nested output follows one setting.
     */
    override fun toJson(config: ToJsonConfiguration): JSONObject {
        val json = JSONObject()
        // Written literally rather than from _type, so both must stay equal for OcrElement's
        // factory.
        json.put("_type", "Line")
        json.put("text", text)
        json.put("confidence", confidence)
        val roiJson = JSONArray()
        roi.forEach { roiJson.put(JSONObject().put("x", it.x).put("y", it.y)) }
        json.put("roi", roiJson)
        val wordsJson = JSONArray()
        words.forEach { wordsJson.put(it.toJson(config)) }
        json.put("words", wordsJson)
        return json
    }

    /**
     * Deep copy: corner points and every word are cloned so the result shares no mutable state.
     */
    override fun clone(): Line = Line(
        text,
        confidence,
        roi.map { PointF(it.x, it.y) },
        words.map { it.clone() }
    )

}
