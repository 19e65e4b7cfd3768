package io.gallero.sdk.ui.view.check.configuration

import android.util.DisplayMetrics
import com.google.gson.reflect.TypeToken
import io.gallero.sdk.camera.CameraModule
import io.gallero.sdk.camera.CameraPreviewMode
import io.gallero.sdk.check.entity.RootDocumentType
import io.gallero.sdk.common.AspectRatio
import io.gallero.sdk.security.SapSingleton
import io.gallero.sdk.ui.configuration.json.GsonHelper
import io.gallero.sdk.ui.configuration.json.toJson
import io.gallero.sdk.ui.configuration.json.toJsonColor
import io.gallero.sdk.ui.configuration.json.toJsonV1
import io.gallero.sdk.ui.view.base.configuration.CameraOrientationMode
import io.gallero.sdk.ui.view.check.configuration.json.CheckScannerJsonConfiguration
import io.gallero.sdk.ui.view.check.configuration.json.CheckScannerNativeConfiguration
import io.gallero.sdk.ui.view.check.configuration.json.JsonCheckUserGuidanceStrings
import io.gallero.sdk.ui.view.check.configuration.json.toJson
import io.gallero.sdk.util.getJsonReader
import io.gallero.sdk.util.updateParameters
import kotlin.math.roundToInt

/**
 * Private so instances come only from defaults or fromJson, both merged with the asset defaults.
 */
