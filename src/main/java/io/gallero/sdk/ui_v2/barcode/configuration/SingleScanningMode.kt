/*
 * Describes how a single-scan barcode use case looks and behaves, with one data class whose
 * constructor properties carry the look of a confirmation sheet, its two buttons, a barcode info
 * mapping and an AR overlay. An instance is built in one of three ways: from the constructor
 * defaults, from a Map of loosely typed values, or from a JSONObject that is first turned into
 * such a Map. toJson writes the same property names back out, so a JSON object it produces can be
 * passed to the JSONObject constructor to rebuild an equivalent configuration. clone and the
 * Parcelable support exist so a configuration can be copied or handed across Android components.
 */
package io.gallero.sdk.ui_v2.barcode.configuration

import android.os.Parcelable
import io.gallero.common.toMap
import io.gallero.sdk.common.ToJsonConfiguration
import io.gallero.sdk.ui_v2.common.BackgroundStyle
import io.gallero.sdk.ui_v2.common.BadgeStyle
import io.gallero.sdk.ui_v2.common.ButtonConfiguration
import io.gallero.sdk.ui_v2.common.ForegroundStyle
import io.gallero.sdk.ui_v2.common.PolygonStyle
import io.gallero.sdk.ui_v2.common.GalleroColor
import io.gallero.sdk.ui_v2.common.StyledText
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize
import org.json.JSONException
import org.json.JSONObject

/**
 * Parcelize generates the Parcelable code from the primary constructor's properties only, so every
 * property type here has to be parcelable itself. All properties are mutable vars, so callers can
 * change a shared instance after creation; clone exists to give each caller a separate copy. The
 * primary constructor's defaults are repeated literally in the Map constructor, so a default
 * changed in one place must be changed in the other as well, or a missing key will produce a
 * different value than SingleScanningMode().
 */
