/*
 * Holds the styling of the six buttons in the review screen's bottom bar: five bar buttons (add,
 * retake, crop, rotate, delete) and one submit button of a different configuration type. An
 * instance can come from the primary constructor's defaults, from a key-value map, or from a
 * JSONObject, which is turned into a map and then read by the map constructor. toJson writes the
 * same six keys back out, and clone gives an independent copy by cloning each nested button. The
 * class is Parcelable through @Parcelize, so all six properties go into the parcel.
 */
package io.gallero.sdk.ui_v2.document.configuration

import android.os.Parcel
import android.os.Parcelable
import io.gallero.common.toMap
import io.gallero.sdk.common.ToJsonConfiguration
import io.gallero.sdk.ui_v2.common.BackgroundStyle
import io.gallero.sdk.ui_v2.common.BarButtonConfiguration
import io.gallero.sdk.ui_v2.common.ButtonConfiguration
import io.gallero.sdk.ui_v2.common.ForegroundStyle
import io.gallero.sdk.ui_v2.common.IconStyle
import io.gallero.sdk.ui_v2.common.GalleroColor
import io.gallero.sdk.ui_v2.common.StyledText
import kotlinx.parcelize.Parcelize
import org.json.JSONObject

/**
 * Properties and styling options for the bottom bar of the review screen.
 */
