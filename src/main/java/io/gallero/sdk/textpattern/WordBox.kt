/*
 * Holds one recognized word with its pixel bounding rectangle and confidence. It converts from a
 * map or JSON object, to and from a Parcel, and back to JSON. The map and JSON forms store the box
 * as x, y, width and height, while Rect stores edges, so the map constructor and toJson convert
 * between the two.
 */
package io.gallero.sdk.textpattern

import android.graphics.Rect
import android.os.Parcel
import android.os.Parcelable
import io.gallero.common.toMap
import io.gallero.sdk.common.ToJsonConfiguration
import org.json.JSONObject

/**
 * The coordinates and size of the word box inside the image where the pattern or qrcode has been
 * found.
 */

data class WordBox(
        /**
         * pattern text
         */
        val text: String,
        /**
         * Coordinates and size of the word box in image.
         */
        val boundingRect: Rect,
        /**
         * Text recognition confidence in the range [0.0, 1.0]
         */
        val recognitionConfidence: Double = 0.0
) : Parcelable {
	constructor(json: JSONObject) : this(toMap(json))

	constructor(source: Map<String, Any?>) : this(
		text = source.getValue("text") as String,
        boundingRect = (source.getValue("boundingRect") as Map<String, Any?>).let {
            val x = ((it["x"] as Number).toInt())
            val y = ((it["y"] as Number).toInt())
            val w = (it["width"] as Number).toInt()
            val h = (it["height"] as Number).toInt()
            // Rect takes right and bottom edges, so width and height are added to the origin; for
            // x=10, y=20, width=30, height=5 the Rect is (10, 20, 40, 25).
            Rect(x, y, x + w, y + h)
        },
		recognitionConfidence = if (source.containsKey("recognitionConfidence")) (source["recognitionConfidence"] as Number).toDouble() else 0.0
	)

	fun clone() = WordBox(
		text = text,
		boundingRect = Rect(boundingRect),
		recognitionConfidence = recognitionConfidence
	)

	/**
	 * The write order here must match the reads in createFromParcel: text, then rectangle, then
	 * confidence.
	 */
	override fun writeToParcel(out: Parcel, flags: Int) {
		out.writeString(text)
		out.writeParcelable(boundingRect, flags)
		out.writeDouble(recognitionConfidence)
	}

	override fun describeContents() = 0

	companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<WordBox> {
            override fun createFromParcel(source: Parcel): WordBox {
                return WordBox(
                        source.readString()!!,
                        source.readParcelable(WordBox::class.java.classLoader)!!,
                        source.readDouble()
                )
            }

            override fun newArray(size: Int): Array<WordBox?> {
                return arrayOfNulls(size)
            }
        }
    }

	fun toJson(config: ToJsonConfiguration = ToJsonConfiguration.default()) = JSONObject().apply {
		put("text", text)
		val boundingRect = boundingRect
		put("boundingRect", JSONObject().apply {
			put("x", boundingRect.left)
			put("y", boundingRect.top)
            put("width", boundingRect.width())
            put("height", boundingRect.height())
		})
		put("recognitionConfidence", recognitionConfidence)
	}
}
