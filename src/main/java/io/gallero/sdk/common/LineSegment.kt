/*
 * Two segment types of the same shape, one in float coordinates and one in integer pixels. Each
 * reads a map or JSONObject with nested start and end points, writes the same layout back with
 * toJson, and clones by building new points.
 */
package io.gallero.sdk.common

import android.graphics.Point
import android.graphics.PointF
import android.os.Parcelable
import io.gallero.common.toMap
import kotlinx.parcelize.Parcelize
import org.json.JSONObject

/**
 * A line segment between two points in normalized or view coordinates.
 */
@Parcelize
data class LineSegmentFloat(val start: PointF, val end: PointF) : Parcelable {

    /** Reads "start" and "end", each a map with "x" and "y". */
    constructor(source: Map<String, Any?>) : this(
        (source.getValue("start") as Map<String, Any?>).let { PointF((it.getValue("x") as Number).toFloat(), (it.getValue("y") as Number).toFloat()) },
        (source.getValue("end") as Map<String, Any?>).let { PointF((it.getValue("x") as Number).toFloat(), (it.getValue("y") as Number).toFloat()) }
    )

    constructor(json: JSONObject) : this(json.toMap())

    /**
     * New PointF objects are built because PointF is mutable; the data class copy() would share
     * the original's points.
     */
    fun clone() = LineSegmentFloat(PointF(start.x, start.y), PointF(end.x, end.y))

    fun toJson(config: ToJsonConfiguration = ToJsonConfiguration.default()): JSONObject = JSONObject().also {
        // Coordinates are widened to Double, so JSONObject's double overload of put stores them as
        // numbers.
        it.put("start", JSONObject().put("x", start.x.toDouble()).put("y", start.y.toDouble()))
        it.put("end", JSONObject().put("x", end.x.toDouble()).put("y", end.y.toDouble()))
    }
}

/**
 * A line segment between two points in image pixels.
 */
@Parcelize
data class LineSegmentInt(val start: Point, val end: Point) : Parcelable {

    /** Reads "start" and "end", each a map with "x" and "y". */
    constructor(source: Map<String, Any?>) : this(
        (source.getValue("start") as Map<String, Any?>).let { Point((it.getValue("x") as Number).toInt(), (it.getValue("y") as Number).toInt()) },
        (source.getValue("end") as Map<String, Any?>).let { Point((it.getValue("x") as Number).toInt(), (it.getValue("y") as Number).toInt()) }
    )

    constructor(json: JSONObject) : this(json.toMap())

    /**
     * New Point objects for the same reason as in LineSegmentFloat: Point is mutable.
     */
    fun clone() = LineSegmentInt(Point(start.x, start.y), Point(end.x, end.y))

    fun toJson(config: ToJsonConfiguration = ToJsonConfiguration.default()): JSONObject = JSONObject().also {
        // Integer coordinates are written as ints; the map constructor accepts any Number and
        // truncates with toInt, so 3.7 read back becomes 3.
        it.put("start", JSONObject().put("x", start.x).put("y", start.y))
        it.put("end", JSONObject().put("x", end.x).put("y", end.y))
    }
}