@Parcelize
data class SingleScanningMode (
    var confirmationSheetEnabled: Boolean = false,

    var barcodeImageVisible: Boolean = true,

    var sheetColor: GalleroColor = GalleroColor("?sbColorSurface"),

    var dividerColor: GalleroColor = GalleroColor("?sbColorOutline"),

    var modalOverlayColor: GalleroColor = GalleroColor("?sbColorModalOverlay"),

    var barcodeTitle: StyledText = StyledText(
        text = "BARCODE_TITLE",
        color = GalleroColor(value = "?sbColorOnSurface")
    ),

    var barcodeSubtitle: StyledText = StyledText(
        text = "BARCODE_SUBTITLE",
        color = GalleroColor(value = "?sbColorOnSurfaceVariant")
    ),

    var submitButton: ButtonConfiguration =ButtonConfiguration(
        visible = true,
        text = "?sheetSubmitButton",
        background = BackgroundStyle(fillColor = GalleroColor("?sbColorPrimary"), strokeColor=GalleroColor("?sbColorPrimary"), strokeWidth = 1.0),
        foreground = ForegroundStyle(iconVisible = true, color = GalleroColor(value = "?sbColorOnPrimary"))
    ),

    var cancelButton: ButtonConfiguration =ButtonConfiguration(
        visible = true,
        text = "?singleModeConfirmationCancelButton",
        background = BackgroundStyle(fillColor = GalleroColor("#00000000"), strokeColor = GalleroColor("#00000000"), strokeWidth = 1.0),
        foreground = ForegroundStyle(iconVisible = false, color = GalleroColor(value = "?sbColorPrimary")),
    ),
    var barcodeInfoMapping: BarcodeInfoMapping = BarcodeInfoMapping(
        sheetColor = GalleroColor("?sbColorSurface"),
        dividerColor = GalleroColor("?sbColorOutline"),
        modalOverlayColor = GalleroColor("?sbColorModalOverlay"),
        loadingMessage = StyledText(
            text = "?barcodeInfoMappingLoadingMessage",
            color = GalleroColor(value = "?sbColorPrimary")
        ),
        errorState = BarcodeItemErrorState(
            StyledText(
                text = "?barcodeInfoMappingErrorStateTitle",
                color = GalleroColor(value = "?sbColorOnSurface")
            ),
            StyledText(
                text = "?barcodeInfoMappingErrorStateSubtitle",
                color = GalleroColor(value = "?sbColorOnSurfaceVariant")
            ),
            ButtonConfiguration(
                visible = true,
                text = "?barcodeInfoMappingErrorStateRetryButton",
                background = BackgroundStyle(fillColor = GalleroColor("?sbColorPrimary"), strokeColor = GalleroColor("?sbColorPrimary"), strokeWidth = 1.0),
                foreground = ForegroundStyle(iconVisible = true, color = GalleroColor(value = "?sbColorOnPrimary"))
            ),
            ButtonConfiguration(
                text = "?barcodeInfoMappingErrorStateCancelButton",
                background = BackgroundStyle(fillColor = GalleroColor("#00000000"), strokeColor = GalleroColor("#00000000"), strokeWidth = 1.0),
                foreground = ForegroundStyle(iconVisible = false, color = GalleroColor(value = "?sbColorPrimary"))
            )
        )
    ),

    var arOverlay: ArOverlayGeneralConfiguration = ArOverlayGeneralConfiguration(
        false,
        BadgeStyle(
            true,
            BackgroundStyle(GalleroColor("#000000FF"), GalleroColor("?sbColorPositive"), 0.0),
            GalleroColor("?sbColorOnSurface")
        ),
        false,
        BarcodeItemInfoPosition.BELOW,
        ArOverlayPolygonConfiguration(
            true,
            PolygonStyle(GalleroColor("?sbColorSurface"), GalleroColor("#00000000"), 3.0, 5.0),
            PolygonStyle(GalleroColor("?sbColorPositive"), GalleroColor("#00000000"), 3.0, 5.0)
        ),
        BarcodeItemConfiguration(
            true,
            StyledText(text = "BARCODE_TITLE", color = GalleroColor(value = "?sbColorOnSurface")),
            StyledText(text = "BARCODE_SUBTITLE", color = GalleroColor(value = "?sbColorOnSurfaceVariant")),
            StyledText(text = "BARCODE_TITLE", color = GalleroColor(value = "?sbColorOnSurface")),
            StyledText(true, "BARCODE_SUBTITLE", GalleroColor("?sbColorOnSurfaceVariant"), false),
            PolygonStyle(GalleroColor("?sbColorPositive"), GalleroColor("?sbColorPositive"), 1.0, 5.0),
            PolygonStyle(GalleroColor("?sbColorSurface"), GalleroColor("?sbColorSurface"), 1.0, 5.0)
        )
    )

) : BarcodeUseCase(), Parcelable {

    // This field is declared in the class body and not in the primary constructor, so
    // IgnoredOnParcel keeps it out of the parcel. Its initializer sets it again on every instance,
    // including ones restored from a parcel. toJson writes the same text as a literal string
    // rather than reading this field, so the two strings must stay identical.
    @IgnoredOnParcel override val _type = "SingleScanningMode"

    // Builds a fresh JSONObject on each call, one key per constructor property plus _type. The
    // config argument is handed down only to nested objects that take it. The three plain colors
    // are serialized without it. Any JSONException raised by put or by a nested toJson reaches the
    // caller.
    @Throws(JSONException::class)
    override fun toJson(config: ToJsonConfiguration): JSONObject {
        val json = JSONObject()

        // Writes the type tag first, so a reader can pick the matching BarcodeUseCase subclass
        // before looking at the other keys.
        json.put("_type", "SingleScanningMode")
        json.put("confirmationSheetEnabled", confirmationSheetEnabled)
        json.put("barcodeImageVisible", barcodeImageVisible)
        // GalleroColor.toJson takes no configuration, unlike the StyledText, ButtonConfiguration
        // and nested-configuration calls below.
        json.put("sheetColor", sheetColor.toJson())
        json.put("dividerColor", dividerColor.toJson())
        json.put("modalOverlayColor", modalOverlayColor.toJson())
        json.put("barcodeTitle", barcodeTitle.toJson(config))
        json.put("barcodeSubtitle", barcodeSubtitle.toJson(config))
        json.put("submitButton", submitButton.toJson(config))
        json.put("cancelButton", cancelButton.toJson(config))
        json.put("barcodeInfoMapping", barcodeInfoMapping.toJson(config))
        json.put("arOverlay", arOverlay.toJson(config))

        return json
    }

    // Each property is read only when its key is present, and containsKey is checked rather than a
    // null value. A missing key therefore takes the same default as the primary constructor, but a
    // key that is present and mapped to null, or to a value of another type, fails the cast and
    // throws. For example, a map holding only "confirmationSheetEnabled" to true gives the enabled
    // sheet with every other field at its default. Nested objects arrive as Map<String, Any?> and
    // are passed to the nested types' own Map constructors. Colors arrive as plain strings.
    constructor(source: Map<String, Any?>) : this(
        confirmationSheetEnabled = if (source.containsKey("confirmationSheetEnabled")) source["confirmationSheetEnabled"] as Boolean else false,
        barcodeImageVisible = if (source.containsKey("barcodeImageVisible")) source["barcodeImageVisible"] as Boolean else true,
        sheetColor = if (source.containsKey("sheetColor")) GalleroColor(source["sheetColor"] as String) else GalleroColor("?sbColorSurface"),
        dividerColor = if (source.containsKey("dividerColor")) GalleroColor(source["dividerColor"] as String) else GalleroColor("?sbColorOutline"),
        modalOverlayColor = if (source.containsKey("modalOverlayColor")) GalleroColor(source["modalOverlayColor"] as String) else GalleroColor("?sbColorModalOverlay"),
        barcodeTitle = if (source.containsKey("barcodeTitle")) StyledText(source["barcodeTitle"] as Map<String, Any?>) else StyledText(
            text = "BARCODE_TITLE",
            color = GalleroColor(value = "?sbColorOnSurface")
        ),
        barcodeSubtitle = if (source.containsKey("barcodeSubtitle")) StyledText(source["barcodeSubtitle"] as Map<String, Any?>) else StyledText(
            text = "BARCODE_SUBTITLE",
            color = GalleroColor(value = "?sbColorOnSurfaceVariant")
        ),
        submitButton = if (source.containsKey("submitButton")) ButtonConfiguration(source["submitButton"] as Map<String, Any?>) else ButtonConfiguration(
            visible = true,
            text = "?sheetSubmitButton",
            background = BackgroundStyle(fillColor = GalleroColor("?sbColorPrimary"), strokeColor=GalleroColor("?sbColorPrimary"), strokeWidth = 1.0),
            foreground = ForegroundStyle(iconVisible = true, color = GalleroColor(value = "?sbColorOnPrimary"))
        ),
        cancelButton = if (source.containsKey("cancelButton")) ButtonConfiguration(source["cancelButton"] as Map<String, Any?>) else ButtonConfiguration(
            visible = true,
            text = "?singleModeConfirmationCancelButton",
            background = BackgroundStyle(fillColor = GalleroColor("#00000000"), strokeColor = GalleroColor("#00000000"), strokeWidth = 1.0),
            foreground = ForegroundStyle(iconVisible = false, color = GalleroColor(value = "?sbColorPrimary")),
        ),
        barcodeInfoMapping = if (source.containsKey("barcodeInfoMapping")) BarcodeInfoMapping(source["barcodeInfoMapping"] as Map<String, Any?>) else BarcodeInfoMapping(
            sheetColor = GalleroColor("?sbColorSurface"),
            dividerColor = GalleroColor("?sbColorOutline"),
            modalOverlayColor = GalleroColor("?sbColorModalOverlay"),
            loadingMessage = StyledText(
                text = "?barcodeInfoMappingLoadingMessage",
                color = GalleroColor(value = "?sbColorPrimary")
            ),
            errorState = BarcodeItemErrorState(
                StyledText(
                    text = "?barcodeInfoMappingErrorStateTitle",
                    color = GalleroColor(value = "?sbColorOnSurface")
                ),
                StyledText(
                    text = "?barcodeInfoMappingErrorStateSubtitle",
                    color = GalleroColor(value = "?sbColorOnSurfaceVariant")
                ),
                ButtonConfiguration(
                    visible = true,
                    text = "?barcodeInfoMappingErrorStateRetryButton",
                    background = BackgroundStyle(fillColor = GalleroColor("?sbColorPrimary"), strokeColor = GalleroColor("?sbColorPrimary"), strokeWidth = 1.0),
                    foreground = ForegroundStyle(iconVisible = true, color = GalleroColor(value = "?sbColorOnPrimary"))
                ),
                ButtonConfiguration(
                    text = "?barcodeInfoMappingErrorStateCancelButton",
                    background = BackgroundStyle(fillColor = GalleroColor("#00000000"), strokeColor = GalleroColor("#00000000"), strokeWidth = 1.0),
                    foreground = ForegroundStyle(iconVisible = false, color = GalleroColor(value = "?sbColorPrimary"))
                )
            )
        ),
        arOverlay = if (source.containsKey("arOverlay")) ArOverlayGeneralConfiguration(source["arOverlay"] as Map<String, Any?>) else ArOverlayGeneralConfiguration(
            false,
            BadgeStyle(
                true,
                BackgroundStyle(GalleroColor("#000000FF"), GalleroColor("?sbColorPositive"), 0.0),
                GalleroColor("?sbColorOnSurface")
            ),
            false,
            BarcodeItemInfoPosition.BELOW,
            ArOverlayPolygonConfiguration(
                true,
                PolygonStyle(GalleroColor("?sbColorSurface"), GalleroColor("#00000000"), 3.0, 5.0),
                PolygonStyle(GalleroColor("?sbColorPositive"), GalleroColor("#00000000"), 3.0, 5.0)
            ),
            BarcodeItemConfiguration(
                true,
                StyledText(text = "BARCODE_TITLE", color = GalleroColor(value = "?sbColorOnSurface")),
                StyledText(text = "BARCODE_SUBTITLE", color = GalleroColor(value = "?sbColorOnSurfaceVariant")),
                StyledText(text = "BARCODE_TITLE", color = GalleroColor(value = "?sbColorOnSurface")),
                StyledText(true, "BARCODE_SUBTITLE", GalleroColor("?sbColorOnSurfaceVariant"), false),
                PolygonStyle(GalleroColor("?sbColorPositive"), GalleroColor("?sbColorPositive"), 1.0, 5.0),
                PolygonStyle(GalleroColor("?sbColorSurface"), GalleroColor("?sbColorSurface"), 1.0, 5.0)
            )
        )
    )

    // Converts the JSONObject with toMap and defers to the Map constructor, so JSON input follows
    // the same key-presence and casting rules. This is the constructor that reads back what toJson
    // writes.
    @Throws(JSONException::class)
    constructor(json: JSONObject) : this(json.toMap())

    // Creates a new instance field by field instead of using the data class copy(), which would
    // share the nested objects. Booleans are copied as values. Each GalleroColor is rebuilt from
    // its value string, so the copy holds different color instances. Text, buttons, info mapping
    // and AR overlay are duplicated through their own clone methods. Reassigning a property on the
    // copy leaves the original untouched. How deep the nested copies go depends on those nested
    // clone implementations.
    override fun clone(): SingleScanningMode {
        // Uses named arguments, so a property that is added later but not listed here silently
        // takes its constructor default in the copy.
        return SingleScanningMode(
            confirmationSheetEnabled = confirmationSheetEnabled,
            barcodeImageVisible = barcodeImageVisible,
            sheetColor = GalleroColor(sheetColor.value),
            dividerColor =  GalleroColor(dividerColor.value),
            modalOverlayColor = GalleroColor(modalOverlayColor.value),
            barcodeTitle = barcodeTitle.clone(),
            barcodeSubtitle = barcodeSubtitle.clone(),
            submitButton = submitButton.clone(),
            cancelButton = cancelButton.clone(),
            barcodeInfoMapping = barcodeInfoMapping.clone(),
            arOverlay = arOverlay.clone()
        )
    }

    // Exposes a factory for callers that prefer a named method to the no-argument constructor.
    companion object {
        /**
         * With JvmStatic, Java code can call SingleScanningMode.default() directly instead of
         * going through the Companion instance.
         */
        @JvmStatic
        fun default(): SingleScanningMode {
            // Returns a new instance on each call, so callers may change the result without
            // affecting others.
            return SingleScanningMode()
        }
    }
}
