/*
 * Holds the colors, stroke width and corner radius used to draw a polygon, and moves them between
 * a map or JSON object, a Parcel and JSON output. The map constructor gives each missing key the
 * same default as the primary constructor, and the JSON constructor turns its input into a map
 * first. writeToParcel and the private Parcel constructor share one field order: stroke color,
 * fill color, stroke width, corner radius.
 */
package io.gallero.sdk.ui_v2.common

import android.os.Parcel
import android.os.Parcelable
import io.gallero.common.toMap
import io.gallero.sdk.common.ToJsonConfiguration
import org.json.JSONException
import org.json.JSONObject

/**
 * Style of the polygon.
 */
data class PolygonStyle (
    /**
     * Polygon stroke color.
     * Default is white.
     */
    var strokeColor: GalleroColor = GalleroColor("#FFFFFFFF", false),
    /**
     * Polygon fill color.
     * Default is semi transparent white.
     */
    var fillColor: GalleroColor = GalleroColor("#FFFFFF30", false),
    /**
     * Width of the polygon stroke.
     * Default is 2.0.
     */
    var strokeWidth: Double = 2.0,
    /**
     * Corner radius
     * Default is 0.0.
     */
    var cornerRadius: Double = 0.0
) : Parcelable {

    /**
    * Creates the platform-independent PolygonStyle from platform-specific map.
    */
    constructor(source: Map<String, Any?>) : this(
        strokeColor = if (source.containsKey("strokeColor")) {
            // A key that is present but holds null or a non-String value makes this cast throw; it
            // does not fall back to the default.
            GalleroColor(source["strokeColor"] as String, false)
        } else {
            // Must match the primary constructor's default, so that an empty map gives the same
            // style as PolygonStyle().
            GalleroColor("#FFFFFFFF", false)
        },
        fillColor = if (source.containsKey("fillColor")) {
            GalleroColor(source["fillColor"] as String, false)
        } else {
            GalleroColor("#FFFFFF30", false)
        },
        strokeWidth = if (source.containsKey("strokeWidth")) {
            (source["strokeWidth"] as Number).toDouble()
        } else {
            // Any Number is accepted for a present key, so an integer 3 becomes 3.0.
            2.0
        },
        cornerRadius = if (source.containsKey("cornerRadius")) {
            (source["cornerRadius"] as Number).toDouble()
        } else {
            0.0
        }
    )

    /**
    * Creates the platform-independent PolygonStyle from serialized json.
    */
    @Throws(JSONException::class)
    constructor(json: JSONObject) : this(json.toMap())

    @Throws(JSONException::class)
    fun toJson(config: ToJsonConfiguration = ToJsonConfiguration.default()): JSONObject {
        // Writes the same four keys that the map constructor reads, with no type marker.
        val result = JSONObject()
        result.put("strokeColor", strokeColor.toJson())
        result.put("fillColor", fillColor.toJson())
        result.put("strokeWidth", strokeWidth)
        result.put("cornerRadius", cornerRadius)
        return result
    }

    /**
     * Colors are rebuilt from their value strings so the copy holds independent GalleroColor
     * instances.
     */
    fun clone(): PolygonStyle {
        return PolygonStyle(
            strokeColor = GalleroColor(strokeColor.value),
            fillColor = GalleroColor(fillColor.value),
            strokeWidth = strokeWidth,
            cornerRadius = cornerRadius
        )
    }

    // region Parcelable
    private constructor(parcel: Parcel) : this(
        GalleroColor.CREATOR.createFromParcel(parcel),
        GalleroColor.CREATOR.createFromParcel(parcel),
        parcel.readDouble(),
        parcel.readDouble()
    ) {}

    /**
     * The writes must stay in the order the private Parcel constructor reads them; swapping the
     * two doubles would swap width and radius on read.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        strokeColor.writeToParcel(parcel, flags)
        fillColor.writeToParcel(parcel, flags)
        parcel.writeDouble(strokeWidth)
        parcel.writeDouble(cornerRadius)
    }

    override fun describeContents(): Int {
        return 0
    }
    // endregion

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<PolygonStyle> {
            override fun createFromParcel(parcel: Parcel): PolygonStyle {
                return PolygonStyle(parcel)
            }

            override fun newArray(size: Int): Array<PolygonStyle?> {
                return arrayOfNulls(size)
            }
        }

        /**
         * Lets Java callers get a default style through a static method.
         */
        @JvmStatic fun default(): PolygonStyle {
            return PolygonStyle()
        }
    }

}
