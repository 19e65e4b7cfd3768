/*
 * Carries the document scanner's optional settings as mutable nullable properties, made Parcelable
 * so that the scanner screen can read them from its intent bundle. The iterator property turns a
 * configuration into the list of DocumentScannerParameter keys whose values are non-null. For
 * example, a configuration with only flashEnabled and polygonColor set yields FlashEnabled then
 * PolygonColor, and an empty one yields an empty list. version and screen have no key, so they
 * never appear in that list, and toJson copies the accessibility defaults class into its
 * Parcelable JSON form, where every label and hint is required.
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
import io.gallero.sdk.ui.view.camera.configuration.DocumentScannerAccessibilityConfiguration
import kotlinx.parcelize.Parcelize

/**
 * The document scanner's settings, as the keys of DocumentScreen.json; a null value is not set.
 */
@Parcelize
data class DocumentScannerJsonConfiguration(
    var version: String? = null,
    var screen: String? = null,
    var acceptedAngleScore: Double? = null,
    var acceptedSizeScore: Double? = null,
    var acceptedBrightnessThreshold: Double? = null,
    var accessibilityConfiguration: JsonDocumentScannerAccessibilityConfiguration? = null,
    var autoSnappingButtonHidden: Boolean? = null,
    var autoSnappingButtonTitle: String? = null,
    var autoSnappingEnabled: Boolean? = null,
    var autoSnappingSensitivity: Double? = null,
    var bottomBarBackgroundColor: JsonColor? = null,
    var bottomBarButtonsColor: JsonColor? = null,
    var cameraBackgroundColor: JsonColor? = null,
    var cameraModule: JsonCameraModule? = null,
    var cameraPreviewMode: JsonCameraPreviewMode? = null,
    var cancelButtonTitle: String? = null,
    var defaultPageFilter: JsonImageFilterType? = null,
    var documentImageSizeLimit: JsonSize? = null,
    var enableCameraButtonTitle: String? = null,
    var enableCameraExplanationText: String? = null,
    var flashButtonHidden: Boolean? = null,
    var flashButtonTitle: String? = null,
    var flashEnabled: Boolean? = null,
    var forceUserGuidance: Boolean? = null,
    var ignoreOrientationMismatch: Boolean? = null,
    var imageScale: Double? = null,
    var maxNumberOfPages: Int? = null,
    var multiPageButtonHidden: Boolean? = null,
    var multiPageButtonTitle: String? = null,
    var multiPageEnabled: Boolean? = null,
    var orientationLockMode: JsonOrientationLockMode? = null,
    var pageCounterButtonTitle: String? = null,
    var photoQualityPrioritization: JsonCapturePhotoQualityPrioritization? = null,
    var polygonAutoSnapProgressColor: JsonColor? = null,
    var polygonAutoSnapProgressEnabled: Boolean? = null,
    var polygonAutoSnapProgressLineWidth: Double? = null,
    var polygonBackgroundColor: JsonColor? = null,
    var polygonBackgroundColorOK: JsonColor? = null,
    var polygonColor: JsonColor? = null,
    var polygonColorOK: JsonColor? = null,
    var polygonCornerRadius: Double? = null,
    var polygonLineWidth: Double? = null,
    var requiredAspectRatios: List<JsonAspectRatio>? = null,
    var shutterButtonAutoInnerColor: JsonColor? = null,
    var shutterButtonAutoOuterColor: JsonColor? = null,
    var shutterButtonHidden: Boolean? = null,
    var shutterButtonManualInnerColor: JsonColor? = null,
    var shutterButtonManualOuterColor: JsonColor? = null,
    var textHintBadAngles: String? = null,
    var textHintBadAspectRatio: String? = null,
    var textHintNothingDetected: String? = null,
    var textHintOK: String? = null,
    var textHintOffCenter: String? = null,
    var textHintTooDark: String? = null,
    var textHintTooNoisy: String? = null,
    var textHintTooSmall: String? = null,
    var topBarBackgroundColor: JsonColor? = null,
    var topBarButtonsActiveColor: JsonColor? = null,
    var topBarButtonsInactiveColor: JsonColor? = null,
    var touchToFocusEnabled: Boolean? = null,
    var useButtonsAllCaps: Boolean? = null,
    var userGuidanceBackgroundColor: JsonColor? = null,
    var userGuidanceFontSize: Double? = null,
    var userGuidanceTextColor: JsonColor? = null
) : Parcelable

/**
 * The accessibility labels and hints of the document scanner in its JSON configuration.
 */
@Parcelize
data class JsonDocumentScannerAccessibilityConfiguration(
    val flashButtonAccessibilityLabel: String,
    val flashButtonAccessibilityHint: String,
    val multiPageButtonAccessibilityLabel: String,
    val multiPageButtonAccessibilityHint: String,
    val autoSnappingButtonAccessibilityLabel: String,
    val autoSnappingButtonAccessibilityHint: String,
    val cancelButtonAccessibilityLabel: String,
    val cancelButtonAccessibilityHint: String,
    val pageCounterButtonAccessibilityLabel: String,
    val pageCounterAccessibilityHint: String,
    val shutterButtonAccessibilityLabel: String,
    val shutterButtonAccessibilityHint: String
) : Parcelable

