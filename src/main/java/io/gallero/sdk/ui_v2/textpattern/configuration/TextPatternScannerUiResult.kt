/*
 * Holds the outcome of a text pattern scan: the raw text, its word and symbol boxes and a
 * confidence score. It is Parcelable so it can travel inside an Intent. It can be built from a map
 * or a JSONObject, and toJson writes the same four keys back, so the two directions round-trip.
 */
package io.gallero.sdk.ui_v2.textpattern.configuration

import android.os.Parcelable
import io.gallero.common.toMap
import io.gallero.sdk.common.ToJsonConfiguration
import io.gallero.sdk.textpattern.SymbolBox
import io.gallero.sdk.textpattern.WordBox
import kotlinx.parcelize.Parcelize
import org.json.JSONArray
import org.json.JSONObject

@Parcelize
data class TextPatternScannerUiResult(
    val rawText: String,
    val wordBoxes: List<WordBox>,
    val symbolBoxes: List<SymbolBox>,
    val confidence: Double = 0.0,
) : Parcelable {

    /**
     * getValue throws NoSuchElementException if rawText, wordBoxes or symbolBoxes is missing, and
     * a wrong type fails with ClassCastException. Confidence is optional: any Number is accepted
     * (Int 1 becomes 1.0), and an absent key gives 0.0.
     */
    @Suppress("UNCHECKED_CAST")
    constructor(source: Map<String, Any?>) : this(
        rawText = source.getValue("rawText") as String,
        wordBoxes = (source.getValue("wordBoxes") as List<Any?>).map { WordBox(it as Map<String, Any?>) }.toList(),
        symbolBoxes = (source.getValue("symbolBoxes") as List<Any?>).map { SymbolBox(it as Map<String, Any?>) }.toList(),
        confidence = if (source.containsKey("confidence")) (source["confidence"] as Number).toDouble() else 0.0,
    )

    /**
     * Delegates to the map constructor after converting the JSON, so the same required keys and
     * casts apply.
     */
    internal constructor(json: JSONObject) : this(json.toMap())

    /**
     * Serialize this object to JSON.
     *
     * @param config - configure what should be excluded from serialization.
     */
    fun toJson(config: ToJsonConfiguration = ToJsonConfiguration.default()): JSONObject {
        val obj = JSONObject()
        obj.put("rawText", rawText)
        // Each box is written with the same config, in list order, under the keys the map
        // constructor reads back.
        obj.put("wordBoxes", JSONArray().apply { wordBoxes.forEach { wordBox -> put(wordBox.toJson(config)) } })
        obj.put("symbolBoxes", JSONArray().apply { symbolBoxes.forEach { symbolBox -> put(symbolBox.toJson(config)) } })
        obj.put("confidence", confidence)
        return obj
    }

    /** Creates a deep copy, cloning every word and symbol box. */
    fun clone(): TextPatternScannerUiResult {
        return TextPatternScannerUiResult(
            rawText = rawText,
            wordBoxes = wordBoxes.map { it.clone() },
            symbolBoxes = symbolBoxes.map { it.clone() },
            confidence = confidence,
        )
    }
}