@Parcelize
data class ReviewBottomBarConfiguration(
    /**
     * Configurable look and feel of the `Add` button in the bottom bar.
     */
    var addButton: BarButtonConfiguration = BarButtonConfiguration(
        title = StyledText(text = "?reviewScreenAddButtonTitle", color = GalleroColor("?sbColorOnPrimary", false)),
        accessibilityDescription = "?accessibilityDescriptionReviewAddButton",
        background = BackgroundStyle(GalleroColor("#00000000", false), GalleroColor("#00000000", false), 0.0),
        icon = IconStyle(color = GalleroColor("?sbColorOnPrimary", false)),
    ),
    /**
     * Configurable look and feel of the `Retake` button in the bottom bar.
     */
    var retakeButton: BarButtonConfiguration = BarButtonConfiguration(
        title = StyledText(text = "?reviewScreenRetakeButtonTitle", color = GalleroColor("?sbColorOnPrimary", false)),
        accessibilityDescription = "?accessibilityDescriptionReviewRetakeButton",
        background = BackgroundStyle(GalleroColor("#00000000", false), GalleroColor("#00000000", false), 0.0),
        icon = IconStyle(color = GalleroColor("?sbColorOnPrimary", false)),
    ),
    /**
     * Configurable look and feel of the `Crop` button in the bottom bar.
     */
    var cropButton: BarButtonConfiguration = BarButtonConfiguration(
        title = StyledText(text = "?reviewScreenCropButtonTitle", color = GalleroColor("?sbColorOnPrimary", false)),
        accessibilityDescription = "?accessibilityDescriptionReviewCropButton",
        background = BackgroundStyle(GalleroColor("#00000000", false), GalleroColor("#00000000", false), 0.0),
        icon = IconStyle(color = GalleroColor("?sbColorOnPrimary", false)),
    ),
    /**
     * Configurable look and feel of the `Rotate` button in the bottom bar.
     */
    var rotateButton: BarButtonConfiguration = BarButtonConfiguration(
        title = StyledText(text = "?reviewScreenRotateButtonTitle", color = GalleroColor("?sbColorOnPrimary", false)),
        accessibilityDescription = "?accessibilityDescriptionReviewRotateButton",
        background = BackgroundStyle(GalleroColor("#00000000", false), GalleroColor("#00000000", false), 0.0),
        icon = IconStyle(color = GalleroColor("?sbColorOnPrimary", false)),
    ),
    /**
     * Configurable look and feel of the `Delete` button in the bottom bar.
     */
    var deleteButton: BarButtonConfiguration = BarButtonConfiguration(
        title = StyledText(text = "?reviewScreenDeleteButtonTitle", color = GalleroColor("?sbColorOnPrimary", false)),
        accessibilityDescription = "?accessibilityDescriptionReviewDeleteButton",
        background = BackgroundStyle(GalleroColor("#00000000", false), GalleroColor("#00000000", false), 0.0),
        icon = IconStyle(color = GalleroColor("?sbColorOnPrimary", false)),
    ),
    /**
     * Configurable look and feel of the `Submit` button in the bottom bar.
     */
    var submitButton: ButtonConfiguration = ButtonConfiguration(
        text = "?reviewScreenSubmitButtonTitle",
        accessibilityDescription = "?accessibilityDescriptionReviewSubmitButton",
        background = BackgroundStyle(
            GalleroColor("?sbColorSurface", false),
            GalleroColor("?sbColorSurface", false),
            0.0
        ),
        foreground = ForegroundStyle(
            color = GalleroColor("?sbColorOnSurface", false)
        ),
    ),
) : Parcelable {

    // Builds each property from the map one key at a time. A key that is present is handed to the
    // nested type's own map constructor. A key that is absent gets a fallback built from the same
    // literals as the primary constructor's default. These fallbacks repeat the defaults above, so
    // a change to one default must be made in both places, or map-built and default-built
    // instances will differ. A key that is present but holds null or a non-map value is not
    // treated as absent: the cast throws instead of falling back.
    constructor(source: Map<String, Any?>) : this(
        addButton = if (source.containsKey("addButton")) {
            // For example, {"addButton": {...}} builds addButton from that nested map, and the
            // other five buttons, whose keys are missing, take their fallbacks. The cast only
            // checks at runtime that the value is a Map, not its key and value types.
            BarButtonConfiguration(source["addButton"] as Map<String, Any?>)
        } else BarButtonConfiguration(
            title = StyledText(text = "?reviewScreenAddButtonTitle", color = GalleroColor("?sbColorOnPrimary", false)),
            accessibilityDescription = "?accessibilityDescriptionReviewAddButton",
            background = BackgroundStyle(GalleroColor("#00000000", false), GalleroColor("#00000000", false), 0.0),
            icon = IconStyle(color = GalleroColor("?sbColorOnPrimary", false)),
        ),
        retakeButton = if (source.containsKey("retakeButton")) {
            // Same rule as addButton: present key means nested parse, absent key means the literal
            // fallback below.
            BarButtonConfiguration(source["retakeButton"] as Map<String, Any?>)
        } else BarButtonConfiguration(
            title = StyledText(text = "?reviewScreenRetakeButtonTitle", color = GalleroColor("?sbColorOnPrimary", false)),
            accessibilityDescription = "?accessibilityDescriptionReviewRetakeButton",
            background = BackgroundStyle(GalleroColor("#00000000", false), GalleroColor("#00000000", false), 0.0),
            icon = IconStyle(color = GalleroColor("?sbColorOnPrimary", false))
        ),

        cropButton = if (source.containsKey("cropButton")) {
            // A missing "cropButton" key falls back. An empty nested map is still passed on, and
            // BarButtonConfiguration's map constructor decides what it does with it.
            BarButtonConfiguration(source["cropButton"] as Map<String, Any?>)
        } else BarButtonConfiguration(
            title = StyledText(text = "?reviewScreenCropButtonTitle", color = GalleroColor("?sbColorOnPrimary", false)),
            accessibilityDescription = "?accessibilityDescriptionReviewCropButton",
            background = BackgroundStyle(GalleroColor("#00000000", false), GalleroColor("#00000000", false), 0.0),
            icon = IconStyle(color = GalleroColor("?sbColorOnPrimary", false)),
        ),
        rotateButton = if (source.containsKey("rotateButton")) {
            // Same present-or-fallback rule for the rotate button.
            BarButtonConfiguration(source["rotateButton"] as Map<String, Any?>)
        } else BarButtonConfiguration(
            title = StyledText(text = "?reviewScreenRotateButtonTitle", color = GalleroColor("?sbColorOnPrimary", false)),
            accessibilityDescription = "?accessibilityDescriptionReviewRotateButton",
            background = BackgroundStyle(GalleroColor("#00000000", false), GalleroColor("#00000000", false), 0.0),
            icon = IconStyle(color = GalleroColor("?sbColorOnPrimary", false)),
        ),
        deleteButton = if (source.containsKey("deleteButton")) {
            // Same present-or-fallback rule for the delete button.
            BarButtonConfiguration(source["deleteButton"] as Map<String, Any?>)
        } else BarButtonConfiguration(
            title = StyledText(text = "?reviewScreenDeleteButtonTitle", color = GalleroColor("?sbColorOnPrimary", false)),
            accessibilityDescription = "?accessibilityDescriptionReviewDeleteButton",
            background = BackgroundStyle(GalleroColor("#00000000", false), GalleroColor("#00000000", false), 0.0),
            icon = IconStyle(color = GalleroColor("?sbColorOnPrimary", false)),
        ),
        submitButton = if (source.containsKey("submitButton")) {
            // The submit button uses ButtonConfiguration, not BarButtonConfiguration. Its map is
            // therefore read by a different parser, and its fallback sets text and foreground in
            // place of title and icon.
            ButtonConfiguration(source["submitButton"] as Map<String, Any?>)
        } else ButtonConfiguration(
            text = "?reviewScreenSubmitButtonTitle",
            accessibilityDescription = "?accessibilityDescriptionReviewSubmitButton",
            background = BackgroundStyle(
                GalleroColor("?sbColorSurface", false),
                GalleroColor("?sbColorSurface", false),
                0.0
            ),
            foreground = ForegroundStyle(
                color = GalleroColor("?sbColorOnSurface", false)
            )
        ),
    )

    // Converts the JSON with toMap and then goes through the map constructor, so missing keys get
    // the same fallbacks. The casts there need toMap to turn nested JSON objects into Map values.
    constructor(json: JSONObject) : this(json.toMap())

    // Always writes all six keys, whatever their values, under the same names the map constructor
    // looks up. The same config is passed unchanged to every nested toJson call.
    fun toJson(config: ToJsonConfiguration = ToJsonConfiguration.default()): JSONObject = JSONObject().apply {
        // Each put stores the nested button's own JSONObject, so the result is a two-level object
        // keyed by button name.
        put("addButton", addButton.toJson(config))
        put("retakeButton", retakeButton.toJson(config))
        put("cropButton", cropButton.toJson(config))
        put("rotateButton", rotateButton.toJson(config))
        put("deleteButton", deleteButton.toJson(config))
        put("submitButton", submitButton.toJson(config))
    }

    // Gives a copy whose nested buttons are separate objects, made by calling each button's clone.
    // The generated data-class copy() would hand back the same nested instances. Because the
    // properties are var, edits made through a clone's button references stay off the original
    // only if each nested clone is itself deep.
    fun clone(): ReviewBottomBarConfiguration = ReviewBottomBarConfiguration(
        addButton = addButton.clone(),
        retakeButton = retakeButton.clone(),
        cropButton = cropButton.clone(),
        rotateButton = rotateButton.clone(),
        deleteButton = deleteButton.clone(),
        submitButton = submitButton.clone(),
    )

    // default() builds a new instance on every call from the primary constructor's defaults, so
    // callers can change it freely without affecting later results.
    companion object {
        // Lets Java code call ReviewBottomBarConfiguration.default() directly, without going
        // through Companion.
        @JvmStatic
        fun default(): ReviewBottomBarConfiguration = ReviewBottomBarConfiguration()
    }
}
