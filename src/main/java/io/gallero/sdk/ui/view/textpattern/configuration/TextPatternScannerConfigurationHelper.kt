/*
 * Applies a scanner screen's settings to a camera view, its view model and a TextPatternScanner.
 * setConfiguration stores a JSON configuration and a native configuration, and
 * applyConfigurationValue reads both. applyConfigurationValue first walks the parameters listed by
 * the JSON configuration and sends each value to its matching target: view styling, the activity
 * window's status bar, scanner tuning values or the scanning step. It then walks the native
 * parameters. Call setConfiguration before applyConfigurationValue; with no configuration stored,
 * both parameter lists are empty and nothing is applied.
 */
package io.gallero.sdk.ui.view.textpattern.configuration

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.res.ColorStateList
import android.util.TypedValue
import android.view.View
import android.view.WindowManager
import androidx.core.content.ContextCompat
import androidx.core.graphics.ColorUtils
import androidx.core.view.isVisible
import io.gallero.sdk.textpattern.TextPatternScanner
import io.gallero.sdk.ui.base.R
import io.gallero.sdk.ui.configuration.json.toSdk
import io.gallero.sdk.ui.view.textpattern.TextPatternCameraView
import io.gallero.sdk.ui.view.textpattern.TextPatternScannerCameraViewModel
import io.gallero.sdk.ui.view.textpattern.configuration.json.TextPatternScannerJsonConfiguration
import io.gallero.sdk.ui.view.textpattern.configuration.json.TextPatternScannerNativeConfiguration
import io.gallero.sdk.ui.view.textpattern.configuration.json.TextPatternScannerNativeParam
import io.gallero.sdk.ui.view.textpattern.configuration.json.TextPatternScannerParameter
import io.gallero.sdk.ui.view.textpattern.configuration.json.getIterator
import io.gallero.sdk.ui.view.textpattern.entity.TextPatternScannerStep
import kotlin.math.roundToInt

/**
 * The two configuration fields are its only state, and applyConfigurationValue reads them again on
 * every call.
 */
class TextPatternScannerConfigurationHelper {

    /**
     * JSON-side settings. When null, applyConfigurationValue uses an empty parameter list and
     * applies no JSON values.
     */
    var config: TextPatternScannerJsonConfiguration? = null
    /**
     * Native-side settings. Its callback classes are instantiated by reflection for the scanning
     * step, and its parameter list can carry a cancel button icon.
     */
    var nativeConfig: TextPatternScannerNativeConfiguration? = null

    /**
     * Only replaces both references and applies nothing; either may be null.
     */
    fun setConfiguration(config: TextPatternScannerJsonConfiguration?, nativeConfig: TextPatternScannerNativeConfiguration?) {
        this.config = config
        this.nativeConfig = nativeConfig
    }

