/*
 * Holds eight detection quality scores as doubles and converts them to and from a string-keyed
 * map, JSON and a Parcel. The map and JSON constructors read each key by name, with JSON going
 * through toMap first. The Parcel path relies only on field order, so writeToParcel and
 * Creator.createFromParcel must list the fields in the same sequence.
 */
package io.gallero.sdk.document

import android.os.Parcel
import android.os.Parcelable
import io.gallero.common.toMap
import io.gallero.sdk.common.ToJsonConfiguration
import org.json.JSONException
import org.json.JSONObject

data class DocumentDetectionScores(
		val totalScore: Double,
		val distanceScore: Double,
		val angleScore: Double,
		val sizeScore: Double,
		val aspectRatioScore: Double,
		val lineCoverageScore: Double,
		val widthScore: Double,
		val heightScore: Double): Parcelable {

	/**
	 * getValue throws NoSuchElementException for a missing key. The cast to Number accepts any
	 * numeric type (an Int 1 becomes 1.0) but fails on null or non-numbers.
	 */
	constructor(source: Map<String, Any?>): this(
			(source.getValue("totalScore") as Number).toDouble(),
			(source.getValue("distanceScore") as Number).toDouble(),
			(source.getValue("angleScore") as Number).toDouble(),
			(source.getValue("sizeScore") as Number).toDouble(),
			(source.getValue("aspectRatioScore") as Number).toDouble(),
			(source.getValue("lineCoverageScore") as Number).toDouble(),
			(source.getValue("widthScore") as Number).toDouble(),
			(source.getValue("heightScore") as Number).toDouble())

	/**
	 * Produces a separate instance with the same eight values, equal to the original under
	 * data-class equality.
	 */
	fun clone(): DocumentDetectionScores {
		return DocumentDetectionScores(totalScore, distanceScore, angleScore, sizeScore, aspectRatioScore,
				lineCoverageScore, widthScore, heightScore)
	}

	@Throws(JSONException::class)
	fun toJson(config: ToJsonConfiguration = ToJsonConfiguration.default()): JSONObject {
		// Keys match those the map constructor reads, so toJson output can be passed back to the
		// JSON constructor.
		return JSONObject().apply {
			put("totalScore", totalScore)
			put("distanceScore", distanceScore)
			put("angleScore", angleScore)
			put("sizeScore", sizeScore)
			put("aspectRatioScore", aspectRatioScore)
			put("lineCoverageScore", lineCoverageScore)
			put("widthScore", widthScore)
			put("heightScore", heightScore)
		}
	}

	@Throws(JSONException::class)
	constructor(json: JSONObject): this(json.toMap())

	override fun describeContents(): Int {
		return 0
	}

	/**
	 * This order is the wire format. Because every field is a double, reordering this method or
	 * createFromParcel swaps values without any error.
	 */
	override fun writeToParcel(out: Parcel, flags: Int) = with(out) {
		writeDouble(totalScore)
		writeDouble(distanceScore)
		writeDouble(angleScore)
		writeDouble(sizeScore)
		writeDouble(aspectRatioScore)
		writeDouble(lineCoverageScore)
		writeDouble(widthScore)
		writeDouble(heightScore)
	}

	companion object {
		/**
		 * Android looks up this static CREATOR field by name when unparcelling.
		 */
		@JvmField val CREATOR: Parcelable.Creator<DocumentDetectionScores> = Creator()
	}

	class Creator : Parcelable.Creator<DocumentDetectionScores> {
		override fun createFromParcel(parcel: Parcel) = DocumentDetectionScores(
				parcel.readDouble(),
				parcel.readDouble(),
				parcel.readDouble(),
				parcel.readDouble(),
				parcel.readDouble(),
				parcel.readDouble(),
				parcel.readDouble(),
				parcel.readDouble()
		)
		override fun newArray(size: Int) = arrayOfNulls<DocumentDetectionScores>(size)
	}
}
