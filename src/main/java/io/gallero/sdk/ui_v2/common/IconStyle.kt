package io.gallero.sdk.ui_v2.common

import android.os.Parcel
import android.os.Parcelable
import io.gallero.common.toMap
import io.gallero.sdk.common.ToJsonConfiguration
import kotlin.jvm.JvmField
import kotlin.jvm.JvmStatic
import org.json.JSONObject

/**
 * This customization model holds the icon settings.
 *
 * @property visible Optional - Defines whether the icon is visible or not. Defaults to true.
 * @property color Optional - Defines icon color. Defaults to GalleroColor(#FFFFFF).
 */
data class IconStyle(
    var visible: Boolean = true,
    var color: GalleroColor = GalleroColor("#FFFFFF")
) : Parcelable {

    /**
     * A missing key falls back to the primary constructor defaults, while a present key with null
     * or a wrong type throws on the cast.
     */
    constructor(source: Map<String, Any?>) : this(
        visible = if (source.containsKey("visible")) source["visible"] as Boolean else true,
        color = if (source.containsKey("color")) GalleroColor(source["color"] as String) else GalleroColor("#FFFFFF")
    )

    constructor(json: JSONObject) : this(json.toMap())

    fun toJson(config: ToJsonConfiguration = ToJsonConfiguration.default()): JSONObject {
        val json = JSONObject()
        json.put("visible", visible)
        json.put("color", color.toJson())
        return json
    }

    /**
     * A new color is built from the stored value, so the clone's color can be changed without
     * touching this instance.
     */
    fun clone(): IconStyle {
        return IconStyle(
            visible = visible,
            color = GalleroColor(color.value)
        )
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The order visible-then-color must match createFromParcel, since the Parcel is read back
     * positionally.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(if (this.visible) 1 else 0)
        this.color.writeToParcel(parcel, flags)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<IconStyle> = Creator()

        @SuppressWarnings("MagicNumber")
        @JvmStatic
        fun default() = IconStyle()
    }

    @SuppressWarnings("MagicNumber")
    class Creator : Parcelable.Creator<IconStyle> {
        /**
         * The boolean comes first as an int, where any nonzero value means true, followed by the
         * color that GalleroColor.CREATOR reads inline.
         */
        override fun createFromParcel(parcel: Parcel): IconStyle {
            return IconStyle(
                visible = parcel.readInt() != 0,
                color = GalleroColor.CREATOR.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<IconStyle?> {
            return arrayOfNulls(size)
        }
    }
}
