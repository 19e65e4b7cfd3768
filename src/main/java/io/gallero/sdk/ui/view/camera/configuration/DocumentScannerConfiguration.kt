package io.gallero.sdk.ui.view.camera.configuration

import android.util.DisplayMetrics
import android.view.KeyEvent

import androidx.annotation.ColorInt

import com.google.gson.reflect.TypeToken

import io.gallero.sdk.camera.CameraModule
import io.gallero.sdk.camera.CameraPreviewMode
import io.gallero.sdk.common.AspectRatio
import io.gallero.sdk.imagefilters.ParametricFilter
import io.gallero.sdk.process.ImageFilterType
import io.gallero.sdk.security.SapSingleton
import io.gallero.sdk.ui.configuration.json.GsonHelper
import io.gallero.sdk.ui.configuration.json.JsonSize
import io.gallero.sdk.ui.configuration.json.toJson
import io.gallero.sdk.ui.configuration.json.toJsonColor
import io.gallero.sdk.ui.configuration.json.toJsonV1
import io.gallero.sdk.ui.view.base.configuration.CameraOrientationMode
import io.gallero.sdk.ui.view.camera.configuration.json.CapturePhotoQualityPrioritization
import io.gallero.sdk.ui.view.camera.configuration.json.DocumentScannerJsonConfiguration
import io.gallero.sdk.ui.view.camera.configuration.json.DocumentScannerNativeConfiguration
import io.gallero.sdk.ui.view.camera.configuration.json.toJson
import io.gallero.sdk.util.getJsonReader
import io.gallero.sdk.util.updateParameters

import kotlin.math.max
import kotlin.math.min
import kotlin.math.roundToInt

/**
 * This is a configuration for DocumentScannerView
 */
