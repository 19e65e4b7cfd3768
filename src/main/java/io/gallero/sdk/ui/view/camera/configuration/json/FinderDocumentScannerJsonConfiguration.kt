/*
 * Holds the finder document scanner's settings as read from JSON and lists which of them were
 * given, with every setting optional and null meaning not set. The configuration and its nested
 * accessibility record are Parcelable through @Parcelize, so their values, nulls included, can be
 * put in a Parcel and read back. toJson builds the accessibility record from a
 * FinderDocumentScannerAccessibilityConfiguration by copying its six strings. Each getIterator
 * reads its receiver without changing it and returns only the keys of present values, in a fixed
 * order, so the caller must read each value back from the same object.
 */
package io.gallero.sdk.ui.view.camera.configuration.json

import android.os.Parcelable
import io.gallero.sdk.ui.configuration.json.JsonAspectRatio
import io.gallero.sdk.ui.configuration.json.JsonCameraModule
import io.gallero.sdk.ui.configuration.json.JsonCameraPreviewMode
import io.gallero.sdk.ui.configuration.json.JsonCapturePhotoQualityPrioritization
import io.gallero.sdk.ui.configuration.json.JsonColor
import io.gallero.sdk.ui.configuration.json.JsonImageFilterType
import io.gallero.sdk.ui.configuration.json.JsonOrientationLockMode
import io.gallero.sdk.ui.configuration.json.JsonSize
import io.gallero.sdk.ui.view.camera.configuration.FinderDocumentScannerAccessibilityConfiguration
import kotlinx.parcelize.Parcelize

/**
 * The finder document scanner's settings, as the keys of FinderDocumentScreen.json; a null value is
 * not set.
 */
@Parcelize
data class FinderDocumentScannerJsonConfiguration(
    var version: String? = null,
    var screen: String? = null,
    var acceptedAngleScore: Double? = null,
    var acceptedSizeScore: Double? = null,
    var acceptedBrightnessThreshold: Double? = null,
    var autoSnappingEnabled: Boolean? = null,
    var autoSnappingSensitivity: Double? = null,
    var cameraModule: JsonCameraModule? = null,
    var cameraBackgroundColor: JsonColor? = null,
    var cameraPreviewMode: JsonCameraPreviewMode? = null,
    var touchToFocusEnabled: Boolean? = null,
    var cancelButtonTitle: String? = null,
    var defaultPageFilter: JsonImageFilterType? = null,
    var enableCameraButtonTitle: String? = null,
    var enableCameraExplanationText: String? = null,
    var flashButtonHidden: Boolean? = null,
    var flashEnabled: Boolean? = null,
    var forceUserGuidance: Boolean? = null,
    var finderEnabled: Boolean? = null,
    var finderLineColor: JsonColor? = null,
    var finderLineWidth: Double? = null,
    var cameraOverlayColor: JsonColor? = null,
    var finderAspectRatio: JsonAspectRatio? = null,
    var ignoreOrientationMismatch: Boolean? = null,
    var imageScale: Double? = null,
    var orientationLockMode: JsonOrientationLockMode? = null,
    var photoQualityPrioritization: JsonCapturePhotoQualityPrioritization? = null,
    var polygonEnabled: Boolean? = null,
    var polygonBackgroundColor: JsonColor? = null,
    var polygonBackgroundColorOK: JsonColor? = null,
    var polygonColor: JsonColor? = null,
    var polygonColorOK: JsonColor? = null,
    var polygonLineWidth: Double? = null,
    var polygonCornerRadius: Double? = null,
    var autoSnapProgressColor: JsonColor? = null,
    var autoSnapProgressLineWidth: Double? = null,
    var autoSnapProgressEnabled: Boolean? = null,
    var lockDocumentAspectRatioToFinder: Boolean? = null,
    var shutterButtonAutoInnerColor: JsonColor? = null,
    var shutterButtonAutoOuterColor: JsonColor? = null,
    var shutterButtonManualInnerColor: JsonColor? = null,
    var shutterButtonManualOuterColor: JsonColor? = null,
    var textHintBadAngles: String? = null,
    var textHintBadAspectRatio: String? = null,
    var textHintNothingDetected: String? = null,
    var textHintOffCenter: String? = null,
    var textHintOK: String? = null,
    var textHintTooDark: String? = null,
    var textHintTooNoisy: String? = null,
    var textHintTooSmall: String? = null,
    var topBarBackgroundColor: JsonColor? = null,
    var topBarButtonsActiveColor: JsonColor? = null,
    var topBarButtonsInactiveColor: JsonColor? = null,
    var userGuidanceBackgroundColor: JsonColor? = null,
    var userGuidanceTextColor: JsonColor? = null,
    var userGuidanceFontSize: Double? = null,
    var documentImageSizeLimit: JsonSize? = null,
    var shutterButtonHidden: Boolean? = null,
    var useButtonsAllCaps: Boolean? = null,
    var accessibilityConfiguration: JsonFinderDocumentScannerAccessibilityConfiguration? = null
) : Parcelable

