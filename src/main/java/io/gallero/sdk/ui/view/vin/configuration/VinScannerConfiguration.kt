/*
 * Builds the VIN scanner's settings from the VinScreen.json asset, either as it is through the
 * no-arg constructor or with caller JSON merged over it by fromJson, and lets callers adjust the
 * result through setters. Both creation paths read the asset through getJsonReader with
 * SapSingleton.context and parse it into a generic map. They then serialize that map back to JSON
 * and bind it to VinScannerJsonConfiguration with a Gson from GsonHelper. Every setter except
 * setCancelButtonIcon writes into params, and most first convert enums, colors or ratios to their
 * JSON form. setFinderLineWidth divides pixels by xdpi/160 and rounds, so 10 px at 320 xdpi is
 * stored as 5.0, and a null context stores null.
 */
package io.gallero.sdk.ui.view.vin.configuration

import androidx.annotation.DrawableRes
import com.google.gson.reflect.TypeToken
import io.gallero.sdk.camera.CameraModule
import io.gallero.sdk.camera.CameraPreviewMode
import io.gallero.sdk.common.AspectRatio
import io.gallero.sdk.security.SapSingleton
import io.gallero.sdk.ui.configuration.json.GsonHelper
import io.gallero.sdk.ui.configuration.json.toJson
import io.gallero.sdk.ui.configuration.json.toJsonColor
import io.gallero.sdk.ui.configuration.json.toJsonV1
import io.gallero.sdk.ui.view.base.configuration.CameraOrientationMode
import io.gallero.sdk.ui.view.vin.configuration.json.VinScannerJsonConfiguration
import io.gallero.sdk.ui.view.vin.configuration.json.VinScannerNativeConfiguration
import io.gallero.sdk.util.getJsonReader
import io.gallero.sdk.util.updateParameters
import java.io.IOException
import kotlin.io.readText
import kotlin.math.roundToInt

/**
 * Configuration settings of the {@link VinScannerView}
 */
