package io.gallero.sdk.ui.view.mrz.configuration

import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import com.google.gson.reflect.TypeToken
import io.gallero.sdk.camera.CameraModule
import io.gallero.sdk.camera.CameraPreviewMode
import io.gallero.sdk.common.AspectRatio
import io.gallero.sdk.security.SapSingleton
import io.gallero.sdk.ui.configuration.json.GsonHelper
import io.gallero.sdk.ui.configuration.json.toJson
import io.gallero.sdk.ui.configuration.json.toJsonV1
import io.gallero.sdk.ui.configuration.json.toJsonColor
import io.gallero.sdk.ui.view.base.configuration.CameraOrientationMode
import io.gallero.sdk.ui.view.mrz.configuration.json.MrzScannerJsonConfiguration
import io.gallero.sdk.ui.view.mrz.configuration.json.MrzScannerNativeConfiguration
import io.gallero.sdk.util.getJsonReader
import io.gallero.sdk.util.updateParameters
import kotlin.math.roundToInt

/**
 *  The MRZ scanner configuration for UI views and viewControllers.
 */
class MRZScannerConfiguration private constructor(
    val params: MrzScannerJsonConfiguration,
    val nativeParams: MrzScannerNativeConfiguration = MrzScannerNativeConfiguration()
) {

    /**
     * The public constructor always starts from the defaults in the asset file; each setter then
     * overrides a single field.
     */
    constructor() : this(loadParams())

    /**
     *  Sets whether flash should be enabled.
     */
    fun setFlashEnabled(flashEnabled: Boolean) {
        params.flashEnabled = flashEnabled
    }

    /**
     * Sets the camera orientation lock mode.
     */
    fun setOrientationLockMode(cameraOrientationMode: CameraOrientationMode) {
        params.orientationLockMode = cameraOrientationMode.toJson()
    }

    /**
     *  The camera module used by scanner.
     */
    fun setCameraModule(cameraModule: CameraModule) {
        params.cameraModule = cameraModule.toJson()
    }

    /**
     *  The camera preview mode.
     */
    fun setCameraPreviewMode(cameraPreviewMode: CameraPreviewMode) {
        params.cameraPreviewMode = cameraPreviewMode.toJson()
    }

    /**
     *  Whether Success beep should be enabled or not.
     */
    fun setSuccessBeepEnabled(successBeepEnabled: Boolean) {
        params.successBeepEnabled = successBeepEnabled
    }

    /**
     *  Sets the top bar background color.
     */
    fun setTopBarBackgroundColor(@ColorInt topBarBackgroundColor: Int) {
        // Colours are stored in their JSON string form, so params can be serialised as they stand.
        params.topBarBackgroundColor = topBarBackgroundColor.toJsonColor()
    }

    /**
     *  Sets the buttons color in the top bar.
     */
    fun setTopBarButtonsColor(@ColorInt topBarButtonsColor: Int) {
        // Only the active button colour is set here; other top bar button colours keep their
        // defaults.
        params.topBarButtonsActiveColor = topBarButtonsColor.toJsonColor()
    }

    /**
     *  Sets the camera overlay color.
     */
    fun setCameraOverlayColor(@ColorInt cameraOverlayColor: Int) {
        params.cameraOverlayColor = cameraOverlayColor.toJsonColor()
    }

    /**
     * The aspect ratio of finder
     */
    fun setFinderAspectRatio(finderAspectRatio: AspectRatio) {
        params.finderAspectRatio = finderAspectRatio.toJsonV1()
    }


    /**
     *  Sets the line width of finder rectangle.
     */
    fun setFinderLineWidth(finderLineWidth: Int) {
        // Scaled by the display's horizontal density (xdpi / 160)
        params.finderLineWidth = SapSingleton.context?.let {
            (finderLineWidth / (it.resources.displayMetrics.xdpi / 160)).roundToInt().toDouble()
        }
    }

    /**
     *  Sets the line color of finder rectangle.
     */
    fun setFinderLineColor(@ColorInt finderLineColor: Int) {
        params.finderLineColor = finderLineColor.toJsonColor()
    }

    /**
     *  Sets the text hint color.
     */
    fun setFinderTextHintColor(@ColorInt finderTextHintColor: Int) {
        params.finderTextHintColor = finderTextHintColor.toJsonColor()
    }

    /**
     * The title for cancel button
     */
    fun setCancelButtonTitle(cancelButtonTitle: String) {
        params.cancelButtonTitle = cancelButtonTitle
    }

    /**
     *  The icon for cancel button
     */
    fun setCancelButtonIcon(@DrawableRes cancelButtonIcon: Int) {
        // Drawable resource ids exist only on the device, so this goes into nativeParams instead
        // of the JSON params.
        nativeParams.cancelButtonIcon = cancelButtonIcon
    }

    /**
     * The text for camera hint
     */
    fun setFinderTextHint(finderTextHint: String) {
        params.finderTextHint = finderTextHint
    }

    /**
     *  The explanation text shown when camera access is not enabled.
     */
    fun setEnableCameraExplanationText(enableCameraExplanationText: String) {
        params.enableCameraExplanationText = enableCameraExplanationText
    }

    /**
     * The title of the enable camera button
     */
    fun setEnableCameraButtonTitle(enableCameraButtonTitle: String) {
        params.enableCameraButtonTitle = enableCameraButtonTitle
    }


    /**
     * If True buttons text will use all caps
     */
    fun setUseButtonsAllCaps(allCaps: Boolean) {
        params.useButtonsAllCaps = allCaps
    }

    /***
     * If True camera changes the focus with tap
     */
    fun setTouchToFocusEnabled(enabled: Boolean) {
        params.touchToFocusEnabled = enabled
    }


    companion object {
        /**
         * Asset file for default configuration.
         */
        private const val assetFileJson = "MrzScreen.json"

        private fun loadParams(): MrzScannerJsonConfiguration {
            val gson = GsonHelper.prepareGson()
            // The reader is closed by use even if parsing throws.
            return getJsonReader(SapSingleton.context, assetFileJson).use { reader ->
                val json = reader.readText()
                val map = gson.fromJson<Map<String, Any?>>(json,
                    object : TypeToken<Map<String, Any?>>() {}.type
                )
                // Parsing to a map and serialising again before mapping to the typed class keeps
                // the same path as fromJson, which has to merge maps first.
                val filteredMap =
                    gson.toJson(map).let {
                        gson.fromJson(it, MrzScannerJsonConfiguration::class.java)
                    }
                filteredMap
            }
        }

        /**
         * Creates configuration from json.
         */
        fun fromJson(input: String): MRZScannerConfiguration {
            val gson = GsonHelper.prepareGson()
            // Reads the default asset first, because the merge needs a full base map for the input
            // to override.
            val configuration = getJsonReader(SapSingleton.context, assetFileJson).use { reader ->
                val json = reader.readText()
                val baseMap = gson.fromJson<Map<String, Any?>>(json,
                    object : TypeToken<Map<String, Any?>>() {}.type
                )
                val inputMap = gson.fromJson<Map<String, Any?>>(input,
                    object : TypeToken<Map<String, Any?>>() {}.type
                )
                // Input values are merged into the asset defaults, so keys absent from the input
                // keep the values from the default file.
                inputMap.updateParameters(baseMap)

                baseMap.let {
                    // Round-trips the merged map through JSON so Gson can map it onto the typed
                    // configuration class.
                    gson.toJson(it).let {
                        gson.fromJson(it, MrzScannerJsonConfiguration::class.java)
                    }
                }
            }
            return MRZScannerConfiguration(configuration)
        }
    }

}
