/*
 * Applies a scanner configuration to the health insurance card camera screen by pushing stored
 * settings onto the views of the camera binding and onto the view model. setConfiguration only
 * stores the two configuration objects, and applyConfigurationValue reads them later, so the
 * setter must run first or nothing is applied. The JSON-side parameters are applied first and the
 * native-side ones second. Where both touch the same target, such as the cancel icon or the view
 * model's configuration, the native value is the one that remains.
 */
package io.gallero.sdk.ui.view.hic.configuration

import android.app.Activity
import android.content.res.ColorStateList
import android.util.TypedValue
import android.view.View
import android.view.WindowManager

import androidx.core.content.ContextCompat
import androidx.core.graphics.ColorUtils

import io.gallero.sdk.ui.base.R
import io.gallero.sdk.ui.configuration.json.toSdk
import io.gallero.sdk.ui.ehic.databinding.GalleroSdkActivityHicCameraBinding
import io.gallero.sdk.ui.view.hic.HealthInsuranceCardCameraViewModel
import io.gallero.sdk.ui.view.hic.configuration.json.HealthInsuranceCardScannerJsonConfiguration
import io.gallero.sdk.ui.view.hic.configuration.json.HealthInsuranceCardScannerNativeConfiguration
import io.gallero.sdk.ui.view.hic.configuration.json.HealthInsuranceCardScannerNativeParam
import io.gallero.sdk.ui.view.hic.configuration.json.HealthInsuranceCardScannerParameter
import io.gallero.sdk.ui.view.hic.configuration.json.iterator

import kotlin.math.roundToInt

class HealthInsuranceCardScannerConfigurationHelper {
    /**
     * Held between setConfiguration and applyConfigurationValue. Null means there are no settings
     * of that kind, which yields an empty parameter list.
     */
    private var config: HealthInsuranceCardScannerJsonConfiguration? = null
    private var nativeConfig: HealthInsuranceCardScannerNativeConfiguration? = null

    /**
     * Replaces both stored configurations at once, so passing null for one clears it. No view is
     * touched until applyConfigurationValue runs.
     */
    fun setConfiguration(
        config: HealthInsuranceCardScannerJsonConfiguration?,
        nativeConfig: HealthInsuranceCardScannerNativeConfiguration?
    ) {
        this.config = config
        this.nativeConfig = nativeConfig
    }

