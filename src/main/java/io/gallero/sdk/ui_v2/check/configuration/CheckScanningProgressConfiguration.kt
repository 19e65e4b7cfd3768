package io.gallero.sdk.ui_v2.check.configuration

import android.os.Parcelable
import io.gallero.common.toMap
import io.gallero.sdk.common.ToJsonConfiguration
import io.gallero.sdk.ui_v2.common.GalleroColor
import kotlinx.parcelize.Parcelize
import org.json.JSONObject

/**
 * Configuration of the check scanning progress animation
 * @param enabled whether the progress animation is enabled
 * @param progressColor color of the progress animation
 * @param animationDuration duration of the animation
 */
@Parcelize
data class CheckScanningProgressConfiguration(
    var enabled: Boolean = true,
    var progressColor: GalleroColor = GalleroColor("#40A9FF", false),
    var animationDuration: Int = 1000
) : Parcelable {
    companion object {
        /**
         * Lets Java callers use CheckScanningProgressConfiguration.default() without going through
         * Companion.
         */
        @JvmStatic
        fun default(): CheckScanningProgressConfiguration {
            return CheckScanningProgressConfiguration()
        }
    }

    /**
     * A missing key falls back to the same default as the primary constructor; a present key with
     * a wrong type throws on the cast.
     */
    constructor(source: Map<String, Any?>) : this(
        enabled = if (source.containsKey("enabled")) source["enabled"] as Boolean else true,
        progressColor = if (source.containsKey("progressColor")) GalleroColor(source["progressColor"] as String, false) else GalleroColor(
            "#40A9FF", false
        ),
        animationDuration = if (source.containsKey("animationDuration")) (source["animationDuration"] as Number).toInt() else 1000
    )

    constructor(json: JSONObject) : this(json.toMap())

    fun toJson(config: ToJsonConfiguration = ToJsonConfiguration.default()): JSONObject {
        val json = JSONObject()
        json.put("enabled", enabled)
        json.put("progressColor", progressColor.toJson())
        json.put("animationDuration", animationDuration)
        return json
    }

    /**
     * The color is rebuilt from its value alone, so the copy takes GalleroColor's default for the
     * second argument instead of the original's flag.
     */
    fun clone(): CheckScanningProgressConfiguration =
        CheckScanningProgressConfiguration(
            enabled,
            GalleroColor(progressColor.value),
            animationDuration
        )
}
