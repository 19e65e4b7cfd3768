/*
 * Holds the settings for an intro screen tied to the check scanner: an image, three colors, an
 * auto-show flag, title and explanation texts and a done button. Instances come from parameter
 * defaults, from a map or JSONObject, or from a Parcel. They leave through toJson, clone or
 * writeToParcel. Map and JSON input both pass through one map constructor, whose per-key helpers
 * supply defaults for absent keys. writeToParcel and the companion's CREATOR must handle the
 * fields in one fixed order, because the Parcel carries no field names.
 */
package io.gallero.sdk.ui_v2.check.configuration

import android.os.Parcel
import android.os.Parcelable
import io.gallero.common.toMap
import io.gallero.sdk.common.ToJsonConfiguration
import io.gallero.sdk.ui_v2.common.BackgroundStyle
import io.gallero.sdk.ui_v2.common.ButtonConfiguration
import io.gallero.sdk.ui_v2.common.ForegroundStyle
import io.gallero.sdk.ui_v2.common.GalleroColor
import io.gallero.sdk.ui_v2.common.StyledText
import org.json.JSONException
import org.json.JSONObject

/**
 * As a data class, equals, hashCode and copy cover all eight properties; copy shares the nested
 * objects, whereas clone rebuilds them. The JvmName annotations pin the Java getter and setter
 * names for each property.
 */
