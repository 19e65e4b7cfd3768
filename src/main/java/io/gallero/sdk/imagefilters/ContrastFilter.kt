/*
 * Holds the contrast parameter of an image filter and converts it to and from JSON, maps and
 * parcels. toJson writes a _type key beside the contrast, and the map constructor ignores that
 * key.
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
 * Raises (positive) or lowers (negative) the contrast around mid grey: the contrast, in -1..1
 * (values outside are clamped), scales every channel by 1 + contrast (up to twice at 1, flat grey at -1).
 */
@Keep
@Parcelize
data class ContrastFilter(
    var contrast: Double = 0.0
) : ParametricFilter(), Parcelable {

    /**
     * Returns a new instance, so edits to the clone's contrast do not reach the original.
     */
    override fun clone(): ContrastFilter {
        return ContrastFilter(contrast)
    }

    /**
     * Excluded from the parcel because every instance has the same constant value.
     */
    @IgnoredOnParcel
    override val _type: String = "ContrastFilter"

    @Throws(JSONException::class)
    override fun toJson(config: ToJsonConfiguration): JSONObject {
        return JSONObject().apply {
            put("_type", _type)
            put("contrast", contrast)
        }
    }

    /**
     * A missing key falls back to its default.
     */
    constructor(source: Map<String, Any?>) : this(
        contrast = if (source.containsKey("contrast"))
            (source.get("contrast") as Number).toDouble() else 0.0
    )

    /**
     * Reads the JSON through toMap and the map constructor. For example, {"contrast": 0.5} scales
     * channels by 1.5 around mid grey.
     */
    @Throws(JSONException::class)
    constructor(json: JSONObject) : this(json.toMap())

    companion object {
        // Gives contrast 0.0, a scale of 1 + 0 = 1, so channels are unchanged.
        @JvmStatic
        fun default_(): ContrastFilter {
            return ContrastFilter()
        }
    }
}
