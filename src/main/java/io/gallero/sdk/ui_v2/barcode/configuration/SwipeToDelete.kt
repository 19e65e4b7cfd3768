/*
 * Holds swipe-to-delete settings: an on/off flag and two colors. The class can read them from a
 * map or JSON, write them to JSON, deep-copy them and move them through a Parcel. The primary and
 * map constructors fall back to the same default flag and the same default color strings. The
 * parcel methods must agree on field order: the flag, then the background color, then the icon
 * color.
 */
package io.gallero.sdk.ui_v2.barcode.configuration

import android.os.Parcel
import android.os.Parcelable
import io.gallero.common.toMap
import io.gallero.sdk.common.ToJsonConfiguration
import io.gallero.sdk.ui_v2.common.GalleroColor
import org.json.JSONObject

data class SwipeToDelete(
        var enabled: Boolean = true,
        var backgroundColor: GalleroColor = GalleroColor("?sbColorNegative", false),
        var iconColor: GalleroColor = GalleroColor("?sbColorOnPrimary", false)): Parcelable {

    /**
     * Colors arrive in the map as plain strings and are wrapped with false, as the defaults are. A
     * present key holding null or a value of the wrong type fails its cast.
     */
    constructor(source: Map<String, Any?>): this(
            enabled = if (source.containsKey("enabled")) source["enabled"] as Boolean else true,
            backgroundColor = if (source.containsKey("backgroundColor")) GalleroColor(source["backgroundColor"] as String, false) else GalleroColor("?sbColorNegative", false),
            iconColor = if (source.containsKey("iconColor")) GalleroColor(source["iconColor"] as String, false) else GalleroColor("?sbColorOnPrimary", false)
    )

    constructor(json: JSONObject): this(json.toMap())


    /**
     * Colors are rebuilt from their value, so the copy shares no GalleroColor instance with this
     * one.
     */
    fun clone(): SwipeToDelete {
        return SwipeToDelete(
            enabled = enabled,
            backgroundColor = GalleroColor(backgroundColor.value),
            iconColor = GalleroColor(iconColor.value))
    }

    /**
     * enabled is written as a JSON boolean, which the map constructor reads back with a Boolean
     * cast.
     */
    fun toJson(config: ToJsonConfiguration = ToJsonConfiguration.default()): JSONObject {
        val ret = JSONObject()
        ret.put("enabled", enabled)
        ret.put("backgroundColor", backgroundColor.toJson())
        ret.put("iconColor", iconColor.toJson())
        return ret
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        // The flag goes as int 1 or 0, and createFromParcel treats any nonzero value as true.
        out.writeInt(if(this.enabled) 1 else 0)
        out.writeParcelable(this.backgroundColor, flags)
        out.writeParcelable(this.iconColor, flags)
    }

    class Creator : Parcelable.Creator<SwipeToDelete> {
        /**
         * Reads in the order writeToParcel wrote; !! throws if a color comes back null.
         */
        override fun createFromParcel(parcel: Parcel): SwipeToDelete {
            return SwipeToDelete(
                    enabled = parcel.readInt() != 0,
                    backgroundColor = parcel.readParcelable<GalleroColor>(SwipeToDelete::class.java.classLoader)!!,
                    iconColor = parcel.readParcelable<GalleroColor>(SwipeToDelete::class.java.classLoader)!!)
        }

        override fun newArray(size: Int): Array<SwipeToDelete?> {
            return arrayOfNulls(size)
        }

    }

    companion object {
        /**
         * Android rebuilds SwipeToDelete from a Parcel through this static field.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<SwipeToDelete> = Creator()

        @JvmStatic
        fun default(): SwipeToDelete {
            return SwipeToDelete()
        }
    }
}