    /**
     * Walks the parameters listed by each configuration's iterator and applies only those, leaving
     * every other view property at its layout default. For each listed JSON parameter the matching
     * field is read with !!, so a listed parameter whose field is null throws
     * NullPointerException.
     */
    fun applyConfigurationValue(
        binding: GalleroSdkActivityHicCameraBinding,
        viewModel: HealthInsuranceCardCameraViewModel
    ) {
        val hicCameraView = binding.hicCameraView

        // A null configuration gives an empty list, so its loop does nothing.
        val parameters = config?.iterator ?: emptyList()
        val nativeParams = nativeConfig?.iterator ?: emptyList()

        parameters.forEach { parameter ->
            when (parameter) {
                HealthInsuranceCardScannerParameter.CameraModule -> {
                    val cameraModule = config?.cameraModule!!

                    hicCameraView.setCameraModule(cameraModule.toSdk())
                }
                HealthInsuranceCardScannerParameter.CameraOverlayColor -> {
                    val cameraOverlayColor = config?.cameraOverlayColor!!

                    hicCameraView.cameraBinding.finderOverlay.setOverlayColor(cameraOverlayColor.toSdk())
                }
                HealthInsuranceCardScannerParameter.CameraPreviewMode -> {
                    val cameraPreviewMode = config?.cameraPreviewMode!!

                    hicCameraView.setCameraPreviewMode(cameraPreviewMode.toSdk())
                }
                HealthInsuranceCardScannerParameter.CancelButtonTitle -> {
                    val cancelButtonTitle = config?.cancelButtonTitle!!

                    hicCameraView.cameraBinding.cancelView.setText(cancelButtonTitle)
                }
                HealthInsuranceCardScannerParameter.DetectionStatusFailedDetectionText -> {
                    val detectionStatusFailedDetectionText = config?.detectionStatusFailedDetectionText!!

                    hicCameraView.detectionStatusFailedDetectionText = detectionStatusFailedDetectionText
                }
                HealthInsuranceCardScannerParameter.DetectionStatusFailedValidationText -> {
                    val detectionStatusFailedValidationText = config?.detectionStatusFailedValidationText!!

                    hicCameraView.detectionStatusFailedValidationText = detectionStatusFailedValidationText
                }
                HealthInsuranceCardScannerParameter.DetectionStatusSuccessText -> {
                    val detectionStatusSuccessText = config?.detectionStatusSuccessText!!

                    hicCameraView.detectionStatusSuccessText = detectionStatusSuccessText
                }
                HealthInsuranceCardScannerParameter.EnableCameraButtonTitle -> {
                    val enableCameraButtonTitle = config?.enableCameraButtonTitle!!

                    hicCameraView.permissionBinding.enableCameraBtn.text = enableCameraButtonTitle
                }
                HealthInsuranceCardScannerParameter.EnableCameraExplanationText -> {
                    val enableCameraExplanationText = config?.enableCameraExplanationText!!

                    hicCameraView.permissionBinding.cameraPermissionDescription.text = enableCameraExplanationText
                }
                HealthInsuranceCardScannerParameter.FinderLineColor -> {
                    val finderLineColor = config?.finderLineColor!!

                    hicCameraView.cameraBinding.finderOverlay.strokeColor = finderLineColor.toSdk()
                }
                // The width is truncated to whole dp by toInt and then converted to pixels with
                // the display density and rounded. For example, 2.7 becomes 2 dp, which is 6 px at
                // a density of 3.0.
                HealthInsuranceCardScannerParameter.FinderLineWidth -> {
                    val finderLineWidth = config?.finderLineWidth!!

                    hicCameraView.cameraBinding.finderOverlay.strokeWidth = TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP,
                        finderLineWidth.toInt().toFloat(),
                        hicCameraView.cameraBinding.finderOverlay.context.resources.displayMetrics
                    ).roundToInt()
                }
                HealthInsuranceCardScannerParameter.FinderTextHint -> {
                    val finderTextHint = config?.finderTextHint!!

                    // The hint is shown in the finder description and also stored as the default
                    // detection status text. Whenever the status falls back to its default, it
                    // shows this same hint.
                    val description = hicCameraView.descriptionBinding.finderDescription
                    description.text = finderTextHint
                    binding.hicCameraView.detectionStatusDefaultText = finderTextHint
                }
                HealthInsuranceCardScannerParameter.FinderTextHintColor -> {
                    val finderTextHintColor = config?.finderTextHintColor!!

                    hicCameraView.descriptionBinding.finderDescription.setTextColor(finderTextHintColor.toSdk())
                }
                HealthInsuranceCardScannerParameter.FlashEnabled -> {
                    val flashEnabled = config?.flashEnabled!!

                    viewModel.flashEnabled = flashEnabled
                }
                // toSdk can return null here, and in that case the camera view's orientation mode
                // is left unchanged.
                HealthInsuranceCardScannerParameter.OrientationLockMode -> {
                    val orientationLockMode = config?.orientationLockMode!!

                    orientationLockMode.toSdk()?.let { hicCameraView.setCameraOrientationMode(it) }
                }
                // This view model configuration is overwritten if the native parameters include
                // RecognitionParameters, because the native loop runs afterwards.
                HealthInsuranceCardScannerParameter.RecognizerParameters -> {
                    val recognizerParameters = config?.recognizerParameters!!

                    viewModel.configuration = recognizerParameters.toSdk()
                }
                // The top bar color is used for the status bar, the camera toolbar and the
                // permission view background, so the system bar and the screen's top area match.
                HealthInsuranceCardScannerParameter.TopBarBackgroundColor -> {
                    val navigationBarColor = config?.topBarBackgroundColor!!.toSdk()

                    // The camera view's context must be an Activity, or the cast throws
                    // ClassCastException.
                    val window = (hicCameraView.context as Activity).window
                    window?.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
                    window?.statusBarColor = navigationBarColor
                    // A luminance above 0.5 counts as a light background, so dark status bar icons
                    // are requested. The assignment replaces the whole systemUiVisibility value
                    // with this single flag. Nothing is done for darker colors.
                    if (ColorUtils.calculateLuminance(navigationBarColor) > 0.5) {
                        window?.decorView?.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                    }
                    hicCameraView.cameraBinding.cameraTopToolbar.setBackgroundColor(navigationBarColor)
                    hicCameraView.permissionBinding.cameraPermissionView.setBackgroundColor(navigationBarColor)
                }
                // Both color parameters share one branch, so when both are listed the branch runs
                // twice with the same result. A color that is not listed falls back to an SDK
                // color resource. For example, if only the inactive color is listed, the active
                // color comes from gallero_sdk_colorAccent.
                HealthInsuranceCardScannerParameter.TopBarButtonsActiveColor, HealthInsuranceCardScannerParameter.TopBarButtonsInactiveColor -> {
                    val topBarButtonsActiveColor = if (parameters.contains(HealthInsuranceCardScannerParameter.TopBarButtonsActiveColor)) {
                        config?.topBarButtonsActiveColor!!.toSdk()
                    } else {
                        ContextCompat.getColor(binding.hicCameraView.context, R.color.gallero_sdk_colorAccent)
                    }
                    val topBarButtonsInactiveColor = if (parameters.contains(HealthInsuranceCardScannerParameter.TopBarButtonsInactiveColor)) {
                        config?.topBarButtonsInactiveColor!!.toSdk()
                    } else {
                        ContextCompat.getColor(binding.hicCameraView.context, R.color.gallero_sdk_camera_tool_button_color_inactive)
                    }

                    // ColorStateList uses the first state set that matches. A pressed button gets
                    // the active color, a checked one gets the active color, and an unchecked one
                    // gets the inactive color.
                    val checkableStateList = ColorStateList(
                        arrayOf(
                            intArrayOf(android.R.attr.state_pressed),
                            intArrayOf(android.R.attr.state_checked),
                            intArrayOf(-android.R.attr.state_checked),
                        ),
                        intArrayOf(
                            topBarButtonsActiveColor,
                            topBarButtonsActiveColor,
                            topBarButtonsInactiveColor
                        )
                    )

                    with(hicCameraView.cameraBinding) {
                        flashIcon.setColorFilter(checkableStateList)
                        cancelView.setColorFilter(checkableStateList, topBarButtonsActiveColor)
                    }
                    // The permission screen has no checked state, so its text, button and icon all
                    // use the active color only.
                    with(hicCameraView.permissionBinding) {
                        cameraPermissionDescription.setTextColor(topBarButtonsActiveColor)
                        enableCameraBtn.setTextColor(topBarButtonsActiveColor)
                        cameraPermissionIcon.setColorFilter(topBarButtonsActiveColor)
                    }
                }
                HealthInsuranceCardScannerParameter.TouchToFocusEnabled -> {
                    val touchToFocusEnabled = config?.touchToFocusEnabled!!

                    hicCameraView.cameraBinding.galleroCameraView.setAutoFocusOnTouch(touchToFocusEnabled)
                }
                // Only the cancel view and the enable-camera button get the all-caps setting.
                // Other texts keep their layout setting.
                HealthInsuranceCardScannerParameter.UseButtonsAllCaps -> {
                    val useButtonsAllCaps = config?.useButtonsAllCaps!!

                    with(hicCameraView.cameraBinding) {
                        cancelView.isAllCaps = useButtonsAllCaps
                    }
                    with(hicCameraView.permissionBinding) {
                        enableCameraBtn.isAllCaps = useButtonsAllCaps
                    }
                }
                HealthInsuranceCardScannerParameter.ReplaceCancelButtonWithIcon -> {
                    val replaceCancelButtonWithIcon = config?.replaceCancelButtonWithIcon!!

                    // With false, the cancel view is not reset, so an icon set elsewhere stays in
                    // place.
                    if (replaceCancelButtonWithIcon) {
                        hicCameraView.cameraBinding.cancelView.setImageDrawableResource(R.drawable.gallero_arrow_back_24)
                    }
                }
                else -> {
                }
            }
        }

        // Native parameters are handled after the JSON ones, so the native cancel icon and
        // recognition configuration take precedence over the JSON values.
        nativeParams.forEach { parameter ->
            when (parameter) {
                is HealthInsuranceCardScannerNativeParam.CancelButtonIcon -> {
                    // parameter.value is used as a drawable resource id. It replaces any icon set
                    // by ReplaceCancelButtonWithIcon in the loop above.
                    hicCameraView.cameraBinding.cancelView.setImageDrawableResource(parameter.value)
                }
                is HealthInsuranceCardScannerNativeParam.RecognitionParameters -> {
                    // The already built configuration object is assigned as it is, without going
                    // through toSdk, unlike the JSON RecognizerParameters branch.
                    viewModel.configuration = parameter.configuration
                }
                else -> {
                }
            }
        }
    }

}
