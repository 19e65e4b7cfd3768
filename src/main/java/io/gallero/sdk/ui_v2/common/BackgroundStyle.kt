/*
 * Describes a background shape's stroke color, fill color and stroke width, and converts it to and
 * from maps, JSON and Android parcels. Missing map or JSON keys fall back to the same values as
 * the primary constructor and default(), and parcel writing and reading share one field order.
 */
package io.gallero.sdk.ui_v2.common

import android.os.Parcel
import android.os.Parcelable
import io.gallero.common.toMap
import io.gallero.sdk.common.ToJsonConfiguration
import org.json.JSONObject

data class BackgroundStyle(
        var strokeColor: GalleroColor = GalleroColor("#FFFFFFFF", false),
        var fillColor: GalleroColor = GalleroColor("#FFFFFF30", false),
        var strokeWidth: Double = 2.0
) : Parcelable {
    companion object {
        @JvmStatic
        fun default() = BackgroundStyle(
                strokeColor = GalleroColor("#FFFFFFFF", false),
                fillColor = GalleroColor("#FFFFFF30", false),
                strokeWidth = 2.0)
        @JvmField
        val CREATOR = object : Parcelable.Creator<BackgroundStyle> {
            // Reads the stroke color, the fill color and then the width, matching writeToParcel's
            // order exactly.
            override fun createFromParcel(source: Parcel) = BackgroundStyle(
                    GalleroColor.CREATOR.createFromParcel(source),
                    GalleroColor.CREATOR.createFromParcel(source),
                    source.readDouble()
            )
            override fun newArray(size: Int) = arrayOfNulls<BackgroundStyle?>(size)
        }
    }

    /**
     * Each key is independent and optional. Colors must be strings, but strokeWidth accepts any
     * Number, so an integer 3 from JSON becomes 3.0.
     */
    constructor(source: Map<String, Any?>) : this(
            if (source.containsKey("strokeColor")) GalleroColor(source["strokeColor"] as String, false)
            else GalleroColor("#FFFFFFFF", false),
            if (source.containsKey("fillColor")) GalleroColor(source["fillColor"] as String, false)
            else GalleroColor("#FFFFFF30", false),
            if (source.containsKey("strokeWidth")) (source["strokeWidth"] as Number).toDouble()
            else 2.0)

    constructor(json: JSONObject) : this(toMap(json))

    override fun writeToParcel(dest: Parcel, flags: Int) {
        strokeColor.writeToParcel(dest, flags)
        fillColor.writeToParcel(dest, flags)
        dest.writeDouble(strokeWidth)
    }
    override fun describeContents() = 0

    /**
     * Keys match those the map constructor reads, so the output round-trips through the JSONObject
     * constructor.
     */
    fun toJson(config: ToJsonConfiguration = ToJsonConfiguration.default()) = JSONObject().also {
        it.put("strokeColor", strokeColor.toJson())
        it.put("fillColor", fillColor.toJson())
        it.put("strokeWidth", strokeWidth)
    }

    /**
     * Builds new color objects from each color's value, so the copy does not share GalleroColor
     * instances with this style.
     */
    fun clone() = BackgroundStyle(
            strokeColor = GalleroColor(strokeColor.value),
            fillColor = GalleroColor(fillColor.value),
            strokeWidth = strokeWidth
    )
}
