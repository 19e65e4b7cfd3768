package io.gallero.sdk.ui.view.mrz.configuration.json

import android.os.Parcelable
import io.gallero.sdk.ui.configuration.json.JsonAspectRatio
import io.gallero.sdk.ui.configuration.json.JsonCameraModule
import io.gallero.sdk.ui.configuration.json.JsonCameraPreviewMode
import io.gallero.sdk.ui.configuration.json.JsonColor
import io.gallero.sdk.ui.configuration.json.JsonOrientationLockMode
import kotlinx.parcelize.Parcelize

/**
 * The settings of the MRZ scanner screen, read from the JSON configuration (asset MrzScreen.json and the caller's JSON).
 * Each field is a key of the screen's JSON configuration; null means the key is not set.
 */
@Parcelize
class MrzScannerJsonConfiguration(
    var cameraOverlayColor: JsonColor? = null,
    var finderLineColor: JsonColor? = null,
    var finderLineWidth: Double? = null,
    var finderTextHint: String? = null,
    var finderTextHintColor: JsonColor? = null,
    var finderAspectRatio: JsonAspectRatio? = null,
    var cameraModule: JsonCameraModule? = null,
    var flashEnabled: Boolean? = null,
    var orientationLockMode: JsonOrientationLockMode? = null,
    var successBeepEnabled: Boolean? = null,
    var topBarBackgroundColor: JsonColor? = null,
    var topBarButtonsActiveColor: JsonColor? = null,
    var topBarButtonsInactiveColor: JsonColor? = null,
    var useButtonsAllCaps: Boolean? = null,
    var cancelButtonTitle: String? = null,
    var replaceCancelButtonWithIcon: Boolean? = null,
    var cameraPreviewMode: JsonCameraPreviewMode? = null,
    var touchToFocusEnabled: Boolean? = null,
    var enableCameraButtonTitle: String? = null,
    var enableCameraExplanationText: String? = null,
) : Parcelable
