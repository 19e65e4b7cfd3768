/*
 * Holds the settings for the European health insurance card scanner screen in two objects. The
 * first is a JSON-shaped parameter object, built from the bundled asset defaults. The second is a
 * native object for values that have no JSON form, namely a drawable resource and a recognizer
 * configuration. The setters turn platform values such as color ints, enums and pixel widths into
 * JSON representations and write them into params, while fromJson merges a caller's JSON string
 * onto the asset defaults before building the typed object. Both ways of building an instance read
 * the asset through SapSingleton.context.
 */
package io.gallero.sdk.ui.view.hic.configuration

import android.util.DisplayMetrics
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import com.google.gson.reflect.TypeToken
import io.gallero.sdk.camera.CameraModule
import io.gallero.sdk.camera.CameraPreviewMode
import io.gallero.sdk.ehicscanner.EuropeanHealthInsuranceCardRecognizerConfiguration
import io.gallero.sdk.security.SapSingleton
import io.gallero.sdk.ui.configuration.json.GsonHelper
import io.gallero.sdk.ui.configuration.json.toJson
import io.gallero.sdk.ui.configuration.json.toJsonColor
import io.gallero.sdk.ui.view.base.configuration.CameraOrientationMode
import io.gallero.sdk.ui.view.hic.configuration.json.HealthInsuranceCardScannerJsonConfiguration
import io.gallero.sdk.ui.view.hic.configuration.json.HealthInsuranceCardScannerNativeConfiguration
import io.gallero.sdk.util.getJsonReader
import io.gallero.sdk.util.updateParameters
import kotlin.math.roundToInt

/**
 * Configuration object for the Health Insurance Card Scanner.
 */
