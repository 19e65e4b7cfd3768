package io.gallero.sdk.ui_v2.common

import android.os.Parcelable
import io.gallero.common.toMap
import io.gallero.sdk.common.ToJsonConfiguration
import kotlinx.parcelize.Parcelize
import org.json.JSONObject

/**
 * Configuration for a round button.
 *
 * @property visible whether the button is visible
 * @property accessibilityDescription description used for accessibility services
 * @property backgroundColor the button background color
 * @property foregroundColor the button foreground color
 * @property activeBackgroundColor the active button background color
 * @property activeForegroundColor the active button foreground color
 */
@Parcelize
data class RoundButton(
    var visible: Boolean = true,
    var accessibilityDescription: String = "",
    var backgroundColor: GalleroColor = GalleroColor("#0000007A", false),
    var foregroundColor: GalleroColor = GalleroColor("#FFFFFF", false),
    var activeBackgroundColor: GalleroColor = GalleroColor("#FFCE5C", false),
    var activeForegroundColor: GalleroColor = GalleroColor("#1C1B1F", false),
) : Parcelable {

    /**
     * Colors read from the map are always built with false as the second argument, matching the
     * defaults. A present key holding a non-string, or null, fails the cast instead of falling
     * back.
     */
    constructor(source: Map<String, Any?>) : this(
        visible = if (source.containsKey("visible")) source["visible"] as Boolean else true,
        accessibilityDescription = if (source.containsKey("accessibilityDescription")) source["accessibilityDescription"] as String else "",
        backgroundColor = if (source.containsKey("backgroundColor")) GalleroColor(source["backgroundColor"] as String, false) else GalleroColor("#0000007A", false),
        foregroundColor = if (source.containsKey("foregroundColor")) GalleroColor(source["foregroundColor"] as String, false) else GalleroColor("#FFFFFF", false),
        activeBackgroundColor = if (source.containsKey("activeBackgroundColor")) GalleroColor(source["activeBackgroundColor"] as String, false) else GalleroColor("#FFCE5C", false),
        activeForegroundColor = if (source.containsKey("activeForegroundColor")) GalleroColor(source["activeForegroundColor"] as String, false) else GalleroColor("#1C1B1F", false),
    )

    constructor(json: JSONObject) : this(json.toMap())

    fun toJson(config: ToJsonConfiguration = ToJsonConfiguration.default()): JSONObject {
        val json = JSONObject()

        json.put("visible", visible)
        json.put("accessibilityDescription", accessibilityDescription)
        // Colors are stored as their own JSON form and are read back as plain strings, so the two
        // constructors only round-trip if GalleroColor.toJson yields the color string.
        json.put("backgroundColor", backgroundColor.toJson())
        json.put("foregroundColor", foregroundColor.toJson())
        json.put("activeBackgroundColor", activeBackgroundColor.toJson())
        json.put("activeForegroundColor", activeForegroundColor.toJson())

        return json
    }

    /**
     * Each color is rebuilt from its value through the one-argument constructor, which does not
     * pass the false flag used everywhere else in this class.
     */
    fun clone(): RoundButton {
        return RoundButton(
            visible = visible,
            accessibilityDescription = accessibilityDescription,
            backgroundColor = GalleroColor(backgroundColor.value),
            foregroundColor = GalleroColor(foregroundColor.value),
            activeBackgroundColor = GalleroColor(activeBackgroundColor.value),
            activeForegroundColor = GalleroColor(activeForegroundColor.value),
        )
    }

    /**
     * default() gives the same values as the no-argument constructor: visible, translucent
     * background, white foreground.
     */
    companion object {
        @JvmStatic
        fun default(): RoundButton = RoundButton()
    }
}
