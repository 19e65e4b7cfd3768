package io.gallero.sdk.ui_v2.creditcard.configuration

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

/** Configuration for the credit card scanner intro screen */
@Parcelize
data class CreditCardScannerIntroScreenConfiguration(

    /** the image displayed on the intro screen */
    var image: CreditCardScannerIntroImage = CreditCardIntroOneSideImage(),

    /** background color of the intro screen */
    var backgroundColor: GalleroColor = GalleroColor("?sbColorSurface"),

    /** the divider color above the button and above the header */
    var dividerColor: GalleroColor = GalleroColor("?sbColorOutline"),

    /** handler color inside the divider */
    var handlerColor: GalleroColor = GalleroColor("?sbColorOutline"),

    /** If true the intro screen is shown automatically on start.
     * It is `false` by default. */
    var showAutomatically: Boolean = false,

    /** title of the intro screen.   */
    var title: StyledText = StyledText(text = "?introScreenTitle", color = GalleroColor("?sbColorOnSurface")),

    /** explanation text under the intro screen's title.   */
    var explanation: StyledText = StyledText(text = "?introScreenText", color = GalleroColor("?sbColorOnSurface")),

    /** a button to close the intro screen.   */
    var doneButton: ButtonConfiguration = ButtonConfiguration(
        text = "?introScreenDoneButton",
        accessibilityDescription = "?accessibilityDescriptionIntroScreenDoneButton",
        background = BackgroundStyle(
            strokeColor = GalleroColor("#00000000"),
            fillColor = GalleroColor("?sbColorPrimary"),
            strokeWidth = 0.0
        ),
        foreground = ForegroundStyle(
            color = GalleroColor("?sbColorOnPrimary")
        )
    )
) : Parcelable {

    /**
     * Creates an instance of the credit card intro screen's configuration from a given [source] map. */
    constructor(source: Map<String, Any?>) : this(
        image = if (source.containsKey("image")) {
            // The cast is unchecked at runtime, so a nested map with non-String keys is accepted
            // here and only fails later when an entry is read.
            @Suppress("UNCHECKED_CAST")
            CreditCardScannerIntroImage(source["image"] as Map<String, Any?>)
        } else CreditCardIntroOneSideImage(),
        backgroundColor = if (source.containsKey("backgroundColor")) {
            // A key that is present but holds null or a non-String throws at this cast; only a
            // missing key falls back to the default color.
            GalleroColor(source["backgroundColor"] as String)
        } else GalleroColor("?sbColorSurface"),
        dividerColor = if (source.containsKey("dividerColor")) {
            GalleroColor(source["dividerColor"] as String)
        } else GalleroColor("?sbColorOutline"),
        handlerColor = if (source.containsKey("handlerColor")) {
            GalleroColor(source["handlerColor"] as String)
        } else GalleroColor("?sbColorOutline"),
        showAutomatically = if (source.containsKey("showAutomatically")) {
            // A present key must hold a real Boolean; null or a string such as "true" throws
            // instead of defaulting to false.
            source["showAutomatically"] as Boolean
        } else false,
        title = if (source.containsKey("title")) {
            // As with the image, the default on a missing key repeats the primary constructor's
            // default and must be kept in sync with it by hand.
            @Suppress("UNCHECKED_CAST")
            StyledText(source["title"] as Map<String, Any?>)
        } else StyledText(text = "?introScreenTitle", color = GalleroColor("?sbColorOnSurface")),
        explanation = if (source.containsKey("explanation")) {
            @Suppress("UNCHECKED_CAST")
            StyledText(source["explanation"] as Map<String, Any?>)
        } else StyledText(text = "?introScreenText", color = GalleroColor("?sbColorOnSurface")),
        doneButton = if (source.containsKey("doneButton")) {
            // This default duplicates the primary constructor's doneButton literal, so a change to
            // one must be copied to the other or map-built and directly-built configurations will
            // differ.
            @Suppress("UNCHECKED_CAST")
            ButtonConfiguration(source["doneButton"] as Map<String, Any?>)
        } else ButtonConfiguration(
            text = "?introScreenDoneButton",
            accessibilityDescription = "?accessibilityDescriptionIntroScreenDoneButton",
            background = BackgroundStyle(
                strokeColor = GalleroColor("#00000000"),
                fillColor = GalleroColor("?sbColorPrimary"),
                strokeWidth = 0.0
            ),
            foreground = ForegroundStyle(
                color = GalleroColor("?sbColorOnPrimary")
            )
        )
    )

    /** Creates an instance of the credit card scanner intro screen's configuration from a specified [json] object.
     * Instance of `CreditCardScannerIntroScreenConfiguration`
     */
    constructor(json: JSONObject) : this(json.toMap())

    /** Creates JSON Payload for the intro screen of the credit card scanner based on this object
     * using default or specified export [config].
     * Returns JSONObject that represents only related JSON payload for this object
     */
    fun toJson(config: ToJsonConfiguration = ToJsonConfiguration.default()): JSONObject {
        // Every field is always written, including defaults, so the output holds all eight keys
        // and the map constructor never needs its fallbacks for it.
        return JSONObject().apply {
            // The image delegates to its subclass, whose JSON must carry `_type` for the map
            // constructor to restore the right subclass.
            put("image", image.toJson(config))
            put("backgroundColor", backgroundColor.toJson())
            put("dividerColor", dividerColor.toJson())
            put("handlerColor", handlerColor.toJson())
            // Stored as a JSON boolean so the `as Boolean` cast on read succeeds.
            put("showAutomatically", showAutomatically)
            put("title", title.toJson(config))
            put("explanation", explanation.toJson(config))
            put("doneButton", doneButton.toJson(config))
        }
    }

    /** Creates and returns a deep clone/copy of this configuration object with all parameters having
     *  the same values as this one. */
    fun clone(): CreditCardScannerIntroScreenConfiguration {
        // Each field is copied separately rather than through data-class copy(), which would share
        // the same mutable nested objects between both instances.
        return CreditCardScannerIntroScreenConfiguration(
            image = image.clone(),
            backgroundColor = GalleroColor(backgroundColor.value),
            dividerColor = GalleroColor(dividerColor.value),
            handlerColor = GalleroColor(handlerColor.value),
            showAutomatically = showAutomatically,
            title = title.clone(),
            explanation = explanation.clone(),
            doneButton = doneButton.clone()
        )
    }

    /**
     * default() builds a fresh instance on each call, so changing the returned configuration never
     * affects later defaults.
     */
    companion object {

        /** The configuration for the intro screen with the default parameters that are equal to the
         * instance created by `CreditCardScannerIntroScreenConfiguration()`.
         * @return an instance of the default configuration of the credit card intro screen
         */
        @JvmStatic
        fun default() = CreditCardScannerIntroScreenConfiguration()

    }

}
