/*
 * Pushes a stored JSON-derived scanner configuration and a native configuration onto the finder
 * camera screen's views and onto its view model. setConfiguration only stores both objects, so it
 * must run before applyConfiguration for anything to be applied. applyConfiguration first walks
 * the JSON parameter list in the order it yields, then the native parameter list. Last, it decides
 * whether the auto-snap progress is drawn on the polygon or on the finder. Colors go through toSdk
 * before assignment, and the finder and polygon line widths are converted from dp to pixels.
 */
package io.gallero.sdk.ui.view.camera.configuration

import android.app.Activity
import android.content.pm.PackageManager
import android.content.res.ColorStateList
import android.graphics.drawable.GradientDrawable
import android.util.TypedValue
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.WindowManager

import androidx.core.content.ContextCompat
import androidx.core.graphics.ColorUtils

import io.gallero.sdk.base.R
import io.gallero.sdk.document.ui.DocumentScannerView
import io.gallero.sdk.imagefilters.LegacyFilter
import io.gallero.sdk.persistence.page.legacy.PageStorageProcessor
import io.gallero.sdk.ui.configuration.json.toSdk
import io.gallero.sdk.ui.configuration.json.JsonCapturePhotoQualityPrioritization
import io.gallero.sdk.ui.docscanner.databinding.GalleroSdkActivityFinderCameraBinding
import io.gallero.sdk.ui.view.camera.DocumentScannerCameraViewModel
import io.gallero.sdk.ui.view.camera.configuration.json.FinderDocumentScannerJsonConfiguration
import io.gallero.sdk.ui.view.camera.configuration.json.getIterator
import io.gallero.sdk.ui.view.camera.configuration.json.iterator
import io.gallero.sdk.ui.view.camera.configuration.json.FinderDocumentScannerNativeConfiguration
import io.gallero.sdk.ui.view.camera.configuration.json.FinderDocumentScannerNativeParameter
import io.gallero.sdk.ui.view.camera.configuration.json.FinderDocumentScannerParameter
import io.gallero.sdk.ui.view.camera.configuration.json.toSdk

import kotlin.math.roundToInt

/**
 * Holds the two configurations between setConfiguration and applyConfiguration, and keeps no other
 * state, so applyConfiguration can be called again on a rebuilt screen with the same values.
 */
class FinderDocumentScannerConfigurationHelper {

    /**
     * Every branch of the main loop reads its value from here with !!, so the branch for a listed
     * parameter throws NullPointerException if this or that field is null.
     */
    private var config: FinderDocumentScannerJsonConfiguration? = null
    /**
     * Only its iterator is used; each native parameter carries its own value, which the native
     * loop reads as it.value.
     */
    private var nativeConfig: FinderDocumentScannerNativeConfiguration? = null

    /**
     * Stores references only and applies nothing. A later call replaces both objects, null
     * included, and a null configuration makes the matching loop in applyConfiguration empty.
     */
    fun setConfiguration(
        config: FinderDocumentScannerJsonConfiguration?,
        nativeConfig: FinderDocumentScannerNativeConfiguration?
    ) {
        this.config = config
        this.nativeConfig = nativeConfig
    }