class CheckScannerConfiguration private constructor(

    val params: CheckScannerJsonConfiguration,
    val nativeParams: CheckScannerNativeConfiguration = CheckScannerNativeConfiguration()

) {

  /**
   * Reads the asset file through SapSingleton.context, so the SDK context must be set before
   * constructing.
   */
  constructor() : this(readDefaultParams())

  /**
   * Enable or disable Flash.
   */
  fun setFlashEnabled(flashEnabled: Boolean) {
    params.flashEnabled = flashEnabled
  }

  /**
   * Camera Lock rotation mode. See [CameraOrientationMode].
   */
  fun setOrientationLockMode(cameraOrientationMode: CameraOrientationMode) {
    params.orientationLockMode = cameraOrientationMode.toJson()
  }

  /**
   * Scanning camera through Camera X or Camera 2 API
   */
  fun setCameraModule(cameraModule: CameraModule) {
    params.cameraModule = cameraModule.toJson()
  }

  /**
   * Camera preview mode
   */
  fun setCameraPreviewMode(cameraPreviewMode: CameraPreviewMode) {
    params.cameraPreviewMode = cameraPreviewMode.toJson()
  }

  /**
   * Capture high resolution image instead of preview size image. Using this param could
   * dramatically increase captured image size.
   */
  fun setCaptureHighResolutionImage(captureHighResolutionImage: Boolean) {
    params.captureHighResolutionImage = captureHighResolutionImage
  }

  /**
   * A set of standards to use for scanning checks.
   */
  fun setAcceptedCheckStandards(acceptedCheckStandards: ArrayList<RootDocumentType>) {
    // Replaces the whole list; an empty list is stored as empty, not as the default.
    params.acceptedCheckStandards = acceptedCheckStandards.map { it.toJson() }
  }

  /**
   * Top bar background color. Requires A8R8G8B8 color scheme. See in [Color.argb]
   */
  fun setTopBarBackgroundColor(topBarBackgroundColor: Int) {
    params.topBarBackgroundColor = topBarBackgroundColor.toJsonColor()
  }

  /**
   * Buttons and text color. Requires A8R8G8B8 color scheme. See in [Color.argb]
   */
  fun setTopBarButtonsColor(topBarButtonsColor: Int) {
    params.topBarButtonsActiveColor = topBarButtonsColor.toJsonColor()
  }

  /**
   * Buttons and text color of buttons which are currently not active. Requires A8R8G8B8 color scheme. See in [Color.argb]
   */
  fun setTopBarButtonsInactiveColor(topBarButtonsInactiveColor: Int) {
    params.topBarButtonsInactiveColor = topBarButtonsInactiveColor.toJsonColor()
  }

  /**
   * Sets a width of the check scanner finder line.
   */
  fun setFinderLineWidth(finderLineWidth: Int) {
    // The pixel width is divided by xdpi/160 and rounded, e.g. 4 px at 320 xdpi gives 2.0. With no
    // SDK context the value becomes null.
    params.finderLineWidth = SapSingleton.context?.let {
      finderLineWidth.div(it.resources.displayMetrics.xdpi / DisplayMetrics.DENSITY_DEFAULT).roundToInt().toDouble()
    }
  }

  /**
   * Sets an aspect ratio of the check scanner finder.
   */
  fun setFinderAspectRatio(finderAspectRatio: AspectRatio) {
    params.finderAspectRatio = finderAspectRatio.toJsonV1()
  }

  /**
   * Changes the color of the check scanner finder outline (the enclosing rectangle). Set the color in 32-bit A8R8G8B8 format.
   * Can be [Color.RED].
   */
  fun setFinderLineColor(finderLineColor: Int) {
    params.finderLineColor = finderLineColor.toJsonColor()
  }

  /**
   * Changes the color of the check scanner camera overlay (the region outside the finder). Set the color in 32-bit A8R8G8B8 format. Can be [Color.RED].
   */
  fun setCameraOverlayColor(cameraOverlayColor: Int) {
    params.cameraOverlayColor = cameraOverlayColor.toJsonColor()
  }

  /**
   * Text of the cancel button.
   */
  fun setCancelButtonTitle(cancelButtonTitle: String) {
    params.cancelButtonTitle = cancelButtonTitle
  }

  /**
   * The text for the "enable camera permission" dialog. In case the camera could not be activated, a dialog with this text is shown.
   */
  fun setEnableCameraExplanationText(enableCameraExplanationText: String) {
    params.enableCameraExplanationText = enableCameraExplanationText
  }

  /**
   * The text for positive button in the "enable camera permission" dialog.
   */
  fun setEnableCameraButtonTitle(enableCameraButtonTitle: String) {
    params.enableCameraButtonTitle = enableCameraButtonTitle
  }

  /**
   * Make all buttons in entire UI "All Caps" text style.
   */
  fun setUseButtonsAllCaps(allCaps: Boolean) {
    params.useButtonsAllCaps = allCaps
  }

  /**
   * The background color of the user-guidance hints. Requires A8R8G8B8 color scheme. See in [Color.argb]
   */
  fun setUserGuidanceBackgroundColor(userGuidanceBackgroundColor: Int) {
    params.userGuidanceBackgroundColor = userGuidanceBackgroundColor.toJsonColor()
  }

  /**
   * The text color of the user-guidance hints. Requires A8R8G8B8 color scheme. See in [Color.argb]
   */
  fun setUserGuidanceTextColor(userGuidanceTextColor: Int) {
    params.userGuidanceTextColor = userGuidanceTextColor.toJsonColor()
  }

  /**
   * Enable the touch to focus on the check scanner camera.
   *
   * @param enabled the value of parameter
   */
  fun setTouchToFocusEnabled(enabled: Boolean) {
    params.touchToFocusEnabled = enabled
  }

  /**
   * Customizes the user guidance strings to be displayed throughout the check scanning process.
   *
   * @param startScanning a string to be displayed when the user should be instructed to align the scanner finder with the check prior to scanning.
   * This string should instruct the user to align the borders of the check with the borders of the finder for the scanner to start the scanning.
   * @param scanning the string to be displayed as scanning messages, when the scanner is currently scanning the scanner finder area.
   * @param capturing the string to be displayed while the image capture is running.
   * @param processing the string to be displayed while the image processing is running.
   */
  fun setUserGuidanceStrings(startScanning: String? = null, scanning: String? = null, capturing: String? = null, processing: String? = null) {
    // The third slot is always passed null, so this setter cannot change that string.
    params.userGuidanceStringValues = JsonCheckUserGuidanceStrings(startScanning, scanning, null, capturing, processing)
  }

  companion object {
    /**
     * Asset holding the defaults for both constructors.
     */
    private const val assetFileJson: String = "CheckScreen.json"

    /**
     * Fills the Json representation of [CheckScannerConfiguration] from a JSON string,
     * merging values with the default ones.
     *
     * User-defined properties will override the default ones, which are loaded from the CheckScreen.json file in assets.
     */
    fun fromJson(input: String): CheckScannerConfiguration {
      val gson = GsonHelper.prepareGson()
      // The defaults are parsed as a raw map so that user keys can be merged in before typed
      // deserialization.
      val configuration = getJsonReader(SapSingleton.context, assetFileJson).use {
        val defaultMap = gson.fromJson<MutableMap<String, Any>>(it.readText(), object : TypeToken<MutableMap<String, Any>>() {}.type)
        val userDefinedMap = gson.fromJson<MutableMap<String, Any>>(input, object : TypeToken<MutableMap<String, Any>>() {}.type)
        // User values overwrite entries in defaultMap in place; keys the user omits keep their
        // defaults.
        updateParameters(userDefinedMap, defaultMap)
        // Round-trips through JSON to turn the merged map into the typed configuration.
        gson.fromJson(gson.toJson(defaultMap), CheckScannerJsonConfiguration::class.java)
      }
      return CheckScannerConfiguration(configuration)
    }

    /**
     * Reads default json parameters from a file in assets
     * @return [CheckScannerJsonConfiguration]
     */
    private fun readDefaultParams(): CheckScannerJsonConfiguration {
      val gson = GsonHelper.prepareGson()
      return getJsonReader(SapSingleton.context, assetFileJson).use {
        // Parsed into a map and back, matching the fromJson path so both go through the same Gson
        // setup.
        val defaultMap = gson.fromJson<MutableMap<String, Any>>(it.readText(), object : TypeToken<MutableMap<String, Any>>() {}.type)
        gson.fromJson(gson.toJson(defaultMap), CheckScannerJsonConfiguration::class.java)
      }
    }
  }
}
