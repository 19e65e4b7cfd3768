/*
 * Holds the current document polygon and its styles for the camera overlay, and moves the drawn
 * outline between detections with a short interpolating animation. The overlay supplies the draw
 * and remove lambdas. PolygonStrokeAnimator calls them with a reused buffer of eight floats: it
 * draws the first detection at once and tweens each later one from wherever the outline currently
 * is. resetPoints and cancel clear the shown flag, so the next detection again appears without
 * animation.
 */
package io.gallero.sdk.ui_v2.document.components.camera

import android.animation.ValueAnimator
import android.graphics.PointF
import io.gallero.sdk.util.view.PolygonViewHelper

/**
 * PolygonElement - holds the detected document polygon and its drawing styles.
 *
 * The ok and not-ok styles are taken from the overlay's style functions each time they are read.
 */
internal class PolygonElement(
    private val defaultStyle: PolygonStyle,
    private val getOkStyle: (PolygonStyle) -> PolygonStyle,
    private val getNotOkStyle: (PolygonStyle) -> PolygonStyle,
) {
    /** The detected polygon, normalized to the view */
    var polygon: List<PointF> = emptyList()

    /** Whether there is a polygon to draw */
    var shouldDrawPolygon: Boolean = false

    /** Whether the polygon is drawn with the ok style */
    var shouldHighlight: Boolean = false

    val okStyle: PolygonStyle
        get() = getOkStyle(defaultStyle)

    val notOkStyle: PolygonStyle
        get() = getNotOkStyle(defaultStyle)

    /**
     * All three colours start equal to the default style's stroke colour.
     */
    var okStrokeColor = defaultStyle.strokeColor
    var errorStrokeColor = defaultStyle.strokeColor
    var defaultStrokeColor = defaultStyle.strokeColor

    /** Draws the polygon given as view points (x,y pairs) */
    var draw: (FloatArray) -> Unit = {}

    /** Removes the drawn polygon */
    var remove: () -> Unit = {}

    /** Moves the drawn polygon to each new detection */
    val strokeAnimator = PolygonStrokeAnimator()

    /**
     * Removes the drawn polygon; the next detection is drawn in place, without animation.
     */
    fun resetPoints() {
        // Cancelling first clears the shown flag and stops update callbacks, so a running
        // animation cannot redraw the outline after remove has erased it.
        strokeAnimator.cancel()
        remove()
    }
}

/**
 * Animates the drawn polygon from its last points to the points of a new detection.
 */
internal class PolygonStrokeAnimator {
    /**
     * Eight floats hold four points as x,y pairs. currentPoints is the very array passed to draw
     * on every frame, so a draw callback that keeps a reference sees it change later.
     */
    private val startPoints = FloatArray(8)
    private val targetPoints = FloatArray(8)
    private val currentPoints = FloatArray(8)
    private var shown = false
    private val animator = ValueAnimator.ofFloat(0f, 1f).apply { duration = 100L }

    /**
     * Draws [polygon] (4 points, normalized) through [draw]; any other polygon is [remove]d.
     */
    fun applyWithPolygon(
        polygon: List<PointF>,
        draw: (FloatArray) -> Unit,
        remove: () -> Unit,
        polygonHelper: PolygonViewHelper,
    ) {
        // Any size other than four, an empty list included, erases the outline and returns to the
        // undrawn state, so the next four-point polygon is drawn without animation.
        if (polygon.size != 4) {
            cancel()
            remove()
            return
        }
        polygonHelper.polygonToPoints(polygon, targetPoints)
        // Cancelling leaves currentPoints where the last frame put them, so the new tween starts
        // from the outline as it is on screen.
        animator.cancel()
        if (!shown) {
            shown = true
            // First detection after a reset: the target is drawn directly and no animation runs.
            targetPoints.copyInto(currentPoints)
            draw(currentPoints)
            return
        }
        currentPoints.copyInto(startPoints)
        // Clearing the listeners first keeps exactly one listener, the one holding the latest draw
        // lambda.
        animator.removeAllUpdateListeners()
        animator.addUpdateListener {
            val fraction = it.animatedFraction
            for (i in currentPoints.indices) {
                // A linear blend per coordinate: start 0.2, target 0.6 and fraction 0.25 give 0.2
                // + 0.4 × 0.25 = 0.3.
                currentPoints[i] = startPoints[i] + (targetPoints[i] - startPoints[i]) * fraction
            }
            draw(currentPoints)
        }
        animator.start()
    }

    fun cancel() {
        animator.cancel()
        shown = false
    }
}
