/*
 * Pushes an optional JSON configuration and an optional native configuration onto the MRZ camera
 * screen's views, the activity window and the view model. setConfiguration only stores the two
 * configurations, and applyConfiguration reads them later. If nothing is stored, both parameter
 * lists fall back to empty and the screen is left unchanged. JSON parameters are applied in their
 * iterator's order, and native parameters are applied after all of them. playSuccessBeep is the
 * one setting kept on the helper, and its internal visibility lets other code in the module read
 * it.
 */
package io.gallero.sdk.ui.view.mrz.configuration

import android.app.Activity
import android.content.res.ColorStateList
import android.util.TypedValue
import android.view.View
import android.view.WindowManager

import androidx.core.content.ContextCompat
import androidx.core.graphics.ColorUtils

import io.gallero.sdk.ui.base.R
import io.gallero.sdk.ui.configuration.json.toSdk
import io.gallero.sdk.ui.mrz.databinding.GalleroSdkActivityMrzCameraBinding
import io.gallero.sdk.ui.view.mrz.MRZCameraView
import io.gallero.sdk.ui.view.mrz.MrzCameraViewModel
import io.gallero.sdk.ui.view.mrz.configuration.json.MrzScannerJsonConfiguration
import io.gallero.sdk.ui.view.mrz.configuration.json.MrzScannerNativeConfiguration
import io.gallero.sdk.ui.view.mrz.configuration.json.iterator
import io.gallero.sdk.ui.view.mrz.configuration.json.MrzScannerNativeParam
import io.gallero.sdk.ui.view.mrz.configuration.json.MrzScannerParameter

import kotlin.math.roundToInt

/**
 * Holds configuration state between a setConfiguration call and a later applyConfiguration call on
 * the same instance.
 */
class MRZScannerConfigurationHelper {

    private var config: MrzScannerJsonConfiguration? = null
    private var nativeConfig: MrzScannerNativeConfiguration? = null

    /**
     * Starts as true and is overwritten only when SuccessBeepEnabled is listed, so a later apply
     * without that parameter keeps the previous value.
     */
    internal var playSuccessBeep: Boolean = true

    /**
     * Replaces both stored references, and passing null clears one; nothing on screen changes
     * until applyConfiguration runs.
     */
    fun setConfiguration(config: MrzScannerJsonConfiguration?, nativeConfig: MrzScannerNativeConfiguration?) {
        this.config = config
        this.nativeConfig = nativeConfig
    }

