/*
 * Describes a button that shows a badge, holding two badge colors, a visibility flag, and
 * background and foreground colors for the normal and active states. Values come from the primary
 * constructor's defaults, from a string-keyed map, or from a JSON object that is first turned into
 * a map. toJson writes the same seven keys the map constructor reads, and clone gives a copy whose
 * colors are new objects built from their values.
 */
package io.gallero.sdk.ui_v2.common

import android.os.Parcelable
import io.gallero.common.toMap
import io.gallero.sdk.common.ToJsonConfiguration
import kotlinx.parcelize.Parcelize
import org.json.JSONObject

@Parcelize
data class BadgedButton(
    var badgeBackgroundColor: GalleroColor = GalleroColor("#FFFFFF", false),
    var badgeForegroundColor: GalleroColor = GalleroColor("#C8193C", false),
    var visible: Boolean = true,
    var backgroundColor: GalleroColor = GalleroColor("#0000007A", false),
    var foregroundColor: GalleroColor = GalleroColor("#FFFFFF", false),
    var activeBackgroundColor: GalleroColor = GalleroColor("#FFCE5C", false),
    var activeForegroundColor: GalleroColor = GalleroColor("#1C1B1F", false),
) : Parcelable {

    /**
     * Reads each key only if present, else uses the same default as the primary constructor. A
     * present key whose value is null or of another type fails its cast and throws, and every
     * color read here gets false as the second argument. Example: a map with just visible=false
     * gives a hidden button with all six default colors.
     */
    constructor(source: Map<String, Any?>) : this(
        badgeBackgroundColor = if(source.containsKey("badgeBackgroundColor")) GalleroColor(source["badgeBackgroundColor"] as String, false) else GalleroColor("#FFFFFF", false),
        badgeForegroundColor = if(source.containsKey("badgeForegroundColor")) GalleroColor(source["badgeForegroundColor"] as String, false) else GalleroColor("#C8193C", false),
        visible = if(source.containsKey("visible")) source["visible"] as Boolean else true,
        backgroundColor = if(source.containsKey("backgroundColor")) GalleroColor(source["backgroundColor"] as String, false) else GalleroColor("#0000007A", false),
        foregroundColor = if(source.containsKey("foregroundColor")) GalleroColor(source["foregroundColor"] as String, false) else GalleroColor("#FFFFFF", false),
        activeBackgroundColor = if(source.containsKey("activeBackgroundColor")) GalleroColor(source["activeBackgroundColor"] as String, false) else GalleroColor("#FFCE5C", false),
        activeForegroundColor = if(source.containsKey("activeForegroundColor")) GalleroColor(source["activeForegroundColor"] as String, false) else GalleroColor("#1C1B1F", false)
    )

    /**
     * Converts with toMap and reuses the map rules, so missing JSON keys take the defaults.
     */
    constructor(json: JSONObject) : this(json.toMap())

    companion object {
        @JvmStatic
        fun default(): BadgedButton = BadgedButton()
    }

    fun toJson(config: ToJsonConfiguration = ToJsonConfiguration.default()): JSONObject =
        JSONObject().also {
            // Key names match the map constructor's, one per property.
            it.put("badgeBackgroundColor", badgeBackgroundColor.toJson())
            it.put("badgeForegroundColor", badgeForegroundColor.toJson())
            // Stored as a plain boolean, the type the map constructor casts visible to.
            it.put("visible", visible)
            it.put("backgroundColor", backgroundColor.toJson())
            it.put("foregroundColor", foregroundColor.toJson())
            it.put("activeBackgroundColor", activeBackgroundColor.toJson())
            it.put("activeForegroundColor", activeForegroundColor.toJson())
        }

    /**
     * Rebuilds every color from its value with the one-argument GalleroColor constructor rather
     * than passing false as the other constructors do, so any second color setting not carried in
     * value takes that constructor's default.
     */
    fun clone(): BadgedButton = BadgedButton(
        badgeBackgroundColor = GalleroColor(badgeBackgroundColor.value),
        badgeForegroundColor = GalleroColor(badgeForegroundColor.value),
        visible = visible,
        backgroundColor = GalleroColor(backgroundColor.value),
        foregroundColor = GalleroColor(foregroundColor.value),
        activeBackgroundColor = GalleroColor(activeBackgroundColor.value),
        activeForegroundColor = GalleroColor(activeForegroundColor.value)
    )
}
