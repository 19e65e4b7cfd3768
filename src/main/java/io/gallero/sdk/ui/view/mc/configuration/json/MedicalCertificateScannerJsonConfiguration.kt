package io.gallero.sdk.ui.view.mc.configuration.json

import android.os.Parcelable
import io.gallero.sdk.ui.configuration.json.JsonCameraModule
import io.gallero.sdk.ui.configuration.json.JsonCameraPreviewMode
import io.gallero.sdk.ui.configuration.json.JsonColor
import io.gallero.sdk.ui.configuration.json.JsonOrientationLockMode
import kotlinx.parcelize.Parcelize

/**
 * The settings of the medical certificate scanner screen, read from the JSON configuration (asset MedicalCertificateScreen.json and the caller's JSON).
 * Each field is a key of the screen's JSON configuration; null means the key is not set.
 */
@Parcelize
class MedicalCertificateScannerJsonConfiguration(
    var flashEnabled: Boolean? = null,
    var finderLineWidth: Double? = null,
    var finderLineColor: JsonColor? = null,
    var cameraOverlayColor: JsonColor? = null,
    var cancelButtonTitle: String? = null,
    var cameraPreviewMode: JsonCameraPreviewMode? = null,
    var enableCameraButtonTitle: String? = null,
    var enableCameraExplanationText: String? = null,
    var orientationLockMode: JsonOrientationLockMode? = null,
    var topBarBackgroundColor: JsonColor? = null,
    var topBarButtonsActiveColor: JsonColor? = null,
    var topBarButtonsInactiveColor: JsonColor? = null,
    var useButtonsAllCaps: Boolean? = null,
    var touchToFocusEnabled: Boolean? = null,
    var cameraModule: JsonCameraModule? = null,
    var userGuidanceBackgroundColor: JsonColor? = null,
    var userGuidanceTextColor: JsonColor? = null,
    var userGuidanceStrings: JsonMedicalCertificateUserGuidanceStrings? = null,
    var returnCroppedDocumentImage: Boolean? = null,
    var recognizePatientInfo: Boolean? = null,
    var errorDialogTitle: String? = null,
    var errorDialogMessage: String? = null,
    var errorDialogOkButton: String? = null,
    var errorDialogAccentColor: JsonColor? = null,
    var errorDialogOkButtonFilled: Boolean? = null,
    var errorDialogOkButtonFilledTextColor: JsonColor? = null,
    var showFinderOverlay: Boolean? = null,
) : Parcelable