class DocumentScannerConfiguration private constructor(
  val config: DocumentScannerJsonConfiguration,
  val nativeParams: DocumentScannerNativeConfiguration = DocumentScannerNativeConfiguration()
) {

  /**
   * The public constructor always starts from the asset defaults and a fresh
   * DocumentScannerNativeConfiguration; the setters then change single fields.
   */
  constructor() : this(loadJsonConfig())

  companion object {
    // Both loading paths read this asset, so renaming it changes the defaults for the constructor
    // and for fromJson together.
    private const val assetFileJson = "DocumentScreen.json"

    /**
     * @return [DocumentScannerJsonConfiguration] loads JSON configuration from the assets
     */
    private fun loadJsonConfig(): DocumentScannerJsonConfiguration {
      // The asset is read with whatever context SapSingleton holds at construction time, so the
      // no-argument constructor also depends on the SDK having been set up.
      val context = SapSingleton.getContext()
      val gson = GsonHelper.prepareGson()
      return getJsonReader(context, assetFileJson).use { reader ->
        val json = reader.readText()
        // Parsing into a generic map first and then into the typed class goes through the same
        // two-step path as fromJson, so a default instance and one built from an empty input bind
        // their fields the same way.
        val jsonAsMap: Map<String, Any> = gson.fromJson(json, object : TypeToken<Map<String, Any>>() {}.type)
        // Round-tripping through a JSON string lets the Gson instance from GsonHelper apply its
        // own adapters when binding to DocumentScannerJsonConfiguration.
        gson.fromJson(gson.toJson(jsonAsMap), DocumentScannerJsonConfiguration::class.java)
      }
    }

    /**
     * Initializes the configuration from the provided JSON string.
     *
     * Default camera configuration is loaded from the assets
     * and then only invoked parameters are updated
     *
     * @param input - JSON string with configuration for the DocumentScannerView
     * @return [DocumentScannerConfiguration]
     */
    fun fromJson(input: String): DocumentScannerConfiguration {
      val gson = GsonHelper.prepareGson()
      // The reader is opened through the application context held by SapSingleton, so the SDK
      // context has to be set up before fromJson is called.
      val configuration = getJsonReader(SapSingleton.getContext(), assetFileJson).use { reader ->
        val json = reader.readText()
        // Defaults are read fresh from the asset on every call, so one configuration never shares
        // its map with another.
        val jsonAsMap: MutableMap<String, Any> = gson.fromJson(json, object : TypeToken<Map<String, Any>>() {}.type)
        // Malformed input makes Gson throw here, after the asset has already been opened; use
        // closes the reader on that path too.
        val inputAsMap: Map<String, Any> = gson.fromJson(input, object : TypeToken<Map<String, Any>>() {}.type)
        // Only the keys present in the input are written over the asset defaults, so every setting
        // the caller leaves out keeps its value from DocumentScreen.json.
        inputAsMap.updateParameters(jsonAsMap)
        // The merged map is serialized back to a JSON string so Gson can bind it to the typed
        // configuration class in a second pass.
        gson.fromJson(gson.toJson(jsonAsMap), DocumentScannerJsonConfiguration::class.java)
      }
      // nativeParams is not part of the JSON and is always created fresh here, so native-only
      // settings have to be applied with their setters after parsing.
      return DocumentScannerConfiguration(config = configuration)
    }
  }

  /**
   * Specifies the Image Filter type that will be assigned by default to every newly scanned page. The default page filter can be changed later during the review of the scanned document.
   */
  @Deprecated(
    "Use setParametricFilter(parametricFilter: ParametricFilter) instead.",
    replaceWith = ReplaceWith("setParametricFilter(LegacyFilter(imageFilterType.code))")
  )
  fun setImageFilterType(imageFilterType: ImageFilterType) {
    // This writes into the JSON config, while setParametricFilter writes into nativeParams, so the
    // two keep separate values for the default page filter.
    config.defaultPageFilter = imageFilterType.toJson()
  }

  /**
   * Specifies the photo quality prioritization used when capturing a photo.
   *
   * @param value - quality prioritization
   */
  fun setPhotoQualityPrioritization(value: CapturePhotoQualityPrioritization) {
    config.photoQualityPrioritization = value.toJson()
  }

  /**
   * Specifies the Parametric Filter that will be assigned by default to every newly scanned page. The default page filter can be changed later during the review of the scanned document.
   *
   * @param parametricFilter - Parametric Filter.
   */
  fun setParametricFilter(parametricFilter: ParametricFilter) {
    // Native settings live outside config and are not affected by fromJson or by the JSON setters.
    nativeParams.defaultPageParametricFilter = parametricFilter
  }

  /**
   * The time delay to wait after camera focus ready, in millis.
   *
   * @param delay - time delay
   */
  fun setDelayAfterFocusCompleteMs(delay: Long) {
    nativeParams.delayAfterFocusCompleteMs = delay
  }

  /**
   * If set true then a document will be captured automatically when there are no motions detected.
   *
   * @param autoSnappingEnabled - flag
   */
  fun setAutoSnappingEnabled(autoSnappingEnabled: Boolean) {
    config.autoSnappingEnabled = autoSnappingEnabled
  }

  /**
   * Enables automatic usage of a flashlight when required.
   *
   * @param flashEnabled - flag
   */
  fun setFlashEnabled(flashEnabled: Boolean) {
    config.flashEnabled = flashEnabled
  }

  /**
   * Whether multi page scanning mode is enabled.
   *
   * @param multiPageEnabled - flag
   */
  fun setMultiPageEnabled(multiPageEnabled: Boolean) {
    config.multiPageEnabled = multiPageEnabled
  }

  /**
   * Maximum number of pages allowed to scan in the session.
   *
   * @param maxNumberOfPages - number of pages allowed to scan.
   */
  fun setMaxNumberOfPages(maxNumberOfPages : Int) {
    // No lower or upper bound is checked here.
    config.maxNumberOfPages = maxNumberOfPages
  }

  /**
   * Sensitivity of automatic snapping. This is a number between 0f and 1f.
   *
   * @param autoSnappingSensitivity - sensitivity for auto snapping
   */
  fun setAutoSnappingSensitivity(autoSnappingSensitivity: Float) {
    // Stored as Double to match the JSON field; the range 0..1 is not enforced here.
    config.autoSnappingSensitivity = autoSnappingSensitivity.toDouble()
  }

  /**
   * Defines the behavior of the camera preview. *FIT_IN* fits the camera preview in the parent container. *FILL_IN* lets the camera preview occupy the entire parent container.
   *
   * @param cameraPreviewMode - camera preview mode
   *
   * @see [CameraPreviewMode.FIT_IN]
   * @see [CameraPreviewMode.FILL_IN]
   */
  fun setCameraPreviewMode(cameraPreviewMode: CameraPreviewMode) {
    config.cameraPreviewMode = cameraPreviewMode.toJson()
  }

  /**
   * Lock camera orientation. Possible options:
   *
   *
   * [CameraOrientationMode.NONE] - No lock. The captured images will have the same orientation as camera live preview.
   *
   *
   * [CameraOrientationMode.PORTRAIT] - Camera orientation is sensor-portrait.
   *
   *
   * [CameraOrientationMode.LANDSCAPE] - Camera orientation is sensor-landscape
   */
  fun setOrientationLockMode(cameraOrientationMode: CameraOrientationMode) {
    config.orientationLockMode = cameraOrientationMode.toJson()
  }

  /**
   * Specifies the module used for capturing photos and/or playing back a live stream. It can be Legacy Camera or new CameraX.
   *
   * @param cameraModule - type of module
   */
  fun setCameraModule(cameraModule: CameraModule) {
    config.cameraModule = cameraModule.toJson()
  }

  /**
   * Enable the Android Volume Buttons as a shutter button. Default volume button code is [KeyEvent.KEYCODE_VOLUME_UP]
   *
   * @param key - keyCode of the button allowed to be used as a shutter button
   */
  fun enableHardwareSnapButton(key: Int = KeyEvent.KEYCODE_VOLUME_UP) {
    // The default is KEYCODE_VOLUME_UP; any other key code can be passed in its place.
    nativeParams.hardwareSnapButton = key
  }

  /**
   * Sets if the orientation mismatch should be ignored.
   * If set to true then the AutoSnapping timeout counter won't be reset when
   * the orientation is not matching the document orientation.
   *
   * @param ignoreOrientationMismatch - ignore orientation mismatch
   */
  fun setIgnoreOrientationMismatch(ignoreOrientationMismatch: Boolean) {
    config.ignoreOrientationMismatch = ignoreOrientationMismatch
  }

  /**
   * Sets accepted minimum score of 90-degree angles of the document candidate,
   * allowed values between 0 and 100.
   *
   * @param acceptedAngleScore - accepted angle score
   */
  fun setAcceptedAngleScore(acceptedAngleScore: Double) {
    // The 0..100 range is not checked; the value is stored exactly as given.
    config.acceptedAngleScore = acceptedAngleScore
  }

  /**
   * Sets accepted minimum score of document candidate size, allowed values between 0 and 100.
   *
   * @param acceptedSizeScore - accepted size score
   */
  fun setAcceptedSizeScore(acceptedSizeScore: Double) {
    // The 0..100 range is not checked; the value is stored exactly as given.
    config.acceptedSizeScore = acceptedSizeScore
  }

  /**
   * Sets accepted brightness value for the document. The lower accepted brightness the less text in the background will be seen. Allowed values between 0 and 1 (0 means brightest).
   *
   * @param acceptedBrightnessThreshold - brightness threshold
   */
  fun setAcceptedBrightnessThreshold(acceptedBrightnessThreshold: Double) {
    // The 0..1 range is not checked; the value is stored exactly as given.
    config.acceptedBrightnessThreshold = acceptedBrightnessThreshold
  }

  /**
   * Scale of detected image to detect edges on. Scale 1 is image in full size, scale 1/2 is image in half size respectively.
   * Allowed values between 0 and 1.
   *
   * @param imageScale - scale
   */
  fun setImageScale(imageScale: Float) {
    // Out-of-range values are clamped into 0..1 instead of rejected, so -0.5 becomes 0.0 and 1.5
    // becomes 1.0.
    config.imageScale = min(max(0.0, imageScale.toDouble()), 1.0)
  }

  /**
   * Maximal resolution of images returned by Gallero SDK document detector.
   *
   * @param documentImageHeightLimit - maximal image height
   * @param documentImageWidthLimit - maximal image width
   */
  fun setDocumentImageSizeLimit(
    documentImageHeightLimit: Int,
    documentImageWidthLimit: Int
  ) {
    // JsonSize takes width first, while this method takes height first; the arguments are swapped
    // on purpose to match.
    config.documentImageSizeLimit = JsonSize(documentImageWidthLimit, documentImageHeightLimit)
  }

  /**
   * Color of the document polygon.
   *
   * @param polygonColor - color
   */
  fun setPolygonColor(@ColorInt polygonColor: Int) {
    // Colors are converted from a packed ARGB Int into the JSON color form by toJsonColor.
    config.polygonColor = polygonColor.toJsonColor()
  }

  /**
   * Color of the document polygon when detected document is OK to capture.
   *
   * @param polygonColorOK - color
   */
  fun setPolygonColorOK(@ColorInt polygonColorOK: Int) {
    config.polygonColorOK = polygonColorOK.toJsonColor()
  }

  /**
   * Width of the document polygon lines, measured in pixels.
   *
   * @param polygonLineWidth - line width
   */
  fun setPolygonLineWidth(polygonLineWidth: Int) {
    // The result is null when SapSingleton has no context or no display metrics, so the width is
    // then cleared rather than kept. Example: xdpi 320 gives a factor of 320 / 160 = 2, so 6
    // becomes 3.0.
    config.polygonLineWidth = SapSingleton.getContext()?.resources?.displayMetrics?.let { metrics ->
      val dpi = (metrics.xdpi / DisplayMetrics.DENSITY_DEFAULT)
      (polygonLineWidth / dpi).roundToInt().toDouble()
    }
  }

  /**
   * Color of the auto snapping progress line.
   *
   * @param polygonAutoSnapProgressColor - color
   */
  @Suppress("unused")
  fun setPolygonAutoSnapProgressColor(@ColorInt polygonAutoSnapProgressColor: Int) {
    config.polygonAutoSnapProgressColor = polygonAutoSnapProgressColor.toJsonColor()
  }

  /**
   * Width of the progress line around the document.
   *
   * @param polygonProgressLineWidth - line width
   */
  @Suppress("unused")
  fun setPolygonAutoSnapProgressLineWidth(polygonProgressLineWidth: Int) {
    // Unlike setPolygonLineWidth, no density conversion is applied here; the value is stored as
    // given.
    config.polygonAutoSnapProgressLineWidth = polygonProgressLineWidth.toDouble()
  }

  /**
   * Whether the progress line around the document is enabled or not.
   *
   * @param enabled - flag
   */
  @Suppress("unused")
  fun setPolygonAutoSnapProgressEnabled(enabled: Boolean) {
    config.polygonAutoSnapProgressEnabled = enabled
  }

  /**
   * Corner smoothing of the document frame.
   *
   * @param polygonCornerRadius - corner radius
   */
  fun setPolygonCornerRadius(polygonCornerRadius: Int) {
    // Stored as given with no density conversion.
    config.polygonCornerRadius = polygonCornerRadius.toDouble()
  }

  /**
   * Background color of the document polygon.
   *
   * @param polygonBackgroundColor - color
   */
  fun setPolygonBackgroundColor(@ColorInt polygonBackgroundColor: Int) {
    config.polygonBackgroundColor = polygonBackgroundColor.toJsonColor()
  }

  /**
   * Background color of the document polygon, when detected document is OK to capture.
   *
   * @param polygonBackgroundColorOK - color
   */
  fun setPolygonBackgroundColorOK(@ColorInt polygonBackgroundColorOK: Int) {
    config.polygonBackgroundColorOK = polygonBackgroundColorOK.toJsonColor()
  }

  /**
   * Whether draw polygon outside of the document bounds with dark color.
   *
   * @param drawPolygonShadows - flag
   */
  fun setDrawPolygonShadows(drawPolygonShadows: Boolean) {
    nativeParams.drawPolygonShadows = drawPolygonShadows
  }

  /**
   * Set snapping button outside circle color
   *
   * @param shutterButtonAutoOuterColor - color
   */
  fun setShutterButtonAutoOuterColor(@ColorInt shutterButtonAutoOuterColor: Int) {
    config.shutterButtonAutoOuterColor = shutterButtonAutoOuterColor.toJsonColor()
  }

  /**
   * Set inside circle color when auto snapping is enabled
   *
   * @param shutterButtonAutoInnerColor - color
   */
  fun setShutterButtonAutoInnerColor(@ColorInt shutterButtonAutoInnerColor: Int) {
    config.shutterButtonAutoInnerColor = shutterButtonAutoInnerColor.toJsonColor()
  }

  /**
   * Set outside circle color when auto snapping is not enabled
   *
   * @param shutterButtonManualOuterColor - color
   */
  fun setShutterButtonManualOuterColor(@ColorInt shutterButtonManualOuterColor: Int) {
    config.shutterButtonManualOuterColor = shutterButtonManualOuterColor.toJsonColor()
  }

  /**
   * Set internal color of the shutter button
   *
   * @param shutterButtonManualInnerColor - color
   */
  fun setShutterButtonManualInnerColor(@ColorInt shutterButtonManualInnerColor: Int) {
    config.shutterButtonManualInnerColor = shutterButtonManualInnerColor.toJsonColor()
  }

  /**
   * Whether to play a shutter sound or not.
   *
   * @param shutterSoundEnabled - flag
   */
  fun setShutterSoundEnabled(shutterSoundEnabled: Boolean) {
    nativeParams.shutterSoundEnabled = shutterSoundEnabled
  }

  /**
   * Background color of user guidance (hint)
   *
   * @param userGuidanceBackgroundColor - color
   */
  fun setUserGuidanceBackgroundColor(@ColorInt userGuidanceBackgroundColor: Int) {
    config.userGuidanceBackgroundColor = userGuidanceBackgroundColor.toJsonColor()
  }

  /**
   * Text color of the user guidance (hint)
   *
   * @param userGuidanceTextColor - color
   */
  fun setUserGuidanceTextColor(@ColorInt userGuidanceTextColor: Int) {
    config.userGuidanceTextColor = userGuidanceTextColor.toJsonColor()
  }

  /**
   * Background color of the top bar containing *Cancel*, *Flash*, *Auto Snap*, *Multipage* and *Pages Count* buttons
   *
   * @param topBarBackgroundColor - color
   */
  fun setTopBarBackgroundColor(@ColorInt topBarBackgroundColor: Int) {
    config.topBarBackgroundColor = topBarBackgroundColor.toJsonColor()
  }

  /**
   * Color of the top bar button icons when they are available for user interaction.
   *
   * @param topBarButtonsActiveColor - color
   */
  fun setTopBarButtonsActiveColor(@ColorInt topBarButtonsActiveColor: Int) {
    config.topBarButtonsActiveColor = topBarButtonsActiveColor.toJsonColor()
  }

  /**
   * Color of the top bar button icons when they are **not** available for user interaction i.e. disabled.
   *
   * @param topBarButtonsInactiveColor - color
   */
  fun setTopBarButtonsInactiveColor(@ColorInt topBarButtonsInactiveColor: Int) {
    config.topBarButtonsInactiveColor = topBarButtonsInactiveColor.toJsonColor()
  }

  /**
   * Background color of the bottom bar which contains Shutter Button
   *
   * @param bottomBarBackgroundColor - color
   */
  fun setBottomBarBackgroundColor(@ColorInt bottomBarBackgroundColor: Int) {
    config.bottomBarBackgroundColor = bottomBarBackgroundColor.toJsonColor()
  }

  /**
   * Text color of the *Cancel* and *Accept* buttons
   *
   * @param bottomBarButtonsColor - color
   */
  fun setBottomBarButtonsColor(@ColorInt bottomBarButtonsColor: Int) {
    config.bottomBarButtonsColor = bottomBarButtonsColor.toJsonColor()
  }

  /**
   * Background color of the whole view behind camera
   *
   * @param cameraBackgroundColor - color
   */
  fun setCameraBackgroundColor(@ColorInt cameraBackgroundColor: Int) {
    config.cameraBackgroundColor = cameraBackgroundColor.toJsonColor()
  }

  /**
   * Hide (or show) the *Multi Page* button
   *
   * @param multiPageButtonHidden - flag
   */
  fun setMultiPageButtonHidden(multiPageButtonHidden: Boolean) {
    config.multiPageButtonHidden = multiPageButtonHidden
  }

  /**
   * Hide (or show) the *Flash* button
   *
   * @param flashButtonHidden - flag
   */
  fun setFlashButtonHidden(flashButtonHidden: Boolean) {
    config.flashButtonHidden = flashButtonHidden
  }

  /**
   * Hide (or show) the *Auto Snap* button
   *
   * @param autoSnappingButtonHidden - flag
   */
  fun setAutoSnappingButtonHidden(autoSnappingButtonHidden: Boolean) {
    config.autoSnappingButtonHidden = autoSnappingButtonHidden
  }

  /**
   * Hide Shutter Button
   *
   * @param shutterButtonHidden - flag
   */
  fun setShutterButtonHidden(shutterButtonHidden: Boolean) {
    config.shutterButtonHidden = shutterButtonHidden
  }

  /**
   * *Cancel* button title
   *
   * @param cancelButtonTitle - button title
   */
  fun setCancelButtonTitle(cancelButtonTitle: String) {
    config.cancelButtonTitle = cancelButtonTitle
  }

  /**
   * *Page Counter* button title
   *
   * @param pageCounterButtonTitle - button title
   */
  fun setPageCounterButtonTitle(pageCounterButtonTitle: String) {
    config.pageCounterButtonTitle = pageCounterButtonTitle
  }

  /**
   * User Guidance hint, when detected document is OK
   *
   * @param textHintOK - hint
   */
  fun setTextHintOK(textHintOK: String) {
    config.textHintOK = textHintOK
  }

  /**
   * User Guidance hint, when detected document is too small
   *
   * @param textHintTooSmall - hint
   */
  fun setTextHintTooSmall(textHintTooSmall: String) {
    config.textHintTooSmall = textHintTooSmall
  }

  /**
   * User Guidance hint, when left and right edges on the detected document are not parallel
   *
   * @param textBadAngles - hint
   */
  fun setTextHintBadAngles(textBadAngles: String) {
    config.textHintBadAngles = textBadAngles
  }

  /**
   * User Guidance hint, when detected document does not match the required aspect ratios
   *
   * @param textHintBadAspectRatio - hint
   */
  fun setTextHintBadAspectRatio(textHintBadAspectRatio: String) {
    config.textHintBadAspectRatio = textHintBadAspectRatio
  }

  /**
   * User Guidance hint, when document is not detected on the image
   *
   * @param textHintNothingDetected - hint
   */
  fun setTextHintNothingDetected(textHintNothingDetected: String) {
    config.textHintNothingDetected = textHintNothingDetected
  }

  /**
   * User Guidance hint, when image noise level is too high for capture
   *
   * @param textHintTooNoisy - hint
   */
  fun setTextHintTooNoisy(textHintTooNoisy: String) {
    config.textHintTooNoisy = textHintTooNoisy
  }

  /**
   * User Guidance hint, when image is too dark for capture
   *
   * @param textHintTooDark - hint
   */
  fun setTextHintTooDark(textHintTooDark: String) {
    config.textHintTooDark = textHintTooDark
  }

  /**
   * *Multi Page* button title
   *
   * @param multiPageButtonTitle - button title
   */
  fun setMultiPageButtonTitle(multiPageButtonTitle: String) {
    config.multiPageButtonTitle = multiPageButtonTitle
  }

  /**
   * *Flash* button title
   *
   * @param flashButtonTitle - button title
   */
  fun setFlashButtonTitle(flashButtonTitle: String) {
    config.flashButtonTitle = flashButtonTitle
  }

  /**
   * *Auto Snap* button title
   *
   * @param autoSnappingButtonTitle - button title
   */
  fun setAutoSnappingButtonTitle(autoSnappingButtonTitle: String) {
    config.autoSnappingButtonTitle = autoSnappingButtonTitle
  }

  /**
   * *Camera button* explanation when not authorized (turn camera on in app settings) text.
   *
   * @param enableCameraExplanationText - disabled camera explanation.
   * @see [setEnableCameraButtonTitle]
   */
  fun setEnableCameraExplanationText(enableCameraExplanationText : String) {
    config.enableCameraExplanationText = enableCameraExplanationText
  }

  /**
   * *Enable camera button* title
   *
   * @param enableCameraButtonTitle - disabled camera turn on button title
   * @see [setEnableCameraExplanationText]
   */
  fun setEnableCameraButtonTitle(enableCameraButtonTitle : String) {
    config.enableCameraButtonTitle = enableCameraButtonTitle
  }

  /**
   * Make all the buttons titles uppercase.
   *
   * @param allCaps - flag
   */
  fun setUseButtonsAllCaps(allCaps : Boolean) {
    config.useButtonsAllCaps = allCaps
  }

  /**
   * Gallero SDK Document Scanner view set Accessibility identifiers to views for Accessibility services.
   *
   * @param accessibilityConfiguration - accessibility configuration
   */
  fun setAccessibilityConfiguration(accessibilityConfiguration: DocumentScannerAccessibilityConfiguration) {
    // The accessibility settings are converted to JSON when this is called, so later changes to
    // the passed object are not picked up.
    config.accessibilityConfiguration = accessibilityConfiguration.toJson()
  }

  /**
   * Forces the maximal snapping size.
   *
   * @param enabled - isForceMaxSnappingSize
   */
  fun setForceMaxSnappingSize(enabled : Boolean) {
    nativeParams.forceMaxSnappingSize = enabled
  }


  /**
   * Forces the user guidance to be shown.
   *
   * @param enabled - isForceUserGuidance
   */
  fun setForceUserGuidance(enabled: Boolean) {
    config.forceUserGuidance = enabled
  }

  /**
   * Set required aspect ratios to be detected on the document
   *
   * @param requiredAspectRatios - required aspect ratios
   */
  fun setRequiredAspectRatios(requiredAspectRatios: ArrayList<AspectRatio>) {
    // The list is copied into a new list of JSON objects, so changing the passed ArrayList
    // afterwards has no effect on the configuration.
    config.requiredAspectRatios = requiredAspectRatios.map { it.toJsonV1() }
  }

  /**
   * Allow touch on the camera view to focus on the touched area.
   *
   * @param enabled - enable focus on touch
   */
  fun setTouchToFocusEnabled(enabled: Boolean) {
    config.touchToFocusEnabled = enabled
  }
}
