/*
 * Holds mutable polygon drawing state: a draw flag, a style, point lists and flat coordinate
 * arrays; points starts as one unit square from a getter, until resetPoints clears both lists.
 */
package io.gallero.sdk.ui_v2.textpattern.components

import android.graphics.PointF

internal class PolygonElement(
    defaultStyle: PolygonStyle,
) {
    var shouldDrawPolygon: Boolean = false

    var polygonStyle: PolygonStyle = defaultStyle

    var polygons: List<List<PointF>> = emptyList()

    var points: List<FloatArray> = listOf(defaultArray)

    fun resetPoints() {
        points = emptyList()
        polygons = emptyList()
    }

    // A fresh unit square on every access
    val defaultArray: FloatArray
        get() = floatArrayOf(
            0f,
            0f,
            1f,
            0f,
            1f,
            1f,
            0f,
            1f
        )
}
