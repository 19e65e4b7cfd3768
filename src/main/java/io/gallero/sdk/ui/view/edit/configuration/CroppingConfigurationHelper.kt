/*
 * Applies a stored cropping configuration to the cropping screen's views and to its activity
 * window. setConfiguration stores the JSON and native configurations, and applyConfiguration reads
 * them afterwards, so the two calls must happen in that order. applyConfiguration walks the
 * parameters returned by the JSON configuration's getIterator. For each recognised parameter it
 * sets text, colors, visibility, screen orientation or accessibility descriptions, mostly on views
 * reached through the polygon view's binding. Colors pass through toSdk before use, and the native
 * parameters are walked without changing anything.
 */
package io.gallero.sdk.ui.view.edit.configuration

import android.content.pm.ActivityInfo
import android.graphics.PorterDuff
import android.util.TypedValue
import android.view.View
import android.view.Window
import android.view.WindowManager
import androidx.core.graphics.ColorUtils
import io.gallero.sdk.ui.docscanner.databinding.GalleroSdkActivityCroppingBinding
import io.gallero.sdk.ui.view.base.configuration.OrientationMode
import io.gallero.sdk.ui.view.edit.BaseCroppingActivity
import io.gallero.sdk.ui.view.edit.configuration.json.CroppingJsonConfiguration
import io.gallero.sdk.ui.view.edit.configuration.json.CroppingNativeConfiguration
import io.gallero.sdk.ui.view.edit.configuration.json.CroppingNativeParam
import io.gallero.sdk.ui.view.edit.configuration.json.CroppingParameter
import io.gallero.sdk.ui.view.edit.configuration.json.getIterator
import io.gallero.sdk.ui.view.edit.configuration.json.toSdk
import kotlin.math.roundToInt

/**
 * Its only state is the two configurations kept between setConfiguration and applyConfiguration.
 */
class CroppingConfigurationHelper {
    /**
     * A null value means applyConfiguration sets nothing from this source.
     */
    private var config: CroppingJsonConfiguration? = null
    private var nativeConfig: CroppingNativeConfiguration? = null

    fun setConfiguration(config: CroppingJsonConfiguration?, nativeConfig: CroppingNativeConfiguration?) {
        this.config = config
        this.nativeConfig = nativeConfig
    }