data class CheckScannerIntroScreenConfiguration(
    @get:JvmName("getImage") @set:JvmName("setImage") var image: CheckScannerIntroImage = CheckIntroDefaultImage(),
    @get:JvmName("getBackgroundColor") @set:JvmName("setBackgroundColor") var backgroundColor: GalleroColor = GalleroColor("?sbColorSurface", false),
    @get:JvmName("getDividerColor") @set:JvmName("setDividerColor") var dividerColor: GalleroColor = GalleroColor("?sbColorOutline", false),
    @get:JvmName("getHandlerColor") @set:JvmName("setHandlerColor") var handlerColor: GalleroColor = GalleroColor("?sbColorOutline", false),
    @get:JvmName("getShowAutomatically") @set:JvmName("setShowAutomatically") var showAutomatically: Boolean = false,
    @get:JvmName("getTitle") @set:JvmName("setTitle") var title: StyledText = StyledText(
        text = "?introScreenTitle",
        color = GalleroColor("?sbColorOnSurface", false)
    ),
    @get:JvmName("getExplanation") @set:JvmName("setExplanation") var explanation: StyledText = StyledText(
        text = "?introScreenText",
        color = GalleroColor("?sbColorOnSurface", false)
    ),
    @get:JvmName("getDoneButton") @set:JvmName("setDoneButton") var doneButton: ButtonConfiguration = ButtonConfiguration(
        text = "?introScreenDoneButton",
        accessibilityDescription = "?accessibilityDescriptionIntroScreenDoneButton",
        background = BackgroundStyle(
            GalleroColor("#00000000", false),
            GalleroColor("?sbColorPrimary", false),
            0.0,
        ),
        foreground = ForegroundStyle(
            color = GalleroColor("?sbColorOnPrimary", false),
        ),

    ),
) : Parcelable {

    // Converts the JSONObject to a map with toMap and delegates to the map constructor, so JSON
    // and map input follow the same key-by-key rules and defaults.
    @Throws(JSONException::class)
    constructor(json: JSONObject) : this(
        json.toMap()
    )

    // Writes one entry per property under the same keys the map constructor reads. Nested values
    // serialize themselves, and config is passed on only to those whose toJson takes it, not to
    // the three colors.
    @Throws(JSONException::class)
    fun toJson(
        config: ToJsonConfiguration = ToJsonConfiguration.default_()
    ): JSONObject = JSONObject().apply {
        put("image", image.toJson(config))
        put("backgroundColor", backgroundColor.toJson())
        put("dividerColor", dividerColor.toJson())
        put("handlerColor", handlerColor.toJson())
        // Stored as a plain JSON boolean, which matches the Boolean cast in showAutomaticallyFrom.
        put("showAutomatically", showAutomatically)
        put("title", title.toJson(config))
        put("explanation", explanation.toJson(config))
        put("doneButton", doneButton.toJson(config))
    }

    // Each nested value is rebuilt rather than shared, so editing the copy's title or button does
    // not alter this instance. The colors are rebuilt from their value alone and pass through
    // GalleroColor's one-argument constructor.
    fun clone(): CheckScannerIntroScreenConfiguration =
        CheckScannerIntroScreenConfiguration(
            image = image.clone(),
            backgroundColor = GalleroColor(backgroundColor.value),
            dividerColor = GalleroColor(dividerColor.value),
            handlerColor = GalleroColor(handlerColor.value),
            showAutomatically = showAutomatically,
            title = title.clone(),
            explanation = explanation.clone(),
            doneButton = doneButton.clone(),
        )

    // This write order is the contract with createFromParcel: the eight values are read back by
    // position, so adding, removing or reordering a field must change both places together.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(image, flags)
        parcel.writeParcelable(backgroundColor, flags)
        parcel.writeParcelable(dividerColor, flags)
        parcel.writeParcelable(handlerColor, flags)
        // The flag travels as an int, 1 for true and 0 for false; the reader treats any nonzero
        // value as true.
        parcel.writeInt(if (showAutomatically) 1 else 0)
        parcel.writeParcelable(title, flags)
        parcel.writeParcelable(explanation, flags)
        parcel.writeParcelable(doneButton, flags)
    }

    // Returns zero, so no special contents such as file descriptors are reported.
    override fun describeContents(): Int = 0

    // Builds the configuration from a map; absent keys fall back to the defaults.
    constructor(source: Map<String, Any?>) : this(
        image = imageFrom(source), 
        backgroundColor = backgroundColorFrom(source),
        dividerColor = dividerColorFrom(source),
        handlerColor = handlerColorFrom(source),
        showAutomatically = showAutomaticallyFrom(source),
        title = titleFrom(source),
        explanation = explanationFrom(source),
        doneButton = doneButtonFrom(source)
    )

    companion object {
        // JvmField exposes CREATOR as a static field, which is where Android looks for a
        // Parcelable's creator.
        @JvmField
        val CREATOR = object : Parcelable.Creator<CheckScannerIntroScreenConfiguration> {
            // Reads the values in writeToParcel's order and passes them by position to the primary
            // constructor. Each readParcelable resolves nested types with this class's loader, and
            // the non-null assertion throws if a slot holds null.
            override fun createFromParcel(parcel: Parcel) = CheckScannerIntroScreenConfiguration(
                parcel.readParcelable(CheckScannerIntroScreenConfiguration::class.java.classLoader)!!,
                parcel.readParcelable(CheckScannerIntroScreenConfiguration::class.java.classLoader)!!,
                parcel.readParcelable(CheckScannerIntroScreenConfiguration::class.java.classLoader)!!,
                parcel.readParcelable(CheckScannerIntroScreenConfiguration::class.java.classLoader)!!,
                parcel.readInt() != 0,
                parcel.readParcelable(CheckScannerIntroScreenConfiguration::class.java.classLoader)!!,
                parcel.readParcelable(CheckScannerIntroScreenConfiguration::class.java.classLoader)!!,
                parcel.readParcelable(CheckScannerIntroScreenConfiguration::class.java.classLoader)!!,
            )
            // Returns an array of the requested size with every slot null.
            override fun newArray(size: Int) = arrayOfNulls<CheckScannerIntroScreenConfiguration?>(size)
        }

        /**
         * Returns a new instance of CheckScannerIntroScreenConfiguration with default values.
         */
        @JvmStatic
        fun default_(): CheckScannerIntroScreenConfiguration = CheckScannerIntroScreenConfiguration()

        // Each helper below returns the value for its key, or the same default the primary
        // constructor declares when the key is absent. Keep the two defaults in step when changing
        // either one.
        private fun imageFrom(source: Map<String, Any?>) = 
            if (source.containsKey("image")) {
                    // Only key presence is checked, so a key mapped to null still takes this
                    // branch and the cast throws instead of falling back to the default.
                    @Suppress("UNCHECKED_CAST")
                    CheckScannerIntroImage(source["image"] as Map<String, Any?>)
            } else {
                CheckIntroDefaultImage()
            }

        private fun backgroundColorFrom(source: Map<String, Any?>) = 
            if (source.containsKey("backgroundColor")) {
                // A color must arrive as a String; anything else makes the cast throw. The value
                // gets the same false second argument that the defaults use.
                GalleroColor(source["backgroundColor"] as String, false)
            } else {
                GalleroColor("?sbColorSurface", false)
            }

        private fun dividerColorFrom(source: Map<String, Any?>) = 
            if (source.containsKey("dividerColor")) {
                GalleroColor(source["dividerColor"] as String, false)
            } else {
                GalleroColor("?sbColorOutline", false)
            }

        private fun handlerColorFrom(source: Map<String, Any?>) = 
            if (source.containsKey("handlerColor")) {
                GalleroColor(source["handlerColor"] as String, false)
            } else {
                GalleroColor("?sbColorOutline", false)
            }

        private fun showAutomaticallyFrom(source: Map<String, Any?>) = 
            if (source.containsKey("showAutomatically")) {
                // A value that is not a Boolean, such as the string "true", makes this cast throw
                // a ClassCastException.
                source["showAutomatically"] as Boolean
            } else {
                false
            }

        private fun titleFrom(source: Map<String, Any?>) = 
            if (source.containsKey("title")) {
                    // The nested map goes to StyledText's own map constructor, which handles the
                    // inner keys.
                    @Suppress("UNCHECKED_CAST")
                    StyledText(source["title"] as Map<String, Any?>)
            } else {
                StyledText(
                    text = "?introScreenTitle",
                    color = GalleroColor("?sbColorOnSurface", false)
                )
            }

        private fun explanationFrom(source: Map<String, Any?>) = 
            if (source.containsKey("explanation")) {
                    @Suppress("UNCHECKED_CAST")
                    StyledText(source["explanation"] as Map<String, Any?>)
            } else {
                StyledText(
                    text = "?introScreenText",
                    color = GalleroColor("?sbColorOnSurface", false)
                )
            }

        private fun doneButtonFrom(source: Map<String, Any?>) = 
            if (source.containsKey("doneButton")) {
                    // Example: a map holding only doneButton gets its button from this map, while
                    // the other seven properties take their defaults.
                    @Suppress("UNCHECKED_CAST")
                    ButtonConfiguration(source["doneButton"] as Map<String, Any?>)
            } else {
                // Mirrors the doneButton parameter default, including its text and accessibility
                // keys and its background and foreground colors.
                ButtonConfiguration(
                    text = "?introScreenDoneButton",
                    accessibilityDescription = "?accessibilityDescriptionIntroScreenDoneButton",
                    background = BackgroundStyle(
                        GalleroColor("#00000000", false),
                        GalleroColor("?sbColorPrimary", false),
                        0.0,
                    ),
                    foreground = ForegroundStyle(
                        color = GalleroColor("?sbColorOnPrimary", false),
                    ),

                )
            }
    }
}
