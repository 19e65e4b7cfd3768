package io.gallero.sdk.ui.view.mc.configuration

import com.google.gson.reflect.TypeToken

import io.gallero.sdk.camera.CameraModule
import io.gallero.sdk.camera.CameraPreviewMode
import io.gallero.sdk.security.SapSingleton
import io.gallero.sdk.ui.configuration.json.GsonHelper
import io.gallero.sdk.ui.configuration.json.toJson
import io.gallero.sdk.ui.configuration.json.toJsonColor
import io.gallero.sdk.ui.view.base.configuration.CameraOrientationMode
import io.gallero.sdk.ui.view.mc.configuration.json.JsonMedicalCertificateUserGuidanceStrings
import io.gallero.sdk.ui.view.mc.configuration.json.MedicalCertificateScannerJsonConfiguration
import io.gallero.sdk.ui.view.mc.configuration.json.MedicalCertificateScannerNativeConfiguration
import io.gallero.sdk.util.getJsonReader
import io.gallero.sdk.util.updateParameters

import kotlin.math.roundToInt

/**
 * The configuration value-object for the [MedicalCertificateScannerActivity].
 */
class MedicalCertificateScannerConfiguration private constructor(
    val params: MedicalCertificateScannerJsonConfiguration,
    val nativeParams: MedicalCertificateScannerNativeConfiguration = MedicalCertificateScannerNativeConfiguration()
) {
    /**
     * Initialize default configuration.
     */
    constructor() : this(
        getJsonReader(SapSingleton.context, assetFileJson).use { reader ->
            val gson = GsonHelper.prepareGson()
            // The asset is first read as a generic map and then re-serialized, so both
            // construction paths go through the same map-to-object conversion and yield comparable
            // defaults.
            val defaults: Map<String, Any> =
                gson.fromJson(reader.readText(), object : TypeToken<Map<String, Any>>() {}.type)
            // Fields present in the asset but unknown to the typed class are dropped at this step.
            gson.fromJson(gson.toJson(defaults), MedicalCertificateScannerJsonConfiguration::class.java)
        }
    )

    /**
     * Parameter [cameraOverlayColor] is a color of the camera overlay.
     */
    fun setCameraOverlayColor(cameraOverlayColor: Int) {
        // Android ARGB ints are converted to the JSON color form that the JSON configuration
        // stores.
        params.cameraOverlayColor = cameraOverlayColor.toJsonColor()
    }

    fun setFinderLineWidth(finderLineWidth: Int) {
        val context = SapSingleton.context
        // converts the value from pixels to density-independent units
        params.finderLineWidth = if (context != null) {
            (finderLineWidth / (context.resources.displayMetrics.xdpi / 160)).roundToInt().toDouble()
        } else {
            // Without a context the width is cleared to null rather than left at its previous
            // value.
            null
        }
    }

    fun setFinderLineColor(finderLineColor: Int) {
        params.finderLineColor = finderLineColor.toJsonColor()
    }

    fun setShowFinderOverlay(show: Boolean) {
        params.showFinderOverlay = show
    }

    fun setUserGuidanceBackgroundColor(userGuidanceBackgroundColor: Int) {
        params.userGuidanceBackgroundColor = userGuidanceBackgroundColor.toJsonColor()
    }

    fun setUserGuidanceTextColor(userGuidanceTextColor: Int) {
        params.userGuidanceTextColor = userGuidanceTextColor.toJsonColor()
    }

    fun setUserGuidanceStrings(
        cameraOpen: String? = null,
        scanning: String? = null,
        capturing: String? = null,
        processing: String? = null
    ) {
        // The third and sixth guidance slots are always null here, so any text supplied earlier
        // for them is discarded; every call replaces all four given strings, and omitted arguments
        // become null.
        params.userGuidanceStrings = JsonMedicalCertificateUserGuidanceStrings(
            cameraOpen,
            scanning,
            null,
            capturing,
            processing,
            null
        )
    }

    fun setErrorDialogTitle(title: String) {
        params.errorDialogTitle = title
    }

    fun setErrorDialogMessage(message: String) {
        params.errorDialogMessage = message
    }

    fun setErrorDialogOkButtonTitle(title: String) {
        params.errorDialogOkButton = title
    }

    fun setErrorDialogAccentColor(dialogAccentColor: Int) {
        params.errorDialogAccentColor = dialogAccentColor.toJsonColor()
    }

    fun setErrorDialogOkButtonFilled(buttonFilled: Boolean) {
        params.errorDialogOkButtonFilled = buttonFilled
    }

    fun setErrorDialogOkButtonFilledTextColor(textColor: Int) {
        params.errorDialogOkButtonFilledTextColor = textColor.toJsonColor()
    }

    /**
     * Specify the *orientation lock mode* to keep the camera
     * in *portrait* or *landscape* mode.
     *
     * @param cameraOrientationMode the *orientation lock mode*
     */
    fun setOrientationLockMode(cameraOrientationMode: CameraOrientationMode) {
        params.orientationLockMode = cameraOrientationMode.toJson()
    }

    /**
     * Specify an optional flag to enable flash.
     *
     * @param flashEnabled the state of the flash
     */
    fun setFlashEnabled(flashEnabled: Boolean) {
        params.flashEnabled = flashEnabled
    }

    /**
     * Specify the *camera module (API)* used by the camera view component.
     *
     * @param cameraModule the *camera module (API)* to be used
     */
    fun setCameraModule(cameraModule: CameraModule) {
        params.cameraModule = cameraModule.toJson()
    }

    /**
     * Specify the *camera preview mode (aspect ratio)*.
     *
     * @param cameraPreviewMode the *preview mode*
     */
    fun setCameraPreviewMode(cameraPreviewMode: CameraPreviewMode) {
        params.cameraPreviewMode = cameraPreviewMode.toJson()
    }

    fun setTopBarBackgroundColor(topBarBackgroundColor: Int) {
        params.topBarBackgroundColor = topBarBackgroundColor.toJsonColor()
    }

    fun setTopBarButtonsColor(topBarButtonsColor: Int) {
        // This setter writes the active-buttons color; the inactive color has its own setter.
        params.topBarButtonsActiveColor = topBarButtonsColor.toJsonColor()
    }

    fun setTopBarButtonsInactiveColor(topBarButtonsInactiveColor: Int) {
        params.topBarButtonsInactiveColor = topBarButtonsInactiveColor.toJsonColor()
    }

    fun setCancelButtonTitle(cancelButtonTitle: String) {
        params.cancelButtonTitle = cancelButtonTitle
    }

    fun setEnableCameraExplanationText(enableCameraExplanationText: String) {
        params.enableCameraExplanationText = enableCameraExplanationText
    }

    fun setEnableCameraButtonTitle(enableCameraButtonTitle: String) {
        params.enableCameraButtonTitle = enableCameraButtonTitle
    }

    /**
     * Specify if the *buttons* should use all caps labels.
     *
     * @param allCaps flag if the buttons should use all caps labels
     */
    fun setUseButtonsAllCaps(allCaps: Boolean) {
        params.useButtonsAllCaps = allCaps
    }

    /**
     * Specify if the medical certificate scanner should scan patient info.
     *
     * @param isEnabled flag if the scanning of patient info is enabled
     */
    fun setScanPatientInfo(isEnabled: Boolean) {
        params.recognizePatientInfo = isEnabled
    }

    /**
     * Specify whether the medical certificate scanner will return a cropped and perspective-corrected image
     * of the recognized document, or the original frame image.
     *
     * @param isEnabled the flag if the cropped document image is enabled
     */
    fun setReturnCroppedDocumentImage(isEnabled: Boolean) {
        params.returnCroppedDocumentImage = isEnabled
    }

    /**
     * Specify the touch-to-focus feature for the camera view component.
     *
     * @param enabled flag if the touch-to-focus feature is enabled
     */
    fun setTouchToFocusEnabled(enabled: Boolean) {
        params.touchToFocusEnabled = enabled
    }

    companion object {
        private const val assetFileJson = "MedicalCertificateScreen.json"

        fun fromJson(input: String): MedicalCertificateScannerConfiguration {
            val gson = GsonHelper.prepareGson()
            // The defaults are always loaded first, so a partial JSON input only needs to contain
            // the keys it changes.
            val params = getJsonReader(SapSingleton.context, assetFileJson).use { reader ->
                val defaults: MutableMap<String, Any> =
                    gson.fromJson(reader.readText(), object : TypeToken<MutableMap<String, Any>>() {}.type)
                // Gson returns null for empty input, and with a non-null declared type that fails
                // here, so the input must be a JSON object.
                val overrides: Map<String, Any> =
                    gson.fromJson(input, object : TypeToken<Map<String, Any>>() {}.type)
                // applies the values given in the input on top of the default asset configuration
                updateParameters(overrides, defaults)
                // The merged map goes through a second serialization round trip to produce the
                // typed configuration, mirroring the default constructor.
                gson.fromJson(gson.toJson(defaults), MedicalCertificateScannerJsonConfiguration::class.java)
            }
            // Configurations built from JSON always get default native parameters; the input
            // cannot set them.
            return MedicalCertificateScannerConfiguration(params)
        }
    }
}