    /**
     * Settings land in list order, so when two entries touch the same property the later one wins.
     * For example, ShutterButtonHidden set to true turns auto snapping on and overrides an
     * AutoSnappingEnabled false that came before it, but not one that comes after it.
     */
    fun applyConfiguration(
        activity: Activity,
        cameraBinding: GalleroSdkActivityFinderCameraBinding,
        cameraViewModel: DocumentScannerCameraViewModel,
    ) {
        // With no configuration set, both lists are empty, so no !! below is reached and only the
        // final progress step runs.
        val finderParameter = config?.getIterator() ?: listOf()
        val finderNativeParameter = nativeConfig?.iterator ?: listOf()

        val view = cameraBinding.cameraView
        // binding is the camera view's inner binding; the branches that write
        // cameraBinding.cameraView.binding reach these same views.
        val binding = view.binding

        for (parameter in finderParameter) {
            when (parameter) {
                FinderDocumentScannerParameter.DefaultPageFilter -> {
                    // The JSON filter is converted to its SDK form and only its code is kept,
                    // wrapped in a LegacyFilter for the view model.
                    val code = config?.defaultPageFilter!!.toSdk().code
                    cameraViewModel.setParametricFilter(LegacyFilter(code))
                }
                FinderDocumentScannerParameter.DocumentImageSizeLimit -> {
                    val it = config?.documentImageSizeLimit!!
                    // A zero or negative side leaves the previous limit in place, e.g. 0 x 1200 is
                    // skipped. Both sides are truncated by toInt before use.
                    if (it.width > 0 && it.height > 0)
                        cameraViewModel.setDocumentImageSizeLimit(
                            PageStorageProcessor.Configuration.Size(
                                it.width.toInt(),
                                it.height.toInt()
                            ))
                }
                FinderDocumentScannerParameter.FlashEnabled -> {
                    cameraViewModel.setFlashEnabled(config?.flashEnabled!!)
                }
                FinderDocumentScannerParameter.FlashButtonHidden -> {
                    // The button shows only when the config does not hide it and the device
                    // reports FEATURE_CAMERA_FLASH, so flashButtonHidden false cannot show it on a
                    // device without a flash.
                    var visible = !config?.flashButtonHidden!!
                    // Hide flash button when device does not have flash.
                    visible =
                        visible && binding.flashBtn.context.packageManager.hasSystemFeature(PackageManager.FEATURE_CAMERA_FLASH)

                    binding.flashBtn.visibility = if (visible) VISIBLE else GONE
                }
                FinderDocumentScannerParameter.FinderEnabled -> {
                    // Only toggles the finder view; where the auto-snap progress is drawn is
                    // settled after both loops.
                    view.finderViewEnabled = config?.finderEnabled!!
                }
                FinderDocumentScannerParameter.FinderLineWidth -> {
                    // The width is truncated to whole dp, converted with the display density and
                    // then rounded. For example, 2.7 becomes 2 dp, which is 6 px at density 3.0.
                    val lineWidth = config?.finderLineWidth!!.toInt()

                    binding.documentScannerView.finderViewController.strokeWidth =
                        TypedValue.applyDimension(
                            TypedValue.COMPLEX_UNIT_DIP,
                            lineWidth.toFloat(),
                            cameraBinding.cameraView.context.resources.displayMetrics
                        ) .roundToInt()
                }
                FinderDocumentScannerParameter.FinderLineColor -> {
                    // The converted color replaces the finder stroke color in full; no alpha or
                    // other adjustment is applied here.
                    val color = config?.finderLineColor!!.toSdk()

                    cameraBinding.cameraView.binding.documentScannerView.finderViewController.strokeColor =
                        color
                }
                FinderDocumentScannerParameter.CameraOverlayColor -> {
                    cameraBinding.cameraView.binding.documentScannerView.finderViewController.overlayColor =
                        config?.cameraOverlayColor!!.toSdk()
                }
                FinderDocumentScannerParameter.FinderAspectRatio -> {
                    // Wrapped in a one-element list, so this single ratio replaces any set of
                    // required ratios.
                    cameraViewModel.setRequiredAspectRatio(
                        listOf(config?.finderAspectRatio!!.toSdk()))
                }
                FinderDocumentScannerParameter.AutoSnappingEnabled -> {
                    cameraViewModel.setAutoSnappingEnabled(config?.autoSnappingEnabled!!)
                }
                FinderDocumentScannerParameter.ForceUserGuidance -> {
                    cameraViewModel.setForceUserGuidance(config?.forceUserGuidance!!)
                }
                FinderDocumentScannerParameter.AcceptedAngleScore -> {
                    cameraViewModel.setAcceptedAngleScore(config?.acceptedAngleScore!!)
                }
                FinderDocumentScannerParameter.AcceptedSizeScore -> {
                    cameraViewModel.setAcceptedSizeScore(config?.acceptedSizeScore!!)
                }
                FinderDocumentScannerParameter.AcceptedBrightnessThreshold -> {
                    cameraViewModel.setAcceptedBrightnessThreshold(
                        config?.acceptedBrightnessThreshold!!)
                }
                FinderDocumentScannerParameter.IgnoreOrientationMismatch -> {
                    cameraViewModel.setIgnoreOrientationMistmatch(
                        config?.ignoreOrientationMismatch!!)
                }
                FinderDocumentScannerParameter.ImageScale -> {
                    cameraViewModel.setImageScale(config?.imageScale!!.toFloat())
                }
                FinderDocumentScannerParameter.OrientationLockMode -> {
                    // Unlike the other branches, this one uses safe calls, so a null mode or a
                    // null conversion result leaves the orientation mode unchanged instead of
                    // throwing.
                    config?.orientationLockMode?.toSdk()?.let {
                        view.setCameraOrientationMode(it)
                    }
                }
                FinderDocumentScannerParameter.PolygonEnabled -> {
                    // This sets the view flag only; polygonEnabled is read again after the loops
                    // to place the progress stroke.
                    view.polygonViewEnabled = config?.polygonEnabled!!
                }
                FinderDocumentScannerParameter.PolygonColor -> {
                    binding.documentScannerView.polygonConfiguration.polygonStrokeColor =
                        config?.polygonColor!!.toSdk()
                }
                FinderDocumentScannerParameter.PolygonColorOK -> {
                    binding.documentScannerView.polygonConfiguration.polygonStrokeColorOK =
                        config?.polygonColorOK!!.toSdk()
                }
                FinderDocumentScannerParameter.PolygonBackgroundColor -> {
                    binding.documentScannerView.polygonConfiguration.polygonFillColor =
                        config?.polygonBackgroundColor!!.toSdk()
                }
                FinderDocumentScannerParameter.PolygonBackgroundColorOK -> {
                    binding.documentScannerView.polygonConfiguration.polygonFillColorOK =
                        config?.polygonBackgroundColorOK!!.toSdk()
                }
                FinderDocumentScannerParameter.PolygonLineWidth -> {
                    // Same conversion as the finder width: truncated to whole dp, converted to
                    // pixels and rounded.
                    val lineWidth = config?.polygonLineWidth!!.toInt()
                    binding.documentScannerView.polygonConfiguration.polygonStrokeWidth =
                        TypedValue.applyDimension(
                            TypedValue.COMPLEX_UNIT_DIP,
                            lineWidth.toFloat(),
                            binding.documentScannerView.context.resources.displayMetrics
                        ) .roundToInt()
                }
                FinderDocumentScannerParameter.PolygonCornerRadius -> {
                    // The corner radius is only truncated to Int and gets no dp conversion, unlike
                    // the stroke width above.
                    binding.documentScannerView.polygonConfiguration.polygonCornerRadius =
                        config?.polygonCornerRadius!!.toInt()
                }
                FinderDocumentScannerParameter.ShutterButtonAutoInnerColor -> {
                    binding.shutterBtn.shutterButtonAutoInnerColor =
                        config?.shutterButtonAutoInnerColor!!.toSdk()
                }
                FinderDocumentScannerParameter.ShutterButtonManualInnerColor -> {
                    binding.shutterBtn.shutterButtonManualInnerColor =
                        config?.shutterButtonManualInnerColor!!.toSdk()
                }
                FinderDocumentScannerParameter.ShutterButtonAutoOuterColor -> {
                    binding.shutterBtn.shutterButtonAutoOuterColor =
                        config?.shutterButtonAutoOuterColor!!.toSdk()
                }
                FinderDocumentScannerParameter.ShutterButtonManualOuterColor -> {
                    binding.shutterBtn.shutterButtonManualOuterColor =
                        config?.shutterButtonManualOuterColor!!.toSdk()
                }
                FinderDocumentScannerParameter.CameraPreviewMode -> {
                    view.setCameraPreviewMode(config?.cameraPreviewMode!!.toSdk())
                }
                FinderDocumentScannerParameter.ShutterButtonHidden -> {
                    // Only true has an effect; false leaves the button as laid out. Hiding also
                    // records the state on the view model and switches auto snapping on, which
                    // leaves capture to auto snapping.
                    val it = config?.shutterButtonHidden!!
                    if (it) {
                        cameraViewModel.shutterButtonHidden = true
                        binding.shutterBtn.visibility = GONE
                        cameraViewModel.setAutoSnappingEnabled(true)
                    }
                }
                FinderDocumentScannerParameter.UserGuidanceBackgroundColor -> {
                    // The cast throws ClassCastException if the hint's background is not a
                    // GradientDrawable.
                    val background = binding.hint.background as GradientDrawable
                    val color = config?.userGuidanceBackgroundColor!!.toSdk()
                    // Both gradient stops get the same color, so the hint fill is solid. mutate()
                    // gives this drawable its own state, so other users of the same drawable
                    // resource keep their colors.
                    val colors =
                        intArrayOf(
                            color,
                            color
                        )
                    (background.mutate() as GradientDrawable).colors = colors
                }
                FinderDocumentScannerParameter.UserGuidanceFontSize -> {
                    // TextView.textSize takes scaled pixels (sp), so this value is not passed
                    // through the dp conversion used for the line widths.
                    binding.hint.textSize = config?.userGuidanceFontSize!!.toFloat()
                }
                FinderDocumentScannerParameter.UserGuidanceTextColor -> {
                    binding.hint.setTextColor(config?.userGuidanceTextColor!!.toSdk())
                }
                FinderDocumentScannerParameter.AutoSnapProgressColor -> {
                    // The same color goes to both the polygon and the finder progress strokes,
                    // because which of the two draws the progress is only decided in
                    // applyFinderPolygonProgressParams.
                    val autoSnapProgressColor = config?.autoSnapProgressColor!!.toSdk()
                    binding.documentScannerView.polygonConfiguration.polygonAutoSnappingProgressStrokeColor =
                        autoSnapProgressColor
                    binding.documentScannerView.finderViewController.autoSnappingProgressStrokeColor =
                        autoSnapProgressColor
                }
                FinderDocumentScannerParameter.AutoSnapProgressLineWidth -> {
                    // The value is truncated to Int and assigned with no dp conversion, unlike the
                    // finder and polygon line widths.
                    val autoSnapProgressWidth = config?.autoSnapProgressLineWidth!!.toInt()
                    binding.documentScannerView.polygonConfiguration.polygonAutoSnappingProgressStrokeWidth =
                        autoSnapProgressWidth
                    binding.documentScannerView.finderViewController.autoSnappingProgressStrokeWidth =
                        autoSnapProgressWidth
                }
                FinderDocumentScannerParameter.AutoSnappingSensitivity -> {
                    cameraViewModel.setAutosnappingSensitivity(
                        config?.autoSnappingSensitivity!!.toFloat())
                }
                FinderDocumentScannerParameter.TopBarBackgroundColor -> {
                    // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is needed for the window to paint the
                    // statusBarColor set just after it.
                    val color = config?.topBarBackgroundColor!!.toSdk()
                    activity?.window?.apply {
                        addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
                    }.also { window ->
                        window?.statusBarColor = color
                    }
                    // A color with luminance above 0.5, such as white at 1.0, switches the status
                    // bar to dark icons. Darker colors change nothing here.
                    if (ColorUtils.calculateLuminance(color) > 0.5) {
                        activity?.window?.decorView?.systemUiVisibility =
                            View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                    }
                    // The toolbar and the camera permission screen share the status bar color, so
                    // the top area looks continuous whether or not permission is granted.
                    binding.cameraTopToolbar.setBackgroundColor(color)

                    cameraBinding.cameraView.permissionBinding.cameraPermissionView.setBackgroundColor(
                        color
                    )
                }
                FinderDocumentScannerParameter.TopBarButtonsActiveColor,
                FinderDocumentScannerParameter.TopBarButtonsInactiveColor
                -> {
                    // Both parameters share this branch, and each run reads both colors. Whichever
                    // color is not listed falls back to its theme resource, so the branch runs
                    // once per listed parameter and repeats the same result when both are listed.
                    val colorActive =
                        if (finderParameter.contains(FinderDocumentScannerParameter.TopBarButtonsActiveColor)) {
                            config?.topBarButtonsActiveColor!!.toSdk()
                        } else {
                            ContextCompat.getColor(
                                activity,
                                io.gallero.sdk.ui.base.R.color.gallero_sdk_colorAccent
                            )
                        }
                    val colorInactive =
                        if (finderParameter.contains(FinderDocumentScannerParameter.TopBarButtonsInactiveColor)) {
                            config?.topBarButtonsInactiveColor!!.toSdk()
                        } else {
                            ContextCompat.getColor(
                                activity,
                                io.gallero.sdk.ui.base.R.color.gallero_sdk_camera_tool_button_color_inactive
                            )
                        }
                    // States are matched top to bottom: pressed gets the active color first, then
                    // checked, and only unchecked gets the inactive color. For example, a pressed
                    // but unchecked icon is drawn in the active color.
                    val states = arrayOf(
                        intArrayOf(android.R.attr.state_pressed),
                        intArrayOf(android.R.attr.state_checked),
                        intArrayOf(-android.R.attr.state_checked),
                    )
                    val colors = intArrayOf(
                        colorActive,
                        colorActive,
                        colorInactive
                    )
                    val stateList = ColorStateList(states, colors)

                    binding.flashIcon.setColorFilter(stateList)
                    // The cancel button gets the state list together with the active color, while
                    // the permission screen below uses only the active color.
                    binding.cancel.setColorFilter(stateList, colorActive)

                    cameraBinding.cameraView.permissionBinding.cameraPermissionDescription.setTextColor(
                        colorActive
                    )

                    cameraBinding.cameraView.permissionBinding.enableCameraBtn.setTextColor(
                        colorActive
                    )
                    cameraBinding.cameraView.permissionBinding.cameraPermissionIcon.setColorFilter(
                        colorActive
                    )
                }
                FinderDocumentScannerParameter.UseButtonsAllCaps -> {
                    // The same flag goes to the cancel button and to the enable-camera button, so
                    // both button captions share one casing.
                    val useAllCaps = config?.useButtonsAllCaps!!
                    binding.cancel.isAllCaps = useAllCaps
                    cameraBinding.cameraView.permissionBinding.enableCameraBtn.isAllCaps = useAllCaps
                }
                FinderDocumentScannerParameter.TextHintNothingDetected -> {
                    view.hintNothingDetected = config?.textHintNothingDetected!!
                }
                FinderDocumentScannerParameter.TextHintOK -> {
                    // The OK hint is stored in hintDontMove; the other hints map to properties of
                    // the same name.
                    view.hintDontMove = config?.textHintOK!!
                }
                FinderDocumentScannerParameter.TextHintOffCenter -> {
                    view.hintOffCenter = config?.textHintOffCenter!!
                }
                FinderDocumentScannerParameter.TextHintTooSmall -> {
                    view.hintTooSmall = config?.textHintTooSmall!!
                }
                FinderDocumentScannerParameter.TextHintTooNoisy -> {
                    view.hintTooNoisy = config?.textHintTooNoisy!!
                }
                FinderDocumentScannerParameter.TextHintTooDark -> {
                    view.hintTooDark = config?.textHintTooDark!!
                }
                FinderDocumentScannerParameter.TextHintBadAngles -> {
                    view.hintBadAngles = config?.textHintBadAngles!!
                }
                FinderDocumentScannerParameter.TextHintBadAspectRatio -> {
                    view.hintBadAspectRatio = config?.textHintBadAspectRatio!!
                }
                FinderDocumentScannerParameter.CancelButtonTitle -> {
                    binding.cancel.text = config?.cancelButtonTitle!!
                }
                FinderDocumentScannerParameter.TouchToFocusEnabled -> {
                    // This goes to the scanner view's camera configuration and not to the view
                    // model.
                    view.binding.documentScannerView.cameraConfiguration.setAutoFocusOnTouch(
                        config?.touchToFocusEnabled!!
                    )
                }
                FinderDocumentScannerParameter.EnableCameraButtonTitle -> {
                    view.permissionBinding.enableCameraBtn.text = config?.enableCameraButtonTitle!!
                }
                FinderDocumentScannerParameter.EnableCameraExplanationText -> {
                    view.permissionBinding.cameraPermissionDescription.text =
                        config?.enableCameraExplanationText!!
                }
                FinderDocumentScannerParameter.CameraModule -> {
                    view.setCameraModule(config?.cameraModule!!.toSdk())
                }
                FinderDocumentScannerParameter.PhotoQualityPrioritization ->
                    when (config?.photoQualityPrioritization!!) {
                        JsonCapturePhotoQualityPrioritization.QUALITY -> {
                            binding.documentScannerView.cameraConfiguration.setForceMaxSnappingSize(
                                true
                            )
                            binding.documentScannerView.cameraConfiguration.setForceMaxSnappingQuality(
                                true
                            )
                        }
                        else -> {}
                    }
                FinderDocumentScannerParameter.CameraBackgroundColor -> {
                    val color = config?.cameraBackgroundColor!!.toSdk()
                    // If the layout contains the preview view, that view gets the color; otherwise
                    // the root layout does, so exactly one of the two is colored.
                    binding.cameraRootLayout.findViewById<View>(R.id.camera_preview_view)?.also {
                        it.setBackgroundColor(color)
                    } ?: run {
                        binding.cameraRootLayout.setBackgroundColor(color)
                    }
                }
                FinderDocumentScannerParameter.LockDocumentAspectRatioToFinder -> {
                    view.lockDocumentAspectRatioToFinder =
                        config?.lockDocumentAspectRatioToFinder!!
                }
                FinderDocumentScannerParameter.AccessibilityConfiguration -> {
                    // Each button's description is built from its label and hint by
                    // prepareAccessibilityDescription.
                    val accessibilityConfiguration = config?.accessibilityConfiguration!!
                    binding.cancel.contentDescription = prepareAccessibilityDescription(
                        accessibilityConfiguration.cancelButtonAccessibilityLabel,
                        accessibilityConfiguration.cancelButtonAccessibilityHint
                    )
                    binding.flashBtn.contentDescription = prepareAccessibilityDescription(
                        accessibilityConfiguration.flashButtonAccessibilityLabel,
                        accessibilityConfiguration.flashButtonAccessibilityHint
                    )
                    binding.shutterBtn.contentDescription = prepareAccessibilityDescription(
                        accessibilityConfiguration.shutterButtonAccessibilityLabel,
                        accessibilityConfiguration.shutterButtonAccessibilityHint
                    )
                }
                else -> {}
            }
        }

        // Runs after every JSON parameter, so a native value wins where both touch the same
        // setting, such as the maximum snapping size.
        finderNativeParameter.forEach {
            when (it) {

                is FinderDocumentScannerNativeParameter.DelayAfterFocusCompleteMs -> {
                    binding.documentScannerView.cameraConfiguration.delayAfterFocusCompleteMs =
                        it.value
                }

                is FinderDocumentScannerNativeParameter.DrawPolygonShadows -> {
                    binding.documentScannerView.polygonConfiguration.setPolygonDrawShadows(it.value)
                }

                is FinderDocumentScannerNativeParameter.ForceMaxSnappingSize -> {
                    binding.documentScannerView.cameraConfiguration.setForceMaxSnappingSize(it.value)
                }

                is FinderDocumentScannerNativeParameter.HardwareSnapButton -> {
                    // Stored on the view model as a key code; no key handling happens here.
                    cameraViewModel.hardwareButtonKeyCode = it.value
                }

                is FinderDocumentScannerNativeParameter.ShutterSoundEnabled -> {
                    cameraViewModel.setShutterSoundEnabled(it.value)
                }
            }
        }

        // SDK default for autoSnapProgressEnabled is "true"
        val autoSnapProgressEnabled = config?.autoSnapProgressEnabled ?: true;
        // SDK default for polygonEnabled is "true"
        val polygonEnabled = config?.polygonEnabled ?: true;

        // Set the final values
        binding?.documentScannerView?.let {
            // Runs last so that it overrides the progress-enabled flags set by any earlier step.
            applyFinderPolygonProgressParams(it, autoSnapProgressEnabled, polygonEnabled)
        }
    }

