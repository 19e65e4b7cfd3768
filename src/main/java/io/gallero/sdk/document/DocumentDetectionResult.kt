/*
 * Holds one document detection outcome: a status, scores, pixel points and line segments, their
 * normalized counterparts, an aspect ratio and an average brightness. Instances come from a
 * key/value map or a JSONObject (which is first turned into a map), and toJson writes back under
 * the same key names. clone builds a deep copy. For Parcel transport, writeToParcel and
 * Creator.createFromParcel must handle fields in the same order, with each list preceded by its
 * element count.
 */
package io.gallero.sdk.document

import android.graphics.Point
import android.graphics.PointF
import android.os.Parcel
import android.os.Parcelable
import io.gallero.common.toMap
import io.gallero.sdk.common.LineSegmentFloat
import io.gallero.sdk.common.LineSegmentInt
import io.gallero.sdk.common.ToJsonConfiguration
import org.json.JSONArray
import org.json.JSONObject

/**
 * Only status and averageBrightness have defaults, NOT_ACQUIRED and 0; every other property must
 * be supplied.
 */
data class DocumentDetectionResult(
        val status: DocumentDetectionStatus = DocumentDetectionStatus.NOT_ACQUIRED,
        val detectionScores: DocumentDetectionScores,
        val points: List<Point>,
        val horizontalLines: List<LineSegmentInt>,
        val verticalLines: List<LineSegmentInt>,

        val pointsNormalized: List<PointF>,
        val horizontalLinesNormalized: List<LineSegmentFloat>,
        val verticalLinesNormalized: List<LineSegmentFloat>,
        val aspectRatio: Double,
        val averageBrightness: Int = 0
) : Parcelable {

    /**
     * The keys "status" and "averageBrightness" are optional and fall back to NOT_ACQUIRED and 0.
     * Every other key is read with getValue, so a missing key throws NoSuchElementException, and a
     * value of the wrong type throws ClassCastException.
     */
    @Suppress("UNCHECKED_CAST")
    constructor(source: Map<String, Any?>) : this(
            status = if (source.containsKey("status")) DocumentDetectionStatus.fromJson(source["status"] as String) else DocumentDetectionStatus.NOT_ACQUIRED,
            detectionScores = DocumentDetectionScores(source.getValue("detectionScores") as Map<String, Any?>),
            points = (source.getValue("points") as List<Map<String, Any?>>).map {
                // Casting to Number accepts both integer and floating JSON values; toInt
                // truncates, so an x of 12.9 becomes 12.
                Point((it["x"] as Number).toInt(), (it["y"] as Number).toInt())
            },
            horizontalLines = (source.getValue("horizontalLines") as List<Map<String, Any?>>).map { LineSegmentInt(it) },
            verticalLines = (source.getValue("verticalLines") as List<Map<String, Any?>>).map { LineSegmentInt(it) },

            pointsNormalized = (source.getValue("pointsNormalized") as List<Map<String, Any?>>).map {
                // Normalized coordinates keep their fraction through toFloat, so 0.25 stays 0.25
                // rather than being truncated as in the pixel points above.
                PointF((it["x"] as Number).toFloat(), (it["y"] as Number).toFloat())
            },
            horizontalLinesNormalized = (source.getValue("horizontalLinesNormalized") as List<Map<String, Any?>>).map { LineSegmentFloat(it) },
            verticalLinesNormalized = (source.getValue("verticalLinesNormalized") as List<Map<String, Any?>>).map { LineSegmentFloat(it) },
            aspectRatio = (source.getValue("aspectRatio") as Number).toDouble(),
            averageBrightness = if (source.containsKey("averageBrightness")) (source["averageBrightness"] as Number).toInt() else 0
    )

    /**
     * Delegates to the map constructor, so the same required and optional keys apply.
     */
    constructor(json: JSONObject) : this(toMap(json))


    /**
     * Makes new Point and PointF objects and clones the scores and every segment, so changing a
     * mutable Point in the copy leaves the original untouched; a data class copy() would share
     * these list elements instead.
     */
    fun clone(): DocumentDetectionResult {
        return DocumentDetectionResult(
                status = status,
                detectionScores = this.detectionScores.clone(),
                points = points.map { Point(it) },
                horizontalLines = horizontalLines.map { it.clone() },
                verticalLines = verticalLines.map { it.clone() },

                pointsNormalized = pointsNormalized.map { PointF(it.x, it.y) },
                horizontalLinesNormalized = horizontalLinesNormalized.map { it.clone() },
                verticalLinesNormalized = verticalLinesNormalized.map { it.clone() },
                aspectRatio = aspectRatio,
                averageBrightness = averageBrightness
        )
    }

    /**
     * The config is passed on to the scores and segments only; points are written directly as
     * objects with x and y.
     */
    fun toJson(config: ToJsonConfiguration = ToJsonConfiguration.default()): JSONObject {
        val json = JSONObject()
        json.put("status", status.toJson())
        json.put("detectionScores", detectionScores.toJson(config))
        json.put("points", JSONArray().also {
            points.forEach { point ->
                it.put(JSONObject()
                        .put("x", point.x)
                        .put("y", point.y)
                )
            }
        })
        json.put("horizontalLines", JSONArray().also {
            horizontalLines.forEach { d -> it.put(d.toJson(config)) }
        })
        json.put("verticalLines", JSONArray().also {
            verticalLines.forEach { d -> it.put(d.toJson(config)) }
        })

        // Normalized points are written from their float coordinates, so fractional values are
        // kept.
        json.put("pointsNormalized", JSONArray().also {
            pointsNormalized.forEach { point ->
                it.put(JSONObject()
                        .put("x", point.x)
                        .put("y", point.y)
                )
            }
        })
        json.put("horizontalLinesNormalized", JSONArray().also {
            horizontalLinesNormalized.forEach { d -> it.put(d.toJson(config)) }
        })
        json.put("verticalLinesNormalized", JSONArray().also {
            verticalLinesNormalized.forEach { d -> it.put(d.toJson(config)) }
        })
        json.put("aspectRatio", aspectRatio)
        // averageBrightness is always written, even when it is 0, although the map constructor
        // treats the key as optional.
        json.put("averageBrightness", averageBrightness)
        return json
    }

    override fun describeContents(): Int = 0

    /**
     * The write order here is status name, scores, six count-prefixed lists, aspect ratio, then
     * brightness. createFromParcel reads in exactly this order, so reordering or adding a field
     * must be done in both places.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        // The status is stored by enum name, not ordinal, and is restored with valueOf.
        out.writeString(status.name)
        detectionScores.writeToParcel(out, flags)
        out.writeInt(points.size)
        points.forEach { out.writeParcelable(it, flags) }
        out.writeInt(horizontalLines.size)
        horizontalLines.forEach { out.writeParcelable(it, flags) }
        out.writeInt(verticalLines.size)
        verticalLines.forEach { out.writeParcelable(it, flags) }

        out.writeInt(pointsNormalized.size)
        pointsNormalized.forEach { out.writeParcelable(it, flags) }
        out.writeInt(horizontalLinesNormalized.size)
        horizontalLinesNormalized.forEach { out.writeParcelable(it, flags) }
        out.writeInt(verticalLinesNormalized.size)
        verticalLinesNormalized.forEach { out.writeParcelable(it, flags) }

        out.writeDouble(aspectRatio)
        out.writeInt(averageBrightness)
    }

    class Creator : Parcelable.Creator<DocumentDetectionResult> {
        override fun newArray(size: Int): Array<DocumentDetectionResult?> {
            return Array<DocumentDetectionResult?>(size) { null }
        }

        override fun createFromParcel(parcel: Parcel): DocumentDetectionResult {
            // An unknown name makes valueOf throw IllegalArgumentException, and a null string
            // fails at the non-null assertion.
            val status = DocumentDetectionStatus.valueOf(parcel.readString()!!)
            // The scores were written without a wrapper, so they are read directly through their
            // CREATOR at this point in the stream.
            val detectionScores = DocumentDetectionScores.CREATOR.createFromParcel(parcel)
            // size is reused for each list, and each count must be read just before its elements
            // to stay aligned with writeToParcel.
            var size = parcel.readInt()

            // Each element is read with this class's class loader. The non-null assertion throws
            // if a null entry was parceled.
            val points = List(size, { i ->
                parcel.readParcelable<Point>(DocumentDetectionResult::class.java.classLoader)!!
            })

            size = parcel.readInt()
            val horizontalLines = List(size, { i ->
                parcel.readParcelable<LineSegmentInt>(DocumentDetectionResult::class.java.classLoader)!!
            })
            size = parcel.readInt()
            val verticalLines = List(size, { i ->
                parcel.readParcelable<LineSegmentInt>(DocumentDetectionResult::class.java.classLoader)!!
            })

            size = parcel.readInt()
            val pointsNormalized = List(size, { i ->
                parcel.readParcelable<PointF>(DocumentDetectionResult::class.java.classLoader)!!
            })

            size = parcel.readInt()
            val horizontalLinesNormalized = List(size, { i ->
                parcel.readParcelable<LineSegmentFloat>(DocumentDetectionResult::class.java.classLoader)!!
            })
            size = parcel.readInt()
            val verticalLinesNormalized = List(size, { i ->
                parcel.readParcelable<LineSegmentFloat>(DocumentDetectionResult::class.java.classLoader)!!
            })

            // The aspect ratio and brightness come last, matching the final two writes in
            // writeToParcel.
            val aspectRatio = parcel.readDouble()
            val averageBrightness = parcel.readInt()

            return DocumentDetectionResult(status, detectionScores, points, horizontalLines, verticalLines,
                    pointsNormalized, horizontalLinesNormalized, verticalLinesNormalized, aspectRatio, averageBrightness)

        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DocumentDetectionResult> = Creator()
    }
}
