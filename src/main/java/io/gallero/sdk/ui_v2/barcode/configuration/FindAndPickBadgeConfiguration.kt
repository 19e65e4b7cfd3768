/*
 * Holds three BadgeStyle values under the keys partiallyScanned, rejected and completed, and moves
 * them between Kotlin objects, maps, JSON and Android Parcels. JSON input is first turned into a
 * map, and the map constructor builds each style from its entry. toJson writes the same three keys
 * back out. The Parcel path writes and reads the styles in one fixed order.
 */
package io.gallero.sdk.ui_v2.barcode.configuration

import android.os.Parcel
import android.os.Parcelable
import io.gallero.common.toMap
import io.gallero.sdk.common.ToJsonConfiguration
import io.gallero.sdk.ui_v2.common.BackgroundStyle
import io.gallero.sdk.ui_v2.common.BadgeStyle
import io.gallero.sdk.ui_v2.common.GalleroColor
import org.json.JSONObject

/**
 * The three defaults differ only in the second BackgroundStyle color; the map constructor repeats
 * them for absent keys, so a change to one default must also be made there.
 */
data class FindAndPickBadgeConfiguration(
    var partiallyScanned: BadgeStyle = BadgeStyle(
        true,
        BackgroundStyle(
            GalleroColor("#FFFFFF30", false),
            GalleroColor("?sbColorWarning", false),
            0.0
        ),
        GalleroColor("?sbColorOnSurface", false)
    ),
    var rejected: BadgeStyle = BadgeStyle(
        true,
        BackgroundStyle(
            GalleroColor("#FFFFFF30", false),
            GalleroColor("?sbColorNegative", false),
            0.0
        ),
        GalleroColor("?sbColorOnSurface", false)
    ),
    var completed: BadgeStyle = BadgeStyle(
        true,
        BackgroundStyle(
            GalleroColor("#FFFFFF30", false),
            GalleroColor("?sbColorPositive", false),
            0.0
        ),
        GalleroColor("?sbColorOnSurface", false)
    )
) : Parcelable {

    companion object {
        @JvmStatic
        fun default(): FindAndPickBadgeConfiguration {
            return FindAndPickBadgeConfiguration()
        }

        @JvmField
        val CREATOR: Parcelable.Creator<FindAndPickBadgeConfiguration> = object : Parcelable.Creator<FindAndPickBadgeConfiguration> {
            // Reads the styles in the order writeToParcel writes them; if a read returns null, the
            // !! throws.
            override fun createFromParcel(parcel: Parcel): FindAndPickBadgeConfiguration {
                return FindAndPickBadgeConfiguration(
                    parcel.readParcelable(FindAndPickBadgeConfiguration::class.java.classLoader)!!,
                    parcel.readParcelable(FindAndPickBadgeConfiguration::class.java.classLoader)!!,
                    parcel.readParcelable(FindAndPickBadgeConfiguration::class.java.classLoader)!!
                )
            }

            override fun newArray(size: Int): Array<FindAndPickBadgeConfiguration?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * A missing key falls back to its default. A key that is present but holds null, or holds
     * something other than a map, makes the cast throw instead of falling back.
     */
    constructor(source: Map<String, Any?>) : this(
        if (source.containsKey("partiallyScanned")) BadgeStyle(source["partiallyScanned"] as Map<String, Any?>) else BadgeStyle(
            true,
            BackgroundStyle(GalleroColor("#FFFFFF30", false), GalleroColor("?sbColorWarning", false), 0.0),
            GalleroColor("?sbColorOnSurface", false)
        ),
        if (source.containsKey("rejected")) BadgeStyle(source["rejected"] as Map<String, Any?>) else BadgeStyle(
            true,
            BackgroundStyle(GalleroColor("#FFFFFF30", false), GalleroColor("?sbColorNegative", false), 0.0),
            GalleroColor("?sbColorOnSurface", false)
        ),
        if (source.containsKey("completed")) BadgeStyle(source["completed"] as Map<String, Any?>) else BadgeStyle(
            true,
            BackgroundStyle(GalleroColor("#FFFFFF30", false), GalleroColor("?sbColorPositive", false), 0.0),
            GalleroColor("?sbColorOnSurface", false)
        )
    )

    /**
     * Converts with toMap, then applies the same key and default rules as the map constructor.
     */
    constructor(json: JSONObject) : this(json.toMap())

    /**
     * Passes config unchanged to each style's own toJson, so the output always has all three keys.
     */
    fun toJson(config: ToJsonConfiguration = ToJsonConfiguration.default()): JSONObject {
        val json = JSONObject()
        json.put("partiallyScanned", this.partiallyScanned.toJson(config))
        json.put("rejected", this.rejected.toJson(config))
        json.put("completed", this.completed.toJson(config))
        return json
    }

    /**
     * Gets its copy by calling clone on each style, so two instances do not share the same style
     * objects.
     */
    fun clone(): FindAndPickBadgeConfiguration {
        return FindAndPickBadgeConfiguration(
            partiallyScanned = this.partiallyScanned.clone(),
            rejected = this.rejected.clone(),
            completed = this.completed.clone()
        )
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The order partiallyScanned, rejected, completed must match createFromParcel, or the styles
     * come back in the wrong fields.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeParcelable(partiallyScanned, flags)
        out.writeParcelable(rejected, flags)
        out.writeParcelable(completed, flags)
    }
}