class HealthInsuranceCardScannerConfiguration private constructor(
        val params: HealthInsuranceCardScannerJsonConfiguration,
        val nativeParams: HealthInsuranceCardScannerNativeConfiguration = HealthInsuranceCardScannerNativeConfiguration()) {

    /*
     * Create a configuration instance with the defaults from the asset json file
     */
    constructor() : this(GsonHelper.prepareGson().let { gson ->
        getJsonReader(SapSingleton.context, assetFileJson).use { buf ->
            val source: Map<String, Any> = gson.fromJson(buf.readText(), object : TypeToken<Map<String, Any>>() {}.type)
            // The asset text is first read into a generic map and then re-serialized into the
            // typed class. fromJson converts its merged map in the same way, so both paths hand
            // the same Gson instance input of the same shape.
            gson.fromJson(gson.toJson(source), HealthInsuranceCardScannerJsonConfiguration::class.java)
        }
    })

    fun setFlashEnabled(flashEnabled: Boolean) {
        params.flashEnabled = flashEnabled
    }

    fun setOrientationLockMode(cameraOrientationMode: CameraOrientationMode) {
        params.orientationLockMode = cameraOrientationMode.toJson()
    }

    fun setCameraModule(cameraModule: CameraModule) {
        params.cameraModule = cameraModule.toJson()
    }

    fun setCameraPreviewMode(cameraPreviewMode: CameraPreviewMode) {
        params.cameraPreviewMode = cameraPreviewMode.toJson()
    }

    fun setTopBarBackgroundColor(@ColorInt topBarBackgroundColor: Int) {
        params.topBarBackgroundColor = topBarBackgroundColor.toJsonColor()
    }

    fun setTopBarButtonsColor(@ColorInt topBarButtonsColor: Int) {
        // This color is stored as the active color of the top bar buttons. The inactive color has
        // its own setter below.
        params.topBarButtonsActiveColor = topBarButtonsColor.toJsonColor()
    }

    fun setTopBarButtonsInactiveColor(@ColorInt topBarButtonsInactiveColor: Int) {
        params.topBarButtonsInactiveColor = topBarButtonsInactiveColor.toJsonColor()
    }

    fun setCameraOverlayColor(@ColorInt cameraOverlayColor: Int) {
        params.cameraOverlayColor = cameraOverlayColor.toJsonColor()
    }

    /**
     * The pixel width is divided by xdpi / DENSITY_DEFAULT and rounded. For example, 6 px with an
     * xdpi of 320 gives 6 / 2 = 3.0. If SapSingleton.context is null, finderLineWidth is set to
     * null rather than kept.
     */
    fun setFinderLineWidth(finderLineWidth: Int) {
        // pixels are converted to density-independent units
        params.finderLineWidth = SapSingleton.context?.let { finderLineWidth / (it.resources.displayMetrics.xdpi / DisplayMetrics.DENSITY_DEFAULT) }?.roundToInt()?.toDouble()
    }

    fun setFinderLineColor(@ColorInt finderLineColor: Int) {
        params.finderLineColor = finderLineColor.toJsonColor()
    }

    fun setFinderTextHintColor(@ColorInt finderTextHintColor: Int) {
        params.finderTextHintColor = finderTextHintColor.toJsonColor()
    }

    fun setCancelButtonTitle(cancelButtonTitle: String) {
        params.cancelButtonTitle = cancelButtonTitle
    }

    fun setCancelButtonIcon(@DrawableRes cancelButtonIcon: Int) {
        // The drawable resource id goes into nativeParams, not params, so it is not part of the
        // JSON configuration.
        nativeParams.cancelButtonIcon = cancelButtonIcon
    }

    fun setRecognizerParameters(configuration: EuropeanHealthInsuranceCardRecognizerConfiguration) {
        // The recognizer configuration is stored as an object in nativeParams, not converted into
        // the JSON params.
        nativeParams.configuration = configuration
    }

    fun setFinderTextHint(finderTextHint: String) {
        params.finderTextHint = finderTextHint
    }

    fun setEnableCameraExplanationText(enableCameraExplanationText: String) {
        params.enableCameraExplanationText = enableCameraExplanationText
    }

    fun setEnableCameraButtonTitle(enableCameraButtonTitle: String) {
        params.enableCameraButtonTitle = enableCameraButtonTitle
    }

    fun setDetectionStatusFailedDetectionText(detectionStatusFailedDetectionText: String) {
        params.detectionStatusFailedDetectionText = detectionStatusFailedDetectionText
    }

    fun setDetectionStatusFailedValidationText(detectionStatusFailedValidationText: String) {
        params.detectionStatusFailedValidationText = detectionStatusFailedValidationText
    }

    fun setDetectionStatusSuccessText(detectionStatusSuccessText: String) {
        params.detectionStatusSuccessText = detectionStatusSuccessText
    }

    /**
     * Apply button text transformation to ALL CAPS.
     * @param allCaps {@code true} For All CAPS style, {@code false} otherwise.
     */
    fun setUseButtonsAllCaps(allCaps: Boolean) {
        params.useButtonsAllCaps = allCaps
    }

    /**
     * Set true if touch-to-focus is allowed
     * @param enabled {@code true} if touch-to-focus is allowed
     */
    fun setTouchToFocusEnabled(enabled: Boolean) {
        params.touchToFocusEnabled = enabled
    }
    companion object {

        /**
         * Both construction paths read this asset, so it supplies the default value for every JSON
         * setting.
         */
        private const val assetFileJson = "EhicScreen.json"

        /*
         * Apply an updated configuration from a json string on top of the asset json defaults
         */
        fun fromJson(input: String): HealthInsuranceCardScannerConfiguration {
            val gson = GsonHelper.prepareGson()

            val configuration = getJsonReader(SapSingleton.context, assetFileJson).use { buf ->
                val target: Map<String, Any> = gson.fromJson(buf.readText(), object : TypeToken<Map<String, Any>>() {}.type)
                // The source map allows null values, unlike the target map, so the caller's JSON
                // may contain explicit nulls.
                val source: Map<String, Any?> = gson.fromJson(input, object : TypeToken<Map<String, Any?>>() {}.type)
                // The result of the merge is not used. The caller's JSON reaches the configuration
                // only through changes this call makes to target, which is serialized next.
                updateParameters(source, target)
                gson.fromJson(gson.toJson(target), HealthInsuranceCardScannerJsonConfiguration::class.java)
            }

            // Only params is built from the JSON. nativeParams gets a fresh default instance, so
            // the cancel icon and the recognizer configuration must be set with their setters
            // after this call.
            return HealthInsuranceCardScannerConfiguration(configuration)
        }
    }
}
