/*
 * Holds one recognized symbol with its pixel rectangle and confidence; it converts to JSON and
 * back and is parcelable through the generated Parcelize code.
 */
package io.gallero.sdk.textpattern

import android.graphics.Rect
import android.os.Parcelable
import io.gallero.common.toMap
import io.gallero.sdk.common.ToJsonConfiguration
import kotlinx.parcelize.Parcelize
import org.json.JSONObject

@Parcelize
data class SymbolBox(
    val symbol: String,
    val boundingRect: Rect,
    val recognitionConfidence: Double
) : Parcelable {
    @SuppressWarnings("unchecked")
    constructor(source: Map<String, Any?>) : this(
        source.getValue("symbol") as String,
        (source.getValue("boundingRect") as Map<String, Any?>).let { boundingRect ->
            val x = (boundingRect["x"] as Number).toInt()
            val y = (boundingRect["y"] as Number).toInt()
            // JSON stores width and height, but Rect takes right and bottom, so these locals hold
            // x + width and y + height. For example, x=10 and width=30 give right=40, and toJson's
            // width() gives 30 back. The Number casts accept any numeric type and truncate
            // fractions.
            val width = (boundingRect["width"] as Number).toInt() + x
            val height = (boundingRect["height"] as Number).toInt() + y
            Rect(x, y, width, height)
        },
        (source.getValue("recognitionConfidence") as Number).toDouble()
    )

    @SuppressWarnings("unchecked")
    constructor(json: JSONObject) : this(json.toMap() as Map<String, Any?>)

    fun toJson(config: ToJsonConfiguration = ToJsonConfiguration.default()): JSONObject {
        return JSONObject().apply {
            put("symbol", symbol)
            put("boundingRect", JSONObject()
                .put("x", boundingRect.left)
                .put("y", boundingRect.top)
                .put("width", boundingRect.width())
                .put("height", boundingRect.height())
            )
            put("recognitionConfidence", recognitionConfidence)
        }
    }

    /**
     * Rect is mutable, so the copy gets its own Rect instead of sharing this one.
     */
    fun clone() = SymbolBox(
        symbol = this.symbol,
        boundingRect = Rect(boundingRect),
        recognitionConfidence = recognitionConfidence
    )
}
