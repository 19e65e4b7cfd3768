/*
 * Applies a stored scanner configuration to a check camera view, its view model, its permission
 * screen and the hosting window. setConfiguration keeps a JSON-style configuration and a native
 * configuration. applyConfigurationValue later walks the parameters each configuration reports
 * through getIterator and pushes each value to where it belongs. The JSON parameters are applied
 * first, in the order the iterator gives them, and the native ones follow. A null configuration
 * contributes an empty list, so nothing from it is applied.
 */
package io.gallero.sdk.ui.view.check.configuration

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
import io.gallero.sdk.ui.view.check.CheckCameraView
import io.gallero.sdk.ui.view.check.CheckCameraViewModel
import io.gallero.sdk.ui.view.check.configuration.json.toSdk
import io.gallero.sdk.ui.view.check.configuration.json.CheckScannerJsonConfiguration
import io.gallero.sdk.ui.view.check.configuration.json.getIterator
import io.gallero.sdk.ui.view.check.configuration.json.CheckScannerNativeConfiguration
import io.gallero.sdk.ui.view.check.configuration.json.CheckScannerNativeParam
import io.gallero.sdk.ui.view.check.configuration.json.CheckScannerParameter

import kotlin.math.roundToInt

/**
 * Carries the two configurations from setConfiguration to applyConfigurationValue. If
 * setConfiguration has not been called, both are null and applying does nothing.
 */
class CheckScannerConfigurationHelper {

    /**
     * Source for every JSON branch below; each branch reads its field straight from here.
     */
    private var config: CheckScannerJsonConfiguration? = null
    private var nativeConfig: CheckScannerNativeConfiguration? = null

    /**
     * Replaces both configurations at once. Passing null for one means a later apply skips all of
     * its parameters.
     */
    fun setConfiguration(
        config: CheckScannerJsonConfiguration?,
        nativeConfig: CheckScannerNativeConfiguration?
    ) {
        this.config = config
        this.nativeConfig = nativeConfig
    }

