/*
 * Holds display settings for a polygon drawn over barcodes in an AR overlay: a visibility flag
 * plus one PolygonStyle for each state (partially scanned, rejected and completed). Instances come
 * from constructor defaults, from a JSON object turned into a map, or from a Parcel. toJson and
 * writeToParcel emit the same four fields back. The default styles are written out both in the
 * primary constructor and in the map constructor, so a change to one must be repeated in the other
 * to keep omitted arguments and missing keys consistent. Each default style pairs a
 * theme-reference colour with #00000000.
 */
package io.gallero.sdk.ui_v2.barcode.configuration

import android.os.Parcel
import android.os.Parcelable
import io.gallero.common.toMap
import io.gallero.sdk.common.ToJsonConfiguration
import io.gallero.sdk.ui_v2.common.PolygonStyle
import io.gallero.sdk.ui_v2.common.GalleroColor
import org.json.JSONException
import org.json.JSONObject

/**
 * Data class containing UI configuration for a polygon.
 */
data class FindAndPickArOverlayPolygonConfiguration(
    /**
     * If the polygon is visible. When set to false the polygon element won't be rendered at all.
     */
    var visible: Boolean = true,
    /**
     * Style information for an polygon when the barcode is scanned partially.
     */
    var partiallyScanned: PolygonStyle =
        PolygonStyle(
            GalleroColor("?sbColorWarning"),
            GalleroColor("#00000000"),
            3.0,
            5.0
        ),
    /**
     * Style information for an polygon when the barcode is rejected.
     */
    var rejected: PolygonStyle =
        PolygonStyle(
            GalleroColor("?sbColorSurface"),
            GalleroColor("#00000000"),
            3.0,
            5.0
        ),
    /**
     * Style information for an polygon when the barcode is scanned completely.
     */
    var completed: PolygonStyle =
        PolygonStyle(
            GalleroColor("?sbColorPositive"),
            GalleroColor("#00000000"),
            3.0,
            5.0
        ),
) : Parcelable {

    /**
     * Creates a FindAndPickArOverlayPolygonConfiguration instance from the given JSON object.
     */
    @Throws(JSONException::class)
    constructor(json: JSONObject) : this(toMap(json))

    /**
     * Every key is optional and falls back to the same default as the primary constructor. When
     * present, visible must be a Boolean and each style must be a nested map that PolygonStyle's
     * own map constructor parses.
     */
    @Suppress("UNCHECKED_CAST")
    constructor(source: Map<String, Any?>) : this(
        if (source.containsKey("visible")) source["visible"] as Boolean else true,
        if (source.containsKey("partiallyScanned")) PolygonStyle(source["partiallyScanned"] as Map<String, Any?>) else PolygonStyle(
            GalleroColor("?sbColorWarning"),
            GalleroColor("#00000000"),
            3.0,
            5.0
        ),
        if (source.containsKey("rejected")) PolygonStyle(source["rejected"] as Map<String, Any?>) else PolygonStyle(
            GalleroColor("?sbColorSurface"),
            GalleroColor("#00000000"),
            3.0,
            5.0
        ),
        if (source.containsKey("completed")) PolygonStyle(source["completed"] as Map<String, Any?>) else PolygonStyle(
            GalleroColor("?sbColorPositive"),
            GalleroColor("#00000000"),
            3.0,
            5.0
        )
    )

    /**
     * visible is stored as an int, 1 or 0. The three styles follow as nested parcelables in the
     * order partiallyScanned, rejected, completed, which createFromParcel must read in the same
     * order.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(if (visible) 1 else 0)
        parcel.writeParcelable(partiallyScanned, flags)
        parcel.writeParcelable(rejected, flags)
        parcel.writeParcelable(completed, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    fun toJson(config: ToJsonConfiguration = ToJsonConfiguration.default()): JSONObject {
        val json = JSONObject()
        json.put("visible", this.visible)
        // Each style is serialized by its own toJson, with the same config passed through.
        json.put("partiallyScanned", this.partiallyScanned.toJson(config))
        json.put("rejected", this.rejected.toJson(config))
        json.put("completed", this.completed.toJson(config))
        return json
    }

    /**
     * Clones each PolygonStyle instead of reusing it, so changes to the copy's styles leave the
     * original's styles untouched, unlike the data class copy(), which shares them.
     */
    fun clone(): FindAndPickArOverlayPolygonConfiguration {
        return FindAndPickArOverlayPolygonConfiguration(
            visible = visible,
            partiallyScanned = partiallyScanned.clone(),
            rejected = rejected.clone(),
            completed = completed.clone()
        )
    }

    companion object {
        @JvmStatic
        fun default(): FindAndPickArOverlayPolygonConfiguration {
            return FindAndPickArOverlayPolygonConfiguration()
        }

        @JvmField
        val CREATOR: Parcelable.Creator<FindAndPickArOverlayPolygonConfiguration> =
            object : Parcelable.Creator<FindAndPickArOverlayPolygonConfiguration> {
                override fun createFromParcel(parcel: Parcel): FindAndPickArOverlayPolygonConfiguration {
                    // Any nonzero int reads as visible. The !! on each style read holds for
                    // parcels written by writeToParcel, because all three style fields are
                    // non-null.
                    return FindAndPickArOverlayPolygonConfiguration(
                        parcel.readInt() != 0,
                        parcel.readParcelable<PolygonStyle>(FindAndPickArOverlayPolygonConfiguration::class.java.classLoader)!!,
                        parcel.readParcelable<PolygonStyle>(FindAndPickArOverlayPolygonConfiguration::class.java.classLoader)!!,
                        parcel.readParcelable<PolygonStyle>(FindAndPickArOverlayPolygonConfiguration::class.java.classLoader)!!,
                    )
                }

                override fun newArray(size: Int): Array<FindAndPickArOverlayPolygonConfiguration?> {
                    return arrayOfNulls(size)
                }
            }
    }
}
