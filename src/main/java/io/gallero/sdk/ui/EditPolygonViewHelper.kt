/*
 * Scales detected line segments from relative image coordinates to the pixel size used for
 * drawing.
 */
package io.gallero.sdk.ui

import android.graphics.PointF
import io.gallero.sdk.common.LineSegmentFloat
import io.gallero.sdk.util.view.PolygonViewHelper

/**
 * The [PolygonViewHelper] of [EditPolygonImageView]: also maps the detected lines from image
 * coordinates (0 to 1) to the drawing size.
 */
class EditPolygonViewHelper : PolygonViewHelper() {

    /**
     * Scales the given lines in place to the drawing size and returns them.
     */
    fun scaleLines(lines: MutableList<LineSegmentFloat>): List<LineSegmentFloat> {
        // Each segment is replaced in the caller's list. With the base's width 800 and height 400,
        // (0.5, 0.25) becomes (400, 100).
        lines.replaceAll {
            LineSegmentFloat(PointF(it.start.x * width, it.start.y * height), PointF(it.end.x * width, it.end.y * height))
        }
        return lines
    }
}
