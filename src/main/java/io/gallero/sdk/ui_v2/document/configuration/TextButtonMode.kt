/*
 * Holds the settings for a preview button shown as styled text: an accessibility description and a
 * StyledText. It can be built from a map, where the private helpers below fill in each missing key
 * with the primary constructor's defaults, or from JSON turned into a map first. toJson writes the
 * same keys back, plus a "_type" tag.
 */
package io.gallero.sdk.ui_v2.document.configuration

import android.os.Parcel
import android.os.Parcelable
import androidx.compose.runtime.Stable
import io.gallero.common.toMap
import io.gallero.sdk.common.ToJsonConfiguration
import io.gallero.sdk.ui_v2.common.GalleroColor
import io.gallero.sdk.ui_v2.common.StyledText
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize
import org.json.JSONObject

/**
 * Preview button shown as styled text.
 */
@Stable
@Parcelize
data class TextButtonMode(
    var accessibilityDescription: String = "?accessibilityDescriptionCameraPreviewButton",
    var style: StyledText = StyledText(
        text = "?cameraPreviewButtonTitle",
        color = GalleroColor(
            "?sbColorOnPrimary",
            false,
        ),
    ),
) : PreviewButton(), Parcelable {

    /**
     * Left out of the parcel, so each instance gets this fixed value again; it matches the "_type"
     * that toJson writes.
     */
    @IgnoredOnParcel
    override val _type: String = "TextButtonMode"

    companion object {
        @JvmStatic
        fun default() = TextButtonMode()
    }

    /**
     * A key that is present but holds null or a value of the wrong type makes the casts in the
     * helpers throw.
     */
    constructor(source: Map<String, Any?>): this(
        accessibilityOf(source),
        styleOf(source)
    )

    constructor(json: JSONObject) : this(json.toMap())

    override fun toJson(config: ToJsonConfiguration): JSONObject {
        return JSONObject().also {
            it.put("_type", "TextButtonMode")
            it.put("accessibilityDescription", accessibilityDescription)
            it.put("style", style.toJson(config))
        }
    }

    /**
     * The style is cloned so the copy does not share its StyledText with this instance.
     */
    override fun clone() = copy(
        accessibilityDescription = accessibilityDescription,
        style = style.clone(),
    )
}

private fun accessibilityOf(source: Map<String, Any?>): String {
    return if (source.containsKey("accessibilityDescription")) {
        source["accessibilityDescription"] as String
    } else {
        "?accessibilityDescriptionCameraPreviewButton"
    }
}

@Suppress("UNCHECKED_CAST")
private fun styleOf(source: Map<String, Any?>): StyledText {
    // Only key presence is checked, so a "style" entry that is not a map fails the cast.
    return if (source.containsKey("style")) {
        StyledText(source["style"] as Map<String, Any?>)
    } else {
        StyledText(
            text = "?cameraPreviewButtonTitle",
            color = GalleroColor(
                "?sbColorOnPrimary",
                false,
            ),
        )
    }
}
