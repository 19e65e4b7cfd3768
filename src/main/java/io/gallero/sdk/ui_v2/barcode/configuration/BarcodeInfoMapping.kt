/*
 * Holds the display settings used when showing extra information for a barcode: sheet, divider and
 * modal overlay colors, a loading message, an error state and an optional BarcodeItemMapper. The
 * map and JSON constructors and toJson cover every field except barcodeItemMapper. Only the
 * primary constructor sets the mapper, and clone passes it on, so writing to JSON and reading back
 * always yields a null mapper.
 */
package io.gallero.sdk.ui_v2.barcode.configuration

import android.annotation.SuppressLint
import android.os.Parcelable
import androidx.annotation.Keep
import io.gallero.common.toMap
import io.gallero.sdk.common.ToJsonConfiguration
import io.gallero.sdk.ui_v2.common.GalleroColor
import io.gallero.sdk.ui_v2.common.StyledText
import kotlinx.parcelize.Parcelize
import kotlinx.parcelize.RawValue
import org.json.JSONObject

/**
 * Holds data for barcode info mapping
 * @param dividerColor Color for divider drawn between barcodes values in the item
 * @param barcodeItemMapper Optional BarcodeItemMapper object
 */
@Keep
@Parcelize
data class BarcodeInfoMapping(
    var barcodeItemMapper: @RawValue BarcodeItemMapper? = null,
    var sheetColor: GalleroColor = GalleroColor("?sbColorSurface", false),
    var dividerColor: GalleroColor = GalleroColor("?sbColorOutline", false),
    var modalOverlayColor: GalleroColor = GalleroColor("?sbColorModalOverlay", false),
    var loadingMessage: StyledText = StyledText(
        text = "Loading message for barcode info mapping.",
        color = GalleroColor("?sbColorPrimary", false)
    ),
    var errorState: BarcodeItemErrorState = BarcodeItemErrorState()
) : Parcelable {

    /**
     * Missing keys fall back to the same defaults as the primary constructor. Present keys are
     * cast directly, so a null value, or a color that is not a String, throws. barcodeItemMapper
     * is never read here, so it is always null after this constructor.
     */
    @Suppress("USELESS_CAST", "UNCHECKED_CAST", "RemoveExplicitTypeArguments")
    @SuppressLint("ParcelCreator")
    constructor(source: Map<String, Any?>) : this(
        sheetColor = if (source.containsKey("sheetColor")) {
            GalleroColor(source["sheetColor"] as String, false)
        } else GalleroColor("?sbColorSurface", false),
        dividerColor = if (source.containsKey("dividerColor")) {
            GalleroColor(source["dividerColor"] as String, false)
        } else GalleroColor("?sbColorOutline", false),
        modalOverlayColor = if (source.containsKey("modalOverlayColor")) {
            GalleroColor(source["modalOverlayColor"] as String, false)
        } else GalleroColor("?sbColorModalOverlay", false),
        loadingMessage = if (source.containsKey("loadingMessage")) {
            StyledText(source["loadingMessage"] as Map<String, Any?>)
        } else StyledText(
            text = "Loading message for barcode info mapping.",
            color = GalleroColor("?sbColorPrimary", false)
        ),
        errorState = if (source.containsKey("errorState")) {
            BarcodeItemErrorState(source["errorState"] as Map<String, Any?>)
        } else BarcodeItemErrorState()
    )

    /**
     * Turns the JSON object into a map with toMap, then applies the map constructor's key rules.
     */
    @Suppress("RemoveExplicitTypeArguments")
    constructor (json: JSONObject) : this(json.toMap())

    /**
     * The three colors are written without config, while loadingMessage and errorState receive it.
     * barcodeItemMapper has no key in the output.
     */
    fun toJson(config: ToJsonConfiguration = ToJsonConfiguration.default()): JSONObject = JSONObject().apply {
        put("sheetColor", sheetColor.toJson())
        put("dividerColor", dividerColor.toJson())
        put("modalOverlayColor", modalOverlayColor.toJson())
        put("loadingMessage", loadingMessage.toJson(config))
        put("errorState", errorState.toJson(config))
    }

    /**
     * The mapper is passed on as the same reference, so the original and the clone share it. Each
     * color is rebuilt from its value through the single-argument GalleroColor constructor. The
     * message and error state go through their own clone.
     */
    fun clone(): BarcodeInfoMapping = BarcodeInfoMapping(
        barcodeItemMapper?.let { item -> item },
        GalleroColor(sheetColor.value),
        GalleroColor(dividerColor.value),
        GalleroColor(modalOverlayColor.value),
        loadingMessage.clone(),
        errorState.clone()
    )

    companion object {

        // Same as calling the primary constructor with no arguments, so barcodeItemMapper is null.
        @JvmStatic fun default(): BarcodeInfoMapping = BarcodeInfoMapping()

    }

}
