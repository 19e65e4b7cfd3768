/*
 * Holds an icon button's visibility, color and accessibility text, and moves them between a
 * string-keyed map or JSON object, a JSON object for output, and a Parcel. The map constructor is
 * the single parsing path, and the JSON constructor feeds it. clone and the Parcel round trip each
 * produce an IconButton with its own GalleroColor instance.
 */
package io.gallero.sdk.ui_v2.common

import android.os.Parcel
import android.os.Parcelable
import io.gallero.common.toMap
import io.gallero.sdk.common.ToJsonConfiguration
import kotlin.jvm.JvmField
import kotlin.jvm.JvmStatic
import org.json.JSONObject

/**
 * Holds specific style parameters for an icon button.
 *
 * @property visible Optional - Defines whether the icon is visible or not. Defaults to true.
 * @property color Optional - Defines icon color. Defaults to GalleroColor("#FFFFFF").
 * @property accessibilityDescription Optional - Defines accessibility description. Defaults to ""
 */
data class IconButton(
    var visible: Boolean = true,
    var color: GalleroColor = GalleroColor("#FFFFFF"),
    var accessibilityDescription: String = ""
) : Parcelable {

    /**
     * A missing key falls back to its default, but a key that is present with a null or wrongly
     * typed value fails the cast and throws.
     */
    constructor(source: Map<String, Any?>) : this(
        visible = if (source.containsKey("visible")) source["visible"] as Boolean else true,
        color = if (source.containsKey("color")) GalleroColor(source["color"] as String) else GalleroColor("#FFFFFF"),
        accessibilityDescription = if (source.containsKey("accessibilityDescription")) source["accessibilityDescription"] as String else ""
    )

    constructor(json: JSONObject) : this(json.toMap())

    fun toJson(config: ToJsonConfiguration = ToJsonConfiguration.default()): JSONObject {
        val json = JSONObject()
        json.put("visible", visible)
        json.put("color", color.toJson())
        json.put("accessibilityDescription", accessibilityDescription)
        return json
    }

    /**
     * The color is rebuilt from its value, so the copy holds a different GalleroColor object than
     * the original.
     */
    fun clone(): IconButton {
        return IconButton(
            visible = visible,
            color = GalleroColor(color.value),
            accessibilityDescription = accessibilityDescription
        )
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The order (int flag, color fields inline, string) must match createFromParcel exactly,
     * because the Parcel holds no field names.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(if (this.visible) 1 else 0)
        this.color.writeToParcel(parcel, flags)
        parcel.writeString(this.accessibilityDescription)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<IconButton> = Creator()

        @SuppressWarnings("MagicNumber")
        @JvmStatic
        fun default() = IconButton()
    }

    @SuppressWarnings("MagicNumber")
    class Creator : Parcelable.Creator<IconButton> {
        /**
         * Any nonzero int reads as true, and the string is never null here because writeToParcel
         * always writes a non-null String.
         */
        override fun createFromParcel(parcel: Parcel): IconButton {
            return IconButton(
                visible = parcel.readInt() != 0,
                color = GalleroColor.CREATOR.createFromParcel(parcel),
                accessibilityDescription = parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<IconButton?> {
            return arrayOfNulls(size)
        }
    }
}