    /**
     * Parameters take effect in the order getIterator returns them. Most branches read their value
     * with !!, so each listed parameter needs a non-null value in config. context must be an
     * Activity whenever TopBarBackgroundColor is listed, because of the cast in that branch.
     */
    @SuppressLint("RestrictedApi")
    @Suppress("DEPRECATION")
    internal fun applyConfigurationValue(
        viewModel: TextPatternScannerCameraViewModel,
        view: TextPatternCameraView,
        textPatternScanner: TextPatternScanner,
        context: Context
    ) {
        val binding = view.binding
        // This list drives the loop below and is also checked for membership by the top bar
        // buttons branch.
        val listOfJsonParameters: List<TextPatternScannerParameter> = config?.getIterator() ?: emptyList()
        val listOfNativeParameters: List<TextPatternScannerNativeParam> = nativeConfig?.getIterator() ?: emptyList()

        listOfJsonParameters.forEach { param ->
            when {
                // Every step here is a safe call, so a null module or a null toSdk result leaves
                // the camera module unchanged.
                param == TextPatternScannerParameter.CameraModule -> {
                    config?.cameraModule?.toSdk()?.let {
                        view.setCameraModule(it)
                    }
                }

                param == TextPatternScannerParameter.FlashEnabled -> {
                    viewModel.setFlashEnabled(
                        config?.flashEnabled!!
                    )
                }

                param == TextPatternScannerParameter.TouchToFocusEnabled -> {
                    binding.galleroCameraView.setAutoFocusOnTouch(
                        config?.touchToFocusEnabled!!
                    )
                }

                param == TextPatternScannerParameter.CameraOverlayColor -> {
                    binding.finderOverlay.setOverlayColor(
                        config?.cameraOverlayColor!!.toSdk()
                    )
                }

                param == TextPatternScannerParameter.FinderLineColor -> {
                    binding.finderOverlay.setStrokeColor(
                        config?.finderLineColor!!.toSdk()
                    )
                }

                // The value is truncated to a whole number of dp before conversion to pixels. For
                // example, 2.7 becomes 2 dp, which at a display density of 3.0 is 6.0 px and
                // rounds to 6.
                param == TextPatternScannerParameter.FinderLineWidth -> {
                    val width = TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP,
                        config?.finderLineWidth!!.toInt().toFloat(),
                        binding.finderOverlay.context.resources.displayMetrics
                    )
                    binding.finderOverlay.setStrokeWidth(width.roundToInt())
                }

                param == TextPatternScannerParameter.CameraPreviewMode -> {
                    view.setCameraPreviewMode(
                        config?.cameraPreviewMode!!.toSdk()
                    )
                }

                param == TextPatternScannerParameter.OrientationLockMode -> {
                    // toSdk may yield null here, and then the orientation mode is left as it was.
                    config?.orientationLockMode!!.toSdk()?.let {
                        view.setCameraOrientationMode(it)
                    }
                }

                // The same colour is used for the window's status bar, the top toolbar and the
                // camera permission view background.
                param == TextPatternScannerParameter.TopBarBackgroundColor -> {
                    // apply top bar and status bar background color
                    val backgroundColor = config?.topBarBackgroundColor!!.toSdk()
                    val window = (context as Activity).window
                    window?.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
                    window?.statusBarColor = backgroundColor

                    // A luminance above 0.5 switches the status bar icons to the dark style, so a
                    // white bar (luminance 1.0) gets dark icons. A dark colour leaves the existing
                    // flags untouched.
                    if (ColorUtils.calculateLuminance(backgroundColor) > 0.5) {
                        val decor = window?.decorView
                        if (decor != null) {
                            // Assigning the flag replaces every other system UI visibility flag on
                            // the decor view, not only the status bar flag.
                            decor.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                        }
                    }

                    binding.cameraTopToolbar.setBackgroundColor(backgroundColor)
                    view.permissionBinding.cameraPermissionView.setBackgroundColor(backgroundColor)
                }

                // Both parameters share one branch, which reads both values whenever either is
                // listed. If both are listed, it runs twice with the same result. A colour that is
                // not listed falls back to the SDK's colour resource.
                param == TextPatternScannerParameter.TopBarButtonsActiveColor || param == TextPatternScannerParameter.TopBarButtonsInactiveColor -> {
                    val colorPrimary: Int = if (listOfJsonParameters.contains(TextPatternScannerParameter.TopBarButtonsActiveColor)) {
                        config?.topBarButtonsActiveColor!!.toSdk()
                    } else {
                        ContextCompat.getColor(binding.galleroCameraView.context, R.color.gallero_sdk_colorAccent)
                    }
                    val colorPrimaryDark: Int = if (listOfJsonParameters.contains(TextPatternScannerParameter.TopBarButtonsInactiveColor)) {
                        config?.topBarButtonsInactiveColor!!.toSdk()
                    } else {
                        ContextCompat.getColor(binding.galleroCameraView.context, R.color.gallero_sdk_camera_tool_button_color_inactive)
                    }

                    // The first matching state wins, so pressed and checked buttons get the active
                    // colour and unchecked buttons get the inactive one.
                    val colorStateList = ColorStateList(arrayOf(
                        intArrayOf(android.R.attr.state_pressed),
                        intArrayOf(android.R.attr.state_checked),
                        intArrayOf(-android.R.attr.state_checked)
                    ), intArrayOf(
                        colorPrimary,
                        colorPrimary,
                        colorPrimaryDark
                    ))
                    binding.flashIcon.setColorFilter(colorStateList)
                    binding.cancelView.setColorFilter(colorStateList, colorPrimary)

                    // permission
                    view.permissionBinding.cameraPermissionDescription.setTextColor(colorPrimary)
                    // The permission screen uses only the active colour, because it has no checked
                    // state.
                    view.permissionBinding.enableCameraBtn.setTextColor(colorPrimary)
                    view.permissionBinding.cameraPermissionIcon.setColorFilter(colorPrimary)
                }

                param == TextPatternScannerParameter.FinderTextHintColor -> {
                    view.descriptionBinding.finderDescription.setTextColor(
                        config?.finderTextHintColor!!.toSdk()
                    )
                }

                // Hides or shows the word box overlay outright, instead of just recolouring it.
                param == TextPatternScannerParameter.WordBoxHighlightEnabled -> binding.wordboxPreview.isVisible = (
                        config?.wordBoxHighlightEnabled!!
                        )

                param == TextPatternScannerParameter.WordBoxHighlightColor -> binding.wordboxPreview.setColor(
                    config?.wordBoxHighlightColor!!.toSdk()
                )

                // A safe call, so a null value sets the text to null.
                param == TextPatternScannerParameter.EnableCameraExplanationText -> {
                    // set enable camera explanation text
                    view.permissionBinding.cameraPermissionDescription.text = config?.enableCameraExplanationText
                }

                param == TextPatternScannerParameter.EnableCameraButtonTitle -> {
                    // set enable camera button title
                    view.permissionBinding.enableCameraBtn.text = config?.enableCameraButtonTitle
                }

                param == TextPatternScannerParameter.CancelButtonTitle -> {
                    // set cancel view title
                    binding.cancelView.setText(config?.cancelButtonTitle!!)
                }

                // Copy, modify, then set. Because each scanner branch starts from the scanner's
                // current configuration, values set by earlier branches are kept.
                param == TextPatternScannerParameter.MinimumNumberOfRequiredFramesWithEqualScanningResult -> {
                    textPatternScanner.copyCurrentConfiguration().apply {
                        minimumNumberOfRequiredFramesWithEqualScanningResult =
                            config?.minimumNumberOfRequiredFramesWithEqualScanningResult!!
                    }.also { textPatternScanner.setConfiguration(it) }
                }

                param == TextPatternScannerParameter.MaximumNumberOfAccumulatedFrames -> {
                    textPatternScanner.copyCurrentConfiguration().apply {
                        maximumNumberOfAccumulatedFrames = config?.maximumNumberOfAccumulatedFrames!!
                    }.also { textPatternScanner.setConfiguration(it) }
                }

                param == TextPatternScannerParameter.OcrResolutionLimit -> {
                    textPatternScanner.copyCurrentConfiguration().apply {
                        // Truncated toward zero, so 1280.9 becomes 1280.
                        ocrResolutionLimit = config?.ocrResolutionLimit!!.toInt()
                    }.also { textPatternScanner.setConfiguration(it) }
                }

                // One flag controls both the permission button and the cancel button.
                param == TextPatternScannerParameter.UseButtonsAllCaps -> {
                    val allCaps = config?.useButtonsAllCaps!!
                    view.permissionBinding.enableCameraBtn.setAllCaps(allCaps)
                    binding.cancelView.setAllCaps(allCaps)
                }

                // Only true changes the cancel view. False keeps its current content.
                param == TextPatternScannerParameter.ReplaceCancelButtonWithIcon -> {
                    if (config?.replaceCancelButtonWithIcon!!) {
                        binding.cancelView.setImageDrawableResource(R.drawable.gallero_arrow_back_24)
                    }
                }

                // Builds the step from JSON, then attaches callbacks created through each
                // configured class's no-arg constructor. A missing class gives a null callback. A
                // class without a declared no-arg constructor makes getDeclaredConstructor throw.
                param == TextPatternScannerParameter.TextDataScannerStep -> {
                    val jsonStep = config?.textDataScannerStep!!
                    val step = TextPatternScannerStep.fromJson(jsonStep)

                    val validationCallback = nativeConfig?.validationCallback
                        ?.getDeclaredConstructor()?.newInstance() as TextPatternScannerStep.TextPatternScanningValidationCallback?

                    val cleanScanningResultCallback = nativeConfig?.cleanRecognitionResultCallback
                        ?.getDeclaredConstructor()?.newInstance() as TextPatternScannerStep.CleanScanningResultCallback?

                    val newStep = step.copy(
                        cleanRecognitionResultCallback = cleanScanningResultCallback,
                        validationCallback = validationCallback,
                    )

                    // The view model receives this single step with its callbacks attached.
                    viewModel.setSteps(newStep)
                }
            }
        }

        // Native parameters are applied once, after all JSON parameters, so a CancelButtonIcon
        // overrides the back arrow set by ReplaceCancelButtonWithIcon.
        val iterator = listOfNativeParameters.iterator()
        // The callback parameters do nothing here because the step branch reads the callback
        // classes directly from nativeConfig's fields.
        while (iterator.hasNext()) {
            when(val item = iterator.next()) {
                is TextPatternScannerNativeParam.CleanResultCallback -> {}
                is TextPatternScannerNativeParam.TextValidationCallbackParam -> {}
                is TextPatternScannerNativeParam.CancelButtonIcon -> {
                    // item.value is used as a drawable resource id for the cancel view.
                    binding.cancelView.setImageDrawableResource(item.value)
                }
            }
        }
    }
}