class VinScannerConfiguration private constructor(
    val params: VinScannerJsonConfiguration,
    val nativeParams: VinScannerNativeConfiguration = VinScannerNativeConfiguration()
) {

    /**
     * Creates the configuration from the default asset parameters.
     */
    @Throws(IOException::class)
    constructor() : this(
        SapSingleton.context.let { context ->
            val gson = GsonHelper.prepareGson()
            // The reader is closed by use once its text is read. A missing or unreadable asset
            // throws IOException out of this constructor.
            getJsonReader(context, assetFileJson).use {
                // The asset goes through a generic map and back to JSON before binding, the same
                // route fromJson takes after merging.
                val generalParameters: Map<String, Any> =
                    gson.fromJson(it.readText(), object : TypeToken<Map<String, Any>>() {}.type)
                gson.fromJson(gson.toJson(generalParameters), VinScannerJsonConfiguration::class.java)
            }
        }
    )

    /**
     * See [io.gallero.sdk.ui.view.vin.configuration.json.VinScannerJsonConfiguration.flashEnabled].
     */
    fun setFlashEnabled(flashEnabled: Boolean) {
        // params is a public val that the setters mutate in place, so each change is seen by
        // everyone holding this instance.
        params.flashEnabled = flashEnabled
    }

    /**
     * See {@link VinScannerJsonConfiguration#getOrientationLockMode}.
     */
    fun setOrientationLockMode(cameraOrientationMode: CameraOrientationMode) {
        // The enum is stored in its JSON form through toJson, not as the enum itself, as are the
        // camera module and preview mode below.
        params.orientationLockMode = cameraOrientationMode.toJson()
    }

    /**
     * See {@link VinScannerJsonConfiguration#getCameraModule}.
     */
    fun setCameraModule(cameraModule: CameraModule) {
        params.cameraModule = cameraModule.toJson()
    }

    /**
     * See {@link VinScannerJsonConfiguration#getCameraPreviewMode}.
     */
    fun setCameraPreviewMode(cameraPreviewMode: CameraPreviewMode) {
        params.cameraPreviewMode = cameraPreviewMode.toJson()
    }

    /**
     * See {@link VinScannerJsonConfiguration#getTopBarBackgroundColor}.
     */
    fun setTopBarBackgroundColor(topBarBackgroundColor: Int) {
        // Color ints are stored through toJsonColor, like the other color setters here.
        params.topBarBackgroundColor = topBarBackgroundColor.toJsonColor()
    }

    /**
     * See {@link VinScannerJsonConfiguration#getTopBarButtonsActiveColor}.
     */
    fun setTopBarButtonsColor(topBarButtonsColor: Int) {
        params.topBarButtonsActiveColor = topBarButtonsColor.toJsonColor()
    }

    /**
     * See {@link VinScannerJsonConfiguration#getTopBarButtonsInactiveColor}.
     */
    fun setTopBarButtonsInactiveColor(topBarButtonsInactiveColor: Int) {
        params.topBarButtonsInactiveColor = topBarButtonsInactiveColor.toJsonColor()
    }

    /**
     * See {@link VinScannerJsonConfiguration#getCameraOverlayColor}.
     */
    fun setCameraOverlayColor(cameraOverlayColor: Int) {
        params.cameraOverlayColor = cameraOverlayColor.toJsonColor()
    }

    /**
     * See {@link VinScannerJsonConfiguration#getFinderLineWidth}.
     */
    fun setFinderLineWidth(finderLineWidth: Int) {
        // Converts pixels to density-independent units
        params.finderLineWidth = SapSingleton.context?.let {
            (finderLineWidth / (it.resources.displayMetrics.xdpi / 160)).roundToInt().toDouble()
        }
    }

    /**
     * See {@link VinScannerJsonConfiguration#getFinderLineColor}.
     */
    fun setFinderLineColor(finderLineColor: Int) {
        params.finderLineColor = finderLineColor.toJsonColor()
    }

    /**
     * See {@link VinScannerJsonConfiguration#getFinderTextHintColor}.
     */
    fun setFinderTextHintColor(finderTextHintColor: Int) {
        params.finderTextHintColor = finderTextHintColor.toJsonColor()
    }

    /**
     * See {@link VinScannerJsonConfiguration#getCancelButtonTitle}.
     */
    fun setCancelButtonTitle(cancelButtonTitle: String) {
        params.cancelButtonTitle = cancelButtonTitle
    }

    /**
     * See {@link VinScannerNativeConfiguration#getCancelButtonIcon}.
     */
    fun setCancelButtonIcon(@DrawableRes cancelButtonIcon: Int) {
        // This is the only setter that writes nativeParams. Neither creation path fills
        // nativeParams, so the icon can only come from here.
        nativeParams.cancelButtonIcon = cancelButtonIcon
    }

    /**
     * See {@link VinScannerJsonConfiguration#getEnableCameraExplanationText}.
     */
    fun setEnableCameraExplanationText(enableCameraExplanationText: String) {
        params.enableCameraExplanationText = enableCameraExplanationText
    }

    /**
     * See {@link VinScannerJsonConfiguration#getEnableCameraButtonTitle}.
     */
    fun setEnableCameraButtonTitle(enableCameraButtonTitle: String) {
        params.enableCameraButtonTitle = enableCameraButtonTitle
    }

    /**
     * See {@link VinScannerJsonConfiguration#getMinimumNumberOfRequiredFramesWithEqualScanningResult()}.
     */
    fun setMinimumNumberOfRequiredFramesWithEqualScanningResult(numberOfFrames: Int) {
        // Stored as given, with no range check on the frame count here.
        params.minimumNumberOfRequiredFramesWithEqualScanningResult = numberOfFrames
    }

    /**
     * See {@link VinScannerJsonConfiguration#getMaximumNumberOfAccumulatedFrames()}.
     */
    fun setMaximumNumberOfAccumulatedFrames(numberOfFrames: Int) {
        params.maximumNumberOfAccumulatedFrames = numberOfFrames
    }

    /**
     * See {@link VinScannerJsonConfiguration#getOcrResolutionLimit()}.
     */
    fun setOcrResolutionLimit(ocrResolutionLimit: Int) {
        // The Int is widened to Long with no range check.
        params.ocrResolutionLimit = ocrResolutionLimit.toLong()
    }

    /**
     * See [io.gallero.sdk.ui.view.vin.configuration.json.VinScannerJsonConfiguration.useButtonsAllCaps].
     */
    fun setUseButtonsAllCaps(allCaps: Boolean) {
        params.useButtonsAllCaps = allCaps
    }

    /**
     * See {@link AspectRatio}.
     */
    fun setFinderAspectRatio(finderAspectRatio: AspectRatio) {
        // AspectRatio uses toJsonV1 rather than the toJson used by the enum setters.
        params.aspectRatio = finderAspectRatio.toJsonV1()
    }

    /**
     * See {@link VinScannerJsonConfiguration#getSignificantShakeDelay()}.
     */
    fun setSignificantShakeDelay(significantShakeDelay: Long) {
        params.significantShakeDelay = significantShakeDelay
    }

    /**
     * See {@link VinScannerJsonConfiguration#getGuidanceText()}.
     */
    fun setGuidanceText(guidanceText: String) {
        params.guidanceText = guidanceText
    }

    /**
     * See [io.gallero.sdk.ui.view.vin.configuration.json.VinScannerJsonConfiguration.isTouchToFocusEnabled].
     */
    fun setTouchToFocusEnabled(enabled: Boolean) {
        params.touchToFocusEnabled = enabled
    }

    /**
     * See [io.gallero.sdk.ui.view.vin.configuration.json.VinScannerJsonConfiguration.isExtractVINFromBarcode].
     */
    fun setExtractVINFromBarcode(extractVINFromBarcode: Boolean) {
        params.extractVINFromBarcode = extractVINFromBarcode
    }

    companion object {
        /**
         * The same asset name feeds both the no-arg constructor and fromJson.
         */
        private const val assetFileJson = "VinScreen.json"

        /**
         * IOException comes from reading the default asset, which is read even when input
         * overrides every key.
         */
        @Throws(IOException::class)
        fun fromJson(input: String): VinScannerConfiguration {
            val gson = GsonHelper.prepareGson()
            // The reader is opened with SapSingleton.context, as in the no-arg constructor.
            val reader = getJsonReader(SapSingleton.context, assetFileJson)
            val params = reader.use {
                // Merge the custom parameters into the defaults.
                val defaultParameters: MutableMap<String, Any> =
                    gson.fromJson(it.readText(), object : TypeToken<MutableMap<String, Any>>() {}.type)
                // input is parsed as a JSON object into a map of string keys.
                val customParameters: Map<String, Any> =
                    gson.fromJson(input, object : TypeToken<Map<String, Any>>() {}.type)
                // After this call, only defaultParameters is serialized and bound, so any value
                // from input must have been written into it here.
                customParameters.updateParameters(defaultParameters)
                // Re-serializing the merged map and parsing it again turns the untyped values into
                // the typed VinScannerJsonConfiguration fields.
                gson.fromJson(
                    gson.toJson(defaultParameters),
                    VinScannerJsonConfiguration::class.java
                )
            }
            // Only params is passed, so nativeParams starts as a fresh default
            // VinScannerNativeConfiguration.
            return VinScannerConfiguration(params)
        }
    }
}
