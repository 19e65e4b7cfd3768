/*
 * Models one OCR page as a node holding its recognized text, confidence, outline points and child
 * blocks, convertible to and from a string-keyed map, JSON and an Android Parcel. The JSON
 * constructor routes through the map constructor, which does all field extraction. Parcel writing
 * and reading must keep one field order, with each block handled by Block's own parcel code.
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
 * A page of an OCR result.
 *
 * A `Page` contains `Block`s which are sections of text
 * that belong to each other.
 *
 * @property text `Page` as combined string.
 * @property confidence The confidence of this `Page`.
 * @property roi The regions of interest on the field of view.
 * @property blocks Contains `Block`s that belong to this `Page`.
 */
data class Page(
        override val text: String,
        override val confidence: Double,
        override val roi: List<@JvmSuppressWildcards PointF>,
        val blocks: List<@JvmSuppressWildcards Block>) : OcrElement(), Parcelable {

    /**
     * Keys are fetched with getValue, so a missing key throws NoSuchElementException and a wrongly
     * typed value throws ClassCastException; each roi entry must be a map with numeric "x" and
     * "y", narrowed to Float.
     */
    @Suppress("UNCHECKED_CAST")
    constructor(source: Map<String, Any?>) : this(
            text = source.getValue("text") as String,
            confidence = (source.getValue("confidence") as Number).toDouble(),
            roi = (source.getValue("roi") as List<Map<String, Any?>>).map { PointF((it["x"] as Number).toFloat(), (it["y"] as Number).toFloat()) },
            blocks = (source.getValue("blocks") as List<Map<String, Any?>>).map { Block(it) }
    )

    @Throws(JSONException::class)
    constructor(json: JSONObject) : this(json.toMap())

    /**
     * toJson writes this tag as the first key; the map constructor ignores it when reading.
     */
    override val _type: String = "Page"

    @Throws(JSONException::class)
    override fun toJson(config: ToJsonConfiguration): JSONObject =
        JSONObject().apply {
            put("_type", _type)
            put("text", text)
            put("confidence", confidence)
            put("roi", JSONArray().apply { roi.forEach { put(JSONObject().put("x", it.x).put("y", it.y)) } })
            put("blocks", JSONArray().apply { blocks.forEach { put(it.toJson(config)) } })
        }

    /**
     * New PointF objects and cloned blocks mean the copy shares no mutable points with this page.
     */
    override fun clone(): Page = Page(
            text,
            confidence,
            roi.map { p -> PointF(p.x, p.y) },
            blocks.map { b -> b.clone() }
    )

    override fun describeContents(): Int = 0

    /**
     * createFromParcel must read in this exact order: text, confidence, point count, points, block
     * count, blocks. For example, a page with 4 points and 2 blocks writes 4, then four points,
     * then 2, then two blocks.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(text)
        dest.writeDouble(confidence)
        dest.writeInt(roi.size)
        roi.forEach { dest.writeParcelable(it, flags) }
        dest.writeInt(blocks.size)
        // Blocks are written without a class header, so the reader rebuilds them through the Block
        // creator rather than readParcelable.
        blocks.forEach { it.writeToParcel(dest, flags) }
    }

    companion object CREATOR : Parcelable.Creator<Page> {
        @Suppress("UNCHECKED_CAST")
        override fun createFromParcel(parcel: Parcel): Page {
            val text = parcel.readString()!!
            val confidence = parcel.readDouble()
            val roi = List<PointF?>(parcel.readInt()) { parcel.readParcelable(Page::class.java.classLoader) }
            val blocks = List(parcel.readInt()) { parcelableCreator<Block>().createFromParcel(parcel) }
            return Page(text, confidence, roi as List<PointF>, blocks)
        }

        override fun newArray(size: Int): Array<Page?> = arrayOfNulls(size)
    }
}
