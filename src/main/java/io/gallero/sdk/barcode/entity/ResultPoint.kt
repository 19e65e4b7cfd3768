/*
 * A point in image pixels; distance gives the straight-line length between two points using hypot.
 */
package io.gallero.sdk.barcode.entity

import kotlin.math.hypot

/**
 * A point of a barcode's outline, in image pixels.
 */
data class ResultPoint(val x: Float, val y: Float) {
    companion object {
        @JvmStatic
        fun distance(a: ResultPoint, b: ResultPoint): Float = hypot(a.x - b.x, a.y - b.y)
    }
}
