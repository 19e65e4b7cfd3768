/*
 * Holds the settings for a guidance element made of an icon, a title and a background, plus a
 * visibility flag, and converts them between a map or JSONObject, JSON output and an Android
 * Parcel. The JSONObject constructor turns the object into a map and passes it to the map
 * constructor. For each absent key, the map constructor uses the same defaults as the primary
 * constructor. Parcel writing and the Creator must handle the fields in the same order.
 */
package io.gallero.sdk.ui_v2.common

import android.os.Parcel
import android.os.Parcelable
import io.gallero.common.toMap
import io.gallero.sdk.common.ToJsonConfiguration
import org.json.JSONObject

data class IconUserGuidanceConfiguration(
    var visible: Boolean = true,
    var icon: IconStyle = IconStyle(color = GalleroColor("?sbColorOnPrimary", false)),
    var title: StyledText =
        StyledText(
            color = GalleroColor("?sbColorOnPrimary", false),
        ),
    var background: BackgroundStyle =
        BackgroundStyle(
            fillColor = GalleroColor("?sbColorSurfaceLow", false),
        ),
) : Parcelable {
    /**
     * Absence is tested with containsKey, so a key that is present but null is not defaulted. It
     * goes through the cast, and a null or wrongly typed value there throws instead of falling
     * back.
     */
    constructor(source: Map<String, Any?>) : this(
        visible = if (source.containsKey("visible")) source["visible"] as Boolean else true,
        icon =
            if (source.containsKey("icon")) {
                IconStyle(
                    source["icon"] as Map<String, Any?>,
                )
            } else {
                IconStyle(
                    color = GalleroColor("?sbColorOnPrimary", false),
                )
            },
        title =
            if (source.containsKey("title")) {
                StyledText(
                    source["title"] as Map<String, Any?>,
                )
            } else {
                StyledText(
                    color = GalleroColor("?sbColorOnPrimary", false),
                )
            },
        background =
            if (source.containsKey("background")) {
                BackgroundStyle(
                    source["background"] as Map<String, Any?>,
                )
            } else {
                BackgroundStyle(
                    fillColor = GalleroColor("?sbColorSurfaceLow", false),
                )
            },
    )

    constructor(json: JSONObject) : this(json.toMap())

    /**
     * Serializes this object into a [JSONObject].
     */
    fun toJson(config: ToJsonConfiguration = ToJsonConfiguration.default()): JSONObject =
        JSONObject().apply {
            put("visible", visible)
            put("icon", icon.toJson(config))
            put("title", title.toJson(config))
            put("background", background.toJson(config))
        }

    /**
     * Copies this instance to a new object.
     */
    fun clone(): IconUserGuidanceConfiguration = IconUserGuidanceConfiguration(visible, icon.clone(), title.clone(), background.clone())

    override fun describeContents(): Int = 0

    override fun writeToParcel(
        out: Parcel,
        flags: Int,
    ) {
        // The Boolean is stored as the int 1 or 0, and createFromParcel treats any nonzero int as
        // true.
        out.writeInt(if (visible) 1 else 0)
        icon.writeToParcel(out, flags)
        title.writeToParcel(out, flags)
        background.writeToParcel(out, flags)
    }

    class Creator : Parcelable.Creator<IconUserGuidanceConfiguration> {
        override fun newArray(size: Int): Array<IconUserGuidanceConfiguration?> {
            return arrayOfNulls(size)
        }

        /**
         * Reads follow the exact order of writeToParcel: visible, icon, title, then background.
         * Reordering either side would make each nested Creator read another field's bytes.
         */
        override fun createFromParcel(parcel: Parcel): IconUserGuidanceConfiguration {
            return IconUserGuidanceConfiguration(
                visible = parcel.readInt() != 0,
                icon = IconStyle.CREATOR.createFromParcel(parcel),
                title = StyledText.CREATOR.createFromParcel(parcel),
                background = BackgroundStyle.CREATOR.createFromParcel(parcel),
            )
        }
    }

    companion object {
        /**
         * Returns a new instance with default values.
         */
        @JvmStatic
        fun default() = IconUserGuidanceConfiguration()

        @JvmField
        val CREATOR: Parcelable.Creator<IconUserGuidanceConfiguration> = IconUserGuidanceConfiguration.Creator()
    }
}
