/*
 * Holds the text pattern scanner's settings as a typed JSON configuration, plus a native part that
 * keeps callback classes and the cancel button icon. Defaults come from a bundled asset file that
 * Gson parses into a generic map, writes back to JSON and then parses into
 * TextPatternScannerJsonConfiguration. fromJson merges caller JSON over those defaults before that
 * final typed parse. The step constructor loads the defaults, then records the step's callbacks
 * and embeds the step itself. Setters change config or nativeConfig in place, turning colors,
 * enums and widths into their JSON forms.
 */
package io.gallero.sdk.ui.view.textpattern.configuration

import com.google.gson.reflect.TypeToken

import io.gallero.sdk.camera.CameraModule
import io.gallero.sdk.camera.CameraPreviewMode
import io.gallero.sdk.security.SapSingleton
import io.gallero.sdk.ui.configuration.json.GsonHelper
import io.gallero.sdk.ui.configuration.json.toJson
import io.gallero.sdk.ui.configuration.json.toJsonColor
import io.gallero.sdk.ui.view.base.configuration.CameraOrientationMode
import io.gallero.sdk.ui.view.textpattern.configuration.json.TextPatternScannerJsonConfiguration
import io.gallero.sdk.ui.view.textpattern.configuration.json.TextPatternScannerNativeConfiguration
import io.gallero.sdk.ui.view.textpattern.entity.TextPatternScannerStep
import io.gallero.sdk.util.getJsonReader
import io.gallero.sdk.util.updateParameters

import kotlin.math.roundToInt