/**
 * The accessibility labels and hints of the finder document scanner in its JSON configuration.
 */
@Parcelize
data class JsonFinderDocumentScannerAccessibilityConfiguration(
    val flashButtonAccessibilityLabel: String,
    val flashButtonAccessibilityHint: String,
    val cancelButtonAccessibilityLabel: String,
    val cancelButtonAccessibilityHint: String,
    val shutterButtonAccessibilityLabel: String,
    val shutterButtonAccessibilityHint: String,
) : Parcelable

/** The keys of the finder document scanner's accessibility configuration. */
enum class FinderDocumentScannerAccessibilityConfigurationParameter {
    /**
     * One constant for each field of JsonFinderDocumentScannerAccessibilityConfiguration, in the
     * same order. The accessibility getIterator maps each field to the constant of the same name,
     * so a new field needs both a constant here and a line there.
     */
    FlashButtonAccessibilityLabel, FlashButtonAccessibilityHint, CancelButtonAccessibilityLabel,
    CancelButtonAccessibilityHint, ShutterButtonAccessibilityLabel, ShutterButtonAccessibilityHint
}

/**
 * The arguments are passed by position, so their order must follow the constructor: label then
 * hint for the flash, cancel and shutter buttons. Every slot is a String, so a swapped pair would
 * still compile and put a label where a hint belongs. The result is a new record holding the
 * values as they were at the time of the call.
 */
fun FinderDocumentScannerAccessibilityConfiguration.toJson() = JsonFinderDocumentScannerAccessibilityConfiguration(
    flashButtonAccessibilityLabel, flashButtonAccessibilityHint,
    cancelButtonAccessibilityLabel, cancelButtonAccessibilityHint,
    shutterButtonAccessibilityLabel, shutterButtonAccessibilityHint
)

/**
 * Returns the key of every property that is not null, in the order the properties are declared; it
 * returns no values, so callers read each value from this configuration by its key. A
 * configuration with nothing set gives an empty list. For example, with only screen, flashEnabled
 * and accessibilityConfiguration set, the result is [Screen, FlashEnabled,
 * AccessibilityConfiguration]. A property added to the class appears here only once it has its own
 * line below and its own FinderDocumentScannerParameter constant.
 */
