package io.gallero.sdk.ui_v2.document.configuration

import android.os.Parcelable
import io.gallero.common.toMap
import io.gallero.sdk.common.ToJsonConfiguration
import io.gallero.sdk.ui_v2.common.GalleroColor
import kotlinx.parcelize.Parcelize
import org.json.JSONObject

/**
 * Configuration for the ScanAssistance overlay.
 */
@Suppress("unused", "MemberVisibilityCanBePrivate")
@Parcelize
data class ScanAssistanceOverlay(
    /** Overlay visibility. */
    var visible: Boolean = true,

    /** The background color. */
    var backgroundColor: GalleroColor = GalleroColor("?sbColorModalOverlay", false),

    /** The foreground color. */
    var foregroundColor: GalleroColor = GalleroColor("?sbColorSurface", false)
) : Parcelable {
    /**
     * Defaults here duplicate those in the primary constructor and the map constructor; keep all
     * three in step so default(), missing keys and no-arg construction give the same overlay.
     */
    companion object {
        /**
         * Creates default configuration.
         */
        @JvmStatic
        fun default() = ScanAssistanceOverlay()
    }

    /** Constructor with map (deserialization constructor). */
    constructor(source: Map<String, Any?>) : this(
        visible = if (source.containsKey("visible")) source["visible"] as Boolean
        else true,

        backgroundColor = if (source.containsKey("backgroundColor"))
            GalleroColor(source["backgroundColor"] as String, false)
        else GalleroColor("?sbColorModalOverlay", false),

        foregroundColor = if (source.containsKey("foregroundColor"))
            GalleroColor(source["foregroundColor"] as String, false)
        else GalleroColor("?sbColorSurface", false)
    )

    /** Constructor with JSON object (deserialization constructor). */
    constructor(json: JSONObject) : this(source = json.toMap())

    /**
     * Converts this object to JSON representation.
     *
     * @param [config] configuration flags.
     * @return This object in JSON representation.
     */
    fun toJson(config: ToJsonConfiguration = ToJsonConfiguration.default()): JSONObject = JSONObject().apply {
        // Keys must match the names checked in the map constructor; a mismatch makes
        // round-tripping fall back to defaults, e.g. visible false would read back as true.
        put("visible", visible)
        // Colors are written without the config flags, so toJson output does not depend on them
        // for this object.
        put("backgroundColor", backgroundColor.toJson())
        put("foregroundColor", foregroundColor.toJson())
    }

    /**
     * Creates an identical copy of this object.
     *
     * @return Cloned object.
     */
    fun clone() = ScanAssistanceOverlay(
        visible = visible,
        backgroundColor = GalleroColor(backgroundColor.value),
        foregroundColor = GalleroColor(foregroundColor.value)
    )
}
