/*
 * Holds the look and behaviour settings of the VIN scanner's introduction screen and moves them
 * between four forms: constructor defaults, a string-keyed map (or a JSONObject turned into one),
 * a JSON object, and an Android Parcel. The map constructor repeats the primary constructor's
 * defaults for every missing key, so a changed default must be edited in both places.
 * writeToParcel and Creator.createFromParcel agree only by position, so they must list the fields
 * in the same order. clone builds a new instance by cloning the nested objects and rebuilding the
 * colors from their values.
 */
package io.gallero.sdk.ui_v2.vin.configuration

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
 * Every property is a var, and the copy that a data class generates shares nested objects, so a
 * caller that must not change another holder's settings should use clone instead.
 */
data class VinScannerIntroScreenConfiguration(

    /**
     * Sets the image.
     * An image that illustrates and explains the function of VIN scanner.
     *
     * Default value:
     * [VinIntroDefaultImage]
     */
    var image: VinScannerIntroImage = VinIntroDefaultImage(),

    /**
     * Sets the background color of the introduction screen.
     *
     * Default value:
     * "?sbColorSurface"
     */
    var backgroundColor: GalleroColor = GalleroColor("?sbColorSurface", false),

    /**
     * Sets the color of the divider element.
     *
     * Default value:
     * "?sbColorOutline"
     */
    var dividerColor: GalleroColor = GalleroColor("?sbColorOutline", false),

    /**
     * Sets the color of the handler element.
     *
     * Default value:
     * "?sbColorOutline"
     */
    var handlerColor: GalleroColor = GalleroColor("?sbColorOutline", false),

    /**
     * Switches the display of the introduction screen of an appearance of the VIN scanner UI component.
     *
     * Defaults to `false`.
     */
    var showAutomatically: Boolean = false,

    /**
     * Configuration values that define the appearance and content of the title that explains the function of VIN scanner.
     *
     * text is set to "?introScreenTitle"
     * color is set to "?sbColorOnSurface"
     */
    var title: StyledText = StyledText(
        text = "?introScreenTitle",
        color = GalleroColor("?sbColorOnSurface", false),
    ),

    /**
     * Configuration values that define the position, appearance and content of the explanation text
     * that illustrates and explains the function of VIN scanner.
     *
     * text is set to "?introScreenText"
     * color is set to "?sbColorOnSurface"
     */
    var explanation: StyledText = StyledText(
        text = "?introScreenText",
        color = GalleroColor("?sbColorOnSurface", false),
    ),

    /**
     * Sets the button configuration.
     * A button to dismiss the introduction screen.
     */
    var doneButton: ButtonConfiguration = ButtonConfiguration(
        text = "?introScreenDoneButton",
        accessibilityDescription = "?accessibilityDescriptionIntroScreenDoneButton",
        background = BackgroundStyle(
            GalleroColor("#00000000", false),
            GalleroColor("?sbColorPrimary", false),
            0.0,
        ),
        foreground = ForegroundStyle(
            color = GalleroColor("?sbColorOnPrimary", false)
        )
    ),
) : Parcelable {

    /**
     * Returns 0 because none of the written contents is flagged as needing special handling, such
     * as a file descriptor.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Fields are written in declaration order, and Creator.createFromParcel reads them back by
     * position only, so adding, removing or reordering a field here needs the same change there.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelable(image, flags)
        dest.writeParcelable(backgroundColor, flags)
        dest.writeParcelable(dividerColor, flags)
        dest.writeParcelable(handlerColor, flags)
        // The Boolean is stored as an int, 1 for true and 0 for false; the reader treats any
        // nonzero value as true.
        dest.writeInt(if (showAutomatically) 1 else 0)
        dest.writeParcelable(title, flags)
        dest.writeParcelable(explanation, flags)
        dest.writeParcelable(doneButton, flags)
    }

    class Creator : Parcelable.Creator<VinScannerIntroScreenConfiguration> {
        /**
         * Each nested value is read with this class's class loader, so the nested Parcelable types
         * can be found. Each read is followed by !!, so a null entry in the parcel throws instead
         * of producing a partly filled configuration. writeToParcel never writes null, because
         * every property is non-null.
         */
        override fun createFromParcel(parcel: Parcel): VinScannerIntroScreenConfiguration {
            val loader = VinScannerIntroScreenConfiguration::class.java.classLoader
            return VinScannerIntroScreenConfiguration(
                parcel.readParcelable<VinScannerIntroImage>(loader)!!,
                parcel.readParcelable<GalleroColor>(loader)!!,
                parcel.readParcelable<GalleroColor>(loader)!!,
                parcel.readParcelable<GalleroColor>(loader)!!,
                parcel.readInt() != 0,
                parcel.readParcelable<StyledText>(loader)!!,
                parcel.readParcelable<StyledText>(loader)!!,
                parcel.readParcelable<ButtonConfiguration>(loader)!!,
            )
        }

        /**
         * Returns an array of nulls of the requested size, for the Parcel framework to fill.
         */
        override fun newArray(size: Int): Array<VinScannerIntroScreenConfiguration?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<VinScannerIntroScreenConfiguration> = Creator()

        @JvmStatic
        fun default(): VinScannerIntroScreenConfiguration {
            return VinScannerIntroScreenConfiguration()
        }
    }

    /**
     * Each key is checked with containsKey, and when it is present its value is cast without
     * checking, so a value of the wrong type throws ClassCastException. Color keys must hold
     * strings, and title, explanation, doneButton and image must hold nested maps. For example,
     * {"showAutomatically": true} yields showAutomatically = true, and every other field keeps its
     * default.
     */
    constructor(source: Map<String, Any>) : this(
        image = if (source.containsKey("image"))
            VinScannerIntroImage(source["image"] as Map<String, Any>) else VinIntroDefaultImage(),
        backgroundColor = if (source.containsKey("backgroundColor"))
            GalleroColor(source["backgroundColor"] as String, false) else GalleroColor("?sbColorSurface", false),
        dividerColor = if (source.containsKey("dividerColor"))
            GalleroColor(source["dividerColor"] as String, false) else GalleroColor("?sbColorOutline", false),
        handlerColor = if (source.containsKey("handlerColor"))
            GalleroColor(source["handlerColor"] as String, false) else GalleroColor("?sbColorOutline", false),
        showAutomatically = if (source.containsKey("showAutomatically")) source["showAutomatically"] as Boolean else false,
        title = if (source.containsKey("title"))
            StyledText(source["title"] as Map<String, Any?>)
        else StyledText(
            text = "?introScreenTitle",
            color = GalleroColor("?sbColorOnSurface", false),
        ),
        explanation = if (source.containsKey("explanation"))
            StyledText(source["explanation"] as Map<String, Any?>)
        else StyledText(
            text = "?introScreenText",
            color = GalleroColor("?sbColorOnSurface", false),
        ),
        doneButton = if (source.containsKey("doneButton"))
            ButtonConfiguration(source["doneButton"] as Map<String, Any?>)
        else ButtonConfiguration(
            text = "?introScreenDoneButton",
            accessibilityDescription = "?accessibilityDescriptionIntroScreenDoneButton",
            background = BackgroundStyle(
                GalleroColor("#00000000", false),
                GalleroColor("?sbColorPrimary", false),
                0.0,
            ),
            foreground = ForegroundStyle(
                color = GalleroColor("?sbColorOnPrimary", false)
            )
        ),
    )

    /**
     * Turns the JSONObject into a map and hands it to the map constructor, so JSON input follows
     * the same key rules and defaults.
     */
    internal constructor(json: JSONObject) : this(json.toMap())

    /**
     * Uses the same keys that the map constructor reads. The config is passed only to the nested
     * objects whose toJson accepts it; the colors are serialized without it.
     */
    fun toJson(config: ToJsonConfiguration = ToJsonConfiguration.default()): JSONObject {
        return JSONObject()
            .also {
                it.put("image", image.toJson(config))
                it.put("backgroundColor", backgroundColor.toJson())
                it.put("dividerColor", dividerColor.toJson())
                it.put("handlerColor", handlerColor.toJson())
                it.put("showAutomatically", showAutomatically)
                it.put("title", title.toJson(config))
                it.put("explanation", explanation.toJson(config))
                it.put("doneButton", doneButton.toJson(config))
            }
    }

    /**
     * The colors are rebuilt from their value strings through the one-argument GalleroColor
     * constructor. The Boolean is copied as is, and every other nested object comes from its own
     * clone.
     */
    fun clone(): VinScannerIntroScreenConfiguration {
        return VinScannerIntroScreenConfiguration(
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
}