    /**
     * Parameters take effect in the order getIterator returns them. A later branch that touches
     * the same views replaces what an earlier one set, which happens when both button-color
     * parameters are listed. The swap flag is read straight from config in the color branches, so
     * their result does not depend on whether SwapTopBottomButtons was handled first.
     */
    fun applyConfiguration(binding: GalleroSdkActivityCroppingBinding, activity: BaseCroppingActivity) {
        val bb = binding.polygonView.binding

        // A missing configuration gives an empty list, so the loop below does nothing.
        val jsonParams = config?.getIterator() ?: emptyList()
        val nativeParams = nativeConfig?.getIterator() ?: emptyList()

        jsonParams.forEach {
            when (it) {
                CroppingParameter.CancelButtonTitle -> {
                    bb.cancel.text = config?.cancelButtonTitle
                }
                CroppingParameter.HintTitle -> {
                    // When HintTitle is listed, hintTitle must be non-null or the `!!` throws; the
                    // other `!!` branches below share this precondition.
                    val title = config?.hintTitle!!
                    // An empty title hides the hint entirely with GONE, so it takes no layout
                    // space, rather than showing an empty label.
                    bb.hintTextView.visibility = if (title.isNotEmpty()) {
                        View.VISIBLE
                    } else {
                        View.GONE
                    }
                    bb.hintTextView.text = title
                }
                CroppingParameter.HintTitleColor -> {
                    bb.hintTextView.setTextColor(config?.hintTitleColor!!.toSdk())
                }
                CroppingParameter.BackgroundColor -> {
                    binding.backgroundView.setBackgroundColor(config?.backgroundColor!!.toSdk())
                }
                CroppingParameter.RotateButtonTitle -> {
                    bb.rotate.text = config?.rotateButtonTitle
                }
                CroppingParameter.ResetButtonTitle -> {
                    bb.reset.text = config?.resetButtonTitle
                }
                CroppingParameter.DetectButtonTitle -> {
                    bb.detect.text = config?.detectButtonTitle
                }
                CroppingParameter.DoneButtonTitle -> {
                    bb.done.text = config?.doneButtonTitle
                }
                CroppingParameter.RotateButtonHidden -> {
                    bb.rotate.visibility = if (config?.rotateButtonHidden!!) View.GONE else View.VISIBLE
                }
                CroppingParameter.DetectResetButtonHidden -> {
                    // When hidden, both buttons are set to GONE and disabled. When not hidden,
                    // only detect is shown, reset stays GONE, and neither button's enabled state
                    // is changed here.
                    val hidden = config?.detectResetButtonHidden!!
                    if (hidden) {
                        bb.detect.visibility = View.GONE
                        bb.detect.isEnabled = false
                        bb.reset.visibility = View.GONE
                        bb.reset.isEnabled = false
                    } else {
                        // visible detect:
                        bb.detect.visibility = View.VISIBLE
                        // hide reset:
                        bb.reset.visibility = View.GONE
                    }
                }
                CroppingParameter.OrientationLockMode -> {
                    // PORTRAIT and LANDSCAPE map to their sensor variants, so either direction of
                    // that orientation is allowed. A null mode or any other value falls back to
                    // UNSPECIFIED.
                    when (config?.orientationLockMode?.toSdk()) {
                        OrientationMode.PORTRAIT ->
                            activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT
                        OrientationMode.LANDSCAPE ->
                            activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
                        else ->
                            activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
                    }
                }
                CroppingParameter.PolygonColor -> {
                    bb.image.setEdgeColor(config?.polygonColor!!.toSdk())
                }
                CroppingParameter.AnchorPointsColor -> {
                    bb.image.setAnchorPointsColor(config?.anchorPointsColor!!.toSdk())
                }
                CroppingParameter.PolygonColorMagnetic -> {
                    bb.image.setEdgeColorOnLine(config?.polygonColorMagnetic!!.toSdk())
                }
                // The width is given in dp and converted to pixels, then rounded to a whole pixel.
                // For example, 2 dp at display density 3.0 gives 6 px.
                CroppingParameter.PolygonLineWidth -> {
                    val context = bb.image.context
                    bb.image.setEdgeWidth(
                        TypedValue.applyDimension(
                            TypedValue.COMPLEX_UNIT_DIP,
                            config?.polygonLineWidth!!.toInt().toFloat(),
                            context.resources.displayMetrics
                        ).roundToInt().toFloat()
                    )
                }
                CroppingParameter.TopBarBackgroundColor -> {
                    val topBarColor = config?.topBarBackgroundColor!!.toSdk()

                    val window = activity.window

                    // The status bar color set on the next line only shows while the window draws
                    // the system bar backgrounds, which this flag enables.
                    window?.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
                    window?.statusBarColor = topBarColor
                    val color = topBarColor
                    // ask for the lightness of the color
                    if (ColorUtils.calculateLuminance(color) > 0.5) {
                        //change the status bar icons' color
                        window?.decorView?.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                    }
                    bb.topBar.setBackgroundColor(topBarColor)
                }
                CroppingParameter.TopBarButtonsActiveColor -> {
                    val color = config?.topBarButtonsActiveColor!!.toSdk()
                    // With swapping on, the "active" top-bar color goes to the progress indicator
                    // and the rotate, reset and detect buttons. Otherwise it goes to cancel and
                    // done. The BottomBarButtonsColor branch below uses the opposite split.
                    if (config?.swapTopBottomButtons == true) {
                        // swap:
                        bb.progress.indeterminateDrawable
                            .setColorFilter(color, PorterDuff.Mode.SRC_IN)
                        bb.rotate.setTextColor(color)
                        bb.reset.setTextColor(color)
                        bb.detect.setTextColor(color)
                    } else {
                        bb.cancel.setTextColor(color)
                        bb.done.setTextColor(color)
                    }
                }
                CroppingParameter.BottomBarBackgroundColor -> {
                    bb.bottomBar.setBackgroundColor(config?.bottomBarBackgroundColor!!.toSdk())
                }
                CroppingParameter.BottomBarButtonsColor -> {
                    val color = config?.bottomBarButtonsColor!!.toSdk()
                    // This mirrors the branch above: the swap flag decides which group of buttons
                    // receives the bottom-bar color.
                    if (config?.swapTopBottomButtons == true) {
                        // swap:
                        bb.cancel.setTextColor(color)
                        bb.done.setTextColor(color)
                    } else {
                        bb.progress.indeterminateDrawable
                            .setColorFilter(color, PorterDuff.Mode.SRC_IN)
                        bb.rotate.setTextColor(color)
                        bb.reset.setTextColor(color)
                        bb.detect.setTextColor(color)
                    }
                }
                CroppingParameter.UseButtonsAllCaps -> {
                    // The same all-caps setting is applied to all five buttons.
                    val upper = config?.useButtonsAllCaps!!
                    bb.cancel.isAllCaps = upper
                    bb.reset.isAllCaps = upper
                    bb.detect.isAllCaps = upper
                    bb.done.isAllCaps = upper
                    bb.rotate.isAllCaps = upper
                }
                CroppingParameter.SwapTopBottomButtons -> {
                    // swapButtons is called only when the flag is true. A false value does
                    // nothing, so it never reverses a swap that was already made.
                    if (config?.swapTopBottomButtons!!) binding.polygonView.swapButtons()
                }
                CroppingParameter.AccessibilityConfiguration -> {
                    // Each button's contentDescription joins its label and hint through
                    // prepareAccessibilityDescription.
                    val acc = config?.accessibilityConfiguration!!

                    bb.cancel.contentDescription =
                        prepareAccessibilityDescription(
                            acc.cancelButtonAccessibilityLabel,
                            acc.cancelButtonAccessibilityHint
                        )

                    bb.reset.contentDescription =
                        prepareAccessibilityDescription(
                            acc.resetButtonAccessibilityLabel,
                            acc.resetButtonAccessibilityHint
                        )

                    bb.detect.contentDescription =
                        prepareAccessibilityDescription(
                            acc.detectButtonAccessibilityLabel,
                            acc.detectButtonAccessibilityHint
                        )

                    bb.done.contentDescription =
                        prepareAccessibilityDescription(
                            acc.doneButtonAccessibilityLabel,
                            acc.doneButtonAccessibilityHint
                        )

                    bb.rotate.contentDescription =
                        prepareAccessibilityDescription(
                            acc.rotateButtonAccessibilityLabel,
                            acc.rotateButtonAccessibilityHint
                        )
                }
                else -> {
                }
            }
        }

        // Every branch of this when is empty, so native parameters currently change nothing on
        // screen.
        nativeParams.forEach {
            when (it) {
                is CroppingNativeParam.PageParam -> {
                }
                else -> {
                }
            }
        }
    }

    /**
     * Joins the label and hint with a newline. For example, "Cancel" and "Closes the screen"
     * become "Cancel\nCloses the screen", and an empty hint leaves a trailing newline.
     */
    private fun prepareAccessibilityDescription(label: String, hint: String): String {
        return "$label\n$hint"
    }
}
