package io.gallero.sdk.ui.view.hic.configuration.json

import android.os.Parcelable
import io.gallero.sdk.ui.configuration.json.JsonCameraModule
import io.gallero.sdk.ui.configuration.json.JsonCameraPreviewMode
import io.gallero.sdk.ui.configuration.json.JsonColor
import io.gallero.sdk.ui.configuration.json.JsonOrientationLockMode
import kotlinx.parcelize.Parcelize

/**
 * The settings of the health insurance card (EHIC) scanner screen, read from the JSON configuration (asset EhicScreen.json and the caller's JSON).
 * Each field is a key of the screen's JSON configuration; null means the key is not set.
 */
@Parcelize
class HealthInsuranceCardScannerJsonConfiguration(
    var cameraModule: JsonCameraModule? = null,
    var cameraOverlayColor: JsonColor? = null,
    var cameraPreviewMode: JsonCameraPreviewMode? = null,
    var cancelButtonTitle: String? = null,
    var detectionStatusFailedDetectionText: String? = null,
    var detectionStatusFailedValidationText: String? = null,
    var detectionStatusSuccessText: String? = null,
    var enableCameraButtonTitle: String? = null,
    var enableCameraExplanationText: String? = null,
    var finderLineColor: JsonColor? = null,
    var finderLineWidth: Double? = null,
    var finderTextHint: String? = null,
    var finderTextHintColor: JsonColor? = null,
    var flashEnabled: Boolean? = null,
    var orientationLockMode: JsonOrientationLockMode? = null,
    var recognizerParameters: JsonHealthInsuranceCardRecognizerParameters? = null,
    var topBarBackgroundColor: JsonColor? = null,
    var topBarButtonsActiveColor: JsonColor? = null,
    var topBarButtonsInactiveColor: JsonColor? = null,
    var touchToFocusEnabled: Boolean? = null,
    var useButtonsAllCaps: Boolean? = null,
    var replaceCancelButtonWithIcon: Boolean? = null,
) : Parcelable
