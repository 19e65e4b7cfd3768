/*
 * Applies a stored scanner configuration to a medical certificate camera screen. A caller first
 * stores a JSON configuration and a native configuration with setConfiguration, then calls
 * applyConfigurationValue. That method walks the parameters that getIterator yields for the JSON
 * configuration, and for each one it handles, it pushes the value into the view model, the view's
 * bindings, the hosting window or the error dialog config. The native configuration is walked as
 * well, but no branch acts on its entries. When the finder overlay is switched off, the hint view
 * is moved out of the finder area and into the root layout.
 */
package io.gallero.sdk.ui.view.mc.configuration

import android.app.Activity
import android.content.Context
import android.content.res.ColorStateList
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.graphics.ColorUtils
import androidx.core.graphics.drawable.DrawableCompat
import io.gallero.sdk.mc.MedicalCertificateScanner
import io.gallero.sdk.ui.configuration.json.toSdk
import io.gallero.sdk.ui.mc.R
import io.gallero.sdk.ui.mc.databinding.GalleroSdkMcCameraViewBinding
import io.gallero.sdk.ui.view.mc.MedicalCertificateCameraView
import io.gallero.sdk.ui.view.mc.MedicalCertificateCameraViewModel
import io.gallero.sdk.ui.view.mc.configuration.json.MedicalCertificateScannerJsonConfiguration
import io.gallero.sdk.ui.view.mc.configuration.json.MedicalCertificateScannerNativeConfiguration
import io.gallero.sdk.ui.view.mc.configuration.json.MedicalCertificateScannerNativeParam
import io.gallero.sdk.ui.view.mc.configuration.json.MedicalCertificateScannerParameter
import io.gallero.sdk.ui.view.mc.configuration.json.getIterator
import io.gallero.sdk.ui.view.mc.dialog.MedicalCertificateErrorDialogConfig
import kotlin.math.roundToInt

/**
 * Holds the two configurations between setConfiguration and applyConfigurationValue, and nothing
 * reaches the screen until the second call is made.
 */
class MedicalCertificateScannerConfigurationHelper {

       /**
        * When this is null, applyConfigurationValue iterates an empty list and leaves the
        * JSON-driven settings untouched.
        */
       private var config: MedicalCertificateScannerJsonConfiguration? = null
       private var nativeConfig: MedicalCertificateScannerNativeConfiguration? = null

    /**
     * Replaces both stored configurations at once, so passing null for one of them clears it for
     * the next apply.
     */
    fun setConfiguration(
        config: MedicalCertificateScannerJsonConfiguration?,
        nativeConfig: MedicalCertificateScannerNativeConfiguration?
    ) {
        this.config = config
        this.nativeConfig = nativeConfig
    }