class TextPatternScannerConfiguration(
        val config: TextPatternScannerJsonConfiguration,
        val nativeConfig: TextPatternScannerNativeConfiguration = TextPatternScannerNativeConfiguration()) {

    companion object {
        private const val ASSET_JSON_FILE_NAME = "TextPatternScreen.json"

        /**
         * The asset is read again on each call, and each call returns a new configuration object.
         * Parsing into a map first and then into the typed class gives this path the same
         * two-stage parse that fromJson uses.
         */
        private fun loadConfig(): TextPatternScannerJsonConfiguration = GsonHelper.prepareGson().run {
            getJsonReader(SapSingleton.context, ASSET_JSON_FILE_NAME).use { reader ->
                fromJson<MutableMap<String, Any>>(reader.readText(), object : TypeToken<MutableMap<String, Any>>() {}.type).let { map ->
                    fromJson(toJson(map), TextPatternScannerJsonConfiguration::class.java)
                }
            }
        }

        fun fromJson(input: String): TextPatternScannerConfiguration = GsonHelper.prepareGson().run {
               val configuration = getJsonReader(SapSingleton.context, ASSET_JSON_FILE_NAME).use { reader ->
                   val defaultConfig = fromJson<MutableMap<String, Any>>(reader.readText(), object : TypeToken<MutableMap<String, Any>>() {}.type)
                   // Both documents are parsed as untyped maps so that they can be merged key by
                   // key before any typing happens.
                   val inputConfig = fromJson<MutableMap<String, Any>>(input, object : TypeToken<MutableMap<String, Any>>() {}.type)
                   // values given in the input override the bundled defaults
                   inputConfig.updateParameters(defaultConfig)
                      // After the merge the typed result is built from defaultConfig, so the merge
                      // must have written the input values into that map.
                      fromJson(toJson(defaultConfig), TextPatternScannerJsonConfiguration::class.java)
               }
            // nativeConfig keeps its default here, so a JSON input cannot set callbacks or the
            // cancel icon; set those afterwards, for example with setCancelButtonIcon.
            TextPatternScannerConfiguration(configuration)
       }
    }

    /**
     * A null callback leaves the matching native field at its default. For a non-null callback,
     * only the runtime class of the passed object is stored, not the object.
     */
    constructor(step: TextPatternScannerStep) : this(loadConfig(), TextPatternScannerNativeConfiguration()) {
        step.cleanRecognitionResultCallback?.let {
            nativeConfig.cleanRecognitionResultCallback = it::class.java
        }
        step.validationCallback?.let {
            nativeConfig.validationCallback = it::class.java
        }
        // This replaces any textDataScannerStep value that came from the asset defaults with the
        // given step serialized by its companion's toJson.
        config.textDataScannerStep = with(TextPatternScannerStep) { step.toJson() }
    }


    fun setFlashEnabled(flashEnabled: Boolean) {
        config.flashEnabled = flashEnabled
    }

    fun setOrientationLockMode(cameraOrientationMode: CameraOrientationMode) {
        config.orientationLockMode = cameraOrientationMode.toJson()
    }

    fun setCameraModule(cameraModule: CameraModule) {
        config.cameraModule = cameraModule.toJson()
    }

    fun setCameraPreviewMode(cameraPreviewMode: CameraPreviewMode) {
        config.cameraPreviewMode = cameraPreviewMode.toJson()
    }

    fun setTopBarBackgroundColor(topBarBackgroundColor: Int) {
        config.topBarBackgroundColor = topBarBackgroundColor.toJsonColor()
    }

    fun setTopBarButtonsColor(topBarButtonsColor: Int) {
        config.topBarButtonsActiveColor = topBarButtonsColor.toJsonColor()
    }

    fun setTopBarButtonsInactiveColor(topBarButtonsInactiveColor: Int) {
        config.topBarButtonsInactiveColor = topBarButtonsInactiveColor.toJsonColor()
    }

    fun setCameraOverlayColor(cameraOverlayColor: Int) {
        config.cameraOverlayColor = cameraOverlayColor.toJsonColor()
    }

    /**
     * Worked example: with an xdpi of 320 the divisor is 2, so 5 px becomes 2.5, which roundToInt
     * rounds to 3.0. If SapSingleton.context is null, the width is set to null, which clears any
     * earlier value.
     */
    fun setFinderLineWidth(finderLineWidth: Int) {
        // pixels are converted to density-independent units using the screen's xdpi
        config.finderLineWidth = SapSingleton.context?.let {
            (finderLineWidth / (it.resources.displayMetrics.xdpi / 160)).roundToInt().toDouble()
        }
    }

    fun setFinderLineColor(finderLineColor: Int) {
        config.finderLineColor = finderLineColor.toJsonColor()
    }

    fun setFinderTextHintColor(finderTextHintColor: Int) {
        config.finderTextHintColor = finderTextHintColor.toJsonColor()
    }

    fun setCancelButtonTitle(cancelButtonTitle: String) {
        config.cancelButtonTitle = cancelButtonTitle
    }

    fun setCancelButtonIcon(cancelButtonIcon: Int) {
        nativeConfig.cancelButtonIcon = cancelButtonIcon
    }

    fun setEnableCameraExplanationText(enableCameraExplanationText: String) {
        config.enableCameraExplanationText = enableCameraExplanationText
    }

    fun setEnableCameraButtonTitle(enableCameraButtonTitle: String) {
        config.enableCameraButtonTitle = enableCameraButtonTitle
    }

    fun setWordBoxHighlightColor(color: Int) {
        config.wordBoxHighlightColor = color.toJsonColor()
    }

    fun setWordBoxHighlightEnabled(enabled: Boolean) {
        config.wordBoxHighlightEnabled = enabled
    }

    fun setMinimumNumberOfRequiredFramesWithEqualScanningResult(numberOfFrames: Int) {
        config.minimumNumberOfRequiredFramesWithEqualScanningResult = numberOfFrames
    }

    fun setMaximumNumberOfAccumulatedFrames(numberOfFrames: Int) {
        config.maximumNumberOfAccumulatedFrames = numberOfFrames
    }

    /**
     * The Int is widened to the Long type that the JSON field uses; the value itself does not
     * change.
     */
    fun setOcrResolutionLimit(ocrResolutionLimit: Int) {
        config.ocrResolutionLimit = ocrResolutionLimit.toLong()
    }

    fun setUseButtonsAllCaps(allCaps: Boolean) {
        config.useButtonsAllCaps = allCaps
    }

    fun setTouchToFocusEnabled(enabled: Boolean) {
        config.touchToFocusEnabled = enabled
    }
}
