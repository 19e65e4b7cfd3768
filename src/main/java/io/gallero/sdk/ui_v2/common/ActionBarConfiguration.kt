/*
 * Describes the three round camera-control buttons of an action bar (flash, zoom and flip camera)
 * and moves that description between Kotlin objects, string-keyed maps, JSON and Android parcels.
 * The map and JSON constructors fall back to per-button defaults for missing keys, and toJson
 * writes the same keys back. Parcel writing and reading must keep the same flash, zoom, flip
 * order.
 */
package io.gallero.sdk.ui_v2.common

import android.os.Parcel
import android.os.Parcelable
import io.gallero.common.toMap
import io.gallero.sdk.common.ToJsonConfiguration
import kotlinx.parcelize.parcelableCreator
import org.json.JSONObject

/**
 * All three buttons are mutable properties. The defaults come from companion factories that build
 * a new RoundButton on each call, so separately constructed instances do not share default button
 * objects.
 */
data class ActionBarConfiguration(
        var flashButton: RoundButton = defaultFlashButton(),
        var zoomButton: RoundButton = defaultZoomButton(),
        var flipCameraButton: RoundButton = defaultFlipCameraButton()
) : Parcelable {

    companion object {
        private fun defaultFlashButton(): RoundButton {
            return RoundButton(
                    visible = true,
                    accessibilityDescription = "?accessibilityDescriptionFlashButton",
                    backgroundColor = GalleroColor("?sbColorSurfaceHigh", false),
                    foregroundColor = GalleroColor("?sbColorOnPrimary", false),
                    activeBackgroundColor = GalleroColor("?sbColorWarning", false),
                    activeForegroundColor = GalleroColor("#1C1B1F", false))
        }

        /**
         * Unlike the flash and flip-camera defaults, the zoom button's active colors repeat its
         * normal colors, so its active state looks the same as its idle one.
         */
        private fun defaultZoomButton(): RoundButton {
            return RoundButton(
                    visible = true,
                    accessibilityDescription = "?accessibilityDescriptionZoomButton",
                    backgroundColor = GalleroColor("?sbColorSurfaceHigh", false),
                    foregroundColor = GalleroColor("?sbColorOnPrimary", false),
                    activeBackgroundColor = GalleroColor("?sbColorSurfaceHigh", false),
                    activeForegroundColor = GalleroColor("?sbColorOnPrimary", false))
        }

        private fun defaultFlipCameraButton(): RoundButton {
            return RoundButton(
                    visible = true,
                    accessibilityDescription = "?accessibilityDescriptionFlipCameraButton",
                    backgroundColor = GalleroColor("?sbColorSurfaceHigh", false),
                    foregroundColor = GalleroColor("?sbColorOnPrimary", false),
                    activeBackgroundColor = GalleroColor("?sbColorWarning", false),
                    activeForegroundColor = GalleroColor("#1C1B1F", false))
        }

        @JvmStatic
        fun default() = ActionBarConfiguration(
                flashButton = defaultFlashButton(),
                zoomButton = defaultZoomButton(),
                flipCameraButton = defaultFlipCameraButton())

        @JvmField
        val CREATOR = object : Parcelable.Creator<ActionBarConfiguration> {
            // Reads the buttons in the order writeToParcel wrote them; changing either order alone
            // makes each button read another button's bytes.
            override fun createFromParcel(source: Parcel) = ActionBarConfiguration(
                    flashButton = parcelableCreator<RoundButton>().createFromParcel(source),
                    zoomButton = parcelableCreator<RoundButton>().createFromParcel(source),
                    flipCameraButton = parcelableCreator<RoundButton>().createFromParcel(source),
            )
            override fun newArray(size: Int) = arrayOfNulls<ActionBarConfiguration?>(size)
        }
    }

    /**
     * Each key is optional: a missing key gives that button's default, while a present key must
     * hold a map that RoundButton parses. For example, a map with only flashButton keeps the
     * default zoom and flip buttons.
     */
    constructor(source: Map<String, Any?>) : this(
            flashButton = buttonOr(source, "flashButton", ::defaultFlashButton),
            zoomButton = buttonOr(source, "zoomButton", ::defaultZoomButton),
            flipCameraButton = buttonOr(source, "flipCameraButton", ::defaultFlipCameraButton)
    )

    /**
     * Flattens the JSON with toMap and reuses the map constructor, so JSON input follows the same
     * defaulting rules.
     */
    constructor(json: JSONObject) : this(toMap(json))

    override fun writeToParcel(dest: Parcel, flags: Int) {
        flashButton.writeToParcel(dest, flags)
        zoomButton.writeToParcel(dest, flags)
        flipCameraButton.writeToParcel(dest, flags)
    }

    override fun describeContents() = 0

    /**
     * Writes the same three keys the map constructor reads, so the result can be fed back through
     * the JSONObject constructor; config is passed on to each button.
     */
    fun toJson(config: ToJsonConfiguration = ToJsonConfiguration.default()) = JSONObject().also {
        it.put("flashButton", flashButton.toJson(config))
        it.put("zoomButton", zoomButton.toJson(config))
        it.put("flipCameraButton", flipCameraButton.toJson(config))
    }

    /**
     * The generated copy() would reuse the same button objects, but this builds the result from
     * each button's clone().
     */
    fun clone() = ActionBarConfiguration(
            flashButton = flashButton.clone(),
            zoomButton = zoomButton.clone(),
            flipCameraButton = flipCameraButton.clone()
    )
}

/**
 * Checks containsKey rather than the value, so orElse runs only when the key is absent. A key that
 * is present with a null or non-map value fails the cast instead of falling back.
 */
private fun buttonOr(source: Map<String, Any?>, field: String, orElse: () -> RoundButton) =
        if (source.containsKey(field)) RoundButton(source[field] as Map<String, Any?>) else orElse()
