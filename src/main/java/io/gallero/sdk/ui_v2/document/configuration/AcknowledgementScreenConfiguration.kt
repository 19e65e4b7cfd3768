/*
 * Holds the acknowledgement screen settings and converts them to and from JSON-style data. An
 * instance comes from the constructor defaults, from a Map or JSONObject whose present keys
 * override those defaults, or from clone. toJson writes the same six keys back, so its output can
 * be fed to the map constructor again.
 */
package io.gallero.sdk.ui_v2.document.configuration

import android.os.Parcelable
import io.gallero.common.toMap
import io.gallero.sdk.common.ToJsonConfiguration
import io.gallero.sdk.process.DocumentQuality
import io.gallero.sdk.ui_v2.common.BackgroundStyle
import io.gallero.sdk.ui_v2.common.IconStyle
import io.gallero.sdk.ui_v2.common.IconUserGuidanceConfiguration
import io.gallero.sdk.ui_v2.common.GalleroColor
import io.gallero.sdk.ui_v2.common.StyledText
import kotlinx.parcelize.Parcelize
import org.json.JSONObject

/**
 * Configuration class for the acknowledgement screen.
 */
@Parcelize
data class AcknowledgementScreenConfiguration(
    /** Configuration of the title in the top bar */
    var topBarTitle: StyledText = StyledText(false, "?acknowledgementTitle", GalleroColor("?sbColorOnPrimary", false)),
    /**
     * minimumQuality Threshold for rating a captured document as good quality or not.
     */
    var minimumQuality: DocumentQuality = DocumentQuality.POOR,

    /**
     * acknowledgementMode controls when this screen is shown. See [AcknowledgementMode].
     */
    var acknowledgementMode: AcknowledgementMode = AcknowledgementMode.ALWAYS,

    /**
     * Style and texts shown when the captured document did not meet the [minimumQuality] threshold.
     */
    var badImageHint: IconUserGuidanceConfiguration = IconUserGuidanceConfiguration(
        true,
        IconStyle(
            color = GalleroColor("?sbColorOnPrimary", false)
        ),
        StyledText(
            text = "?acknowledgementScreenBadDocumentHint",
            color = GalleroColor("?sbColorOnPrimary", false)
        ),
        BackgroundStyle(
            GalleroColor("?sbColorNegative", false),
            GalleroColor("?sbColorNegative", false),
            0.0
        )
    ),

    /**
     * Background color of the screen.
     */
    var backgroundColor: GalleroColor = GalleroColor("?sbColorOutline", false),

    /**
     * Configuration for the bottom bar.
     */
    var bottomBar: AcknowledgementBottomBar = AcknowledgementBottomBar()
) : Parcelable {

    companion object {
        @JvmStatic
        fun default() = AcknowledgementScreenConfiguration()
    }

    /**
     * Nested settings objects are cloned, and minimumQuality and acknowledgementMode are passed as
     * they are. backgroundColor is rebuilt from its value alone through the one-argument
     * GalleroColor constructor.
     */
    fun clone(): AcknowledgementScreenConfiguration = AcknowledgementScreenConfiguration(
        topBarTitle = topBarTitle.clone(),
        minimumQuality = minimumQuality,
        acknowledgementMode = acknowledgementMode,
        badImageHint = badImageHint.clone(),
        backgroundColor = GalleroColor(backgroundColor.value),
        bottomBar = bottomBar.clone()
    )

    // A key that is present must hold a non-null value of the expected type.
    @Suppress("UNCHECKED_CAST")
    constructor(
        source: Map<String, Any?>
    ) : this(
        topBarTitle = if (source.containsKey("topBarTitle")) {
            // The nested map is handed to StyledText's own map constructor, which reads that
            // object's fields.
            StyledText(source["topBarTitle"] as Map<String, Any?>)
        } else {
            // Each fallback branch repeats the matching parameter default, so a change to one
            // default must be made in both places.
            StyledText(false, "?acknowledgementTitle", GalleroColor("?sbColorOnPrimary", false))
        },
        minimumQuality = if (source.containsKey("minimumQuality")) {
            // If the key is present with a null or non-string value, the cast throws rather than
            // falling back to POOR.
            DocumentQuality.fromJson(source["minimumQuality"] as String)
        } else {
            DocumentQuality.POOR
        },
        acknowledgementMode = if (source.containsKey("acknowledgementMode")) {
            // The string goes through AcknowledgementMode.fromJson, and only an absent key yields
            // ALWAYS.
            AcknowledgementMode.fromJson(source["acknowledgementMode"] as String)
        } else {
            AcknowledgementMode.ALWAYS
        },
        badImageHint = if (source.containsKey("badImageHint")) {
            // Like topBarTitle, the hint is read through the nested type's map constructor.
            IconUserGuidanceConfiguration(source["badImageHint"] as Map<String, Any?>)
        } else {
            IconUserGuidanceConfiguration(
                true,
                IconStyle(
                    color = GalleroColor("?sbColorOnPrimary", false)
                ),
                StyledText(
                    text = "?acknowledgementScreenBadDocumentHint",
                    color = GalleroColor("?sbColorOnPrimary", false)
                ),
                BackgroundStyle(
                    GalleroColor("?sbColorNegative", false),
                    GalleroColor("?sbColorNegative", false),
                    0.0
                )
            )
        },
        backgroundColor = if (source.containsKey("backgroundColor")) {
            // The color string is wrapped with false as the second argument, as in every default
            // color in this class.
            GalleroColor(source["backgroundColor"] as String, false)
        } else {
            GalleroColor("?sbColorOutline", false)
        },
        bottomBar = if (source.containsKey("bottomBar")) {
            // A present bottomBar map is passed whole to AcknowledgementBottomBar's map
            // constructor, while an absent key takes that type's defaults.
            AcknowledgementBottomBar(source["bottomBar"] as Map<String, Any?>)
        } else {
            AcknowledgementBottomBar()
        }
    )

    /**
     * The JSONObject is converted with toMap and then read by the map constructor, so missing keys
     * get the same defaults.
     */
    constructor(json: JSONObject) : this(json.toMap())

    /**
     * All six keys are always written, including ones that still hold defaults.
     */
    fun toJson(config: ToJsonConfiguration = ToJsonConfiguration.default()): JSONObject = JSONObject().apply {
        // config goes only to the nested objects' toJson calls.
        put("topBarTitle", topBarTitle.toJson(config))
        // minimumQuality and acknowledgementMode are written through their own toJson, which
        // produces the form that their fromJson reads.
        put("minimumQuality", minimumQuality.toJson())
        put("acknowledgementMode", acknowledgementMode.toJson())
        put("badImageHint", badImageHint.toJson(config))
        // The color is serialized without config.
        put("backgroundColor", backgroundColor.toJson())
        put("bottomBar", bottomBar.toJson(config))
    }

}
