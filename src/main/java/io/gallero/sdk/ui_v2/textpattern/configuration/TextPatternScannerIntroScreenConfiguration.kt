/*
 * Holds the settings for the text pattern scanner's intro screen and converts them between a JSON
 * object or key-value map, an Android Parcel, and JSON output. Every property has a default, and
 * the map constructor reuses those same defaults for any missing key, so a partial JSON object
 * still yields a complete configuration. writeToParcel and Creator.createFromParcel share one
 * fixed field order that must stay in step. clone produces a copy with new nested instances, and
 * toJson writes back all eight keys under the names the map constructor reads.
 */
package io.gallero.sdk.ui_v2.textpattern.configuration

import android.os.Parcel
import android.os.Parcelable
import io.gallero.common.toMap
import io.gallero.sdk.common.ToJsonConfiguration
import io.gallero.sdk.ui_v2.common.BackgroundStyle
import io.gallero.sdk.ui_v2.common.ButtonConfiguration
import io.gallero.sdk.ui_v2.common.ForegroundStyle
import io.gallero.sdk.ui_v2.common.GalleroColor
import io.gallero.sdk.ui_v2.common.StyledText
import org.json.JSONObject

/**
 * All properties are var, so instances are mutable; use clone() when a copy must be edited without
 * changing the original.
 */
