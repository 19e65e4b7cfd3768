package io.gallero.sdk.ui.view.camera.configuration

import android.util.DisplayMetrics
import android.view.KeyEvent
import com.google.gson.reflect.TypeToken
import io.gallero.sdk.camera.CameraModule
import io.gallero.sdk.camera.CameraPreviewMode
import io.gallero.sdk.common.AspectRatio
import io.gallero.sdk.process.ImageFilterType
import io.gallero.sdk.security.SapSingleton
import io.gallero.sdk.ui.configuration.json.GsonHelper
import io.gallero.sdk.ui.configuration.json.JsonSize
import io.gallero.sdk.ui.configuration.json.toJson
import io.gallero.sdk.ui.configuration.json.toJsonColor
import io.gallero.sdk.ui.configuration.json.toJsonV1
import io.gallero.sdk.ui.view.base.configuration.CameraOrientationMode
import io.gallero.sdk.ui.view.camera.configuration.json.CapturePhotoQualityPrioritization
import io.gallero.sdk.ui.view.camera.configuration.json.FinderDocumentScannerJsonConfiguration
import io.gallero.sdk.ui.view.camera.configuration.json.FinderDocumentScannerNativeConfiguration
import io.gallero.sdk.ui.view.camera.configuration.json.toJson
import io.gallero.sdk.util.getJsonReader
import io.gallero.sdk.util.updateParameters
import kotlin.math.roundToInt

/**
 * This class contains all configuration parameters of the Finder Document Scanner screen.
 */
