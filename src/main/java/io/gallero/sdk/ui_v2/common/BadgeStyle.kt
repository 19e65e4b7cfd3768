/*
 * Holds a badge's visibility, background style and foreground color. It is built from defaults, a
 * string-keyed map or a JSON object, and written back to JSON under the same three keys.
 */
package io.gallero.sdk.ui_v2.common

import android.os.Parcelable
import io.gallero.common.toMap
import io.gallero.sdk.common.ToJsonConfiguration
import kotlinx.parcelize.Parcelize
import org.json.JSONObject

@Parcelize
data class BadgeStyle(
    var visible: Boolean = true,
    var background: BackgroundStyle = BackgroundStyle(),
    var foregroundColor: GalleroColor = GalleroColor("?sbColorOnSurface", false),
) : Parcelable {

    /**
     * Absent keys take the primary defaults. A present background must already be a Map and
     * foregroundColor a String, or the cast throws.
     */
    constructor(source: Map<String, Any?>) : this(
        visible = if(source.containsKey("visible")) source["visible"] as Boolean else true,
        background = if(source.containsKey("background")) BackgroundStyle(source["background"] as Map<String, Any?>) else BackgroundStyle(),
        foregroundColor = if(source.containsKey("foregroundColor")) GalleroColor(source["foregroundColor"] as String, false) else GalleroColor("?sbColorOnSurface", false)
    )

    constructor(json: JSONObject) : this(json.toMap())

    companion object {
        @JvmStatic
        fun default(): BadgeStyle = BadgeStyle()
    }

    /**
     * Only background receives config.
     */
    fun toJson(config: ToJsonConfiguration = ToJsonConfiguration.default()): JSONObject =
        JSONObject().also {
            it.put("visible", visible)
            it.put("background", background.toJson(config))
            it.put("foregroundColor", foregroundColor.toJson())
        }

    /**
     * Background is copied through its own clone, and the color is rebuilt from value with the
     * one-argument constructor.
     */
    fun clone(): BadgeStyle = BadgeStyle(
        visible = visible,
        background = background.clone(),
        foregroundColor = GalleroColor(foregroundColor.value)
    )
}
