/*
 * Describes the cropping screen's JSON settings and maps them to and from SDK types.
 * CroppingJsonConfiguration holds one nullable field per key. getIterator turns the set fields
 * into CroppingParameter constants for the code that applies them. The toSdk and toJson functions
 * convert orientation lock modes and accessibility texts between the JSON and SDK forms. The JSON
 * accessibility object has no default values, so every text must be given when it is built.
 */
package io.gallero.sdk.ui.view.edit.configuration.json

import android.os.Parcelable
import io.gallero.sdk.ui.configuration.json.JsonColor
import io.gallero.sdk.ui.configuration.json.JsonOrientationLockMode
import io.gallero.sdk.ui.view.base.configuration.OrientationMode
import io.gallero.sdk.ui.view.edit.configuration.CroppingAccessibilityConfiguration
import kotlinx.parcelize.Parcelize

/**
 * The cropping screen's settings, as the keys of CroppingScreen.json; a null value is not set.
 */
@Parcelize
data class CroppingJsonConfiguration(
    var version: String? = null,
    var screen: String? = null,
    var orientationLockMode: JsonOrientationLockMode? = null,
    var polygonColor: JsonColor? = null,
    var anchorPointsColor: JsonColor? = null,
    var polygonColorMagnetic: JsonColor? = null,
    var polygonLineWidth: Double? = null,
    var topBarBackgroundColor: JsonColor? = null,
    var topBarButtonsActiveColor: JsonColor? = null,
    var bottomBarBackgroundColor: JsonColor? = null,
    var bottomBarButtonsColor: JsonColor? = null,
    var backgroundColor: JsonColor? = null,
    var cancelButtonTitle: String? = null,
    var rotateButtonTitle: String? = null,
    var rotateButtonHidden: Boolean? = null,
    var resetButtonTitle: String? = null,
    var detectButtonTitle: String? = null,
    var detectResetButtonHidden: Boolean? = null,
    var doneButtonTitle: String? = null,
    var hintTitle: String? = null,
    var hintTitleColor: JsonColor? = null,
    var useButtonsAllCaps: Boolean? = null,
    var swapTopBottomButtons: Boolean? = null,
    var accessibilityConfiguration: JsonCroppingAccessibilityConfiguration? = null
) : Parcelable

/**
 * The accessibility labels and hints of the cropping screen in its JSON configuration.
 */
@Parcelize
data class JsonCroppingAccessibilityConfiguration(
    val cancelButtonAccessibilityLabel: String,
    val cancelButtonAccessibilityHint: String,
    val resetButtonAccessibilityLabel: String,
    val resetButtonAccessibilityHint: String,
    val detectButtonAccessibilityLabel: String,
    val detectButtonAccessibilityHint: String,
    val doneButtonAccessibilityLabel: String,
    val doneButtonAccessibilityHint: String,
    val rotateButtonAccessibilityLabel: String,
    val rotateButtonAccessibilityHint: String
) : Parcelable

/** The keys of the cropping screen's JSON configuration. */
enum class CroppingParameter {
    /**
     * version and screen have no constant here, so getIterator never yields them even when they
     * are set.
     */
    OrientationLockMode, PolygonColor, AnchorPointsColor, PolygonColorMagnetic, PolygonLineWidth,
    TopBarBackgroundColor, TopBarButtonsActiveColor, BottomBarBackgroundColor, BottomBarButtonsColor,
    BackgroundColor, CancelButtonTitle, RotateButtonTitle, RotateButtonHidden, ResetButtonTitle,
    DetectButtonTitle, DetectResetButtonHidden, DoneButtonTitle, HintTitle, HintTitleColor,
    UseButtonsAllCaps, SwapTopBottomButtons, AccessibilityConfiguration
}

/**
 * The keys whose values are set, in the order above.
 */
fun CroppingJsonConfiguration.getIterator(): List<CroppingParameter> = listOfNotNull(
    orientationLockMode?.let { CroppingParameter.OrientationLockMode },
    polygonColor?.let { CroppingParameter.PolygonColor },
    anchorPointsColor?.let { CroppingParameter.AnchorPointsColor },
    polygonColorMagnetic?.let { CroppingParameter.PolygonColorMagnetic },
    polygonLineWidth?.let { CroppingParameter.PolygonLineWidth },
    topBarBackgroundColor?.let { CroppingParameter.TopBarBackgroundColor },
    topBarButtonsActiveColor?.let { CroppingParameter.TopBarButtonsActiveColor },
    bottomBarBackgroundColor?.let { CroppingParameter.BottomBarBackgroundColor },
    bottomBarButtonsColor?.let { CroppingParameter.BottomBarButtonsColor },
    backgroundColor?.let { CroppingParameter.BackgroundColor },
    cancelButtonTitle?.let { CroppingParameter.CancelButtonTitle },
    rotateButtonTitle?.let { CroppingParameter.RotateButtonTitle },
    rotateButtonHidden?.let { CroppingParameter.RotateButtonHidden },
    resetButtonTitle?.let { CroppingParameter.ResetButtonTitle },
    detectButtonTitle?.let { CroppingParameter.DetectButtonTitle },
    detectResetButtonHidden?.let { CroppingParameter.DetectResetButtonHidden },
    doneButtonTitle?.let { CroppingParameter.DoneButtonTitle },
    hintTitle?.let { CroppingParameter.HintTitle },
    hintTitleColor?.let { CroppingParameter.HintTitleColor },
    useButtonsAllCaps?.let { CroppingParameter.UseButtonsAllCaps },
    swapTopBottomButtons?.let { CroppingParameter.SwapTopBottomButtons },
    accessibilityConfiguration?.let { CroppingParameter.AccessibilityConfiguration }
)

/**
 * This is an exhaustive when without else, so a new JsonOrientationLockMode constant stops
 * compilation until it is mapped here.
 */
fun JsonOrientationLockMode.toSdk(): OrientationMode = when (this) {
    JsonOrientationLockMode.NONE -> OrientationMode.NONE
    JsonOrientationLockMode.PORTRAIT -> OrientationMode.PORTRAIT
    JsonOrientationLockMode.LANDSCAPE -> OrientationMode.LANDSCAPE
}

/**
 * The inverse of toSdk: each mode maps to the constant of the same name, so a round trip returns
 * the starting value.
 */
fun OrientationMode.toJson(): JsonOrientationLockMode = when (this) {
    OrientationMode.NONE -> JsonOrientationLockMode.NONE
    OrientationMode.PORTRAIT -> JsonOrientationLockMode.PORTRAIT
    OrientationMode.LANDSCAPE -> JsonOrientationLockMode.LANDSCAPE
}

/**
 * The texts are passed by position, and all of them are Strings, so a swapped pair would still
 * compile. Their order must follow JsonCroppingAccessibilityConfiguration's constructor.
 */
fun CroppingAccessibilityConfiguration.toJson() = JsonCroppingAccessibilityConfiguration(
    cancelButtonAccessibilityLabel, cancelButtonAccessibilityHint,
    resetButtonAccessibilityLabel, resetButtonAccessibilityHint,
    detectButtonAccessibilityLabel, detectButtonAccessibilityHint,
    doneButtonAccessibilityLabel, doneButtonAccessibilityHint,
    rotateButtonAccessibilityLabel, rotateButtonAccessibilityHint
)
