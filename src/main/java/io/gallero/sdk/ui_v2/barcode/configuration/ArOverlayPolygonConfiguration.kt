/*
 * Holds the look of the AR overlay polygons drawn around barcodes: whether they are shown, and
 * which PolygonStyle applies when a barcode is deselected and when it is selected. The map and
 * JSON constructors read the same three keys that toJson writes. This means toJson output can be
 * fed back through the JSON constructor.
 */
package io.gallero.sdk.ui_v2.barcode.configuration

import android.annotation.SuppressLint
import android.os.Parcelable
import androidx.annotation.Keep
import io.gallero.common.toMap
import io.gallero.sdk.common.ToJsonConfiguration
import io.gallero.sdk.ui_v2.common.PolygonStyle
import io.gallero.sdk.ui_v2.common.GalleroColor
import kotlinx.parcelize.Parcelize
import org.json.JSONObject

@SuppressLint("ParcelCreator")
@Keep
@Parcelize
data class ArOverlayPolygonConfiguration(
    var visible: Boolean = true,
    var deselected: PolygonStyle = PolygonStyle(
        GalleroColor("?sbColorSurface", false),
        GalleroColor("#00000000", false),
        2.0, 2.0
    ),
    var selected: PolygonStyle = PolygonStyle(
        GalleroColor("?sbColorPositive", false),
        GalleroColor("#00000000", false),
        2.0, 2.0
    )
) : Parcelable {

    /**
     * Each key is optional. A missing key falls back to the same default the primary constructor
     * uses. A present key must hold the expected type, because the casts throw on null or on a
     * mismatched value, such as "visible" mapped to the string "true".
     */
    @Suppress("USELESS_CAST", "UNCHECKED_CAST")
    constructor(source: Map<String, Any?>) : this(
        visible = if (source.containsKey("visible")) {
            source["visible"] as Boolean
        } else true,
        deselected = if (source.containsKey("deselected")) {
            PolygonStyle(source["deselected"] as Map<String, Any?>)
        } else {
            PolygonStyle(
                GalleroColor("?sbColorSurface", false),
                GalleroColor("#00000000", false),
                2.0, 2.0
            )
        },
        selected = if (source.containsKey("selected")) {
            PolygonStyle(source["selected"] as Map<String, Any?>)
        } else {
            PolygonStyle(
                GalleroColor("?sbColorPositive", false),
                GalleroColor("#00000000", false),
                2.0, 2.0
            )
        }
    )

    /**
     * Turns the JSON object into a map with toMap, then applies the key rules of the map
     * constructor.
     */
    @Suppress("RemoveExplicitTypeArguments")
    constructor (json: JSONObject) : this(json.toMap())

    /**
     * The nested styles are written with the same config that is passed in here.
     */
    fun toJson(config: ToJsonConfiguration = ToJsonConfiguration.default()): JSONObject = JSONObject().apply {
        put("visible", visible)
        put("deselected", deselected.toJson(config))
        put("selected", selected.toJson(config))
    }

    /**
     * visible is a Boolean, so it is copied by value. Both styles go through PolygonStyle.clone
     * instead of being passed on as the same references.
     */
    fun clone(): ArOverlayPolygonConfiguration = ArOverlayPolygonConfiguration(
        visible, deselected.clone(), selected.clone()
    )

    companion object {

        @JvmStatic fun default(): ArOverlayPolygonConfiguration = ArOverlayPolygonConfiguration()

    }

}
