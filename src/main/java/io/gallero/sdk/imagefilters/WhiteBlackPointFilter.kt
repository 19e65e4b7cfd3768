/*
 * Holds the black and white points of a levels filter and converts them to and from JSON, maps and
 * parcels. Both keys are optional and default to 0.0 and 1.0. toJson adds a _type key, which the
 * map constructor ignores. Clamping and the handling of inverted points happen where the filter is
 * applied, not here.
 */
package io.gallero.sdk.imagefilters

import android.os.Parcelable
import androidx.annotation.Keep
import io.gallero.common.toMap
import io.gallero.sdk.common.ToJsonConfiguration
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize
import org.json.JSONException
import org.json.JSONObject
import kotlin.jvm.JvmStatic

/**
 * Stretches the levels so that the black point (0..1) becomes black and the white point (0..1)
 * white; values outside 0..1 are clamped, and a white point at or below the black point leaves
 * the image as it is.
 */
@Keep
@Parcelize
data class WhiteBlackPointFilter(
    var blackPoint: Double = 0.0,
    var whitePoint: Double = 1.0
) : ParametricFilter(), Parcelable {

    /**
     * Copies both points into a new instance, so edits to the clone do not reach the original.
     */
    override fun clone(): WhiteBlackPointFilter {
        return WhiteBlackPointFilter(blackPoint, whitePoint)
    }

    /**
     * Excluded from the parcel because every instance has the same constant value.
     */
    @IgnoredOnParcel
    override val _type: String = "WhiteBlackPointFilter"

    /**
     * Writes both points as given, even when they are outside 0..1 or inverted.
     */
    @Throws(JSONException::class)
    override fun toJson(config: ToJsonConfiguration): JSONObject {
        return JSONObject().apply {
            put("_type", _type)
            put("blackPoint", blackPoint)
            put("whitePoint", whitePoint)
        }
    }

    /**
     * A missing key falls back to its default.
     */
    constructor(source: Map<String, Any?>) : this(
        blackPoint = if (source.containsKey("blackPoint"))
            (source.get("blackPoint") as Number).toDouble() else 0.0,
        whitePoint = if (source.containsKey("whitePoint"))
            (source.get("whitePoint") as Number).toDouble() else 1.0
    )

    /**
     * Reads the JSON through toMap and the map constructor. For example, {"blackPoint": 0.2,
     * "whitePoint": 0.8} makes 0.2 black and 0.8 white.
     */
    @Throws(JSONException::class)
    constructor(json: JSONObject) : this(json.toMap())

    companion object {
        // Gives black point 0.0 and white point 1.0, which already map to black and white, so the
        // image is unchanged. Points of 0.6 and 0.4 would also leave it unchanged.
        @JvmStatic
        fun default_(): WhiteBlackPointFilter {
            return WhiteBlackPointFilter()
        }
    }
}
