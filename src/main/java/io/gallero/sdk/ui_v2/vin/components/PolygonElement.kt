package io.gallero.sdk.ui_v2.vin.components

import android.graphics.PointF

/**
 * PolygonElement - holds polygon data and its drawing style.
 *
 * Set [points] property to draw corresponding polygon on screen.
 */
internal class PolygonElement(defaultStyle: PolygonStyle) {

    /**
     * Determines whether to draw polygons or not.
     */
    var shouldDrawPolygon: Boolean = false

    /**
     * Associated polygon data as float arrays.
     * Each array holds one polygon of 4 points as x,y,..,x,y.
     * Multiple polygons saved in one list of float arrays.
     */
    var points: List<FloatArray> = listOf(defaultArray)

    /**
     * Associated polygon data.
     */
    var polygons: List<List<PointF>> = emptyList()

    /**
     * Provide stylesheet for polygon and possibly shadow.
     */
    var polygonStyle = defaultStyle

    /**
     * Reset all polygon structures.
     */
    fun resetPoints() {
        // Reset leaves both lists empty rather than restoring the initial value. A new element
        // starts with one unit square (0,0), (1,0), (1,1), (0,1) from defaultArray.
        points = emptyList()
        // polygons is cleared together with points so neither list keeps stale shapes.
        polygons = emptyList()
    }

    /**
     * Get default polygon array.
     */
    val defaultArray: FloatArray
        get() = floatArrayOf(0f, 0f, 1f, 0f, 1f, 1f, 0f, 1f)
}