class FinderDocumentScannerConfiguration private constructor(val params: FinderDocumentScannerJsonConfiguration,
                                                             val nativeParams: FinderDocumentScannerNativeConfiguration = FinderDocumentScannerNativeConfiguration()) {
    /**
     * The public no-argument constructor loads defaults from the bundled asset, so building one
     * requires SapSingleton to have a context able to open that asset.
     */
    constructor() : this(readDefaultParams())

    /**
     *
     * Photo CaptureMode prioritization (Android only).
     *
     * @param value parameter, can be [CapturePhotoQualityPrioritization.SPEED] or [CapturePhotoQualityPrioritization.QUALITY] (slower).
     */
    fun setPhotoQualityPrioritization(value: CapturePhotoQualityPrioritization) {
        params.photoQualityPrioritization = (value.toJson())
    }

    /**
     * Default image filter type.
     */
    fun setImageFilterType(imageFilterType: ImageFilterType) {
        params.defaultPageFilter = (imageFilterType.toJson())
    }

    /**
     *
     * By default, the UI will snap the image as soon as the SDK will notice that
     * the camera is focused. If you wish to have a smaller delay before snapping the image
     * you can set this value. 0ms means no delay, as soon as focus is done, the image is taken. A bigger value, such as [500L][Long] means that after
     * focus is done it will wait for an additional 500 ms before taking the image. This value could be useful for example when working with highlighted documents.
     *
     * @param delay In milliseconds
     */
    fun setDelayAfterFocusCompleteMs(delay: Long) {
        // These options go to nativeParams, which is not built from the JSON asset and is not
        // touched by fromJson; fromJson always gets a fresh default nativeParams.
        nativeParams.delayAfterFocusCompleteMs = delay
    }

    /**
     * Enables/disables auto snapping option of the camera.
     *
     * @param autoSnappingEnabled boolean parameter
     */
    fun setAutoSnappingEnabled(autoSnappingEnabled: Boolean) {
        params.autoSnappingEnabled = (autoSnappingEnabled)
    }

    /**
     * Switch on the flashlight.
     */
    fun setFlashEnabled(flashEnabled: Boolean) {
        params.flashEnabled = (flashEnabled)
    }

    /**
     * The aspect ratio of the finder.
     */
    fun setFinderAspectRatio(finderAspectRatio: AspectRatio) {
        params.finderAspectRatio = (finderAspectRatio.toJsonV1())
    }

    /**
     * The width of the finder lines (in device independent pixel).
     */
    fun setFinderLineWidth(finderLineWidth: Int) {
        // The px value is divided by xdpi/160, so 8 px at xdpi 320 becomes 8 / 2.0 = 4.0 before
        // rounding. When SapSingleton has no context, the setter receives null rather than a
        // converted width.
        params.finderLineWidth = (SapSingleton.getContext()?.run { (finderLineWidth / (resources.displayMetrics.xdpi / DisplayMetrics.DENSITY_DEFAULT)).roundToInt().toDouble() })
    }

    /**
     * The color of the finder lines.
     */
    fun setFinderLineColor(finderLineColor: Int) {
        params.finderLineColor = (finderLineColor.toJsonColor())
    }

    /**
     * The color of camera overlay not covered by finder.
     *
     * Sets the value with the provided one.
     */
    fun setCameraOverlayColor(cameraOverlayColor: Int) {
        params.cameraOverlayColor = (cameraOverlayColor.toJsonColor())
    }

    /**
     * Sensitivity of the document border-detection auto-snapping. Acceptable values are [0.0 .. 1.0].
     * The auto-snapping will work only if there is an initially detected document on the picture.
     * Auto-snapping is triggered only if the detected edges stay basically the same for a minimum delay of 0.5 seconds.
     * If you wish to have a **less sensitive** auto-snapping you can set the value closer to 1. A **bigger** value such as [0.7f] means that
     * detected edges the can change a lot from frame to frame and the auto-snapping will still work.
     */
    fun setAutoSnappingSensitivity(autoSnappingSensitivity: Float) {
        // Stored as given after widening to Double; no range check is applied here, so values
        // outside 0..1 reach the configuration unchanged.
        params.autoSnappingSensitivity = (autoSnappingSensitivity.toDouble())
    }

    /**
     * Camera video preview mode.
     */
    fun setCameraPreviewMode(cameraPreviewMode: CameraPreviewMode) {
        params.cameraPreviewMode = (cameraPreviewMode.toJson())
    }

    /**
     * UI locked on a specific camera orientation: portrait or -only landscape.
     */
    fun setOrientationLockMode(cameraOrientationMode: CameraOrientationMode) {
        params.orientationLockMode = (cameraOrientationMode.toJson())
    }

    /**
     * The camera module component which will be used.
     */
    fun setCameraModule(cameraModule: CameraModule) {
        params.cameraModule = (cameraModule.toJson())
    }

    /**
     * Enable the hardware camera button.
     *
     * @param key can be [KeyEvent.KEYCODE_VOLUME_UP], [KeyEvent.KEYCODE_VOLUME_DOWN], [KeyEvent.KEYCODE_CAMERA] or [KeyEvent.KEYCODE_FOCUS]
     *
     * @sample enable the hardware button
     *          <code>
     *          FinderDocumentScannerConfiguration().enableHardwareSnapButton(event.keyCode)
     *           </code>
     *
     */
    fun enableHardwareSnapButton(key: Int = KeyEvent.KEYCODE_VOLUME_DOWN) {
        // The key code is stored without checking it against the documented list of allowed keys.
        nativeParams.hardwareSnapButton = key
    }

    /**
     * The indicator to ignore orientation mismatch of the device and detected document.
     *
     * @param ignoreOrientationMismatch ignore detection when the document is in wrong orientation
     */
    fun setIgnoreOrientationMismatch(ignoreOrientationMismatch: Boolean) {
        params.ignoreOrientationMismatch = (ignoreOrientationMismatch)
    }

    /**
     * Minimum allowed polygon's angle score, that will be accepted (will turn green).
     * The score should be in range: 0 - 1.
     *
     * @param acceptedAngleScore angle score
     */
    fun setAcceptedAngleScore(acceptedAngleScore: Double) {
        params.acceptedAngleScore = (acceptedAngleScore)
    }

    /**
     * Minimum allowed polygon's size score, that will be accepted (will turn green).
     * The score should be in range: 0 - 1.
     *
     * @param acceptedSizeScore size score
     */
    fun setAcceptedSizeScore(acceptedSizeScore: Double) {
        params.acceptedSizeScore = (acceptedSizeScore)
    }

    /**
     * Minimum allowed brightness threshold that will be accepted,
     * based on the actual image brightness (from 0 to 255). 0 means the image is very dark, 255 - very bright.
     * You can use this parameter to crop the document photos with bright or dark backgrounds.
     *
     * @param acceptedBrightnessThreshold the brightness threshold (0 - 255)
     */
    fun setAcceptedBrightnessThreshold(acceptedBrightnessThreshold: Double) {
        params.acceptedBrightnessThreshold = (acceptedBrightnessThreshold)
    }

    /**
     * Scale of the original image prior auto-snapping, clamped to the range 0 - 1.
     * E.g. if set to `0.5` the image will be processed twice smaller resolution.
     */
    fun setImageScale(imageScale: Float) {
        // Clamps into [0.0, 1.0] before storing: -0.3 becomes 0.0, 1.7 becomes 1.0, and 0.5 stays
        // 0.5. NaN is not caught by this clamp.
        params.imageScale = (minOf(maxOf(0.0, imageScale.toDouble()), 1.0))
    }

    /**
     *
     * Original image size limit. Image is scaled down if the original image size exceeds any of these limits [height] and [width].
     * The resulting image will be scaled down according to aspect ratio so it will not exceed any of the limits provided.
     * Also, use scale settings to increase or decrease image processing speed.
     *
     * @param documentImageHeightLimit height of the image
     * @param documentImageWidthLimit width of the image
     */
    fun setDocumentImageSizeLimit(documentImageHeightLimit: Int, documentImageWidthLimit: Int) {
        // JsonSize takes width first, while this method takes height first, so the arguments are
        // swapped here on purpose; reordering them would exchange the two limits.
        params.documentImageSizeLimit = (JsonSize(documentImageWidthLimit, documentImageHeightLimit))
    }

    /**
     * The color of the polygon border.
     */
    fun setPolygonColor(polygonColor: Int) {
        params.polygonColor = (polygonColor.toJsonColor())
    }

    /**
     * The color of the polygon border when the detected document is "OK" - valid and can be cropped.
     */
    fun setPolygonColorOK(polygonColorOK: Int) {
        params.polygonColorOK = (polygonColorOK.toJsonColor())
    }

    /**
     * The width of the polygon border.
     */
    fun setPolygonLineWidth(polygonLineWidth: Int) {
        // Same conversion as the finder line width: the value is scaled by DENSITY_DEFAULT / xdpi
        // and rounded to a whole number, e.g. 6 at xdpi 480 gives 6 / 3.0 = 2.0. Without a context
        // the setter gets null.
        params.polygonLineWidth = (SapSingleton.getContext()?.run { (polygonLineWidth / (resources.displayMetrics.xdpi / DisplayMetrics.DENSITY_DEFAULT)).roundToInt().toDouble() })
    }

    /**
     * The color of the auto-snap progress polygon border.
     */
    fun setAutoSnapProgressColor(polygonAutoSnapProgressColor: Int) {
        params.autoSnapProgressColor = (polygonAutoSnapProgressColor.toJsonColor())
    }

    /**
     * The width of the auto-snap progress polygon border.
     *
     * @param polygonProgressLineWidth the width of the progress polygon border
     */
    fun setAutoSnapProgressLineWidth(polygonProgressLineWidth: Int) {
        // Same rounding conversion as the other line widths; with xdpi 240 a width of 5 becomes 5
        // / 1.5 = 3.33, rounded to 3.0. Null is passed when no context is available.
        params.autoSnapProgressLineWidth = (SapSingleton.getContext()?.run { (polygonProgressLineWidth / (resources.displayMetrics.xdpi / DisplayMetrics.DENSITY_DEFAULT)).roundToInt().toDouble() })
    }

    /**
     * Turns on the auto-snap-progress polygon for your user in addition to the red/green polygon (depending on the angle-score).
     */
    fun setAutoSnapProgressEnabled(enabled: Boolean) {
        params.autoSnapProgressEnabled = (enabled)
    }

    /**
     * The corner radius of the polygon's corners (in device independent pixels).
     *
     * @param polygonCornerRadius the corner radius of polygon
     */
    fun setPolygonCornerRadius(polygonCornerRadius: Int) {
        // Unlike the line widths, the corner radius is passed through without the xdpi conversion
        // and is never null.
        params.polygonCornerRadius = (polygonCornerRadius.toDouble())
    }

    /**
     * The color of the auto-snap polygon background when the detected document is "not OK" - not valid and the autosnap is disabled.
     *
     * @param polygonBackgroundColor color to paint the area outside the polygon
     */
    fun setPolygonBackgroundColor(polygonBackgroundColor: Int) {
        params.polygonBackgroundColor = (polygonBackgroundColor.toJsonColor())
    }

    /**
     * The color of the polygon background when the detected document is "OK" - valid and can be cropped.
     *
     * @param polygonBackgroundColorOK color to paint the area outside the polygon
     */
    fun setPolygonBackgroundColorOK(polygonBackgroundColorOK: Int) {
        params.polygonBackgroundColorOK = (polygonBackgroundColorOK.toJsonColor())
    }

    /**
     * When true, draws polygon shadows.
     */
    fun setDrawPolygonShadows(drawPolygonShadows: Boolean) {
        nativeParams.drawPolygonShadows = drawPolygonShadows
    }

    /**
     * The color of the outline (donut) of the shutter button in auto-snapping mode.
     */
    fun setShutterButtonAutoOuterColor(shutterButtonAutoOuterColor: Int) {
        params.shutterButtonAutoOuterColor = (shutterButtonAutoOuterColor.toJsonColor())
    }

    /**
     * The color of the center disk of the shutter button in auto-snapping mode.
     */
    fun setShutterButtonAutoInnerColor(shutterButtonAutoInnerColor: Int) {
        params.shutterButtonAutoInnerColor = (shutterButtonAutoInnerColor.toJsonColor())
    }

    /**
     * The color of the outline (donut) of the shutter button in manual-snapping mode.
     */
    fun setShutterButtonManualOuterColor(shutterButtonManualOuterColor: Int) {
        params.shutterButtonManualOuterColor = (shutterButtonManualOuterColor.toJsonColor())
    }

    /**
     * The color of the center disk of the shutter button in manual-snapping mode.
     */
    fun setShutterButtonManualInnerColor(shutterButtonManualInnerColor: Int) {
        params.shutterButtonManualInnerColor = (shutterButtonManualInnerColor.toJsonColor())
    }

    /**
     * Turns on or off the shutter sound when taking a picture.
     */
    fun setShutterSoundEnabled(shutterSoundEnabled: Boolean) {
        nativeParams.shutterSoundEnabled = shutterSoundEnabled
    }

    /**
     * The background of the "User Guidance" hint box.
     */
    fun setUserGuidanceBackgroundColor(userGuidanceBackgroundColor: Int) {
        params.userGuidanceBackgroundColor = (userGuidanceBackgroundColor.toJsonColor())
    }

    /**
     * The color of the "User Guidance" hint's text.
     */
    fun setUserGuidanceTextColor(userGuidanceTextColor: Int) {
        params.userGuidanceTextColor = (userGuidanceTextColor.toJsonColor())
    }

    /**
     * The color of the background of the top bar with Flash, Orientation, Multi-Page buttons, etc.
     */
    fun setTopBarBackgroundColor(topBarBackgroundColor: Int) {
        params.topBarBackgroundColor = (topBarBackgroundColor.toJsonColor())
    }

    /**
     * The color of the active buttons in the top bar.
     */
    fun setTopBarButtonsActiveColor(topBarButtonsActiveColor: Int) {
        params.topBarButtonsActiveColor = (topBarButtonsActiveColor.toJsonColor())
    }

    /**
     * The color of the inactive buttons in the top bar.
     */
    fun setTopBarButtonsInactiveColor(topBarButtonsInactiveColor: Int) {
        params.topBarButtonsInactiveColor = (topBarButtonsInactiveColor.toJsonColor())
    }

    /**
     * The background color of the area around the Camera preview.
     */
    fun setCameraBackgroundColor(cameraBackgroundColor: Int) {
        params.cameraBackgroundColor = (cameraBackgroundColor.toJsonColor())
    }

    /**
     * Hide the flash button.
     *
     * see setFlashEnabled()
     */
    fun setFlashButtonHidden(flashButtonHidden: Boolean) {
        params.flashButtonHidden = (flashButtonHidden)
    }

    /**
     * Hide the shutter button which takes a photo when tapped on it.
     */
    fun setShutterButtonHidden(shutterButtonHidden: Boolean) {
        params.shutterButtonHidden = (shutterButtonHidden)
    }

    /**
     * The text of the "Cancel" button at the bottom.
     */
    fun setCancelButtonTitle(cancelButtonTitle: String) {
        params.cancelButtonTitle = (cancelButtonTitle)
    }

    /**
     * The text of the "User Guidance" hint "Everything is fine.".
     */
    fun setTextHintOK(textHintOK: String) {
        params.textHintOK = (textHintOK)
    }

    /**
     * The text of the "User Guidance" hint "The document is too small.".
     */
    fun setTextHintTooSmall(textHintTooSmall: String) {
        params.textHintTooSmall = (textHintTooSmall)
    }

    /**
     * The text of the "User Guidance" hint "The document is skewed too much.".
     */
    fun setTextHintBadAngles(textBadAngles: String) {
        params.textHintBadAngles = (textBadAngles)
    }

    /**
     * The text of the "User Guidance" hint "The document has bad aspect ratio.".
     */
    fun setTextHintBadAspectRatio(textHintBadAspectRatio: String) {
        params.textHintBadAspectRatio = (textHintBadAspectRatio)
    }

    /**
     * The text of the "User Guidance" hint "Place your document in the screen.".
     */
    fun setTextHintNothingDetected(textHintNothingDetected: String) {
        params.textHintNothingDetected = (textHintNothingDetected)
    }

    /**
     * The text of the "User Guidance" hint "The image is too noisy. Do not hold the camera too close.".
     */
    fun setTextHintTooNoisy(textHintTooNoisy: String) {
        params.textHintTooNoisy = (textHintTooNoisy)
    }

    /**
     * The text of the "User Guidance" hint "The document is off center.".
     */
    fun setTextHintOffCenter(textHintOffCenter: String) {
        params.textHintOffCenter = (textHintOffCenter)
    }

    /**
     * The text of the "User Guidance" hint "Your document is too dark.".
     */
    fun setTextHintTooDark(textHintTooDark: String) {
        params.textHintTooDark = (textHintTooDark)
    }

    /**
     * The text of the "Enable Camera" hint "Camera permission is needed to use the Scanner." shown when user didn't enable Camera permission
     * and not allowed to be asked for one.
     */
    fun setEnableCameraExplanationText(enableCameraExplanationText: String) {
        params.enableCameraExplanationText = (enableCameraExplanationText)
    }

    /**
     * The text of the "Enable Camera" Button which leads user to the App Settings Screen
     */
    fun setEnableCameraButtonTitle(enableCameraButtonTitle: String) {
        params.enableCameraButtonTitle = (enableCameraButtonTitle)
    }

    /**
     * Defines if bottom bar buttons should have auto capitalized letters.
     */
    fun setUseButtonsAllCaps(allCaps: Boolean) {
        params.useButtonsAllCaps = (allCaps)
    }

    /**
     * Sets accessibility options for all important controls in the view (for example, shutter button, polygon points, etc.).
     */
    fun setAccessibilityConfiguration(accessibilityConfiguration: FinderDocumentScannerAccessibilityConfiguration) {
        params.accessibilityConfiguration = (accessibilityConfiguration.toJson())
    }

    /**
     * Defines if the user guidance should always be displayed.
     */
    fun setForceUserGuidance(enabled: Boolean) {
        params.forceUserGuidance = (enabled)
    }

    /**
     * Defines if polygon points are available for manual editing.
     */
    fun setPolygonEnabled(enabled: Boolean) {
        params.polygonEnabled = (enabled)
    }

    /**
     * Defines if a viewfinder view should be displayed in the camera preview.
     */
    fun setFinderEnabled(enabled: Boolean) {
        params.finderEnabled = (enabled)
    }

    /**
     * Enable/disable touch to focus feature.
     * If enabled user can tap on the camera preview to focus the camera:
     * a small circle will indicate user that the camera is focused at the tapped area.
     */
    fun setTouchToFocusEnabled(enabled: Boolean) {
        params.touchToFocusEnabled = (enabled)
    }

    /**
     * Enables/disables Document/Viewfinder Aspect Ratio Locking. If enabled locks the detected document's polygon aspect ratio (width to height) to the viewfinder's aspect ratio (width to height).
     * This option needs the viewfinder to be enabled and set.
     * If disabled the ratios can fluctuate and can be kept from the camera preview.
     */
    fun setLockDocumentAspectRatioToFinder(enabled: Boolean) {
        params.lockDocumentAspectRatioToFinder = (enabled)
    }

    /**
     * Enables/disables locking the detected polygon to the finder during auto-snapping.
     */
    fun setForceMaxSnappingSize(enabled: Boolean) {
        nativeParams.forceMaxSnappingSize = enabled
    }

    /**
     * Both factory paths read the same asset file, so the defaults for a plain instance and the
     * base for fromJson always match.
     */
    companion object {
        private const val assetFileJson: String = "FinderDocumentScreen.json"

        /**
         * Parses the asset into a generic map and then re-serialises it before binding to the
         * typed class, so both paths pass through the same Gson instance and adapters.
         */
        private fun readDefaultParams(): FinderDocumentScannerJsonConfiguration {
            // bootstrap default configuration options
            val gson = GsonHelper.prepareGson()
            // use closes the reader even if parsing throws; the return inside the block leaves
            // after the stream is closed.
            getJsonReader(SapSingleton.getContext(), assetFileJson).use {
                val reader = it.readText()
                val configs: Map<String, Any> = gson.fromJson(reader, object : TypeToken<Map<String, Any>>() {}.type)
                // The map round-trip means any key in the asset that the typed class does not
                // declare is dropped silently.
                return gson.fromJson(gson.toJson(configs), FinderDocumentScannerJsonConfiguration::class.java)
            }
        }

        /**
         * Construct the configuration from a JSON string.
         * The JSON configuration string has a simple structure. The value of the given parameters will be used while the non-given ones will use default values.
         *
         * @param input The string to parse the JSON object from.
         */
        fun fromJson(input: String): FinderDocumentScannerConfiguration {
            // A fresh Gson is prepared for each call, so no parsing state is shared between calls.
            val gson = GsonHelper.prepareGson()
            getJsonReader(SapSingleton.getContext(), assetFileJson).use {
                val reader = it.readText()
                // Defaults are read into a mutable map because updateParameters writes the custom
                // values into it.
                val configs: MutableMap<String, Any> = gson.fromJson(reader, object : TypeToken<MutableMap<String, Any>>() {}.type)

                // update previously parsed config from default with json attributes
                val customConfigs: MutableMap<String, Any> = gson.fromJson(input, object : TypeToken<MutableMap<String, Any>>() {}.type)
                // Custom values are merged over the defaults, so keys absent from input keep their
                // default values. The merge must happen before the typed conversion below;
                // converting first would lose the overrides.
                updateParameters(customConfigs, configs)
                // Only params comes from JSON; nativeParams falls back to its default constructor
                // here.
                return FinderDocumentScannerConfiguration(
                        gson.fromJson(gson.toJson(configs), FinderDocumentScannerJsonConfiguration::class.java))
            }
        }
    }
}