    /**
     * Sets document scanner view's polygon and finder's progress params.
     *
     * @param documentScannerView the instance of the document scanner view.
     * @param progressEnabled whether the auto-snapping progress is enabled.
     * @param polygonEnabled whether the polygon is enabled.
     */
    private fun applyFinderPolygonProgressParams(
        documentScannerView: DocumentScannerView,
        progressEnabled: Boolean,
        polygonEnabled: Boolean,
    ) {
        // The progress is drawn on the polygon when it is enabled, otherwise on the finder.
        val progressWithPolygon = progressEnabled && polygonEnabled
        // Exactly one place, or none, draws the progress. Progress on with polygon on draws it on
        // the polygon, progress on with polygon off draws it on the finder, and progress off
        // disables it on both.
        val progressWithoutPolygon = progressEnabled && !polygonEnabled
        documentScannerView.polygonConfiguration.polygonAutoSnapProgressEnabled =
            progressWithPolygon
        documentScannerView.finderViewController.autoSnapProgressEnabled = progressWithoutPolygon
    }

    /**
     * Prepares the accessibility description for the view.
     *
     * @param label A short description of the view.
     * @param hint A longer description of the view.
     * @return The resulting description that can be used directly for the accessibility of the view.
     */
    private fun prepareAccessibilityDescription(
        label: String,
        hint: String
    ): String {
        // Joins label and hint with a newline, e.g. "Cancel" and "Closes the scanner" become
        // "Cancel\nCloses the scanner".
        return String.format("%s\n%s", label, hint);
    }
}
