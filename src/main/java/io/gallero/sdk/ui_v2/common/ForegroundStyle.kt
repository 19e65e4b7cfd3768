package io.gallero.sdk.ui_v2.common

import android.os.Parcel
import android.os.Parcelable
import io.gallero.common.toMap
import io.gallero.sdk.common.ToJsonConfiguration
import kotlin.jvm.JvmField
import kotlin.jvm.JvmStatic
import org.json.JSONObject

/**
 * This model describes the style of foreground icons.
 *
 * @property iconVisible Optional - Indicates, if the icons are visible or not. Defaults to true.
 * @property color Optional - Determines the icon color.
 *   Defaults to GalleroColor("#FFFFFF").
 * @property useShadow Optional - Indicates whether the icons should have a shadow or not.
 *   Defaults to false.
 */
data class ForegroundStyle(
    var iconVisible: Boolean = true,
    var color: GalleroColor = GalleroColor("#FFFFFF"),
    var useShadow: Boolean = false
) : Parcelable {

    /**
     * A missing key gives the same default as the primary constructor, but a present key with a
     * wrong type or null value fails the cast and throws.
     */
    constructor(source: Map<String, Any?>) : this(
        iconVisible = if (source.containsKey("iconVisible")) source["iconVisible"] as Boolean else true,
        color = if (source.containsKey("color")) GalleroColor(source["color"] as String) else GalleroColor("#FFFFFF"),
        useShadow = if (source.containsKey("useShadow")) source["useShadow"] as Boolean else false
    )

    /**
     * JSON input is turned into a Map first, so it follows the same defaulting and casting rules
     * as the Map constructor.
     */
    constructor(json: JSONObject) : this(json.toMap())

    fun toJson(config: ToJsonConfiguration = ToJsonConfiguration.default()): JSONObject {
        val json = JSONObject()
        json.put("iconVisible", iconVisible)
        json.put("color", color.toJson())
        json.put("useShadow", useShadow)
        return json
    }

    /**
     * The color is rebuilt from its value, so changing the clone's color object leaves this
     * instance's color untouched.
     */
    fun clone(): ForegroundStyle {
        return ForegroundStyle(
            iconVisible = iconVisible,
            color = GalleroColor(color.value),
            useShadow = useShadow
        )
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The field order here must match Creator.createFromParcel exactly, because a Parcel is read
     * back in the order it was written.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Booleans are written as 1 or 0; the reader treats any nonzero int as true.
        parcel.writeInt(if (this.iconVisible) 1 else 0)
        // The color writes its own fields inline, and GalleroColor.CREATOR reads them back from
        // the same position.
        this.color.writeToParcel(parcel, flags)
        parcel.writeInt(if (this.useShadow) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ForegroundStyle> = Creator()

        @SuppressWarnings("MagicNumber")
        @JvmStatic
        fun default() = ForegroundStyle()
    }

    @SuppressWarnings("MagicNumber")
    class Creator : Parcelable.Creator<ForegroundStyle> {
        override fun createFromParcel(parcel: Parcel): ForegroundStyle {
            return ForegroundStyle(
                iconVisible = parcel.readInt() != 0,
                color = GalleroColor.CREATOR.createFromParcel(parcel),
                useShadow = parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<ForegroundStyle?> {
            return arrayOfNulls(size)
        }
    }
}
