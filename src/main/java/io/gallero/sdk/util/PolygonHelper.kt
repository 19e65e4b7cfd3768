/*
 * Handles polygons whose points are fractions of a frame, 0..1 per axis, and converts them to and
 * from flat x, y lists. rotatePolygon turns points about the centre (0.5, 0.5) and reorders them,
 * but returns the list untouched when isDefault sees the full-frame quad in either winding.
 * approximatePolygonAspectRatio scales spans to pixels, and isSimilarWithThreshold compares two
 * polygons point by point.
 */
package io.gallero.sdk.util

import android.graphics.PointF

import java.util.Collections

import kotlin.math.cos
import kotlin.math.sin
import kotlin.math.sqrt

class PolygonHelper {
    companion object {
        @JvmStatic
        fun approximatePolygonAspectRatio(polygon: List<PointF>,
                                          frameWidth: Int,
                                          frameHeight: Int,
                                          frameOrientation: Int): Float {
            // Uses the x-span from point 0 to point 1 and the y-span from point 1 to point 2, in
            // pixels.
            val width = (polygon[1].x - polygon[0].x) * frameWidth
            val height = (polygon[2].y - polygon[1].y) * frameHeight

            // Multiples of 180 keep width/height and other orientations invert it: spans of 0.5 on
            // 1920x1080 give 1.78 at 0 and 0.5625 at 90.
            return if (frameOrientation % 180 == 0)
                width / height
            else
                height / width
        }

        @JvmStatic
        fun getFullPolygon() = arrayListOf(
            PointF(0f, 0f),//top left
            PointF(0f, 1f),//bottom left
            PointF(1f, 1f),//bottom right
            PointF(1f, 0f)//top right
        )

        @JvmStatic
        fun getFullPolygonСCW() = arrayListOf(
            PointF(0f, 0f),//top left
            PointF(1f, 0f),//top right
            PointF(1f, 1f),//bottom right
            PointF(0f, 1f)//bottom left
        )
        @JvmStatic
        fun rotatePolygon(polygon: List<PointF>, rotation: Float = 0f): List<PointF> {
            val polygonCopy = mutableListOf<PointF>()
            if (polygon.isDefault()) return polygon
            val rotateAngle = (rotation * Math.PI / 180).toFloat()
            polygon.forEach {
                // At 90 degrees (x, y) becomes (1 - y, x), so (0.2, 0.1) maps to (0.9, 0.2).
                polygonCopy.add(
                    PointF(
                        (it.x - 0.5f) * cos(rotateAngle.toDouble()).toFloat() + 0.5f + (0.5f - it.y) * sin(
                            rotateAngle.toDouble()
                        ).toFloat(),
                        (it.y - 0.5f) * cos(rotateAngle.toDouble()).toFloat() + 0.5f + (it.x - 0.5f) * sin(
                            rotateAngle.toDouble()
                        ).toFloat()
                    )
                )
            }

            // Shifts the order one place per whole 90 degrees; 45 truncates to no shift.
            Collections.rotate(polygonCopy, (rotation / 90).toInt())

            return polygonCopy
        }
    }
}

fun List<Double>.coordinatesToPoints(): List<PointF> {
    val points = mutableListOf<PointF>()
    // Expects an even count of alternating x, y values.
    for (index in 0..lastIndex step 2) {
        points.add(PointF(this[index].toFloat(), this[index + 1].toFloat()))
    }
    return points
}

fun List<PointF>.isDefault(): Boolean {
    // Uses exact float equality, so only four points matching either full-frame order count.
    val isDefaultCW = (this.size == 4 && PolygonHelper.getFullPolygon().let {
        this[0] isEquals it[0] && this[1] isEquals it[1] && this[2] isEquals it[2] && this[3] isEquals it[3]
    })
    val isDefaultCCW = (this.size == 4 && PolygonHelper.getFullPolygonСCW().let {
        this[0] isEquals it[0] && this[1] isEquals it[1] && this[2] isEquals it[2] && this[3] isEquals it[3]
    })
    return isDefaultCW || isDefaultCCW
}

fun List<PointF>.isSimilarWithThreshold(polygon: List<PointF>, epsilon: Float = 0.005f): Boolean {
    if (this.size != polygon.size) {
        return false
    }

    // Each paired point must lie within epsilon by Euclidean distance; two empty lists count as
    // similar.
    return this.zip(polygon).all { (p1, p2) ->
        val diffX = p1.x - p2.x
        val diffY = p1.y - p2.y
        sqrt(diffY * diffY + diffX * diffX) <= epsilon
    }
}

fun List<PointF>.pointsToCoordinates(): List<Double> {
    val coordinates = mutableListOf<Double>()
    this.forEach {
        coordinates.add(it.x.toDouble())
        coordinates.add(it.y.toDouble())
    }
    return coordinates
}

private infix fun PointF.isEquals(other: PointF): Boolean {
    return this.x == other.x && this.y == other.y
}