    /**
     * Each branch reads its field through !!, so a parameter yielded while its field is null
     * throws NullPointerException. The TopBarBackgroundColor branch also needs context to be an
     * Activity.
     */
    internal fun applyConfigurationValue(
        viewModel: MedicalCertificateCameraViewModel,
        view: MedicalCertificateCameraView,
        medicalCertificateScanner: MedicalCertificateScanner,
        context: Context,
        medicalCertificateErrorDialogConfig: MedicalCertificateErrorDialogConfig
    ) {
        val binding = view.binding
        // A missing configuration becomes an empty list, so the loop below simply does nothing
        // instead of failing.
        val iterator = config?.getIterator() ?: emptyList()
        val nativeIterator = nativeConfig?.getIterator() ?: emptyList()
        iterator.forEach {
            when (it) {
                MedicalCertificateScannerParameter.FlashEnabled -> viewModel.setFlashEnabled(
                    config?.flashEnabled!!
                )
                // The width is cut to a whole number of dp before conversion and then rounded to
                // pixels. For example, 2.7 becomes 2 dp, which is 6 px at density 3.0.
                MedicalCertificateScannerParameter.FinderLineWidth -> binding.finderOverlay.setStrokeWidth(
                    TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP,
                        config?.finderLineWidth!!.toInt().toFloat(),
                        binding.finderOverlay.context.resources.displayMetrics
                    ).roundToInt()
                )
                // The same colour drives both the overlay stroke and the tint on the inner finder
                // background.
                MedicalCertificateScannerParameter.FinderLineColor -> {
                    val finderColor = config?.finderLineColor!!.toSdk()
                    binding.finderOverlay.setStrokeColor(finderColor)
                    val background = ContextCompat.getDrawable(
                        context,
                        R.drawable.gallero_sdk_mc_background
                    )
                    // If the background drawable resource cannot be loaded, only the stroke colour
                    // changes.
                    background?.let { drawable ->
                        DrawableCompat.wrap(drawable)?.also { wrapped ->
                            DrawableCompat.setTint(wrapped, finderColor)
                            binding.innerFinder.setImageDrawable(drawable)
                        }
                    }

                }
                MedicalCertificateScannerParameter.CameraOverlayColor -> binding.finderOverlay.setOverlayColor(
                    config?.cameraOverlayColor!!.toSdk()
                )
                MedicalCertificateScannerParameter.CancelButtonTitle -> binding.cancelBtn.text =
                    config?.cancelButtonTitle!!
                MedicalCertificateScannerParameter.CameraPreviewMode -> view.setCameraPreviewMode(
                    config?.cameraPreviewMode!!.toSdk()
                )
                MedicalCertificateScannerParameter.EnableCameraButtonTitle -> view.permissionBinding.enableCameraBtn.text =
                    config?.enableCameraButtonTitle!!
                MedicalCertificateScannerParameter.EnableCameraExplanationText -> view.permissionBinding.cameraPermissionDescription.text =
                    config?.enableCameraExplanationText!!
                // toSdk can return null here, and in that case the view keeps its current
                // orientation mode.
                MedicalCertificateScannerParameter.OrientationLockMode -> config?.orientationLockMode!!.also {
                    val sdkOrientation = it.toSdk()
                    if (sdkOrientation != null) {
                        view.setCameraOrientationMode(sdkOrientation)
                    }
                }
                // The colour is applied to the status bar, the top toolbar and the camera
                // permission screen, so all three match.
                MedicalCertificateScannerParameter.TopBarBackgroundColor -> {
                    val topBarColor = config?.topBarBackgroundColor!!.toSdk()

                    (context as Activity).window?.apply {
                        // This flag must be set for statusBarColor to take effect on the window.
                        addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
                        statusBarColor = topBarColor
                        // Luminance above 0.5 switches the status bar to dark icons. White (1.0)
                        // does this, while black (0.0) leaves the visibility flags as they are.
                        if (ColorUtils.calculateLuminance(topBarColor) > 0.5) {
                            decorView?.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                        }
                    }
                    binding.cameraTopToolbar.setBackgroundColor(topBarColor)
                    view.permissionBinding.cameraPermissionView.setBackgroundColor(topBarColor)
                }
                // Both parameters share one branch, which reads both values each time. If both are
                // present, it runs twice with the same result. A colour that is absent from the
                // iterator falls back to its resource, for example the inactive tool button colour
                // when only the active one is set.
                MedicalCertificateScannerParameter.TopBarButtonsActiveColor,
                MedicalCertificateScannerParameter.TopBarButtonsInactiveColor -> {
                    val activeColor = when {
                        iterator.contains(MedicalCertificateScannerParameter.TopBarButtonsActiveColor) -> config?.topBarButtonsActiveColor!!.toSdk()
                        else -> ContextCompat.getColor(
                            view.context,
                            io.gallero.sdk.ui.base.R.color.gallero_sdk_colorAccent
                        )
                    }
                    val inactiveColor = when {
                        iterator.contains(MedicalCertificateScannerParameter.TopBarButtonsInactiveColor) -> config?.topBarButtonsInactiveColor!!.toSdk()
                        else -> ContextCompat.getColor(
                            view.context,
                            io.gallero.sdk.ui.base.R.color.gallero_sdk_camera_tool_button_color_inactive
                        )
                    }
                    // for flash
                    val colorStateList = ColorStateList(
                        arrayOf(
                            intArrayOf(android.R.attr.state_pressed),
                            intArrayOf(android.R.attr.state_checked),
                            intArrayOf(-android.R.attr.state_checked)
                        ),
                        intArrayOf(activeColor, activeColor, inactiveColor)
                    )
                    // For the flash icon, pressed or checked selects the active colour and
                    // unchecked selects the inactive one. ColorStateList takes the first state
                    // spec that matches.
                    binding.flashIcon.setColorFilter(colorStateList)
                    // for cancel
                    binding.cancelBtn.setTextColor(activeColor)
                    // for cameraPermission
                    view.permissionBinding.cameraPermissionDescription.setTextColor(activeColor)
                    // The permission screen uses only the active colour, for text and icon alike.
                    view.permissionBinding.enableCameraBtn.setTextColor(activeColor)
                    view.permissionBinding.cameraPermissionIcon.setColorFilter(activeColor)
                }
                // One flag covers both text buttons, the permission screen's button and the cancel
                // button.
                MedicalCertificateScannerParameter.UseButtonsAllCaps -> {
                    val useAllCaps = config?.useButtonsAllCaps!!
                    view.permissionBinding.enableCameraBtn.isAllCaps = useAllCaps
                    binding.cancelBtn.isAllCaps = useAllCaps
                }
                // This forwards the flag straight to the camera view's touch-to-focus setting.
                MedicalCertificateScannerParameter.TouchToFocusEnabled -> binding.galleroCameraView.setAutoFocusOnTouch(
                    config?.touchToFocusEnabled!!
                )
                MedicalCertificateScannerParameter.CameraModule -> view.setCameraModule(
                    config?.cameraModule!!.toSdk()
                )
                // The hint background is tinted through its tint list rather than replaced, so its
                // drawable shape stays the same.
                MedicalCertificateScannerParameter.UserGuidanceBackgroundColor -> binding.hint.backgroundTintList =
                    ColorStateList.valueOf(config?.userGuidanceBackgroundColor!!.toSdk())
                MedicalCertificateScannerParameter.UserGuidanceTextColor -> binding.hint.setTextColor(
                    ColorStateList.valueOf(config?.userGuidanceTextColor!!.toSdk())
                )
                // Each guidance string falls back to its own string resource, so a partial set of
                // strings still fills all four hint states.
                MedicalCertificateScannerParameter.UserGuidanceStrings -> {
                    val strings = config?.userGuidanceStrings
                    viewModel.setHintValues(
                        MedicalCertificateUserGuidanceStrings(
                            startScanning = strings?.startScanning
                                ?: context.getString(R.string.gallero_sdk_mc_start_scanning),
                            scanning = strings?.scanning
                                ?: context.getString(R.string.gallero_sdk_mc_scanning),
                            capturing = strings?.capturing
                                ?: context.getString(R.string.gallero_sdk_mc_capturing),
                            processing = strings?.processing
                                ?: context.getString(R.string.gallero_sdk_mc_processing)
                        )
                    )
                }
                // This decides through the view model whether a cropped document image is
                // returned.
                MedicalCertificateScannerParameter.ReturnCroppedDocumentImage -> {
                    viewModel.setReturnCroppedDocument(
                        config?.returnCroppedDocumentImage!!
                    )
                }
                MedicalCertificateScannerParameter.RecognizePatientInfo -> {
                    viewModel.setScanPatientInfo(
                        config?.recognizePatientInfo!!
                    )
                }
                // The error dialog settings are only recorded on the dialog config object here and
                // are used when that dialog is shown.
                MedicalCertificateScannerParameter.ErrorDialogTitle -> {
                    medicalCertificateErrorDialogConfig.setDialogTitle(config?.errorDialogTitle!!)
                }
                MedicalCertificateScannerParameter.ErrorDialogMessage -> {
                    medicalCertificateErrorDialogConfig.setDialogMessage(config?.errorDialogMessage!!)
                }
                MedicalCertificateScannerParameter.ErrorDialogOkButton -> {
                    medicalCertificateErrorDialogConfig.setOkButtonText(config?.errorDialogOkButton!!)
                }
                MedicalCertificateScannerParameter.ErrorDialogAccentColor -> {
                    medicalCertificateErrorDialogConfig.setAccentColor(
                        config?.errorDialogAccentColor!!.toSdk()
                    )
                }
                // The filled flag and the filled text colour come from separate parameters, so
                // either can be set without the other.
                MedicalCertificateScannerParameter.ErrorDialogOkButtonFilled -> {
                    medicalCertificateErrorDialogConfig.setButtonFilled(
                        config?.errorDialogOkButtonFilled!!
                    )
                }
                MedicalCertificateScannerParameter.ErrorDialogOkButtonFilledTextColor -> {
                    medicalCertificateErrorDialogConfig.setFilledButtonTextColor(
                        config?.errorDialogOkButtonFilledTextColor!!.toSdk()
                    )

                }
                // Only an explicit false hides the finder. True leaves the layout as it is, and
                // nothing here restores a finder once it has been hidden.
                MedicalCertificateScannerParameter.ShowFinderOverlay -> {
                    if (!config?.showFinderOverlay!!) {
                        hideFinderView(binding)
                    }
                }
                else -> {}
            }
        }
        // Native parameters are iterated, but CancelButtonIcon and every other entry fall through
        // to empty branches.
        nativeIterator.forEach {
            when (it) {

                is MedicalCertificateScannerNativeParam.CancelButtonIcon -> {}

                else -> {}
            }
        }
    }

    /**
     * Removes the finder overlay and re-parents the hint into the root ConstraintLayout. The hint
     * is pinned to all four parent edges, with a vertical bias that places it near the bottom and
     * equal side margins.
     */
    private fun hideFinderView(binding: GalleroSdkMcCameraViewBinding) {
        val hideFinderLayoutParamsConstraintsLayoutParams =
            ConstraintLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
        // The side margin is converted from dp to pixels and truncated. For example, 32 dp at
        // density 2.0 gives 64 px.
        binding.finderOverlay.resources.run {
            val margins = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                HINT_SIDE_MARGIN,
                displayMetrics
            ).toInt()
            hideFinderLayoutParamsConstraintsLayoutParams.topToTop =
                ConstraintLayout.LayoutParams.PARENT_ID
            hideFinderLayoutParamsConstraintsLayoutParams.startToStart =
                ConstraintLayout.LayoutParams.PARENT_ID
            hideFinderLayoutParamsConstraintsLayoutParams.endToEnd =
                ConstraintLayout.LayoutParams.PARENT_ID
            hideFinderLayoutParamsConstraintsLayoutParams.bottomToBottom =
                ConstraintLayout.LayoutParams.PARENT_ID
            // With top and bottom both constrained to the parent, a bias of 0.9 puts the hint 90%
            // of the way down the free vertical space.
            hideFinderLayoutParamsConstraintsLayoutParams.verticalBias = HINT_VERTICAL_BIAS
            hideFinderLayoutParamsConstraintsLayoutParams.setMarginStart(margins)
            hideFinderLayoutParamsConstraintsLayoutParams.setMarginEnd(margins)
        }
        // The hint has to leave its current parent before addView, because adding a view that
        // still has a parent throws IllegalStateException.
        binding.finderCenterPlaceholder.removeView(binding.hint)
        (binding.finderOverlay.parent as ViewGroup).removeView(binding.finderOverlay)
        // The hint is added to the root with the parameters built above, which replace the ones it
        // had inside the finder placeholder.
        binding.cameraRootLayout.addView(
            binding.hint,
            hideFinderLayoutParamsConstraintsLayoutParams
        )
    }

    /**
     * These are layout constants for the relocated hint, used only by hideFinderView.
     */
    companion object {
        /**
         * This is the side margin in dp, converted to pixels against the finder overlay's display
         * metrics.
         */
        const val HINT_SIDE_MARGIN = 32F
        /**
         * This is the vertical bias between the top and bottom constraints, where 0 is the top and
         * 1 is the bottom.
         */
        const val HINT_VERTICAL_BIAS = 0.9F
    }


}