/**
 * Arguments are passed by position and all twelve are Strings, so this order must match the
 * constructor's parameter order exactly, or labels and hints swap without a compile error. Values
 * are copied as they are: with the defaults, flashButtonAccessibilityLabel becomes "Flash", and
 * the page counter label keeps its %d placeholder unformatted.
 */
fun DocumentScannerAccessibilityConfiguration.toJson() = JsonDocumentScannerAccessibilityConfiguration(
    flashButtonAccessibilityLabel, flashButtonAccessibilityHint,
    multiPageButtonAccessibilityLabel, multiPageButtonAccessibilityHint,
    autoSnappingButtonAccessibilityLabel, autoSnappingButtonAccessibilityHint,
    cancelButtonAccessibilityLabel, cancelButtonAccessibilityHint,
    pageCounterButtonAccessibilityLabel, pageCounterAccessibilityHint,
    shutterButtonAccessibilityLabel, shutterButtonAccessibilityHint
)

/** The keys of the document scanner's JSON configuration. */
enum class DocumentScannerParameter {
    // Each constant stands for one property, but the pairing exists only in the iterator, which
    // lists them in this declaration order; a new key needs both a constant here and an entry
    // there, or it is never reported. Names need not match: ignoreOrientationMismatch reports
    // IgnoreOrientationMistmatch, and polygonAutoSnapProgressLineWidth reports
    // PolygonAutoSnapProgressWidth.
    AcceptedAngleScore, AcceptedSizeScore, AcceptedBrightnessThreshold, AccessibilityConfiguration,
    AutoSnappingButtonHidden, AutoSnappingButtonTitle, AutoSnappingEnabled, AutoSnappingSensitivity,
    BottomBarBackgroundColor, BottomBarButtonsColor, CameraBackgroundColor, CameraModule, CameraPreviewMode,
    CancelButtonTitle, DefaultPageFilter, DocumentImageSizeLimit, EnableCameraButtonTitle,
    EnableCameraExplanationText, FlashButtonHidden, FlashButtonTitle, FlashEnabled, ForceUserGuidance,
    IgnoreOrientationMistmatch, ImageScale, MaxNumberOfPages, MultiPageButtonHidden, MultiPageButtonTitle,
    MultiPageEnabled, OrientationLockMode, PageCounterButtonTitle, PhotoQualityPrioritization,
    PolygonAutoSnapProgressColor, PolygonAutoSnapProgressEnabled, PolygonAutoSnapProgressWidth,
    PolygonBackgroundColor, PolygonBackgroundColorOK, PolygonColor, PolygonColorOK, PolygonCornerRadius,
    PolygonLineWidth, RequiredAspectRatios, ShutterButtonAutoInnerColor, ShutterButtonAutoOuterColor,
    ShutterButtonHidden, ShutterButtonManualInnerColor, ShutterButtonManualOuterColor, TextHintBadAngles,
    TextHintBadAspectRatio, TextHintNothingDetected, TextHintOK, TextHintOffCenter, TextHintTooDark,
    TextHintTooNoisy, TextHintTooSmall, TopBarBackgroundColor, TopBarButtonsActiveColor,
    TopBarButtonsInactiveColor, TouchToFocusEnabled, UseButtonsAllCaps, UserGuidanceBackgroundColor,
    UserGuidanceFontSize, UserGuidanceTextColor
}

/**
 * The keys whose values are set, in the order of the enum.
 */