    /**
     * Applies the stored JSON and native configuration to the camera screen
     */
    fun applyConfiguration(
        activity: Activity,
        binding: GalleroSdkActivityMrzCameraBinding,
        viewModel: MrzCameraViewModel
    ) {
        val mrzCameraView: MRZCameraView = binding.mrzCameraView
        // orEmpty turns a missing configuration or iterator into an empty sequence, so the loops
        // below simply do nothing.
        val parameters = config?.iterator.orEmpty()
        val nativeParams = nativeConfig?.iterator.orEmpty()

        // Each branch dereferences its matching config field with !!, so a listed parameter
        // expects that field to be non-null.
        parameters.forEach { parameter ->
            when (parameter) {
                MrzScannerParameter.CameraOverlayColor ->
                    mrzCameraView.cameraBinding.finderOverlay.setOverlayColor(config?.cameraOverlayColor!!.toSdk())

                MrzScannerParameter.FinderLineColor ->
                    mrzCameraView.cameraBinding.finderOverlay.setStrokeColor(config?.finderLineColor!!.toSdk())

                MrzScannerParameter.FinderLineWidth -> {
                    // Converts density-independent pixels to pixels, with toInt dropping any
                    // fraction first: 2.7 becomes 2, and at density 2.75 that gives 5.5, which
                    // roundToInt turns into 6 pixels.
                    val lineWidth = TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP,
                        config?.finderLineWidth!!.toInt().toFloat(),
                        mrzCameraView.cameraBinding.finderOverlay.context.resources.displayMetrics
                    )
                    mrzCameraView.cameraBinding.finderOverlay.setStrokeWidth(lineWidth.roundToInt())
                }

                MrzScannerParameter.FinderTextHint ->
                    mrzCameraView.descriptionBinding.finderDescription.text = config?.finderTextHint

                MrzScannerParameter.FinderTextHintColor -> {
                    mrzCameraView.descriptionBinding.finderDescription.setTextColor(config?.finderTextHintColor!!.toSdk())
                }

                MrzScannerParameter.FinderAspectRatio -> {
                    // The fixed width and height are both set to 0 before the single aspect ratio
                    // is passed in a one-element list.
                    mrzCameraView.cameraBinding.finderOverlay.setFixedFinderWidth(0)
                    mrzCameraView.cameraBinding.finderOverlay.setFixedFinderHeight(0)
                    mrzCameraView.cameraBinding.finderOverlay.setRequiredAspectRatios(listOf(config?.finderAspectRatio!!.toSdk()))
                }

                MrzScannerParameter.CameraModule ->
                    mrzCameraView.setCameraModule(config?.cameraModule!!.toSdk())

                MrzScannerParameter.FlashEnabled ->
                    viewModel.setFlashEnabled(config?.flashEnabled!!)

                MrzScannerParameter.OrientationLockMode ->
                    config?.orientationLockMode!!.toSdk()?.let(mrzCameraView::setCameraOrientationMode)

                MrzScannerParameter.SuccessBeepEnabled ->
                    playSuccessBeep = config?.successBeepEnabled!!

                MrzScannerParameter.TopBarBackgroundColor -> {
                    val topBarColor = config?.topBarBackgroundColor!!.toSdk()
                    val window = activity.window
                    // The window must draw system bar backgrounds, otherwise the statusBarColor
                    // assignment below has no visible effect.
                    window?.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
                    window?.statusBarColor = topBarColor
                    //Change to black statusBar icons for colors with luminance > 0.5
                    if (ColorUtils.calculateLuminance(topBarColor) > 0.5) {
                        window?.decorView?.also {
                            // The assignment replaces every other systemUiVisibility flag. For a
                            // dark color such as black (luminance 0), the flags are left
                            // untouched, so no light flag set earlier is cleared.
                            it.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                        }
                    }
                    mrzCameraView.cameraBinding.cameraTopToolbar.setBackgroundColor(topBarColor)
                    mrzCameraView.permissionBinding.cameraPermissionView.setBackgroundColor(topBarColor)
                }

                // Both parameters share one branch, so when both are listed the same colors are
                // computed and applied twice. A color that is not listed falls back to the SDK
                // color resource.
                MrzScannerParameter.TopBarButtonsActiveColor, MrzScannerParameter.TopBarButtonsInactiveColor -> {
                    val activeColor = if (parameters.contains(MrzScannerParameter.TopBarButtonsActiveColor)) {
                        config?.topBarButtonsActiveColor!!.toSdk()
                    } else {
                        ContextCompat.getColor(mrzCameraView.cameraBinding.galleroCameraView.context, R.color.gallero_sdk_colorAccent)
                    }
                    val inactiveColor = if (parameters.contains(MrzScannerParameter.TopBarButtonsInactiveColor)) {
                        config?.topBarButtonsInactiveColor!!.toSdk()
                    } else {
                        ContextCompat.getColor(mrzCameraView.cameraBinding.galleroCameraView.context, R.color.gallero_sdk_camera_tool_button_color_inactive)
                    }
                    // ColorStateList uses the first state set that matches, so a pressed but
                    // unchecked flash icon gets the active color because state_pressed comes
                    // before the unchecked entry.
                    val colors = ColorStateList(
                        arrayOf(
                            intArrayOf(android.R.attr.state_pressed),
                            intArrayOf(android.R.attr.state_checked),
                            intArrayOf(-android.R.attr.state_checked)
                        ),
                        intArrayOf(
                            activeColor,
                            activeColor,
                            inactiveColor
                        )
                    )
                    mrzCameraView.cameraBinding.flashIcon.setColorFilter(colors)
                    mrzCameraView.cameraBinding.cancelView.setColorFilter(colors, activeColor)
                    // The permission screen has no state list, so it always takes the active
                    // color.
                    mrzCameraView.permissionBinding.cameraPermissionDescription.setTextColor(activeColor)
                    mrzCameraView.permissionBinding.enableCameraBtn.setTextColor(activeColor)
                    mrzCameraView.permissionBinding.cameraPermissionIcon.setColorFilter(activeColor)
                }

                MrzScannerParameter.UseButtonsAllCaps -> {
                    val allCaps = config?.useButtonsAllCaps!!
                    mrzCameraView.permissionBinding.enableCameraBtn.isAllCaps = allCaps
                    mrzCameraView.cameraBinding.cancelView.isAllCaps = allCaps
                }

                MrzScannerParameter.CancelButtonTitle ->
                    mrzCameraView.cameraBinding.cancelView.setText(config?.cancelButtonTitle!!)

                MrzScannerParameter.ReplaceCancelButtonWithIcon -> {
                    val replace = config?.replaceCancelButtonWithIcon!!
                    // A false value leaves the current cancel view unchanged rather than restoring
                    // any text.
                    if (replace) {
                        mrzCameraView.cameraBinding.cancelView.setImageDrawableResource(R.drawable.gallero_arrow_back_24)
                    }
                }

                MrzScannerParameter.CameraPreviewMode ->
                    mrzCameraView.setCameraPreviewMode(config?.cameraPreviewMode!!.toSdk())

                MrzScannerParameter.TouchToFocusEnabled ->
                    mrzCameraView.cameraBinding.galleroCameraView.setAutoFocusOnTouch(config?.touchToFocusEnabled!!)

                MrzScannerParameter.EnableCameraButtonTitle ->
                    mrzCameraView.permissionBinding.enableCameraBtn.text = config?.enableCameraButtonTitle!!

                MrzScannerParameter.EnableCameraExplanationText ->
                    mrzCameraView.permissionBinding.cameraPermissionDescription.text = config?.enableCameraExplanationText!!

                else -> {}
            }
        }

        // Runs after the JSON pass, so a native CancelButtonIcon resource replaces both the cancel
        // title and the back arrow set by ReplaceCancelButtonWithIcon.
        nativeParams.forEach { parameter ->
            when (parameter) {
                is MrzScannerNativeParam.CancelButtonIcon ->
                    mrzCameraView.cameraBinding.cancelView.setImageDrawableResource(parameter.value)

                else -> {}
            }
        }
    }
}
