/*
 * Holds the look of an alert dialog sheet: title and subtitle text, sheet, overlay and divider
 * colors, and three button styles, each with a theme-attribute or hex default. Instances come from
 * the constructor defaults, a map, a JSONObject or a Parcel, and go out as JSON, as a deep copy or
 * into a Parcel. The map constructor, toJson, writeToParcel and CREATOR all handle the same eight
 * fields, and the two parcel paths must keep one fixed field order, since a Parcel is read back in
 * sequence.
 */
package io.gallero.sdk.ui_v2.common

import android.os.Parcel
import android.os.Parcelable
import io.gallero.common.toMap
import io.gallero.sdk.common.ToJsonConfiguration
import kotlin.jvm.JvmField
import kotlin.jvm.JvmStatic
import org.json.JSONObject

/**
 * The defaults here are repeated as fallbacks in the map constructor, so a change to one must be
 * made in both. For example, a map holding only "title" gets these same subtitle, color and button
 * values.
 */
data class GalleroAlertDialog(

    var title: StyledText = StyledText(
        text = "Title",
        color = GalleroColor("?sbColorOnSurface", false)
    ),

    var subtitle: StyledText = StyledText(
        text = "Standard explanation message text.",
        color = GalleroColor("?sbColorOnSurfaceVariant", false)
    ),

    var sheetColor: GalleroColor = GalleroColor("?sbColorSurface", false),

    var modalOverlayColor: GalleroColor = GalleroColor("?sbColorModalOverlay", false),

    var dividerColor: GalleroColor = GalleroColor("?sbColorOutline", false),

    var okButton: ButtonConfiguration = ButtonConfiguration(
        background = BackgroundStyle(fillColor = GalleroColor("?sbColorPrimary", false)),
    ),

    var actionButton: ButtonConfiguration = ButtonConfiguration(
        background = BackgroundStyle(
            fillColor = GalleroColor("#00000000", false),
            strokeColor = GalleroColor("#00000000", false),
            strokeWidth = 0.0,
        )
    ),

    var cancelButton: ButtonConfiguration = ButtonConfiguration(
        background = BackgroundStyle(
            fillColor = GalleroColor("#00000000", false),
            strokeColor = GalleroColor("#00000000", false),
            strokeWidth = 0.0,
        )
    ),

): Parcelable {
    /**
     * Each field is chosen by containsKey, not by a null check. A key that is present with a null
     * or wrongly typed value goes to the cast, which throws, while a missing key falls back to the
     * default. Unknown keys are ignored.
     */
    constructor(source: Map<String, Any?>) : this(
        title = if (source.containsKey("title")) {
            StyledText(source["title"] as Map<String, Any?>)
        } else {
            StyledText(text = "Title", color = GalleroColor("?sbColorOnSurface", false))
        },
        subtitle = if (source.containsKey("subtitle")) {
            StyledText(source["subtitle"] as Map<String, Any?>)
        } else {
            StyledText(
                text = "Standard explanation message text.",
                color = GalleroColor("?sbColorOnSurfaceVariant", false)
            )
        },
        sheetColor = if (source.containsKey("sheetColor")){
            // Colors arrive as plain strings rather than nested maps, and each is wrapped with the
            // second argument false, like every default in this class.
            GalleroColor(source["sheetColor"] as String, false)
        } else {
            GalleroColor("?sbColorSurface", false)
        },
        modalOverlayColor = if (source.containsKey("modalOverlayColor")){
            GalleroColor(source["modalOverlayColor"] as String, false)
        } else {
            GalleroColor("?sbColorModalOverlay", false)
        },
        dividerColor = if (source.containsKey("dividerColor")){
            GalleroColor(source["dividerColor"] as String, false)
        } else {
            GalleroColor("?sbColorOutline", false)
        },

        okButton = if (source.containsKey("okButton")){
            ButtonConfiguration(source["okButton"] as Map<String, Any?>)
        } else {
            ButtonConfiguration(
                background = BackgroundStyle(fillColor = GalleroColor("?sbColorPrimary", false))
            )
        },

        actionButton = if (source.containsKey("actionButton")) {
            ButtonConfiguration(source["actionButton"] as Map<String, Any?>)
        } else {
            // The action and cancel defaults are the same: both use a fully transparent
            // fill and stroke with zero stroke width, so only the text shows.
            ButtonConfiguration(
                background = BackgroundStyle(
                    fillColor = GalleroColor("#00000000", false),
                    strokeColor = GalleroColor("#00000000", false),
                    strokeWidth = 0.0,
                )
            )
        },

        cancelButton = if (source.containsKey("cancelButton")) {
            ButtonConfiguration(source["cancelButton"] as Map<String, Any?>)
        } else {
            ButtonConfiguration(
                background = BackgroundStyle(
                    fillColor = GalleroColor("#00000000", false),
                    strokeColor = GalleroColor("#00000000", false),
                    strokeWidth = 0.0,
                )
            )
        },
    )

    /**
     * Converts the JSON with toMap and passes the result to the map constructor, so the same key
     * and fallback rules apply.
     */
    constructor(
        json: JSONObject
    ): this(json.toMap())

    /**
     * Writes the keys that the map constructor reads, so the output can be passed back through the
     * JSONObject constructor. Text and buttons receive config, while the three colors are
     * serialized without it.
     */
    fun toJson(
        config: ToJsonConfiguration = ToJsonConfiguration.default()
    ): JSONObject {
        // A new object is built on each call, so changing the returned JSON does not change this
        // dialog.
        val json = JSONObject()
        json.put("title", this.title.toJson(config))
        json.put("subtitle", this.subtitle.toJson(config))
        json.put("sheetColor", this.sheetColor.toJson())
        json.put("modalOverlayColor", this.modalOverlayColor.toJson())
        json.put("dividerColor", this.dividerColor.toJson())

        json.put("okButton", this.okButton.toJson(config))
        json.put("actionButton", this.actionButton.toJson(config))
        json.put("cancelButton", this.cancelButton.toJson(config))
        return json
    }
    /**
     * Returns a deep copy of this object.
     */
    fun clone() = GalleroAlertDialog(
        this.title.clone(),
        this.subtitle.clone(),
        GalleroColor(this.sheetColor.value),
        GalleroColor(this.modalOverlayColor.value),
        GalleroColor(this.dividerColor.value),

        this.okButton.clone(),
        this.actionButton.clone(),
        this.cancelButton.clone(),
    )

    /**
     * Holds the Android parcel creator and a factory for a dialog with every default.
     */
    companion object {
        /**
         * This is for Android internal use only!
         */
        @Suppress("unused")
        @JvmField
        val CREATOR = object : Parcelable.Creator<GalleroAlertDialog> {
            // Returns an array of the requested size with every slot null, as the Creator contract
            // expects.
            override fun newArray(size: Int): Array<GalleroAlertDialog?> = arrayOfNulls(size)
            // Arguments are positional and match the primary constructor's order. Each nested
            // CREATOR reads its own part of the parcel in the order writeToParcel wrote it, and a
            // swap would assign fields to the wrong properties.
            override fun createFromParcel(parcel: Parcel): GalleroAlertDialog = GalleroAlertDialog(
                StyledText.CREATOR.createFromParcel(parcel),
                StyledText.CREATOR.createFromParcel(parcel),
                GalleroColor.CREATOR.createFromParcel(parcel),
                GalleroColor.CREATOR.createFromParcel(parcel),
                GalleroColor.CREATOR.createFromParcel(parcel),
                ButtonConfiguration.CREATOR.createFromParcel(parcel),
                ButtonConfiguration.CREATOR.createFromParcel(parcel),
                ButtonConfiguration.CREATOR.createFromParcel(parcel),
            )
        }

        // Equivalent to calling the no-argument constructor.
        @JvmStatic
        fun default() = GalleroAlertDialog()
    }

    /**
     * Returns 0 because no special contents are flagged.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Passes the same flags to each field's own writer. The order must match the reads in
     * CREATOR.createFromParcel.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        this.title.writeToParcel(out, flags)
        this.subtitle.writeToParcel(out, flags)
        this.sheetColor.writeToParcel(out, flags)
        this.modalOverlayColor.writeToParcel(out, flags)
        this.dividerColor.writeToParcel(out, flags)

        this.okButton.writeToParcel(out, flags)
        this.actionButton.writeToParcel(out, flags)
        this.cancelButton.writeToParcel(out, flags)
    }
}
