/*
 * Applies a document scanner configuration, plus an optional native configuration, to a running
 * camera screen. It sets view colors, texts, visibility, accessibility descriptions, the status
 * bar color and the camera view model's capture settings. Call setConfiguration first to store
 * both configurations, then call applyConfiguration with the activity, its camera binding and the
 * view model. If applyConfiguration runs before setConfiguration, or with null configurations, it
 * changes nothing. applyConfiguration works through the JSON parameter list in order, sending each
 * entry to the matching setter, and then works through the native list. Because the native pass
 * runs second, its overlapping settings win, such as the page filter and max snapping size.
 */
package io.gallero.sdk.ui.view.camera.configuration

import android.app.Activity
import android.content.pm.PackageManager
import android.content.res.ColorStateList
import android.graphics.PorterDuff
import android.graphics.drawable.GradientDrawable
import android.util.TypedValue
import android.view.View
import android.view.Window
import android.view.WindowManager
import androidx.core.content.ContextCompat
import androidx.core.graphics.ColorUtils
import androidx.core.view.isVisible
import io.gallero.sdk.base.R
import io.gallero.sdk.imagefilters.LegacyFilter
import io.gallero.sdk.persistence.page.legacy.PageStorageProcessor
import io.gallero.sdk.ui.configuration.json.toSdk
import io.gallero.sdk.ui.docscanner.databinding.GalleroSdkActivityCameraBinding
import io.gallero.sdk.ui.view.camera.DocumentScannerCameraViewModel
import io.gallero.sdk.ui.view.camera.configuration.json.DocumentScannerJsonConfiguration
import io.gallero.sdk.ui.view.camera.configuration.json.DocumentScannerNativeConfiguration
import io.gallero.sdk.ui.view.camera.configuration.json.DocumentScannerNativeParam
import io.gallero.sdk.ui.view.camera.configuration.json.DocumentScannerParameter
import io.gallero.sdk.ui.view.camera.configuration.json.iterator
import io.gallero.sdk.ui.view.camera.configuration.json.toSdk
import kotlin.math.roundToInt
import io.gallero.sdk.ui.configuration.json.JsonCapturePhotoQualityPrioritization

/**
 * Holds the most recently stored configurations between setConfiguration and applyConfiguration.
 * It keeps no other state, so calling applyConfiguration again reapplies the same values to
 * whatever binding and view model are passed in.
 */
class DocumentScannerConfigurationHelper {

    /**
     * Stays null until setConfiguration stores a value. While it is null, the JSON pass in
     * applyConfiguration loops over an empty list.
     */
    private var config: DocumentScannerJsonConfiguration? = null
    /**
     * Optional native settings. While this is null, the second pass in applyConfiguration does
     * nothing.
     */
    private var nativeConfig: DocumentScannerNativeConfiguration? = null
    /**
     * @param config - document scanner configuration
     * @param nativeConfig - native configuration
     */
    fun setConfiguration(
        config: DocumentScannerJsonConfiguration?,
        nativeConfig: DocumentScannerNativeConfiguration?
    ) {
        // Only stores the two references. Nothing reaches the views until applyConfiguration is
        // called.
        this.config = config
        this.nativeConfig = nativeConfig
    }

