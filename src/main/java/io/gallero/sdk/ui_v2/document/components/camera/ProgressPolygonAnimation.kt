/*
 * Animates a polygon outline that fills in as a document auto-snap approaches, driven by the state
 * callbacks of a document auto-snapping controller. Init registers a listener whose countdown
 * callback starts a ready animator lasting the given milliseconds. When that animator ends, a
 * loading animator runs from 950 to 1000 while new detections are ignored. Both animators write
 * the shared progress fields, which DrawTop reads to dash the polygon path so only that fraction
 * of its length shows. Cancel and finish callbacks stop both animators and zero the progress,
 * which hides the outline.
 */
package io.gallero.sdk.ui_v2.document.components.camera

import android.animation.Animator
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.util.Log
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.DecelerateInterpolator

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.graphics.PathMeasure
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.platform.LocalView

import androidx.core.animation.doOnEnd

import io.gallero.sdk.camera.autosnapping.IAutoSnappingController
import io.gallero.sdk.document.DocumentAutoSnappingController

import kotlinx.coroutines.launch

/**
 * Progress is kept in plain fields rather than Compose state, so a new value shows only when
 * DrawTop is next invoked.
 */
class ProgressPolygonAnimation(
    private val controller: DocumentAutoSnappingController,
    private val getPolygonStyle: (style: PolygonStyle) -> PolygonStyle = { it },

    /** True if the polygon should be auto-snapping animated */
    internal val autoSnapProgressEnabled: State<Boolean>,
) : AutoSnapPolygonExtension, PolygonOverlayExtension {

    /** Indicates whether to ignore new document detections during progress animations */
    private var ignoreNewDetections = false

    /** Current animation progress (0 to [DETECTION_COMPLETION_PATH_VALUE]) */
    internal var autoSnappingProgress = 0

    /** Normalized progress (0-1) for path drawing */
    internal var pathProgress = 0f

    /** Alpha value derived from the loading animation progress */
    private var autoSnappingBackgroundAlpha = 0

    /** Path representing current auto-snapping progress */
    private val autoSnappingProgressPath = Path()

    /** Polygon style for drawing */
    internal var polygonStyle = defaultPolyStyle

    // Returns true once the loading stage is started from the ready animator's end or the feature
    // is switched off. It is cleared when loading ends past 950, or on cancel or finish.
    override fun ignoreNewDetections() = ignoreNewDetections

    override fun initAppearance() {
        // Until this runs, drawing uses the default style, so a custom style applies only after
        // the call.
        polygonStyle = getPolygonStyle(defaultPolyStyle)
    }

    @Composable
    override fun Init() {
        val context = LocalView.current

        // Create loading animation
        val loadingAnimation = ObjectAnimator.ofInt(
            DETECTION_COMPLETION_INITIAL_VALUE,
            DETECTION_COMPLETION_PATH_VALUE
        ).apply {
            interpolator = DecelerateInterpolator();
            duration = ANIMATION_DURATION
            addUpdateListener {
                if (autoSnapProgressEnabled.value) {
                    autoSnappingProgress = it.animatedValue as Int
                    // Maps the 950–1000 range onto 0.95–1.0 of the outline, so the loading stage
                    // draws the last 5% of the path.
                    pathProgress = (it.animatedValue as Int) / 1000f
                    // Integer division gives 0 for every value below 1000 and 1 only at 1000. For
                    // example, 975 gives 25 / 50 = 0.
                    autoSnappingBackgroundAlpha =
                        (it.animatedValue as Int - DETECTION_COMPLETION_INITIAL_VALUE) / 50;
                }
            }

            addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {}

                override fun onAnimationEnd(animation: Animator) {
                    // Only a run whose last update went past 950 clears the ignore flag and zeroes
                    // progress. A normal run ends at 1000 and qualifies.
                    if (autoSnappingProgress > DETECTION_COMPLETION_INITIAL_VALUE) {
                        ignoreNewDetections = false
                        autoSnappingProgress = 0
                    }
                }

                override fun onAnimationCancel(animation: Animator) {}
                override fun onAnimationRepeat(animation: Animator) {}
            })
        }

        val readyAnimation = remember {
            // Built with only the 950 end value and no fixed duration. onAutoSnappingIn sets the
            // duration to the countdown it receives, so progress reaches 95% as the countdown
            // ends.
            ObjectAnimator.ofInt(
                DETECTION_COMPLETION_INITIAL_VALUE,
            ).apply {
                interpolator = AccelerateDecelerateInterpolator();
                addUpdateListener {
                    if (autoSnapProgressEnabled.value) {
                        autoSnappingProgress = it.animatedValue as Int
                        pathProgress = (it.animatedValue as Int) / 1000f
                    }
                }
                // Android also reports end after a cancel, so loading starts only if it is not
                // already running and the feature is still enabled.
                doOnEnd {
                    if (!loadingAnimation.isRunning && autoSnapProgressEnabled.value) {
                        ignoreNewDetections = true
                        loadingAnimation.start()
                    }
                }
            }
        }

        val coroutineScope = rememberCoroutineScope()
        // The constant key registers the listener once for this composition. Each callback
        // relaunches its work in the composition's coroutine scope instead of touching the
        // animators inside the callback.
        LaunchedEffect("setCallback") {
            controller.setStateListener(object : IAutoSnappingController.AutoSnappingStateListener {
                override fun onAutoSnappingCanceled() {
                    coroutineScope.launch {
                        cancelPolygonAnimations(this@ProgressPolygonAnimation, readyAnimation, loadingAnimation)
                    }
                }

                override fun onAutoSnappingIn(ms: Long) {
                    coroutineScope.launch {
                        // A countdown that arrives while either stage runs is dropped, so repeated
                        // callbacks do not restart the animation.
                        if (!readyAnimation.isRunning && !loadingAnimation.isRunning && autoSnapProgressEnabled.value) {
                            readyAnimation.duration = ms
                            readyAnimation.start()
                        }
                    }
                }

                override fun onAutoSnappingFinished() {
                    coroutineScope.launch {
                        Log.d("AutoSnapping", "onAutoSnappingFinished")
                        cancelPolygonAnimations(this@ProgressPolygonAnimation, readyAnimation, loadingAnimation)
                    }
                }
            })
        }

        // When the feature is off, both stages stop and new detections are ignored. The update
        // listeners also check the flag, so no further progress is written.
        LaunchedEffect(autoSnapProgressEnabled) {
            if (!autoSnapProgressEnabled.value) {
                readyAnimation.cancel()
                loadingAnimation.cancel()
                ignoreNewDetections = true
            }
        }
    }

    // Zero progress makes DrawTop add nothing to the path, so the outline disappears on the next
    // draw.
    private fun cancelPolygonAnimations(
        animation: ProgressPolygonAnimation,
        readyAnimation: ValueAnimator,
        loadingAnimation: ValueAnimator,
    ) {
        animation.ignoreNewDetections = false
        readyAnimation.cancel()
        loadingAnimation.cancel()
        autoSnappingProgress = 0
    }

    override fun DrawScope.DrawTop(
        path: Path,
        width: Int,
        height: Int
    ) {
        if (polygonStyle.drawPolygon) {
            autoSnappingProgressPath.reset()

            // The path is measured on every draw because the caller passes the current polygon
            // each time.
            val pm = PathMeasure()
            pm.setPath(path, false)
            val totalLength = pm.length
            if (autoSnappingProgress > 0) {
                autoSnappingProgressPath.addPath(path)
                autoSnappingProgressPath.relativeLineTo(0f, 0f)
            }
            // The dash is on for pathProgress of the length, then off for a full length, giving a
            // single visible stroke. At 0.975 on a 400 px outline, 390 px are drawn. The corner
            // radius serves as the dash phase.
            drawPath(
                path = autoSnappingProgressPath,
                color = polygonStyle.strokeColor,
                style = Stroke(
                    width = polygonStyle.strokeWidth,
                    pathEffect = PathEffect.chainPathEffect(
                        PathEffect.dashPathEffect(
                            floatArrayOf(pathProgress * totalLength, totalLength),
                            polygonStyle.cornerRadius
                        ),
                        PathEffect.cornerPathEffect(polygonStyle.cornerRadius)
                    )
                )
            )
        }
    }

    // Values are in thousandths of the outline, so dividing by 1000 turns 950 and 1000 into 95%
    // and 100%.
    companion object {
        /** Initial animation value (95%) */
        private const val DETECTION_COMPLETION_INITIAL_VALUE = 950

        /** Path completion value (100%) */
        private const val DETECTION_COMPLETION_PATH_VALUE = 1000

        /** Duration of progress animation in milliseconds */
        private const val ANIMATION_DURATION = 2000L
    }
}