internal fun FinderDocumentScannerJsonConfiguration.getIterator(): List<FinderDocumentScannerParameter> {
    return arrayOf(
        version?.let { FinderDocumentScannerParameter.Version },
        screen?.let { FinderDocumentScannerParameter.Screen },
        acceptedAngleScore?.toDouble()?.let { FinderDocumentScannerParameter.AcceptedAngleScore },
        acceptedSizeScore?.toDouble()?.let { FinderDocumentScannerParameter.AcceptedSizeScore },
        acceptedBrightnessThreshold?.toDouble()?.let { FinderDocumentScannerParameter.AcceptedBrightnessThreshold },
        autoSnappingEnabled?.let { FinderDocumentScannerParameter.AutoSnappingEnabled },
        autoSnappingSensitivity?.toDouble()?.let {FinderDocumentScannerParameter.AutoSnappingSensitivity },
        cameraModule?.let { FinderDocumentScannerParameter.CameraModule },
        cameraBackgroundColor?.let { FinderDocumentScannerParameter.CameraBackgroundColor },
        cameraPreviewMode?.let { FinderDocumentScannerParameter.CameraPreviewMode },
        touchToFocusEnabled?.let { FinderDocumentScannerParameter.TouchToFocusEnabled },
        cancelButtonTitle?.let { FinderDocumentScannerParameter.CancelButtonTitle },
        defaultPageFilter?.let { FinderDocumentScannerParameter.DefaultPageFilter },
        enableCameraButtonTitle?.let { FinderDocumentScannerParameter.EnableCameraButtonTitle },
        enableCameraExplanationText?.let { FinderDocumentScannerParameter.EnableCameraExplanationText },
        flashButtonHidden?.let { FinderDocumentScannerParameter.FlashButtonHidden },
        flashEnabled?.let { FinderDocumentScannerParameter.FlashEnabled },
        forceUserGuidance?.let { FinderDocumentScannerParameter.ForceUserGuidance },
        finderEnabled?.let { FinderDocumentScannerParameter.FinderEnabled },
        finderLineColor?.let { FinderDocumentScannerParameter.FinderLineColor },
        finderLineWidth?.toDouble()?.let { FinderDocumentScannerParameter.FinderLineWidth },
        cameraOverlayColor?.let { FinderDocumentScannerParameter.CameraOverlayColor },
        finderAspectRatio?.let { FinderDocumentScannerParameter.FinderAspectRatio },
        ignoreOrientationMismatch?.let { FinderDocumentScannerParameter.IgnoreOrientationMismatch },
        imageScale?.toDouble()?.let { FinderDocumentScannerParameter.ImageScale },
        orientationLockMode?.let { FinderDocumentScannerParameter.OrientationLockMode },
        photoQualityPrioritization?.let { FinderDocumentScannerParameter.PhotoQualityPrioritization },
        polygonEnabled?.let { FinderDocumentScannerParameter.PolygonEnabled },
        polygonBackgroundColor?.let { FinderDocumentScannerParameter.PolygonBackgroundColor },
        polygonBackgroundColorOK?.let { FinderDocumentScannerParameter.PolygonBackgroundColorOK },
        polygonColor?.let { FinderDocumentScannerParameter.PolygonColor },
        polygonColorOK?.let { FinderDocumentScannerParameter.PolygonColorOK },
        polygonLineWidth?.toDouble()?.let { FinderDocumentScannerParameter.PolygonLineWidth },
        polygonCornerRadius?.toDouble()?.let { FinderDocumentScannerParameter.PolygonCornerRadius },
        autoSnapProgressColor?.let { FinderDocumentScannerParameter.AutoSnapProgressColor },
        autoSnapProgressLineWidth?.toDouble()?.let { FinderDocumentScannerParameter.AutoSnapProgressLineWidth },
        autoSnapProgressEnabled?.let { FinderDocumentScannerParameter.AutoSnapProgressEnabled },
        lockDocumentAspectRatioToFinder?.let { FinderDocumentScannerParameter.LockDocumentAspectRatioToFinder },
        shutterButtonAutoInnerColor?.let { FinderDocumentScannerParameter.ShutterButtonAutoInnerColor },
        shutterButtonAutoOuterColor?.let { FinderDocumentScannerParameter.ShutterButtonAutoOuterColor },
        shutterButtonManualInnerColor?.let { FinderDocumentScannerParameter.ShutterButtonManualInnerColor },
        shutterButtonManualOuterColor?.let { FinderDocumentScannerParameter.ShutterButtonManualOuterColor },
        textHintBadAngles?.let { FinderDocumentScannerParameter.TextHintBadAngles },
        textHintBadAspectRatio?.let { FinderDocumentScannerParameter.TextHintBadAspectRatio },
        textHintNothingDetected?.let { FinderDocumentScannerParameter.TextHintNothingDetected },
        textHintOffCenter?.let { FinderDocumentScannerParameter.TextHintOffCenter },
        textHintOK?.let { FinderDocumentScannerParameter.TextHintOK },
        textHintTooDark?.let { FinderDocumentScannerParameter.TextHintTooDark },
        textHintTooNoisy?.let { FinderDocumentScannerParameter.TextHintTooNoisy },
        textHintTooSmall?.let { FinderDocumentScannerParameter.TextHintTooSmall },
        topBarBackgroundColor?.let { FinderDocumentScannerParameter.TopBarBackgroundColor },
        topBarButtonsActiveColor?.let { FinderDocumentScannerParameter.TopBarButtonsActiveColor },
        topBarButtonsInactiveColor?.let { FinderDocumentScannerParameter.TopBarButtonsInactiveColor },
        userGuidanceBackgroundColor?.let { FinderDocumentScannerParameter.UserGuidanceBackgroundColor },
        userGuidanceTextColor?.let { FinderDocumentScannerParameter.UserGuidanceTextColor },
        userGuidanceFontSize?.toDouble()?.let { FinderDocumentScannerParameter.UserGuidanceFontSize },
        documentImageSizeLimit?.let { FinderDocumentScannerParameter.DocumentImageSizeLimit },
        shutterButtonHidden?.let { FinderDocumentScannerParameter.ShutterButtonHidden },
        useButtonsAllCaps?.let { FinderDocumentScannerParameter.UseButtonsAllCaps },
        accessibilityConfiguration?.let { FinderDocumentScannerParameter.AccessibilityConfiguration }
    ).mapNotNull { it }
}

/**
 * Unlike the internal function above, this one is public. All six properties are declared
 * non-null, so every let yields its key and the list always holds all six, in this order: flash
 * label, flash hint, cancel label, cancel hint, shutter label, shutter hint.
 */
fun JsonFinderDocumentScannerAccessibilityConfiguration.getIterator(): List<FinderDocumentScannerAccessibilityConfigurationParameter> {
    // listOfNotNull would drop a null entry the same way mapNotNull does in the other getIterator,
    // so both functions return lists of present keys only.
    return listOfNotNull(
        flashButtonAccessibilityLabel?.let{ FinderDocumentScannerAccessibilityConfigurationParameter.FlashButtonAccessibilityLabel },
        flashButtonAccessibilityHint?.let { FinderDocumentScannerAccessibilityConfigurationParameter.FlashButtonAccessibilityHint },
        cancelButtonAccessibilityLabel?.let { FinderDocumentScannerAccessibilityConfigurationParameter.CancelButtonAccessibilityLabel },
        cancelButtonAccessibilityHint?.let { FinderDocumentScannerAccessibilityConfigurationParameter.CancelButtonAccessibilityHint },
        shutterButtonAccessibilityLabel?.let {  FinderDocumentScannerAccessibilityConfigurationParameter.ShutterButtonAccessibilityLabel },
        shutterButtonAccessibilityHint?.let { FinderDocumentScannerAccessibilityConfigurationParameter.ShutterButtonAccessibilityHint}
    )
}