    /**
     * Pushes the stored configuration onto the given views and view model. It must run on the
     * thread that owns the views, because it sets text, colors and window flags directly.
     */
    fun applyConfiguration(
        activity: Activity,
        cameraBinding: GalleroSdkActivityCameraBinding,
        cameraViewModel: DocumentScannerCameraViewModel,
    ) {
        // Most controls live on the inner camera view's binding. The permission views and the hint
        // and page texts are reached through cameraBinding.cameraView instead.
        val binding = cameraBinding.cameraView.binding

        // The list decides which parameters are applied. TopBarButtons branch below also treats
        // membership in this list as meaning that a value was given.
        val parameters = this.config?.iterator ?: emptyList()
        val nativeParameters = this.nativeConfig?.iterator ?: emptyList()

        // Entries are handled in list order, and a later entry that touches the same control
        // overwrites an earlier one. For example, ShutterButtonHidden forces auto-snapping on and
        // hides the auto-snap button, but an AutoSnappingEnabled or AutoSnappingButtonHidden entry
        // that comes after it would change those again.
        for (parameter in parameters) {
            when (parameter) {
                DocumentScannerParameter.AcceptedAngleScore -> {
                    // Each branch reads its field with !!. If a parameter is in the list but its
                    // field is null, a NullPointerException is thrown, and the parameters after it
                    // are not applied.
                    cameraViewModel.setAcceptedAngleScore(this.config?.acceptedAngleScore!!)
                }

                DocumentScannerParameter.AcceptedSizeScore -> {
                    cameraViewModel.setAcceptedSizeScore(this.config?.acceptedSizeScore!!)
                }

                DocumentScannerParameter.AcceptedBrightnessThreshold -> {
                    cameraViewModel.setAcceptedBrightnessThreshold(this.config?.acceptedBrightnessThreshold!!)
                }

                DocumentScannerParameter.AccessibilityConfiguration -> {
                    // Each control gets its label and hint joined into one content description by
                    // prepareAccessibilityDescription.
                    val accessibilityConfig = this.config?.accessibilityConfiguration!!

                    binding.cancelBtn.contentDescription = prepareAccessibilityDescription(
                        accessibilityConfig.cancelButtonAccessibilityLabel,
                        accessibilityConfig.cancelButtonAccessibilityHint
                    )

                    cameraBinding.cameraView.pageTextContentDescription = prepareAccessibilityDescription(
                        accessibilityConfig.pageCounterButtonAccessibilityLabel,
                        accessibilityConfig.pageCounterAccessibilityHint
                    )

                    binding.flashBtn.contentDescription = prepareAccessibilityDescription(
                        accessibilityConfig.flashButtonAccessibilityLabel,
                        accessibilityConfig.flashButtonAccessibilityHint
                    )

                    binding.multiPageText.contentDescription = prepareAccessibilityDescription(
                        accessibilityConfig.multiPageButtonAccessibilityLabel,
                        accessibilityConfig.multiPageButtonAccessibilityHint
                    )

                    binding.automaticText.contentDescription = prepareAccessibilityDescription(
                        accessibilityConfig.autoSnappingButtonAccessibilityLabel,
                        accessibilityConfig.autoSnappingButtonAccessibilityHint
                    )

                    binding.shutterBtn.contentDescription = prepareAccessibilityDescription(
                        accessibilityConfig.shutterButtonAccessibilityLabel,
                        accessibilityConfig.shutterButtonAccessibilityHint
                    )
                }

                DocumentScannerParameter.AutoSnappingButtonHidden -> {
                    // When hidden is true, isVisible becomes false, which sets the button to GONE.
                    // When hidden is false, the button is shown.
                    binding.autoSnapBtn.isVisible = !this.config?.autoSnappingButtonHidden!!
                }

                DocumentScannerParameter.AutoSnappingButtonTitle -> {
                    binding.automaticText.text = this.config?.autoSnappingButtonTitle
                }

                DocumentScannerParameter.AutoSnappingEnabled -> {
                    cameraViewModel.setAutoSnappingEnabled(this.config?.autoSnappingEnabled!!)
                }

                DocumentScannerParameter.AutoSnappingSensitivity -> {
                    // The view model takes a Float, so the configured number is narrowed here.
                    cameraViewModel.setAutosnappingSensitivity(this.config?.autoSnappingSensitivity!!.toFloat())
                }

                DocumentScannerParameter.BottomBarBackgroundColor -> {
                    val bottomBarColor = this.config?.bottomBarBackgroundColor?.toSdk()!!

                    // The same color also fills the camera permission view's background, so the
                    // permission screen matches the bottom bar.
                    binding.cameraBottomToolbar.setBackgroundColor(bottomBarColor)
                    cameraBinding.cameraView.permissionBinding.cameraPermissionView.setBackgroundColor(bottomBarColor)
                }

                DocumentScannerParameter.BottomBarButtonsColor -> {
                    val bottomBarButtonsColor = this.config?.bottomBarButtonsColor?.toSdk()!!
                    binding.saveBtn.setTextColor(bottomBarButtonsColor)
                    // compoundDrawables always returns four slots, and empty slots are null.
                    // filterNotNull tints only the drawables that are actually set on the save
                    // button.
                    binding.saveBtn.compoundDrawables.filterNotNull().forEach { drawable ->
                        drawable.setColorFilter(bottomBarButtonsColor, PorterDuff.Mode.SRC_IN)
                    }
                    binding.cancelBtn.setTextColor(bottomBarButtonsColor)

                    cameraBinding.cameraView.permissionBinding.cameraPermissionDescription.setTextColor(bottomBarButtonsColor)
                    cameraBinding.cameraView.permissionBinding.enableCameraBtn.setTextColor(bottomBarButtonsColor)
                    // Colors the text, button and icon of the permission screen so they stay
                    // readable on the bottom bar color.
                    cameraBinding.cameraView.permissionBinding.cameraPermissionIcon.setColorFilter(bottomBarButtonsColor)
                }

                DocumentScannerParameter.CameraBackgroundColor -> {
                    run {
                        val cameraBackgroundColor = this.config?.cameraBackgroundColor?.toSdk()!!

                        // If the preview view is found, only it is colored. run returns Unit
                        // rather than null, so the root layout gets the color only when no preview
                        // view with that id exists.
                        binding.cameraRootLayout.findViewById<View?>(R.id.camera_preview_view)?.run {
                            setBackgroundColor(cameraBackgroundColor)
                        } ?: binding.cameraRootLayout.setBackgroundColor(cameraBackgroundColor)
                    }
                }

                DocumentScannerParameter.CameraModule -> {
                    cameraBinding.cameraView.setCameraModule(this.config?.cameraModule!!.toSdk())
                }

                DocumentScannerParameter.CameraPreviewMode -> {
                    cameraBinding.cameraView.setCameraPreviewMode(this.config?.cameraPreviewMode!!.toSdk())
                }

                DocumentScannerParameter.CancelButtonTitle -> {
                    binding.cancelBtn.text = this.config?.cancelButtonTitle
                }

                DocumentScannerParameter.DefaultPageFilter -> {
                    // The configured filter is wrapped as a LegacyFilter by its code. A native
                    // DefaultPageParametricFilter set later in this method replaces it.
                    cameraViewModel.setParametricFilter(LegacyFilter(this.config?.defaultPageFilter?.toSdk()!!.code))
                }

                DocumentScannerParameter.DocumentImageSizeLimit -> {
                    val imageSizeLimit = this.config?.documentImageSizeLimit!!
                    // The limit is used only when both sides are positive. For example, 1200.7 by
                    // 1600 becomes a limit of 1200 by 1600, because toInt truncates. A width or
                    // height of 0 leaves the view model's limit unchanged.
                    if (imageSizeLimit.width > 0.0 && imageSizeLimit.height > 0.0) {
                        cameraViewModel.setDocumentImageSizeLimit(PageStorageProcessor.Configuration.Size(
                            imageSizeLimit.width.toInt(),
                            imageSizeLimit.height.toInt(),
                        ))
                    }
                }

                DocumentScannerParameter.EnableCameraButtonTitle -> {
                    cameraBinding.cameraView.permissionBinding.enableCameraBtn.text = this.config?.enableCameraButtonTitle
                }

                DocumentScannerParameter.EnableCameraExplanationText -> {
                    cameraBinding.cameraView.permissionBinding.cameraPermissionDescription.text = this.config?.enableCameraExplanationText
                }

                DocumentScannerParameter.FlashButtonHidden -> {
                    // The button is shown only when the configuration does not hide it and the
                    // device reports a camera flash. On a device without a flash, the button stays
                    // GONE even when flashButtonHidden is false.
                    binding.flashBtn.isVisible =
                        !this.config?.flashButtonHidden!! && binding.flashBtn.context.packageManager.hasSystemFeature(PackageManager.FEATURE_CAMERA_FLASH)
                }

                DocumentScannerParameter.FlashButtonTitle -> {
                    binding.flashTextView.text = this.config?.flashButtonTitle
                }

                DocumentScannerParameter.FlashEnabled -> {
                    cameraViewModel.setFlashEnabled(this.config?.flashEnabled!!)
                }

                DocumentScannerParameter.ForceUserGuidance -> {
                    cameraViewModel.setForceUserGuidance(this.config?.forceUserGuidance!!)
                }

                DocumentScannerParameter.IgnoreOrientationMistmatch -> {
                    cameraViewModel.setIgnoreOrientationMistmatch(this.config?.ignoreOrientationMismatch!!)
                }

                DocumentScannerParameter.ImageScale -> {
                    cameraViewModel.setImageScale(this.config?.imageScale!!.toFloat())
                }

                DocumentScannerParameter.MaxNumberOfPages -> {
                    // This is a direct property assignment. No validation happens here.
                    cameraViewModel.maxNumberOfPages = this.config?.maxNumberOfPages!!
                }

                DocumentScannerParameter.MultiPageButtonHidden -> {
                    binding.multiPageBtn.isVisible = !this.config?.multiPageButtonHidden!!
                }

                DocumentScannerParameter.MultiPageButtonTitle -> {
                    binding.multiPageText.text = this.config?.multiPageButtonTitle
                }

                DocumentScannerParameter.MultiPageEnabled -> {
                    cameraViewModel.setMultiPageEnabled(this.config?.multiPageEnabled!!)
                }

                DocumentScannerParameter.OrientationLockMode -> {
                    // Safe calls are used here, so a null result skips the call instead of
                    // throwing as the other branches do.
                    this.config?.orientationLockMode?.toSdk()?.let { cameraOrientationMode ->
                        cameraBinding.cameraView.setCameraOrientationMode(cameraOrientationMode)
                    }
                }

                DocumentScannerParameter.PageCounterButtonTitle -> {
                    cameraBinding.cameraView.pageText = this.config?.pageCounterButtonTitle!!
                }

                DocumentScannerParameter.PhotoQualityPrioritization -> {
                    // Only QUALITY changes anything: it forces both maximum snapping size and
                    // maximum quality. Other values leave the camera configuration as it was. A
                    // native ForceMaxSnappingSize entry applied later can still turn the size
                    // setting back off.
                    when (this.config?.photoQualityPrioritization!!) {
                        JsonCapturePhotoQualityPrioritization.QUALITY -> {
                            binding.documentScannerView.cameraConfiguration.setForceMaxSnappingSize(true)
                            binding.documentScannerView.cameraConfiguration.setForceMaxSnappingQuality(true)
                        }

                        else -> Unit
                    }
                }

                DocumentScannerParameter.PolygonAutoSnapProgressColor -> {
                    binding.documentScannerView.polygonConfiguration.polygonAutoSnappingProgressStrokeColor = (
                        this.config?.polygonAutoSnapProgressColor?.toSdk()!!
                    )
                }

                DocumentScannerParameter.PolygonAutoSnapProgressEnabled -> {
                    binding.documentScannerView.polygonConfiguration.polygonAutoSnapProgressEnabled = (
                        this.config?.polygonAutoSnapProgressEnabled!!
                    )
                }

                DocumentScannerParameter.PolygonAutoSnapProgressWidth -> {
                    // The configured width is truncated to a whole number before the dp-to-pixel
                    // conversion. For example, 2.9 becomes 2, which is 6 px at a density of 3.0.
                    binding.documentScannerView.polygonConfiguration.polygonAutoSnappingProgressStrokeWidth = (
                        TypedValue.applyDimension(
                            TypedValue.COMPLEX_UNIT_DIP,
                            this.config?.polygonAutoSnapProgressLineWidth!!.toInt().toFloat(),
                            binding.documentScannerView.context.resources.displayMetrics
                        ).roundToInt()
                    )
                }

                DocumentScannerParameter.PolygonBackgroundColor -> {
                    binding.documentScannerView.polygonConfiguration.polygonFillColor = (
                        this.config?.polygonBackgroundColor?.toSdk()!!
                    )
                }

                DocumentScannerParameter.PolygonBackgroundColorOK -> {
                    binding.documentScannerView.polygonConfiguration.polygonFillColorOK = (
                        this.config?.polygonBackgroundColorOK?.toSdk()!!
                    )
                }

                DocumentScannerParameter.PolygonColor -> {
                    binding.documentScannerView.polygonConfiguration.polygonStrokeColor = (
                        this.config?.polygonColor?.toSdk()!!
                    )
                }

                DocumentScannerParameter.PolygonColorOK -> {
                    binding.documentScannerView.polygonConfiguration.polygonStrokeColorOK = (
                        this.config?.polygonColorOK?.toSdk()!!
                    )
                }

                DocumentScannerParameter.PolygonCornerRadius -> {
                    // Unlike the stroke widths, the corner radius is truncated but not converted
                    // from dp, so the raw number is passed on.
                    binding.documentScannerView.polygonConfiguration.polygonCornerRadius = (
                        this.config?.polygonCornerRadius!!.toInt()
                    )
                }

                DocumentScannerParameter.PolygonLineWidth -> {
                    // This uses the same conversion as the progress width: truncate, multiply by
                    // the display density, then round to whole pixels.
                    binding.documentScannerView.polygonConfiguration.polygonStrokeWidth = (
                        TypedValue.applyDimension(
                            TypedValue.COMPLEX_UNIT_DIP,
                            this.config?.polygonLineWidth!!.toInt().toFloat(),
                            binding.documentScannerView.context.resources.displayMetrics
                        ).roundToInt()
                    )
                }

                DocumentScannerParameter.RequiredAspectRatios -> {
                    // A null list is sent as an empty list, so the view model always receives a
                    // list.
                    cameraViewModel.setRequiredAspectRatio(this.config?.requiredAspectRatios?.map { ratio ->
                        ratio.toSdk()
                    } ?: emptyList())
                }

                DocumentScannerParameter.ShutterButtonAutoInnerColor -> {
                    binding.shutterBtn.setShutterButtonAutoInnerColor(
                        this.config?.shutterButtonAutoInnerColor?.toSdk()!!
                    )
                }

                DocumentScannerParameter.ShutterButtonAutoOuterColor -> {
                    binding.shutterBtn.setShutterButtonAutoOuterColor(
                        this.config?.shutterButtonAutoOuterColor?.toSdk()!!
                    )
                }

                DocumentScannerParameter.ShutterButtonHidden -> {
                    // A false value does nothing, so it never re-shows the auto-snap button or
                    // turns auto-snapping off.
                    if (this.config?.shutterButtonHidden!!) {
                        // Fully automatically capture the document
                        cameraViewModel.shutterButtonHidden = true
                        // With no shutter button, auto-snapping is the only way to capture. So the
                        // toggle is removed and auto-snapping is turned on.
                        binding.autoSnapBtn.visibility = View.GONE
                        cameraViewModel.setAutoSnappingEnabled(true)
                    }
                }

                DocumentScannerParameter.ShutterButtonManualInnerColor -> {
                    binding.shutterBtn.setShutterButtonManualInnerColor(
                        this.config?.shutterButtonManualInnerColor?.toSdk()!!
                    )
                }

                DocumentScannerParameter.ShutterButtonManualOuterColor -> {
                    binding.shutterBtn.setShutterButtonManualOuterColor(
                        this.config?.shutterButtonManualOuterColor?.toSdk()!!
                    )
                }

                DocumentScannerParameter.TextHintBadAngles -> {
                    cameraBinding.cameraView.hintBadAngles = this.config?.textHintBadAngles!!
                }

                DocumentScannerParameter.TextHintBadAspectRatio -> {
                    cameraBinding.cameraView.hintBadAspectRatio = this.config?.textHintBadAspectRatio!!
                }

                DocumentScannerParameter.TextHintNothingDetected -> {
                    cameraBinding.cameraView.hintNothingDetected = this.config?.textHintNothingDetected!!
                }

                DocumentScannerParameter.TextHintOK -> {
                    cameraBinding.cameraView.hintDontMove = this.config?.textHintOK!!
                }

                DocumentScannerParameter.TextHintOffCenter -> {
                    cameraBinding.cameraView.hintOffCenter = this.config?.textHintOffCenter!!
                }

                DocumentScannerParameter.TextHintTooDark -> {
                    cameraBinding.cameraView.hintTooDark = this.config?.textHintTooDark!!
                }

                DocumentScannerParameter.TextHintTooNoisy -> {
                    cameraBinding.cameraView.hintTooNoisy = this.config?.textHintTooNoisy!!
                }

                DocumentScannerParameter.TextHintTooSmall -> {
                    cameraBinding.cameraView.hintTooSmall = this.config?.textHintTooSmall!!
                }

                DocumentScannerParameter.TopBarBackgroundColor -> {
                    val topBarBackgroundColor = this.config?.topBarBackgroundColor?.toSdk()!!

                    val window: Window? = activity.window

                    window?.run {
                        // Setting statusBarColor only has an effect when the window draws the
                        // system bar backgrounds, so the flag is added first.
                        addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
                        statusBarColor = topBarBackgroundColor
                    }

                    // A light bar color needs dark status bar icons. For example, white has a
                    // luminance of 1.0 and sets the light-status-bar flag, while black has 0.0 and
                    // leaves the flags untouched.
                    if (ColorUtils.calculateLuminance(topBarBackgroundColor) > 0.5) {
                        //set dark icons for status bar
                        window?.decorView?.apply {
                            // This is an assignment rather than a bitwise or, so it replaces every
                            // other system UI visibility flag held by the decor view.
                            systemUiVisibility =
                                View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                        }
                    }
                    // The top toolbar gets the same color as the status bar.
                    binding.cameraTopToolbar.setBackgroundColor(topBarBackgroundColor)
                }

                // Both keys lead to this one branch, and it works out both colors each time. When
                // both keys are in the list, it runs twice with the same result.
                DocumentScannerParameter.TopBarButtonsActiveColor,
                DocumentScannerParameter.TopBarButtonsInactiveColor -> {
                    // If the config gives no active color, the SDK accent color resource is used.
                    // For example, if only the inactive color is configured, active falls back to
                    // the accent color.
                    val active: Int = if (parameters.contains(DocumentScannerParameter.TopBarButtonsActiveColor)) {
                        this.config?.topBarButtonsActiveColor?.toSdk()!!
                    } else {
                        ContextCompat.getColor(activity, io.gallero.sdk.ui.base.R.color.gallero_sdk_colorAccent)
                    }

                    val inactive: Int = if (parameters.contains(DocumentScannerParameter.TopBarButtonsInactiveColor)) {
                        this.config?.topBarButtonsInactiveColor?.toSdk()!!
                    } else {
                        ContextCompat.getColor(
                            activity,
                            io.gallero.sdk.ui.base.R.color.gallero_sdk_camera_tool_button_color_inactive
                        )
                    }

                    // A ColorStateList returns the color of the first state set that matches. So a
                    // pressed or checked control gets the active color, and an unchecked one gets
                    // the inactive color.
                    val states = arrayOf(
                        intArrayOf(android.R.attr.state_pressed),
                        intArrayOf(android.R.attr.state_checked),
                        intArrayOf(-android.R.attr.state_checked)
                    )
                    // The colors are indexed in the same order as the state sets above: pressed,
                    // checked, then unchecked.
                    val colors = intArrayOf(active, active, inactive)
                    val colorStateList = ColorStateList(states, colors)

                    // The flash, auto-snap and multi-page toggles all share one state list, so
                    // their icon and label change color together as they are checked.
                    binding.flashIcon.setColorFilter(colorStateList)
                    binding.flashTextView.setTextColor(colorStateList)
                    binding.automaticIcon.setColorFilter(colorStateList)
                    binding.automaticText.setTextColor(colorStateList)
                    binding.multiPageIcon.setColorFilter(colorStateList)
                    binding.multiPageText.setTextColor(colorStateList)
                }

                DocumentScannerParameter.TouchToFocusEnabled -> {
                    cameraBinding.cameraView.binding.documentScannerView.cameraConfiguration.setAutoFocusOnTouch(
                        this.config?.touchToFocusEnabled!!
                    )
                }

                DocumentScannerParameter.UseButtonsAllCaps -> {
                    // The same all-caps setting goes to the cancel, save and enable-camera
                    // buttons.
                    this.config?.useButtonsAllCaps!!.let {
                        binding.cancelBtn.isAllCaps = it
                        binding.saveBtn.isAllCaps = it

                        cameraBinding.cameraView.permissionBinding.enableCameraBtn.isAllCaps = it
                    }
                }

                // The hint background must be a GradientDrawable, otherwise the cast throws
                // ClassCastException. mutate() gives this view its own drawable state, so
                // recoloring does not spread to other views that use the same drawable resource.
                DocumentScannerParameter.UserGuidanceBackgroundColor -> {
                    (binding.hint.background as GradientDrawable).run {
                        // The this@ label is needed because, inside run, this refers to the
                        // drawable rather than the helper.
                        val userGuidanceBackgroundColor = this@DocumentScannerConfigurationHelper.config?.userGuidanceBackgroundColor?.toSdk()!!
                        (mutate() as GradientDrawable).colors = intArrayOf(userGuidanceBackgroundColor, userGuidanceBackgroundColor)
                    }
                }

                DocumentScannerParameter.UserGuidanceFontSize -> {
                    // The TextView textSize setter reads the number as scaled pixels (sp), so 14
                    // means 14sp.
                    binding.hint.textSize = this.config?.userGuidanceFontSize!!.toFloat()
                }

                DocumentScannerParameter.UserGuidanceTextColor -> {
                    binding.hint.setTextColor(
                        this.config?.userGuidanceTextColor?.toSdk()!!
                    )
                }

                else -> Unit
            }
        }

        // The native pass runs after the JSON pass, so its values override any JSON settings that
        // overlap. Each entry carries its own value, matched by type.
        for (parameter in nativeParameters) {
            when (parameter) {
                is DocumentScannerNativeParam.DelayAfterFocusCompleteMs -> {
                    // This is stored on the camera configuration of the document scanner view, in
                    // milliseconds, as its name states.
                    binding.documentScannerView.cameraConfiguration.delayAfterFocusCompleteMs = parameter.value
                }

                is DocumentScannerNativeParam.DrawPolygonShadows -> {
                    binding.documentScannerView.polygonConfiguration.setPolygonDrawShadows(parameter.value)
                }

                is DocumentScannerNativeParam.ForceMaxSnappingSize -> {
                    // This can undo or confirm the max snapping size that the QUALITY
                    // prioritization set during the JSON pass.
                    binding.documentScannerView.cameraConfiguration.setForceMaxSnappingSize(parameter.value)
                }

                is DocumentScannerNativeParam.HardwareSnapButton -> {
                    // The key code is stored on the view model as given. This method does not
                    // check it.
                    cameraViewModel.hardwareButtonKeyCode = parameter.value
                }

                is DocumentScannerNativeParam.ShutterSoundEnabled -> {
                    cameraViewModel.setShutterSoundEnabled(parameter.value)
                }

                is DocumentScannerNativeParam.DefaultPageParametricFilter -> {
                    // This replaces any filter that DefaultPageFilter set during the JSON pass.
                    cameraViewModel.setParametricFilter(parameter.value)
                }

                else -> Unit
            }
        }
    }

    /**
     * Joins the label and hint with a newline, so screen readers announce them in sequence. For
     * example, "Cancel" and "Closes the scanner" become "Cancel\nCloses the scanner". Empty
     * strings are kept, leaving a leading or trailing newline.
     */
    private fun prepareAccessibilityDescription(label: String, hint: String): String {
        return "$label\n$hint"
    }
}
