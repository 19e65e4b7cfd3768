/*
 * Holds one popup menu entry's title, accessibility text and icon, and converts it to and from
 * JSON. A JSONObject is first turned into a map, and any missing key falls back to its default.
 * clone builds the title and icon through their own clone methods.
 */
package io.gallero.sdk.ui_v2.common

import android.os.Parcelable
import io.gallero.common.toMap
import io.gallero.sdk.common.ToJsonConfiguration
import kotlinx.parcelize.Parcelize
import org.json.JSONObject

/**
 * Configuration for one popup menu entry.
 *
 * @property title the label to display
 * @property accessibilityDescription description used for accessibility services
 * @property icon the item's icon
 */
@Parcelize
data class PopupMenuItem(
    var title: StyledText = StyledText(),
    var accessibilityDescription: String = "",
    var icon: IconStyle = IconStyle(),
) : Parcelable {

    /**
     * A key that is present but holds null or another type fails its cast instead of falling back
     * to the default.
     */
    constructor(source: Map<String, Any?>) : this(
        title = if (source.containsKey("title")) StyledText(source["title"] as Map<String, Any?>) else StyledText(),
        accessibilityDescription = if (source.containsKey("accessibilityDescription")) source["accessibilityDescription"] as String else "",
        icon = if (source.containsKey("icon")) IconStyle(source["icon"] as Map<String, Any?>) else IconStyle(),
    )

    constructor(json: JSONObject) : this(json.toMap())

    /**
     * Writes the same three keys the map constructor reads, and passes config on to the nested
     * title and icon.
     */
    fun toJson(config: ToJsonConfiguration = ToJsonConfiguration.default()): JSONObject {
        val json = JSONObject()

        json.put("title", title.toJson(config))
        json.put("accessibilityDescription", accessibilityDescription)
        json.put("icon", icon.toJson(config))

        return json
    }

    fun clone(): PopupMenuItem {
        return PopupMenuItem(
            title = title.clone(),
            accessibilityDescription = accessibilityDescription,
            icon = icon.clone(),
        )
    }

    companion object {
        /**
         * Lets Java callers write PopupMenuItem.default() without going through Companion.
         */
        @JvmStatic
        fun default(): PopupMenuItem = PopupMenuItem()
    }
}