data class TextPatternScannerIntroScreenConfiguration(
    /**
     * The image displayed on the top of the intro screen.
     */
    var image: TextPatternScannerIntroImage = TextPatternIntroGeneralField(),
    /**
     * Background color of the intro screen.
     */
    var backgroundColor: GalleroColor = GalleroColor("?sbColorSurface", false),
    /**
     * Color of the divider between sections.
     */
    var dividerColor: GalleroColor = GalleroColor("?sbColorOutline", false),
    /**
     * Handler color of the drag bar.
     */
    var handlerColor: GalleroColor = GalleroColor("?sbColorOutline", false),
    /**
     * Display the intro screen every time when Text Pattern Scanner is launched.
     */
    var showAutomatically: Boolean = false,
    /**
     * Title.
     */
    var title: StyledText = StyledText(text = "?introScreenTitle", color = GalleroColor("?sbColorOnSurface", false)),
    /**
     * Explanation.
     */
    var explanation: StyledText = StyledText(text = "?introScreenText", color = GalleroColor("?sbColorOnSurface", false)),
    /**
     * Configuration of the done button.
     */
    var doneButton: ButtonConfiguration = ButtonConfiguration(
        text = "?introScreenDoneButton",
        accessibilityDescription = "?accessibilityDescriptionIntroScreenDoneButton",
        background = BackgroundStyle(
            GalleroColor("#00000000", false),
            GalleroColor("?sbColorPrimary", false),
            0.0
        ),
        foreground = ForegroundStyle(color = GalleroColor("?sbColorOnPrimary", false))
    )
) : Parcelable {

    /**
     * Converts the JSON object to a map with toMap and then delegates to the map constructor
     * below.
     */
    constructor(json: JSONObject) : this(toMap(json))

    /**
     * Each key is tested with containsKey only, so a key that is present but holds null or a value
     * of the wrong type fails its cast with an exception instead of falling back to the default.
     * For example, a map holding only "showAutomatically" mapped to true yields the defaults with
     * that one flag set. Nested maps are passed to the constructors of the nested types.
     */
    constructor(source: Map<String, Any?>) : this(
        image = if (source.containsKey("image")) TextPatternScannerIntroImage(source["image"] as Map<String, @JvmSuppressWildcards Any?>) else TextPatternIntroGeneralField(),
        backgroundColor = if (source.containsKey("backgroundColor")) GalleroColor(source["backgroundColor"] as String, false) else GalleroColor("?sbColorSurface", false),
        dividerColor = if (source.containsKey("dividerColor")) GalleroColor(source["dividerColor"] as String, false) else GalleroColor("?sbColorOutline", false),
        handlerColor = if (source.containsKey("handlerColor")) GalleroColor(source["handlerColor"] as String, false) else GalleroColor("?sbColorOutline", false),
        showAutomatically = if (source.containsKey("showAutomatically")) source["showAutomatically"] as Boolean else false,
        title = if (source.containsKey("title")) StyledText(source["title"] as Map<String, @JvmSuppressWildcards Any?>) else StyledText(text = "?introScreenTitle", color = GalleroColor("?sbColorOnSurface", false)),
        explanation = if (source.containsKey("explanation")) StyledText(source["explanation"] as Map<String, @JvmSuppressWildcards Any?>) else StyledText(text = "?introScreenText", color = GalleroColor("?sbColorOnSurface", false)),
        doneButton = if (source.containsKey("doneButton")) ButtonConfiguration(source["doneButton"] as Map<String, @JvmSuppressWildcards Any?>) else ButtonConfiguration(
            text = "?introScreenDoneButton",
            accessibilityDescription = "?accessibilityDescriptionIntroScreenDoneButton",
            background = BackgroundStyle(
                GalleroColor("#00000000", false),
                GalleroColor("?sbColorPrimary", false),
                0.0
            ),
            foreground = ForegroundStyle(color = GalleroColor("?sbColorOnPrimary", false))
        )
    )

    /**
     * Returns 0 because none of the written fields carry file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Fields are written in a fixed order (image, three colors, the flag, title, explanation,
     * button), and createFromParcel reads them back by position, so any reordering or added field
     * must change both methods together.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeParcelable(image, flags)
        out.writeParcelable(backgroundColor, flags)
        out.writeParcelable(dividerColor, flags)
        out.writeParcelable(handlerColor, flags)
        // The Boolean is stored as an Int, 1 or 0, and read back as true for any nonzero value.
        out.writeInt(if (showAutomatically) 1 else 0)
        out.writeParcelable(title, flags)
        out.writeParcelable(explanation, flags)
        out.writeParcelable(doneButton, flags)
    }

    class Creator : Parcelable.Creator<TextPatternScannerIntroScreenConfiguration> {
        /**
         * Reads the values positionally into the primary constructor; the class loader of this
         * class is used to resolve the nested Parcelable types, and !! throws if a null was read.
         */
        override fun createFromParcel(parcel: Parcel): TextPatternScannerIntroScreenConfiguration {
            return TextPatternScannerIntroScreenConfiguration(
                parcel.readParcelable(TextPatternScannerIntroScreenConfiguration::class.java.classLoader)!!,
                parcel.readParcelable(TextPatternScannerIntroScreenConfiguration::class.java.classLoader)!!,
                parcel.readParcelable(TextPatternScannerIntroScreenConfiguration::class.java.classLoader)!!,
                parcel.readParcelable(TextPatternScannerIntroScreenConfiguration::class.java.classLoader)!!,
                parcel.readInt() != 0,
                parcel.readParcelable(TextPatternScannerIntroScreenConfiguration::class.java.classLoader)!!,
                parcel.readParcelable(TextPatternScannerIntroScreenConfiguration::class.java.classLoader)!!,
                parcel.readParcelable(TextPatternScannerIntroScreenConfiguration::class.java.classLoader)!!,
            )
        }

        /**
         * Returns an array of the requested size with every slot null.
         */
        override fun newArray(size: Int): Array<TextPatternScannerIntroScreenConfiguration?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TextPatternScannerIntroScreenConfiguration> = Creator()

        /**
         * Get a default instance of [TextPatternScannerIntroScreenConfiguration].
         */
        @JvmStatic
        fun default(): TextPatternScannerIntroScreenConfiguration {
            // Same result as calling the primary constructor with no arguments.
            return TextPatternScannerIntroScreenConfiguration()
        }
    }

    /**
     * Nested objects are replaced by their own clone() results, and colors by new GalleroColor
     * instances built from their value, so the copy shares none of these instances with the
     * original.
     */
    fun clone(): TextPatternScannerIntroScreenConfiguration {
        return TextPatternScannerIntroScreenConfiguration(
            image = image.clone(),
            backgroundColor = GalleroColor(backgroundColor.value),
            dividerColor = GalleroColor(dividerColor.value),
            handlerColor = GalleroColor(handlerColor.value),
            showAutomatically = showAutomatically,
            title = title.clone(),
            explanation = explanation.clone(),
            doneButton = doneButton.clone(),
        )
    }

    /**
     * The config argument is passed on to the nested types; the colors serialize without it.
     */
    fun toJson(config: ToJsonConfiguration = ToJsonConfiguration.default()): JSONObject {
        return JSONObject().apply {
            put("image", image.toJson(config))
            put("backgroundColor", backgroundColor.toJson())
            put("dividerColor", dividerColor.toJson())
            put("handlerColor", handlerColor.toJson())
            // Written as a JSON boolean, which matches the Boolean cast in the map constructor.
            put("showAutomatically", showAutomatically)
            put("title", title.toJson(config))
            put("explanation", explanation.toJson(config))
            put("doneButton", doneButton.toJson(config))
        }
    }
}