    /**
     * Most branches assert non-null with !!, so they rely on a parameter being listed only when
     * its field is set. A listed parameter whose field is null throws NullPointerException partway
     * through, after earlier parameters are already applied.
     */
    internal fun applyConfigurationValue(
        viewModel: CheckCameraViewModel,
        view: CheckCameraView,
        context: Context
    ) {
        val binding = view.binding
        // Membership in this list also decides the color fallbacks further down, not only which
        // branches run.
        val jsonConfigParams = this.config?.getIterator() ?: listOf()
        val nativeConfigParams = this.nativeConfig?.getIterator() ?: listOf()

        jsonConfigParams.forEach { paramName ->
            when (paramName) {
                CheckScannerParameter.FlashEnabled -> viewModel.setFlashEnabled(this.config!!.flashEnabled!!)

                // Unlike the other branches, this one tolerates a missing field and sets an empty
                // list of standards.
                CheckScannerParameter.AcceptedCheckStandards -> viewModel.setAcceptedCheckStandards(
                    this.config?.acceptedCheckStandards?.map { it.toSdk() } ?: listOf()
                )

                CheckScannerParameter.OrientationLockMode -> {
                    // toSdk can return null here, and then the view keeps its current orientation
                    // mode.
                    this.config!!.orientationLockMode!!.toSdk()?.also { mode ->
                        view.setCameraOrientationMode(mode)
                    }
                }

                CheckScannerParameter.CameraModule -> {
                    view.setCameraModule(this.config!!.cameraModule!!.toSdk())
                }

                CheckScannerParameter.CameraPreviewMode -> {
                    view.setCameraPreviewMode(this.config!!.cameraPreviewMode!!.toSdk())
                }

                // Both color parameters share this branch, so when both are listed the same setup
                // runs twice with the same result. Each color falls back to its own resource when
                // its parameter is absent. For example, if only the inactive color is listed, the
                // active color comes from gallero_sdk_colorAccent.
                CheckScannerParameter.TopBarButtonsActiveColor, CheckScannerParameter.TopBarButtonsInactiveColor -> {
                    val buttonColorActive =
                        if (jsonConfigParams.contains(CheckScannerParameter.TopBarButtonsActiveColor))
                            this.config!!.topBarButtonsActiveColor!!.toSdk()
                        else
                            ContextCompat.getColor(view.context, R.color.gallero_sdk_colorAccent)

                    val buttonColorInactive =
                        if (jsonConfigParams.contains(CheckScannerParameter.TopBarButtonsInactiveColor))
                            this.config!!.topBarButtonsInactiveColor!!.toSdk()
                        else
                            ContextCompat.getColor(view.context, R.color.gallero_sdk_camera_tool_button_color_inactive)

                    // ColorStateList uses the first entry that matches, so the order matters. A
                    // pressed button gets the active color even while unchecked, a checked button
                    // gets active, and an unchecked one gets inactive.
                    val states = arrayOf(
                        intArrayOf(android.R.attr.state_pressed),
                        intArrayOf(android.R.attr.state_checked),
                        intArrayOf(-android.R.attr.state_checked)
                    )

                    val colors =
                        intArrayOf(buttonColorActive, buttonColorActive, buttonColorInactive)
                    val colorStateList = ColorStateList(states, colors)
                    binding.flashIcon.setColorFilter(colorStateList)
                    // The cancel view also receives the active color separately, as well as the
                    // state list.
                    binding.cancelView.setColorFilter(colorStateList, buttonColorActive)
                    // The permission screen's text and icon use only the active color, with no
                    // states.
                    view.permissionBinding.cameraPermissionDescription.setTextColor(
                        buttonColorActive
                    )
                    view.permissionBinding.enableCameraBtn.setTextColor(buttonColorActive)
                    view.permissionBinding.cameraPermissionIcon.setColorFilter(buttonColorActive)
                }

                CheckScannerParameter.TopBarBackgroundColor -> {
                    val topBarBackgroundColor = this.config!!.topBarBackgroundColor!!.toSdk()
                    // A null context skips the window styling, but the toolbar and permission view
                    // below are still colored.
                    val window = (context as Activity?)?.window
                    window?.also { window ->
                        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
                        window.statusBarColor = topBarBackgroundColor
                        // Luminance runs from 0 to 1; white is 1.0 and black is 0. A color above
                        // 0.5 switches the status bar icons to dark, and the assignment replaces
                        // all other visibility flags. A darker color leaves the flags as they
                        // were.
                        if (ColorUtils.calculateLuminance(topBarBackgroundColor) > 0.5) {
                            window.decorView.systemUiVisibility =
                                View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                        }
                    }
                    binding.cameraTopToolbar.setBackgroundColor(topBarBackgroundColor)
                    view.permissionBinding.cameraPermissionView.setBackgroundColor(
                        topBarBackgroundColor
                    )
                }

                // The width is truncated to a whole dp before conversion to pixels. For example,
                // 2.7 becomes 2 dp, which is 6 px on a screen with density 3.0 after roundToInt.
                CheckScannerParameter.FinderLineWidth -> {
                    binding.finderOverlay.setStrokeWidth(
                        TypedValue.applyDimension(
                            TypedValue.COMPLEX_UNIT_DIP, this.config!!.finderLineWidth!!.toInt().toFloat(),
                            binding.finderOverlay.context.resources.displayMetrics
                        ).roundToInt()
                    )
                }

                // Replaces the overlay's accepted ratios with a list holding only this one ratio.
                CheckScannerParameter.FinderAspectRatio -> binding.finderOverlay.setRequiredAspectRatios(
                    listOf(this.config!!.finderAspectRatio!!.toSdk())
                )

                CheckScannerParameter.FinderLineColor -> binding.finderOverlay.setStrokeColor(this.config!!.finderLineColor!!.toSdk())

                CheckScannerParameter.CameraOverlayColor -> binding.finderOverlay.setOverlayColor(this.config!!.cameraOverlayColor!!.toSdk())

                CheckScannerParameter.CaptureHighResolutionImage -> {
                    viewModel.setCaptureHighResolutionImage(this.config!!.captureHighResolutionImage!!)
                }

                CheckScannerParameter.UseButtonsAllCaps -> {
                    val useButtonsAllCaps = this.config!!.useButtonsAllCaps!!
                    view.permissionBinding.enableCameraBtn.isAllCaps = useButtonsAllCaps
                    binding.cancelView.setAllCaps(useButtonsAllCaps)
                }

                CheckScannerParameter.EnableCameraExplanationText -> view.permissionBinding.cameraPermissionDescription.text =
                    this.config!!.enableCameraExplanationText!!

                CheckScannerParameter.EnableCameraButtonTitle -> view.permissionBinding.enableCameraBtn.text =
                    this.config!!.enableCameraButtonTitle!!

                CheckScannerParameter.CancelButtonTitle -> binding.cancelView.text =
                    this.config!!.cancelButtonTitle!!

                // valueOf gives a single color that applies in every state.
                CheckScannerParameter.UserGuidanceBackgroundColor -> binding.hint.backgroundTintList =
                    ColorStateList.valueOf(this.config!!.userGuidanceBackgroundColor!!.toSdk())

                CheckScannerParameter.UserGuidanceTextColor -> binding.hint.setTextColor(
                    ColorStateList.valueOf(this.config!!.userGuidanceTextColor!!.toSdk())
                )

                // Each string falls back to its own resource when either the value or the whole
                // string set is null, so a partial set still fills all four.
                CheckScannerParameter.UserGuidanceStringValues -> {
                    val startScanning = this.config?.userGuidanceStringValues?.startScanning
                        ?: context.getString(io.gallero.sdk.ui.check.R.string.gallero_sdk_check_start_scanning)
                    val scanning = this.config?.userGuidanceStringValues?.scanning
                        ?: context.getString(io.gallero.sdk.ui.check.R.string.gallero_sdk_check_scanning)
                    val capturing = this.config?.userGuidanceStringValues?.capturing
                        ?: context.getString(io.gallero.sdk.ui.check.R.string.gallero_sdk_check_capturing)
                    val processing = this.config?.userGuidanceStringValues?.processing
                        ?: context.getString(io.gallero.sdk.ui.check.R.string.gallero_sdk_check_processing)

                    // Assigned as one object, replacing any hint values set earlier.
                    viewModel.hintValues = (
                        CheckUserGuidanceStrings(
                            startScanning = startScanning,
                            scanning = scanning,
                            capturing = capturing,
                            processing = processing
                        )
                    )
                }

                CheckScannerParameter.TouchToFocusEnabled -> {
                    binding.galleroCameraView.setAutoFocusOnTouch(this.config!!.touchToFocusEnabled!!)
                }

                else -> {}
            }
        }
        // Native parameters are applied once, after all JSON parameters.
        nativeConfigParams.forEach { nativeParamName ->
            when (nativeParamName) {
                is CheckScannerNativeParam.CancelButtonIcon -> {
                    // The drawable comes from the value carried by the parameter object itself,
                    // not from a field of the stored configuration.
                    binding.cancelView.setImageDrawableResource(nativeParamName.value)
                }
                else -> {}
            }
        }
    }
}
