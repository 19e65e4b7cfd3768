/*
 * Holds one text of a screen with its visibility, colour and shadow flag, and moves it between
 * maps, JSONObject and Parcel. The map constructor keeps a default for each missing key, and
 * toJson writes all four keys. writeToParcel and CREATOR walk the fields in the same order, with
 * the colour writing its own value and flag in the middle.
 */
package io.gallero.sdk.ui_v2.common

import android.os.Parcel
import android.os.Parcelable
import io.gallero.common.toMap
import io.gallero.sdk.common.ToJsonConfiguration
import org.json.JSONObject

/**
 * A text of the screen with its style.
 *
 * @property visible Whether the text is shown. Defaults to true.
 * @property text The text, or a localization key starting with "?". Defaults to "".
 * @property color The text color. Defaults to GalleroColor("?sbColorOnPrimary").
 * @property useShadow Whether the text has a shadow. Defaults to false.
 */
data class StyledText(
    var visible: Boolean = true,
    var text: String = "",
    var color: GalleroColor = GalleroColor("?sbColorOnPrimary"),
    var useShadow: Boolean = false,
) : Parcelable {

    /** Missing keys keep the defaults of the primary constructor. */
    constructor(source: Map<String, Any?>) : this(
        visible = if (source.containsKey("visible")) source["visible"] as Boolean else true,
        text = if (source.containsKey("text")) source["text"] as String else "",
        color = if (source.containsKey("color")) GalleroColor(source["color"] as String) else GalleroColor("?sbColorOnPrimary"),
        useShadow = if (source.containsKey("useShadow")) source["useShadow"] as Boolean else false,
    )

    /**
     * Reads the JSONObject through toMap and the map constructor, so {"text":"Hello"} gives a
     * visible text with colour "?sbColorOnPrimary" and no shadow.
     */
    constructor(json: JSONObject) : this(json.toMap())

    fun toJson(config: ToJsonConfiguration = ToJsonConfiguration.default()): JSONObject = JSONObject().apply {
        put("visible", visible)
        put("text", text)
        put("color", color.toJson())
        put("useShadow", useShadow)
    }

    /**
     * The colour is rebuilt from its value and flag, so the copy does not share that instance.
     */
    fun clone(): StyledText = StyledText(visible, text, GalleroColor(color.value, color.isResource), useShadow)

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(if (visible) 1 else 0)
        dest.writeString(text)
        color.writeToParcel(dest, flags)
        dest.writeInt(if (useShadow) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<StyledText> {
            // The argument order follows writeToParcel: visible, text, colour, useShadow.
            override fun createFromParcel(source: Parcel): StyledText = StyledText(
                source.readInt() != 0,
                source.readString()!!,
                GalleroColor.CREATOR.createFromParcel(source),
                source.readInt() != 0,
            )

            override fun newArray(size: Int): Array<StyledText?> = arrayOfNulls(size)
        }

        @JvmStatic
        fun default() = StyledText()
    }
}
