/*
 * Models one OCR word as a node holding its recognized text, confidence, outline points and child
 * glyphs, convertible to and from a string-keyed map, JSON and an Android Parcel. Field extraction
 * lives in the map constructor, which the JSON constructor delegates to. Parcel writing and
 * reading must keep one field order, with each glyph handled by Glyph's own parcel code.
 */
package io.gallero.sdk.ocr.model

import android.graphics.PointF
import android.os.Parcel
import android.os.Parcelable
import io.gallero.common.toMap
import io.gallero.sdk.common.ToJsonConfiguration
import kotlinx.parcelize.parcelableCreator
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * A word of an OCR result.
 *
 * A `Word` is made up of `Glyph`s.
 *
 * @property text `Word` as combined string.
 * @property confidence The confidence of this `Word`.
 * @property roi The regions of interest on the field of view.
 * @property glyphs Contains `Glyph`s that belong to this `Word`.
 */
data class Word(
        override val text: String,
        override val confidence: Double,
        override val roi: List<@JvmSuppressWildcards PointF>,
        val glyphs: List<@JvmSuppressWildcards Glyph>) : OcrElement(), Parcelable {

    /**
     * A missing key makes getValue throw NoSuchElementException, and an unexpected value type
     * throws ClassCastException; each roi point is read from a map's numeric "x" and "y" and
     * narrowed to Float.
     */
    @Suppress("UNCHECKED_CAST")
    constructor(source: Map<String, Any?>) : this(
            text = source.getValue("text") as String,
            confidence = (source.getValue("confidence") as Number).toDouble(),
            roi = (source.getValue("roi") as List<Map<String, Any?>>).map { PointF((it["x"] as Number).toFloat(), (it["y"] as Number).toFloat()) },
            glyphs = (source.getValue("glyphs") as List<Map<String, Any?>>).map { Glyph(it) }
    )

    @Throws(JSONException::class)
    constructor(json: JSONObject) : this(json.toMap())

    /**
     * toJson emits this as the "_type" key; the map constructor does not check it.
     */
    override val _type: String = "Word"

    @Throws(JSONException::class)
    override fun toJson(config: ToJsonConfiguration): JSONObject =
        JSONObject().apply {
            put("_type", _type)
            put("text", text)
            put("confidence", confidence)
            put("roi", JSONArray().apply { roi.forEach { put(JSONObject().put("x", it.x).put("y", it.y)) } })
            put("glyphs", JSONArray().apply { glyphs.forEach { put(it.toJson(config)) } })
        }

    /**
     * Copying each PointF and cloning each glyph keeps the new word's mutable points separate from
     * this one's.
     */
    override fun clone(): Word = Word(
            text,
            confidence,
            roi.map { p -> PointF(p.x, p.y) },
            glyphs.map { g -> g.clone() }
    )

    override fun describeContents(): Int = 0

    /**
     * createFromParcel reads fields back in this same order; for example, 3 points and 5 glyphs
     * produce 3, three points, 5, then five glyphs.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(text)
        dest.writeDouble(confidence)
        dest.writeInt(roi.size)
        roi.forEach { dest.writeParcelable(it, flags) }
        dest.writeInt(glyphs.size)
        // Glyphs carry no class header, which is why createFromParcel uses the Glyph creator
        // directly instead of readParcelable.
        glyphs.forEach { it.writeToParcel(dest, flags) }
    }

    companion object CREATOR : Parcelable.Creator<Word> {
        @Suppress("UNCHECKED_CAST")
        override fun createFromParcel(parcel: Parcel): Word {
            val text = parcel.readString()!!
            val confidence = parcel.readDouble()
            val roi = List<PointF?>(parcel.readInt()) { parcel.readParcelable(Word::class.java.classLoader) }
            val glyphs = List(parcel.readInt()) { parcelableCreator<Glyph>().createFromParcel(parcel) }
            return Word(text, confidence, roi as List<PointF>, glyphs)
        }

        override fun newArray(size: Int): Array<Word?> = arrayOfNulls(size)
    }
}
