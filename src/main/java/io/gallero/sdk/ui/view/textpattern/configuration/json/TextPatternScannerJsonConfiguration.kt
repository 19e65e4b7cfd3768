package io.gallero.sdk.ui.view.textpattern.configuration.json

import android.os.Parcelable
import io.gallero.sdk.ui.configuration.json.JsonCameraModule
import io.gallero.sdk.ui.configuration.json.JsonCameraPreviewMode
import io.gallero.sdk.ui.configuration.json.JsonColor
import io.gallero.sdk.ui.configuration.json.JsonOrientationLockMode
import kotlinx.parcelize.Parcelize

/**
 * The settings of the text pattern scanner screen, read from the JSON configuration (asset TextPatternScreen.json and the caller's JSON).
 * Each field is a key of the screen's JSON configuration; null means the key is not set.
 */
@Parcelize
class TextPatternScannerJsonConfiguration(
    var version: String? = null,
    var screen: String? = null,
    var cameraModule: JsonCameraModule? = null,
    var cameraOverlayColor: JsonColor? = null,
    var cancelButtonTitle: String? = null,
    var enableCameraButtonTitle: String? = null,
    var enableCameraExplanationText: String? = null,
    var finderLineColor: JsonColor? = null,
    var finderLineWidth: Double? = null,
    var finderTextHintColor: JsonColor? = null,
    var flashEnabled: Boolean? = null,
    var orientationLockMode: JsonOrientationLockMode? = null,
    var topBarBackgroundColor: JsonColor? = null,
    var topBarButtonsActiveColor: JsonColor? = null,
    var topBarButtonsInactiveColor: JsonColor? = null,
    var wordBoxHighlightColor: JsonColor? = null,
    var wordBoxHighlightEnabled: Boolean? = null,
    var minimumNumberOfRequiredFramesWithEqualScanningResult: Int? = null,
    var maximumNumberOfAccumulatedFrames: Int? = null,
    var ocrResolutionLimit: Long? = null,
    var useButtonsAllCaps: Boolean? = null,
    var replaceCancelButtonWithIcon: Boolean? = null,
    var cameraPreviewMode: JsonCameraPreviewMode? = null,
    var touchToFocusEnabled: Boolean? = null,
    var textDataScannerStep: JsonTextDataScannerStep? = null,
) : Parcelable
