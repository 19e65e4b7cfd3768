/*
 * Holds the strength of the colour document cleaning filter and converts it to and from JSON, maps
 * and parcels. toJson writes a _type key beside the strength, and the map constructor ignores that
 * key. Clamping to 0..1 happens where the filter is applied, not here.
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
 * Cleans a colour document: the paper, estimated from the brightest part of each region, is
 * turned white and the colours are kept. The strength (0..1, clamped) blends between the image as
 * it is (0) and the fully cleaned one (1).
 */
@Keep
@Parcelize
data class ColorDocumentFilter(
    var strength: Double = 1.0
) : ParametricFilter(), Parcelable {

    /**
     * Returns a new instance, so edits to the clone's strength do not reach the original.
     */
    override fun clone(): ColorDocumentFilter {
        return ColorDocumentFilter(strength)
    }

    /**
     * Excluded from the parcel because every instance has the same constant value.
     */
    @IgnoredOnParcel
    override val _type: String = "ColorDocumentFilter"

    @Throws(JSONException::class)
    override fun toJson(config: ToJsonConfiguration): JSONObject {
        return JSONObject().apply {
            put("_type", _type)
            put("strength", strength)
        }
    }

    /**
     * A missing key falls back to its default.
     */
    constructor(source: Map<String, Any?>) : this(
        strength = if (source.containsKey("strength"))
            (source.get("strength") as Number).toDouble() else 1.0
    )

    /**
     * Reads the JSON through toMap and the map constructor. A missing strength gives 1.0, and a
     * non-numeric strength fails the Number cast.
     */
    @Throws(JSONException::class)
    constructor(json: JSONObject) : this(json.toMap())

    companion object {
        // Gives strength 1.0, which yields the fully cleaned image; 0.5 would give a half blend
        // with the original.
        @JvmStatic
        fun default_(): ColorDocumentFilter {
            return ColorDocumentFilter()
        }
    }
}
