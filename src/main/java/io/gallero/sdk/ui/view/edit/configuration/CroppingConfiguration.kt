/*
 * Holds the settings for a cropping screen bound to one page: a JSON-shaped parameter object
 * seeded from the bundled CroppingScreen.json asset, plus native parameters tied to the same page.
 * The setters convert Android-side values such as color ints, orientation modes and pixel widths
 * into their JSON forms and write them straight into the shared params object, so a later call
 * overwrites an earlier one. Instances come either from the public constructor, which takes the
 * asset defaults as they are, or from fromJson, which layers a caller's JSON over those defaults.
 * Both paths read the asset through SapSingleton.context.
 */
package io.gallero.sdk.ui.view.edit.configuration

import android.util.DisplayMetrics

import androidx.annotation.ColorInt

import com.google.gson.reflect.TypeToken

import io.gallero.sdk.persistence.page.legacy.Page
import io.gallero.sdk.security.SapSingleton
import io.gallero.sdk.ui.configuration.json.GsonHelper
import io.gallero.sdk.ui.configuration.json.toJsonColor
import io.gallero.sdk.ui.view.base.configuration.OrientationMode
import io.gallero.sdk.ui.view.edit.configuration.json.CroppingJsonConfiguration
import io.gallero.sdk.ui.view.edit.configuration.json.toJson
import io.gallero.sdk.ui.view.edit.configuration.json.CroppingNativeConfiguration
import io.gallero.sdk.util.getJsonReader
import io.gallero.sdk.util.updateParameters

import kotlin.io.readText
import kotlin.io.use
import kotlin.math.roundToInt

/**
 * Private, so every instance starts from parameters produced by the companion loaders;
 * nativeParams defaults to a fresh object for each instance.
 */
class CroppingConfiguration private constructor(
    val page: Page,
    val params: CroppingJsonConfiguration,
    val nativeParams: CroppingNativeConfiguration = CroppingNativeConfiguration().apply {
        /**
         * The page here is the constructor parameter, so the native parameters point at the same
         * page as this configuration.
         */
        this.page = page
    }
) {
    /**
     * Creates a configuration for the given [page] with the default values loaded from the assets.
     */
    constructor(page: Page) : this(page, loadParams())

    fun setOrientationLockMode(orientationMode: OrientationMode) {
        params.orientationLockMode = orientationMode.toJson()
    }

    // Colors are stored in their JSON form through toJsonColor, not as raw ints; the other color
    // setters follow the same pattern.
    fun setPolygonColor(color: Int) {
        params.polygonColor = color.toJsonColor()
    }

    fun setAnchorPointColor(color: Int) {
        params.anchorPointsColor = color.toJsonColor()
    }

    fun setPolygonColorMagnetic(color: Int) {
        params.polygonColorMagnetic = color.toJsonColor()
    }

    // Turns a pixel width into a density-independent value using the horizontal physical dpi over
    // DENSITY_DEFAULT (160), then rounds; for example, width 7 at xdpi 480 gives 7 / 3.0 = 2.33,
    // stored as 2.0. With no context the width is set to null.
    fun setPolygonLineWidth(width: Int) {
        params.polygonLineWidth = SapSingleton.context?.let {
            val density = it.resources.displayMetrics.xdpi / DisplayMetrics.DENSITY_DEFAULT
            (width / density).roundToInt().toDouble()
        }
    }

    // ---- UI Configurations -----------------------------------------------------------------------------------------------------------------------

    fun setTopBarBackgroundColor(@ColorInt color: Int) {
        params.topBarBackgroundColor = color.toJsonColor()
    }

    fun setTopBarButtonsColor(@ColorInt color: Int) {
        // Only the active color of the top bar buttons is written.
        params.topBarButtonsActiveColor = color.toJsonColor()
    }

    fun setBottomBarBackgroundColor(@ColorInt color: Int) {
        params.bottomBarBackgroundColor = color.toJsonColor()
    }

    fun setBottomBarButtonsColor(@ColorInt color: Int) {
        params.bottomBarButtonsColor = color.toJsonColor()
    }

    fun setBackgroundColor(@ColorInt color: Int) {
        params.backgroundColor = color.toJsonColor()
    }

    fun setCancelButtonTitle(text: String) {
        params.cancelButtonTitle = text
    }

    fun setRotateButtonTitle(text: String) {
        params.rotateButtonTitle = text
    }

    fun setRotateButtonHidden(rotateButtonHidden: Boolean) {
        params.rotateButtonHidden = rotateButtonHidden
    }

    fun setResetButtonTitle(text: String) {
        params.resetButtonTitle = text
    }

    fun setDetectButtonTitle(text: String) {
        params.detectButtonTitle = text
    }

    fun setDetectResetButtonHidden(detectResetButtonHidden: Boolean) {
        params.detectResetButtonHidden = detectResetButtonHidden
    }

    fun setDoneButtonTitle(text: String) {
        params.doneButtonTitle = text
    }

    fun setHintTitle(text: String) {
        params.hintTitle = text
    }

    fun setHintTitleColor(@ColorInt color: Int) {
        params.hintTitleColor = color.toJsonColor()
    }

    fun setUseButtonsAllCaps(allCaps: Boolean) {
        params.useButtonsAllCaps = allCaps
    }

    fun setAccessibilityConfiguration(accessibilityConfiguration: CroppingAccessibilityConfiguration) {
        params.accessibilityConfiguration = accessibilityConfiguration.toJson()
    }

    fun setSwapTopBottomButtons(swap: Boolean) {
        params.swapTopBottomButtons = swap
    }
    // ---------------------------------------------------------------------------------------------------------------------------------------------

    companion object {
        /**
         * Both fromJson and loadParams read this asset through SapSingleton.context.
         */
        private const val assetFileJson = "CroppingScreen.json"

        fun fromJson(page: Page, input: String): CroppingConfiguration {
            val gson = GsonHelper.prepareGson()

            // Parsed as an untyped map rather than the typed class, so the input can be merged
            // into it key by key.
            val defaultParams = getJsonReader(SapSingleton.context, assetFileJson).use { reader ->
                gson.fromJson<Map<String, Any>>(
                    reader.readText(),
                    object : TypeToken<Map<String, Any>>() {}.type
                )
            }

            // Values given in the input override the defaults from the assets
            gson.fromJson<Map<String, Any>>(
                input,
                object : TypeToken<Map<String, Any>>() {}.type
            ).updateParameters(defaultParams)

            // Round-trips the merged map through a JSON string to turn it into the typed
            // CroppingJsonConfiguration.
            val params =
                gson.fromJson(gson.toJson(defaultParams), CroppingJsonConfiguration::class.java)
            return CroppingConfiguration(page, params)
        }

        // Load preset from assets
        private fun loadParams(): CroppingJsonConfiguration {
            val gson = GsonHelper.prepareGson()

            val defaultParams = getJsonReader(SapSingleton.context, assetFileJson).use { reader ->
                gson.fromJson<Map<String, Any>>(
                    reader.readText(),
                    object : TypeToken<Map<String, Any>>() {}.type
                )
            }

            // Parses the asset the same way fromJson does, but with no override step.
            return gson.fromJson(gson.toJson(defaultParams), CroppingJsonConfiguration::class.java)
        }

    }
}
