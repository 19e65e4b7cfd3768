/*
 * Pushes a stored VIN scanner configuration into a running scanner screen: its camera view, its
 * view model, the host window and a VinScanner. setConfiguration stores a JSON configuration and a
 * native configuration. applyConfigurationValue, called after that, walks the parameters each one
 * yields through getIterator and, for each one, reads the matching field, converts it with toSdk
 * where needed, and writes it to a binding, the window or the scanner. Scanner options use a copy,
 * change and set-back round trip per parameter. Native parameters are applied after all JSON ones,
 * so they have the last word on any view both touch.
 */
package io.gallero.sdk.ui.view.vin.configuration

import android.app.Activity
import android.content.Context
import android.content.res.ColorStateList
import android.util.TypedValue
import android.view.View
import android.view.WindowManager

import androidx.core.content.ContextCompat
import androidx.core.graphics.ColorUtils

import io.gallero.sdk.ui.base.R
import io.gallero.sdk.ui.configuration.json.toSdk
import io.gallero.sdk.ui.view.vin.VinScannerCameraView
import io.gallero.sdk.ui.view.vin.VinScannerViewModel
import io.gallero.sdk.ui.view.vin.configuration.json.VinScannerJsonConfiguration
import io.gallero.sdk.ui.view.vin.configuration.json.VinScannerNativeConfiguration
import io.gallero.sdk.ui.view.vin.configuration.json.VinScannerNativeParam
import io.gallero.sdk.ui.view.vin.configuration.json.VinScannerParameter
import io.gallero.sdk.ui.view.vin.configuration.json.getIterator
import io.gallero.sdk.vin.VinScanner
import kotlin.math.roundToInt

/**
 * Holds no views itself; it only keeps the two configurations between setConfiguration and
 * applyConfigurationValue.
 */
class VinScannerConfigurationHelper {
    /**
     * Null means no JSON parameters are applied, because the iteration falls back to an empty
     * list.
     */
    private var config: VinScannerJsonConfiguration? = null
    private var nativeConfig: VinScannerNativeConfiguration? = null

    /**
     * Only replaces the stored references; nothing reaches the views until applyConfigurationValue
     * runs.
     */
    fun setConfiguration(
        config: VinScannerJsonConfiguration?,
        nativeConfig: VinScannerNativeConfiguration?
    ) {
        this.config = config
        this.nativeConfig = nativeConfig
    }

