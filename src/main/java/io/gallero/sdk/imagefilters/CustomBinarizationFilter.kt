/*
 * Holds the three settings of the local-threshold binarization filter and converts them to and
 * from JSON, maps and parcels. Each key is read on its own, so any subset may be present. The
 * output mode travels as its constant name.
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
 * Binarizes with a local threshold: a pixel turns black when it is darker than the mean of the
 * square around it (of the given radius in pixels, at least 1) by more than the denoise fraction
 * (0..1, clamped) of that mean.
 */
@Keep
@Parcelize
data class CustomBinarizationFilter(
    var outputMode: OutputMode = OutputMode.BINARY,
    var denoise: Double = 0.1,
    var radius: Int = 32
) : ParametricFilter(), Parcelable {

    /**
     * Copies all three settings into a new instance; they are value types, so nothing is shared
     * with the original.
     */
    override fun clone(): CustomBinarizationFilter {
        return CustomBinarizationFilter(outputMode, denoise, radius)
    }

    /**
     * Excluded from the parcel because every instance has the same constant value.
     */
    @IgnoredOnParcel
    override val _type: String = "CustomBinarizationFilter"

    @Throws(JSONException::class)
    override fun toJson(config: ToJsonConfiguration): JSONObject {
        return JSONObject().apply {
            put("_type", _type)
            // The output mode is written by its constant name and read back through
            // OutputMode.fromJson, which throws for an unknown name.
            put("outputMode", outputMode.toJson())
            put("denoise", denoise)
            put("radius", radius)
        }
    }

    /**
     * A missing key falls back to its default.
     */
    constructor(source: Map<String, Any?>) : this(
        outputMode = if (source.containsKey("outputMode"))
            OutputMode.fromJson(source.get("outputMode") as String) else OutputMode.BINARY,
        denoise = if (source.containsKey("denoise"))
            (source.get("denoise") as Number).toDouble() else 0.1,
        radius = if (source.containsKey("radius"))
            (source.get("radius") as Number).toInt() else 32
    )

    /**
     * Reads the JSON through toMap and the map constructor. A radius stored as 32.7 is truncated
     * to 32 by toInt.
     */
    @Throws(JSONException::class)
    constructor(json: JSONObject) : this(json.toMap())

    companion object {
        // Gives BINARY output, denoise 0.1 and radius 32. A pixel whose surrounding mean is 200
        // turns black only below 180, because 0.1 × 200 = 20.
        @JvmStatic
        fun default_(): CustomBinarizationFilter {
            return CustomBinarizationFilter()
        }
    }
}
