/*
 * Holds the settings for the document data extractor's intro screen: its image, background,
 * divider and handler colors, an auto-show flag, title, explanation text and done button. An
 * instance can come from the primary constructor's defaults, from a map of keyed values, or from a
 * JSONObject that is first turned into such a map. toJson writes each field under the same key the
 * map constructor reads. clone builds a new instance from separately produced copies of every
 * nested value, and @Parcelize generates the Parcelable code used to pass instances between
 * Android components.
 */
package io.gallero.sdk.ui_v2.documentdataextractor.configuration

import android.os.Parcel
import android.os.Parcelable
import io.gallero.common.toMap
import io.gallero.sdk.common.ToJsonConfiguration
import io.gallero.sdk.ui_v2.common.BackgroundStyle
import io.gallero.sdk.ui_v2.common.ButtonConfiguration
import io.gallero.sdk.ui_v2.common.ForegroundStyle
import io.gallero.sdk.ui_v2.common.GalleroColor
import io.gallero.sdk.ui_v2.common.StyledText
import kotlinx.parcelize.Parcelize
import org.json.JSONObject

/**
 * Configuration of the intro screen of the document data extractor.
 *
 */
@Parcelize
data class DocumentDataExtractorIntroScreenConfiguration(

    /**
     * image to be shown
     */
    var image: DocumentDataExtractorIntroImage = DocumentDataIntroDefaultImage(),
    /**
     * Background color of the intro screen
     * @DefaultValue("?sbColorSurface")
     */
    var backgroundColor: GalleroColor = GalleroColor("?sbColorSurface", false),
    /**
     * Divider color of the intro screen
     * @DefaultValue("?sbColorOutline")
     */
    var dividerColor: GalleroColor = GalleroColor("?sbColorOutline", false),
    /**
     * Handler color of the intro screen
     * @DefaultValue("?sbColorOutline")
     */
    var handlerColor: GalleroColor = GalleroColor("?sbColorOutline", false),
    /**
     * Show automatically on first launch of the screen
     * @DefaultValue("false")
     */
    var showAutomatically: Boolean = false,
    /**
     * Title of the intro screen
     *  @DefaultValue("?introScreenTitle")
     */
    var title: StyledText = StyledText(
        text = "?introScreenTitle",
        color = GalleroColor("?sbColorOnSurface", false),
    ),
    /**
     * Explanation of the intro screen
     * @DefaultValue("?introScreenText")
     */
    var explanation: StyledText = StyledText(
        text = "?introScreenText",
        color = GalleroColor("?sbColorOnSurface", false),
    ),
    /**
     * Done Button
     * @DefaultValue("?introScreenDoneButton")
     */
    var doneButton: ButtonConfiguration = ButtonConfiguration(
        text = "?introScreenDoneButton",
        accessibilityDescription = "?accessibilityDescriptionIntroScreenDoneButton",
        background = BackgroundStyle(
            GalleroColor("#00000000", false),
            GalleroColor("?sbColorPrimary", false),
            0.0
        ),
        foreground = ForegroundStyle(
            color = GalleroColor("?sbColorOnPrimary", false)
        )
    ),
) : Parcelable {
    /**
     * Each present key overrides its field, and each missing key falls back to the same default
     * the primary constructor uses. A key that is present but maps to null or to a value of
     * another type fails its cast and throws instead of falling back. The nested map casts are
     * unchecked, so only the outer Map type is verified at that point.
     */
    constructor(source: Map<String, Any?>) : this(
        image = if (source.containsKey("image")) DocumentDataExtractorIntroImage.invoke(
            source["image"] as Map<String, Any>
        ) else DocumentDataIntroDefaultImage(),
        backgroundColor = if (source.containsKey("backgroundColor")) GalleroColor(
                source["backgroundColor"] as String, false
            ) else GalleroColor("?sbColorSurface", false),
        dividerColor = if (source.containsKey("dividerColor")) GalleroColor(
            source["dividerColor"] as String, false
        ) else GalleroColor("?sbColorOutline", false),
        handlerColor = if (source.containsKey("handlerColor")) GalleroColor(
            source["handlerColor"] as String, false
        ) else GalleroColor("?sbColorOutline", false),
        showAutomatically = if (source.containsKey("showAutomatically")) source["showAutomatically"] as Boolean else false,
        title = if (source.containsKey("title")) StyledText(
            source["title"] as Map<String, Any?>
        ) else StyledText(
            text = "?introScreenTitle",
            color = GalleroColor("?sbColorOnSurface", false),
        ),
        explanation = if (source.containsKey("explanation")) StyledText(
            source["explanation"] as Map<String, Any?>
        ) else StyledText(
            text = "?introScreenText",
            color = GalleroColor("?sbColorOnSurface", false),
        ),
        doneButton = if (source.containsKey("doneButton")) ButtonConfiguration(
            source["doneButton"] as Map<String, Any?>
        ) else ButtonConfiguration(
            text = "?introScreenDoneButton",
            accessibilityDescription = "?accessibilityDescriptionIntroScreenDoneButton",
            background = BackgroundStyle(
                GalleroColor("#00000000", false),
                GalleroColor("?sbColorPrimary", false),
                0.0
            ),
            foreground = ForegroundStyle(
                color = GalleroColor("?sbColorOnPrimary", false)
            )
        )
    )
    /**
     * Converts the JSON object to a map and delegates to the map constructor, so JSON input
     * follows the same key rules and defaults.
     */
    constructor(json: JSONObject) : this(json.toMap())

    /**
     * Convert configurations into a JSON object.
     */
    fun toJson(
        config: ToJsonConfiguration = ToJsonConfiguration.default(),
    ): JSONObject {
        // apply returns the filled JSONObject once every put has run.
        return JSONObject().apply {
            // Nested objects receive the serialization config, while the three colors are
            // serialized without it.
            put("image", image.toJson(config))
            put("backgroundColor", backgroundColor.toJson())
            put("dividerColor", dividerColor.toJson())
            put("handlerColor", handlerColor.toJson())
            put("showAutomatically", showAutomatically)
            put("title", title.toJson(config))
            put("explanation", explanation.toJson(config))
            put("doneButton", doneButton.toJson(config))
        }
    }

    /**
     * Unlike the data class copy(), which would share the same nested instances, this calls each
     * nested value's own clone. Colors are rebuilt from their value through the one-argument
     * GalleroColor constructor.
     */
    fun clone(): DocumentDataExtractorIntroScreenConfiguration {
        return DocumentDataExtractorIntroScreenConfiguration(
            image.clone(),
            GalleroColor(backgroundColor.value),
            GalleroColor(dividerColor.value),
            GalleroColor(handlerColor.value),
            showAutomatically,
            title.clone(),
            explanation.clone(),
            doneButton.clone()
        )
    }

    companion object {
        /**
         * Lets Java callers write DocumentDataExtractorIntroScreenConfiguration.default() without
         * going through Companion; the result matches the no-argument constructor.
         */
        @JvmStatic
        fun default() = DocumentDataExtractorIntroScreenConfiguration()
    }
}