    /**
     * Preconditions: every parameter the iteration yields must have a non-null field, or its !!
     * throws; context must be an Activity when TopBarBackgroundColor is present. Values are
     * applied in iteration order.
     */
    internal fun applyConfigurationValue(
        viewModel: VinScannerViewModel,
        view: VinScannerCameraView,
        vinScanner: VinScanner,
        context: Context
    ) {
        val binding = view.binding

        // The list is also searched in the top bar button branch to tell which of the two button
        // colors was supplied.
        val configs = config?.getIterator() ?: listOf()
        val nativeConfigs = nativeConfig?.getIterator() ?: listOf()

        configs.forEach { option ->
            when (option) {
                VinScannerParameter.CameraModule -> {
                    config?.cameraModule!!.let { noBinding ->
                        view.setCameraModule(noBinding.toSdk())
                    }
                }
                VinScannerParameter.CameraOverlayColor -> {
                    config?.cameraOverlayColor!!.let { noBinding ->
                        binding.finderOverlay.setOverlayColor(noBinding.toSdk())
                    }
                }
                VinScannerParameter.CancelButtonTitle -> {
                    config?.cancelButtonTitle!!.let { noBinding ->
                        binding.cancelView.text = noBinding
                    }
                }
                VinScannerParameter.EnableCameraButtonTitle -> {
                    view.permissionBinding.enableCameraBtn.text =
                        config?.enableCameraButtonTitle!!
                }
                VinScannerParameter.EnableCameraExplanationText -> {
                    // This branch has no !!, so a null text is assigned as is instead of throwing.
                    view.permissionBinding.cameraPermissionDescription.text =
                        config?.enableCameraExplanationText
                }
                VinScannerParameter.FinderLineColor -> {
                    config?.finderLineColor!!.let { noBinding ->
                        binding.finderOverlay.setStrokeColor(noBinding.toSdk())
                    }
                }
                // The configured width is truncated to whole dp, then scaled by display density
                // and rounded; for example 2 dp at density 2.75 gives 5.5, which becomes 6 px.
                VinScannerParameter.FinderLineWidth -> {
                    config?.finderLineWidth!!.let { noBinding ->
                        binding.finderOverlay.setStrokeWidth(
                            TypedValue.applyDimension(
                                TypedValue.COMPLEX_UNIT_DIP,
                                noBinding.toInt().toFloat(),
                                binding.finderOverlay.context.resources.displayMetrics
                            ).roundToInt()
                        )
                    }
                }
                VinScannerParameter.FinderTextHintColor -> {
                    config?.finderTextHintColor!!.let { noBinding ->
                        view.descriptionBinding.finderDescription.setTextColor(noBinding.toSdk())
                    }
                }
                VinScannerParameter.FlashEnabled -> {
                    config?.flashEnabled!!.let { noBinding ->
                        viewModel.setFlashEnabled(noBinding)
                    }
                }
                VinScannerParameter.OrientationLockMode -> {
                    // toSdk can yield null here, and then the current orientation mode is kept.
                    config?.orientationLockMode!!.let { noBinding ->
                        noBinding.toSdk()?.let { view.setCameraOrientationMode(it) }
                    }
                }
                // The color goes to the status bar, the top toolbar and the permission screen
                // background.
                VinScannerParameter.TopBarBackgroundColor -> {
                    val noLastBg = config?.topBarBackgroundColor!!
                    val bgColor = noLastBg.toSdk()
                    // The cast throws a ClassCastException when the context is not an Activity.
                    val window = (context as Activity).window
                    // Without this flag the window does not draw the status bar background, and
                    // statusBarColor has no visible effect.
                    window?.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
                    window?.statusBarColor = bgColor
                    // Luminance runs from 0 to 1; white (1.0) sets the light status bar flag so
                    // the status icons turn dark, while black (0.0) leaves the current flags as
                    // they are.
                    if (ColorUtils.calculateLuminance(bgColor) > 0.5f) {
                        // This is an assignment, so it replaces every other system UI flag in
                        // place at that time.
                        window?.decorView?.systemUiVisibility =
                            View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                    }

                    binding.cameraTopToolbar.setBackgroundColor(bgColor)
                    view.permissionBinding.cameraPermissionView.setBackgroundColor(bgColor)
                }
                // Both parameters share this branch. When both are present it runs twice and
                // builds the same colors each time. A missing one falls back to an SDK color
                // resource.
                VinScannerParameter.TopBarButtonsActiveColor, VinScannerParameter.TopBarButtonsInactiveColor -> {
                    val active =
                        if (configs.contains(VinScannerParameter.TopBarButtonsActiveColor)) {
                            val noLastActive = config?.topBarButtonsActiveColor!!
                            noLastActive.toSdk()
                        } else {
                            ContextCompat.getColor(
                                view.context,
                                R.color.gallero_sdk_colorAccent
                            )
                        }

                    val inactive =
                        if (configs.contains(VinScannerParameter.TopBarButtonsInactiveColor)) {
                            config?.topBarButtonsInactiveColor!!.let { noBinding ->
                                noBinding.toSdk()
                            }
                        } else {
                            ContextCompat.getColor(
                                view.context,
                                R.color.gallero_sdk_camera_tool_button_color_inactive
                            )
                        }

                    // ColorStateList takes the first state set that matches, so pressed or checked
                    // gives the active color and unchecked gives the inactive one.
                    val colorStates = ColorStateList(
                        arrayOf(
                            intArrayOf(android.R.attr.state_pressed),
                            intArrayOf(android.R.attr.state_checked),
                            intArrayOf(-android.R.attr.state_checked)
                        ),
                        intArrayOf(active, active, inactive)
                    )

                    binding.flashIcon.setColorFilter(colorStates)

                    binding.cancelView.setColorFilter(colorStates, active)
                    // The permission screen views take only the active color, with no state list.
                    view.permissionBinding.cameraPermissionDescription.setTextColor(active)
                    view.permissionBinding.enableCameraBtn.setTextColor(active)
                    view.permissionBinding.cameraPermissionIcon.setColorFilter(active)
                }
                VinScannerParameter.MinimumNumberOfRequiredFramesWithEqualScanningResult -> {
                    // Each scanner option is set on a copy of the current configuration and then
                    // written back, so options set in earlier branches carry over.
                    vinScanner.copyCurrentConfiguration().run {
                        minimumNumberOfRequiredFramesWithEqualScanningResult =
                            config?.minimumNumberOfRequiredFramesWithEqualScanningResult!!

                        vinScanner.setConfiguration(this)
                    }
                }
                VinScannerParameter.MaximumNumberOfAccumulatedFrames -> {
                    vinScanner.copyCurrentConfiguration().run {
                        maximumNumberOfAccumulatedFrames =
                            config?.maximumNumberOfAccumulatedFrames!!

                        vinScanner.setConfiguration(this)
                    }
                }
                VinScannerParameter.OcrResolutionLimit -> {
                    vinScanner.copyCurrentConfiguration().run {
                        val ocrResolutionLimitValue: Long? = config?.ocrResolutionLimit
                        // Long.toInt keeps only the low 32 bits, so a value outside the Int range
                        // wraps around.
                        ocrResolutionLimit = ocrResolutionLimitValue!!.toInt()
                        vinScanner.setConfiguration(this)
                    }
                }
                VinScannerParameter.UseButtonsAllCaps -> {
                    config?.useButtonsAllCaps!!.let { noBinding ->
                        val isAllCaps = noBinding
                        view.permissionBinding.enableCameraBtn.isAllCaps = isAllCaps
                        binding.cancelView.isAllCaps = isAllCaps
                    }
                }
                VinScannerParameter.ReplaceCancelButtonWithIcon -> {
                    // Only true swaps in the back arrow drawable; false leaves the cancel view as
                    // it is.
                    config?.replaceCancelButtonWithIcon!!.let { noBinding ->
                        if (noBinding) { binding.cancelView.setImageDrawableResource(R.drawable.gallero_arrow_back_24) }
                    }
                }
                VinScannerParameter.CameraPreviewMode -> {
                    config?.cameraPreviewMode!!.let { noBinding ->
                        view.setCameraPreviewMode(noBinding.toSdk())
                    }
                }
                VinScannerParameter.AspectRatio -> {
                    // Both fixed finder dimensions are zeroed before the required aspect ratios
                    // are set to a one-item list.
                    binding.finderOverlay.setFixedFinderWidth(0)
                    binding.finderOverlay.setFixedFinderHeight(0)
                    binding.finderOverlay.setRequiredAspectRatios(listOf(
                        config?.aspectRatio!!.let { noBinding ->
                            noBinding.toSdk()
                        }
                    ))
                }
                VinScannerParameter.GuidanceText -> {
                    view.setFinderGuidance(config?.guidanceText!!)
                }
                VinScannerParameter.SignificantShakeDelay -> {
                    view.setSignificantShakeDelay(config?.significantShakeDelay!!)
                }
                VinScannerParameter.TouchToFocusEnabled -> {
                    config?.touchToFocusEnabled!!.let { noBinding ->
                        view.binding.galleroCameraView.setAutoFocusOnTouch(noBinding)
                    }
                }
                // Handled like the other scanner options: copy, set one flag, write back.
                VinScannerParameter.ExtractVINFromBarcode -> {
                    vinScanner.copyCurrentConfiguration().run {
                        val useVINFromBarcode: Boolean? = config?.extractVINFromBarcode
                        extractVINFromBarcode = useVINFromBarcode!!
                        vinScanner.setConfiguration(this)
                    }
                }
                else -> {}
            }
        }


        // Only CancelButtonIcon is handled; any other native parameter is ignored. Because this
        // loop runs after the JSON loop, its icon replaces the arrow set by
        // ReplaceCancelButtonWithIcon.
        nativeConfigs.forEach { event ->
            when (event) {
                is VinScannerNativeParam.CancelButtonIcon -> {
                    // The parameter's value is handed straight to setImageDrawableResource.
                    binding.cancelView.setImageDrawableResource(event.value)
                }
                else -> {}
            }
        }
    }
}