val DocumentScannerJsonConfiguration.iterator: List<DocumentScannerParameter>
    get() = listOfNotNull(
        acceptedAngleScore?.let { DocumentScannerParameter.AcceptedAngleScore },
        acceptedSizeScore?.let { DocumentScannerParameter.AcceptedSizeScore },
        acceptedBrightnessThreshold?.let { DocumentScannerParameter.AcceptedBrightnessThreshold },
        accessibilityConfiguration?.let { DocumentScannerParameter.AccessibilityConfiguration },
        autoSnappingButtonHidden?.let { DocumentScannerParameter.AutoSnappingButtonHidden },
        autoSnappingButtonTitle?.let { DocumentScannerParameter.AutoSnappingButtonTitle },
        autoSnappingEnabled?.let { DocumentScannerParameter.AutoSnappingEnabled },
        autoSnappingSensitivity?.let { DocumentScannerParameter.AutoSnappingSensitivity },
        bottomBarBackgroundColor?.let { DocumentScannerParameter.BottomBarBackgroundColor },
        bottomBarButtonsColor?.let { DocumentScannerParameter.BottomBarButtonsColor },
        cameraBackgroundColor?.let { DocumentScannerParameter.CameraBackgroundColor },
        cameraModule?.let { DocumentScannerParameter.CameraModule },
        cameraPreviewMode?.let { DocumentScannerParameter.CameraPreviewMode },
        cancelButtonTitle?.let { DocumentScannerParameter.CancelButtonTitle },
        defaultPageFilter?.let { DocumentScannerParameter.DefaultPageFilter },
        documentImageSizeLimit?.let { DocumentScannerParameter.DocumentImageSizeLimit },
        enableCameraButtonTitle?.let { DocumentScannerParameter.EnableCameraButtonTitle },
        enableCameraExplanationText?.let { DocumentScannerParameter.EnableCameraExplanationText },
        flashButtonHidden?.let { DocumentScannerParameter.FlashButtonHidden },
        flashButtonTitle?.let { DocumentScannerParameter.FlashButtonTitle },
        flashEnabled?.let { DocumentScannerParameter.FlashEnabled },
        forceUserGuidance?.let { DocumentScannerParameter.ForceUserGuidance },
        ignoreOrientationMismatch?.let { DocumentScannerParameter.IgnoreOrientationMistmatch },
        imageScale?.let { DocumentScannerParameter.ImageScale },
        maxNumberOfPages?.let { DocumentScannerParameter.MaxNumberOfPages },
        multiPageButtonHidden?.let { DocumentScannerParameter.MultiPageButtonHidden },
        multiPageButtonTitle?.let { DocumentScannerParameter.MultiPageButtonTitle },
        multiPageEnabled?.let { DocumentScannerParameter.MultiPageEnabled },
        orientationLockMode?.let { DocumentScannerParameter.OrientationLockMode },
        pageCounterButtonTitle?.let { DocumentScannerParameter.PageCounterButtonTitle },
        photoQualityPrioritization?.let { DocumentScannerParameter.PhotoQualityPrioritization },
        polygonAutoSnapProgressColor?.let { DocumentScannerParameter.PolygonAutoSnapProgressColor },
        polygonAutoSnapProgressEnabled?.let { DocumentScannerParameter.PolygonAutoSnapProgressEnabled },
        polygonAutoSnapProgressLineWidth?.let { DocumentScannerParameter.PolygonAutoSnapProgressWidth },
        polygonBackgroundColor?.let { DocumentScannerParameter.PolygonBackgroundColor },
        polygonBackgroundColorOK?.let { DocumentScannerParameter.PolygonBackgroundColorOK },
        polygonColor?.let { DocumentScannerParameter.PolygonColor },
        polygonColorOK?.let { DocumentScannerParameter.PolygonColorOK },
        polygonCornerRadius?.let { DocumentScannerParameter.PolygonCornerRadius },
        polygonLineWidth?.let { DocumentScannerParameter.PolygonLineWidth },
        requiredAspectRatios?.let { DocumentScannerParameter.RequiredAspectRatios },
        shutterButtonAutoInnerColor?.let { DocumentScannerParameter.ShutterButtonAutoInnerColor },
        shutterButtonAutoOuterColor?.let { DocumentScannerParameter.ShutterButtonAutoOuterColor },
        shutterButtonHidden?.let { DocumentScannerParameter.ShutterButtonHidden },
        shutterButtonManualInnerColor?.let { DocumentScannerParameter.ShutterButtonManualInnerColor },
        shutterButtonManualOuterColor?.let { DocumentScannerParameter.ShutterButtonManualOuterColor },
        textHintBadAngles?.let { DocumentScannerParameter.TextHintBadAngles },
        textHintBadAspectRatio?.let { DocumentScannerParameter.TextHintBadAspectRatio },
        textHintNothingDetected?.let { DocumentScannerParameter.TextHintNothingDetected },
        textHintOK?.let { DocumentScannerParameter.TextHintOK },
        textHintOffCenter?.let { DocumentScannerParameter.TextHintOffCenter },
        textHintTooDark?.let { DocumentScannerParameter.TextHintTooDark },
        textHintTooNoisy?.let { DocumentScannerParameter.TextHintTooNoisy },
        textHintTooSmall?.let { DocumentScannerParameter.TextHintTooSmall },
        topBarBackgroundColor?.let { DocumentScannerParameter.TopBarBackgroundColor },
        topBarButtonsActiveColor?.let { DocumentScannerParameter.TopBarButtonsActiveColor },
        topBarButtonsInactiveColor?.let { DocumentScannerParameter.TopBarButtonsInactiveColor },
        touchToFocusEnabled?.let { DocumentScannerParameter.TouchToFocusEnabled },
        useButtonsAllCaps?.let { DocumentScannerParameter.UseButtonsAllCaps },
        userGuidanceBackgroundColor?.let { DocumentScannerParameter.UserGuidanceBackgroundColor },
        userGuidanceFontSize?.let { DocumentScannerParameter.UserGuidanceFontSize },
        userGuidanceTextColor?.let { DocumentScannerParameter.UserGuidanceTextColor }
    )
