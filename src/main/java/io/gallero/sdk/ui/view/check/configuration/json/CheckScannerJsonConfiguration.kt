package io.gallero.sdk.ui.view.check.configuration.json

import android.os.Parcelable
import io.gallero.sdk.ui.configuration.json.JsonAspectRatio
import io.gallero.sdk.ui.configuration.json.JsonCameraModule
import io.gallero.sdk.ui.configuration.json.JsonCameraPreviewMode
import io.gallero.sdk.ui.configuration.json.JsonColor
import io.gallero.sdk.ui.configuration.json.JsonOrientationLockMode
import kotlinx.parcelize.Parcelize

/**
 * The settings of the cheque scanner screen, read from the JSON configuration (asset CheckScreen.json and the caller's JSON).
 * Each field is a key of the screen's JSON configuration; null means the key is not set.
 */
@Parcelize
class CheckScannerJsonConfiguration(
    var flashEnabled: Boolean? = null,
    var acceptedCheckStandards: List<JsonRootDocumentType>? = null,
    var orientationLockMode: JsonOrientationLockMode? = null,
    var cameraModule: JsonCameraModule? = null,
    var cameraPreviewMode: JsonCameraPreviewMode? = null,
    var topBarButtonsActiveColor: JsonColor? = null,
    var topBarButtonsInactiveColor: JsonColor? = null,
    var topBarBackgroundColor: JsonColor? = null,
    var finderLineWidth: Double? = null,
    var finderAspectRatio: JsonAspectRatio? = null,
    var finderLineColor: JsonColor? = null,
    var cameraOverlayColor: JsonColor? = null,
    var captureHighResolutionImage: Boolean? = null,
    var useButtonsAllCaps: Boolean? = null,
    var enableCameraExplanationText: String? = null,
    var enableCameraButtonTitle: String? = null,
    var cancelButtonTitle: String? = null,
    var userGuidanceBackgroundColor: JsonColor? = null,
    var userGuidanceTextColor: JsonColor? = null,
    var userGuidanceStringValues: JsonCheckUserGuidanceStrings? = null,
    var touchToFocusEnabled: Boolean? = null,
) : Parcelable
