/*
 * Holds the guidance label settings for the credit card scanner and converts them to and from
 * JSON. The map constructor reads each key through its own private helper. When a key is absent,
 * the helper falls back to the same value the primary constructor uses. toJson writes back the
 * same four keys the map constructor reads. clone builds a new instance from the clone() of each
 * nested value.
 */
package io.gallero.sdk.ui_v2.creditcard.configuration

import android.os.Parcelable
import io.gallero.common.toMap
import io.gallero.sdk.common.ToJsonConfiguration
import io.gallero.sdk.ui_v2.common.BackgroundStyle
import io.gallero.sdk.ui_v2.common.GalleroColor
import io.gallero.sdk.ui_v2.common.StyledText
import kotlinx.parcelize.Parcelize
import org.json.JSONObject

/** Credit Card scanner user guidance configuration. */
@Parcelize
data class CreditCardScanGuidanceConfiguration (
    /**
     * Enables the rendering of the guidance labels. `true` by default.
     */
    var visibility: Boolean = true,
    /**
     * Defines the appearance of the guidance label.
     * Text color is `sbColorOnPrimary` by default.
     */
    var title: StyledText = StyledText(
        text = "?creditCardUserGuidanceNoCardFound",
        color = GalleroColor("?sbColorOnPrimary", false),
    ),
    /**
     * Defines the appearance of the guidance label's background.
     */
    var background: BackgroundStyle = BackgroundStyle(
        GalleroColor("#00000000", false),
        GalleroColor("?sbColorSurfaceLow", false)
    ),
    /**
     * Guidance texts shown for the individual scanning states.
     */
    var statesTitles: CreditCardScannerGuidanceStates = CreditCardScannerGuidanceStates()
) : Parcelable {

    /**
     * Writes each field under the key name the map constructor reads, and passes config down to
     * each nested toJson.
     */
    fun toJson(config: ToJsonConfiguration = ToJsonConfiguration.default()) : JSONObject {
        return JSONObject().apply {
            put("visibility", visibility)
            put("title", title.toJson(config))
            put("background", background.toJson(config))
            put("statesTitles", statesTitles.toJson(config))
        }
    }

    /**
     * Copies visibility as is, and calls clone() on each nested value instead of passing the same
     * references to the new instance.
     */
    fun clone(): CreditCardScanGuidanceConfiguration {
        return CreditCardScanGuidanceConfiguration(
            visibility = visibility,
            title = title.clone(),
            background = background.clone(),
            statesTitles = statesTitles.clone()
        )
    }

    /**
     * Each key is read on its own, so a map with only some keys keeps the defaults for the rest.
     * An empty map gives the same result as default().
     */
    constructor(source: Map<String, Any?>) : this(
        visibility = source.visibilityOf(),
        title = source.titleOf(),
        background = source.backgroundOf(),
        statesTitles = source.statesOf()
    )

    /**
     * Converts the JSON through toMap and then uses the map constructor, so JSON input follows the
     * same defaulting rules as map input.
     */
    constructor(json: JSONObject) : this(json.toMap())

    companion object {

        @JvmStatic
        fun default(): CreditCardScanGuidanceConfiguration {
            return CreditCardScanGuidanceConfiguration()
        }
    }

}

/**
 * Only a missing key gives true. A key that is present but holds null or a non-Boolean value fails
 * the cast and throws.
 */
private fun Map<String, Any?>.visibilityOf(): Boolean = if (containsKey("visibility")) {
    this["visibility"] as Boolean
} else {
    true
}

/**
 * This fallback repeats the primary constructor's title default, so a change to one must also be
 * made to the other. The present value must already be a Map for the cast to succeed.
 */
private fun Map<String, Any?>.titleOf(): StyledText = if (containsKey("title")) {
    StyledText(this["title"] as Map<String, Any?>)
} else {
    StyledText(
        text = "?creditCardUserGuidanceNoCardFound",
        color = GalleroColor("?sbColorOnPrimary", false)
    )
}

/**
 * This fallback mirrors the background default of the primary constructor and must be kept in step
 * with it.
 */
private fun Map<String, Any?>.backgroundOf(): BackgroundStyle = if (containsKey("background")) {
    BackgroundStyle(this["background"] as Map<String, Any?>)
} else {
    BackgroundStyle(
        GalleroColor("#00000000", false),
        GalleroColor("?sbColorSurfaceLow", false)
    )
}

/**
 * A missing statesTitles key gives CreditCardScannerGuidanceStates() with its own defaults. A
 * present value must be a Map.
 */
private fun Map<String, Any?>.statesOf(): CreditCardScannerGuidanceStates = if (containsKey("statesTitles")) {
    CreditCardScannerGuidanceStates(this["statesTitles"] as Map<String, Any?>)
} else {
    CreditCardScannerGuidanceStates()
}
