/*
 * Holds the brightness parameter of an image filter and converts it to and from JSON, maps and
 * parcels. toJson writes the _type key beside the parameter, and the map constructor ignores that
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
 * Brightens (positive) or darkens (negative) the image: the brightness, in -1..1 (values outside
 * are clamped), is added to every channel as a fraction of the full range.
 */
@Keep
@Parcelize
data class BrightnessFilter(
    var brightness: Double = 0.0
) : ParametricFilter(), Parcelable {

    /**
     * Returns a new instance, so changing brightness on the clone leaves the original untouched.
     */
    override fun clone(): BrightnessFilter {
        return BrightnessFilter(brightness)
    }

    /**
     * Excluded from the parcel because every instance has the same constant value.
     */
    @IgnoredOnParcel
    override val _type: String = "BrightnessFilter"

    @Throws(JSONException::class)
    override fun toJson(config: ToJsonConfiguration): JSONObject {
        return JSONObject().apply {
            put("_type", _type)
            put("brightness", brightness)
        }
    }

    /**
     * A missing key falls back to its default.
     */
    constructor(source: Map<String, Any?>) : this(
        brightness = if (source.containsKey("brightness"))
            (source.get("brightness") as Number).toDouble() else 0.0
    )

    /**
     * Reads the JSON through toMap and the map constructor. For example, {"brightness": 0.5} gives
     * BrightnessFilter(0.5), and {} gives 0.0.
     */
    @Throws(JSONException::class)
    constructor(json: JSONObject) : this(json.toMap())

    companion object {
        // Gives brightness 0.0, which adds nothing to any channel and leaves the image unchanged.
        @JvmStatic
        fun default_(): BrightnessFilter {
            return BrightnessFilter()
        }
    }
}
