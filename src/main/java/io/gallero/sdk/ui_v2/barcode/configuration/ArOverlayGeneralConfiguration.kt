package io.gallero.sdk.ui_v2.barcode.configuration

import android.os.Parcel
import android.os.Parcelable
import io.gallero.common.toMap
import io.gallero.sdk.common.ToJsonConfiguration
import io.gallero.sdk.ui_v2.common.BackgroundStyle
import io.gallero.sdk.ui_v2.common.BadgeStyle
import io.gallero.sdk.ui_v2.common.PolygonStyle
import io.gallero.sdk.ui_v2.common.GalleroColor
import io.gallero.sdk.ui_v2.common.StyledText
import kotlinx.parcelize.Parcelize
import org.json.JSONException
import org.json.JSONObject

/**
 * Specifies the overall layout and behavioral aspects of the AR Overlay in the Barcode Scanner UI,
 * including top-level visual settings and the structure of each scanned barcode item.
 *
 * @property visible
 * Indicates whether the UI elements of the AR overlay are visible.
 * Defaults to `false`.
 *
 * @property counterBadge
 * Specifies the visual style of the badge displaying the number of barcodes.
 *
 * @property automaticSelectionEnabled
 * Indicates whether automatic barcode selection is enabled.
 * Default is `false`.
 *
 * @property barcodeItemInfoPosition
 * Defines where barcode information is rendered within each barcode item.
 * Defaults to [BarcodeItemInfoPosition.DISABLED].
 *
 * @property polygon
 * Defines how the polygon highlighting each barcode appears in the UI.
 *
 * @property barcodeItemConfiguration
 * Describes the layout and styling applied to each individual barcode item in the UI.
 *
 * Using the default configuration:
 *
 * ```kotlin
 * val defaultConfig = ArOverlayGeneralConfiguration.default()
 * ```
 */
@Parcelize
data class ArOverlayGeneralConfiguration(
    var visible: Boolean = false,
    var counterBadge: BadgeStyle = defaultCounterBadge(),
    var automaticSelectionEnabled: Boolean = false,
    var barcodeItemInfoPosition: BarcodeItemInfoPosition = BarcodeItemInfoPosition.DISABLED,
    var polygon: ArOverlayPolygonConfiguration = defaultPolygon(),
    var barcodeItemConfiguration: BarcodeItemConfiguration = defaultBarcodeItemConfiguration(),
) : Parcelable {

    companion object {

        /**
         * Marked JvmStatic so Java callers can call it directly on the class. It gives the same
         * result as the no-argument constructor.
         */
        @JvmStatic
        fun default(): ArOverlayGeneralConfiguration {
            return ArOverlayGeneralConfiguration()
        }

        /**
         * A fresh badge is built on every call, so instances made with defaults never share a
         * mutable style object.
         */
        private fun defaultCounterBadge(): BadgeStyle {
            return BadgeStyle(
                background = BackgroundStyle(),
                foregroundColor = GalleroColor("?sbColorOnSurface", false)
            )
        }

        private fun defaultPolygon(): ArOverlayPolygonConfiguration {
            return ArOverlayPolygonConfiguration(
                true,
                PolygonStyle(),
                PolygonStyle()
            )
        }

        /**
         * Title and subtitle styles are set for both the left and right slots, so either side can
         * be shown depending on barcodeItemInfoPosition. The marker and edit marker differ only in
         * color.
         */
        private fun defaultBarcodeItemConfiguration(): BarcodeItemConfiguration {
            return BarcodeItemConfiguration(
                true,
                StyledText(text = "BARCODE_TITLE", color = GalleroColor("?sbColorOnSurface", false)),
                StyledText(text = "BARCODE_SUBTITLE", color = GalleroColor("?sbColorOnSurfaceVariant", false)),
                StyledText(text = "BARCODE_TITLE", color = GalleroColor("?sbColorOnSurface", false)),
                StyledText(text = "BARCODE_SUBTITLE", color = GalleroColor("?sbColorOnSurfaceVariant", false)),
                PolygonStyle(
                    GalleroColor("?sbColorPositive", false),
                    GalleroColor("?sbColorPositive", false),
                    1.0,
                    5.0
                ),
                PolygonStyle(
                    GalleroColor("?sbColorSurface", false),
                    GalleroColor("?sbColorSurface", false),
                    1.0,
                    5.0
                )
            )
        }
    }

    /**
     * Each key absent from the map falls back to the same default the primary constructor uses, so
     * an empty map gives the same result as default(). A key that is present is cast directly, so
     * a null or wrongly typed value throws instead of falling back.
     */
    @Suppress("UNCHECKED_CAST")
    constructor(map: Map<String, Any?>) : this(
        visible = if (map.containsKey("visible")) map["visible"] as Boolean else false,
        counterBadge = if (map.containsKey("counterBadge")) BadgeStyle(map["counterBadge"] as Map<String, Any?>) else defaultCounterBadge(),
        automaticSelectionEnabled = if (map.containsKey("automaticSelectionEnabled")) map["automaticSelectionEnabled"] as Boolean else false,
        barcodeItemInfoPosition = if (map.containsKey("barcodeItemInfoPosition")) BarcodeItemInfoPosition.fromJson(map["barcodeItemInfoPosition"] as String) else BarcodeItemInfoPosition.DISABLED,
        polygon = if (map.containsKey("polygon")) ArOverlayPolygonConfiguration(map["polygon"] as Map<String, Any?>) else defaultPolygon(),
        barcodeItemConfiguration = if (map.containsKey("barcodeItemConfiguration")) {
            // A present nested map is handed to the nested type's own map constructor, which then
            // applies its own defaults to any keys that map leaves out.
            BarcodeItemConfiguration(map["barcodeItemConfiguration"] as Map<String, Any?>)
        } else defaultBarcodeItemConfiguration(),
    )

    /**
     * Converts the JSON object to a map first, so JSON input follows exactly the same presence and
     * default rules as the map constructor.
     */
    @Throws(JSONException::class)
    constructor(json: JSONObject) : this(json.toMap())

    /**
     * Returns a JSON object representation of the current instance of [ArOverlayGeneralConfiguration].
     */
    @Throws(JSONException::class)
    fun toJson(config: ToJsonConfiguration = ToJsonConfiguration.default()): JSONObject = JSONObject().apply {
        // Every property is written, including defaults, so reading the output back through the
        // JSON constructor gives an equal configuration.
        put("visible", visible)
        // The same config is passed down so that nested objects follow the same serialization
        // options.
        put("counterBadge", counterBadge.toJson(config))
        put("automaticSelectionEnabled", automaticSelectionEnabled)
        put("barcodeItemInfoPosition", barcodeItemInfoPosition.toJson())
        put("polygon", polygon.toJson(config))
        put("barcodeItemConfiguration", barcodeItemConfiguration.toJson(config))
    }

    /**
     * Creates a deep copy of this ArOverlayGeneralConfiguration.
     */
    fun clone(): ArOverlayGeneralConfiguration {
        // Nested style objects are cloned so that changing the copy's nested fields leaves this
        // instance unchanged. barcodeItemInfoPosition is copied by reference.
        return ArOverlayGeneralConfiguration(
            visible = visible,
            counterBadge = counterBadge.clone(),
            automaticSelectionEnabled = automaticSelectionEnabled,
            barcodeItemInfoPosition = barcodeItemInfoPosition,
            polygon = polygon.clone(),
            barcodeItemConfiguration = barcodeItemConfiguration.clone(),
        )
    }
}
