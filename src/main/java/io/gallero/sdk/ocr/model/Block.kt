package io.gallero.sdk.ocr.model

import android.graphics.PointF
import android.os.Parcelable
import io.gallero.common.toMap
import io.gallero.sdk.common.ToJsonConfiguration
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize
import org.json.JSONArray
import org.json.JSONObject

/**
 * Block is an OCR structure, a component element of Ocr Page.
 *
 * Contains text, bounding box polygon, list of Lines, and the estimated confidence in its accuracy.
 */
@Parcelize
data class Block(
  /**
   * The recognized text in the block.
   */
  override val text: String,
  /**
   * The estimated confidence in its accuracy.
   */
  override val confidence: Double,
  /**
   * The corners of the block's bounding box.
   */
  override val roi: List<PointF>,
  /**
   * A list of nested lines of text within the block.
   */
  val lines: List<Line>,
) : OcrElement(), Parcelable {

  @IgnoredOnParcel
  override val _type = "Block"

  /**
   * Missing keys throw NoSuchElementException through getValue, and wrong types throw
   * ClassCastException. Numbers are accepted as any Number, so ints in the JSON still parse.
   */
  internal constructor(source: Map<String, Any?>) : this(
    source.getValue(key = "text") as String,
    (source.getValue(key = "confidence") as Number).toDouble(),
    (source.getValue(key = "roi") as List<Any?>).map { roi_el ->
      (roi_el as Map<String, Any?>).let {
        // Corner x and y are read with the index operator, so a missing coordinate fails on the
        // cast of null rather than on a key lookup.
        PointF((it["x"] as Number).toFloat(), (it["y"] as Number).toFloat())
      }
    }.toList(),
    (source.getValue(key = "lines") as List<Any?>).map { lin_el ->
      Line(lin_el as Map<String, Any?>)
    }.toList()
  )

  constructor(json: JSONObject) : this(json.toMap())

  /**
   * This is a deep copy. PointF is mutable, so copying the roi list alone would share corner
   * points with the source.
   */
  override fun clone(): Block = Block(
    text,
    confidence,
    roi.map { PointF(it.x, it.y) },
    lines.map { it.clone() }
  )

  /**
   * Writes the same keys the map constructor reads, plus _type, so the output can be parsed back
   * through the JSONObject constructor.
   */
  override fun toJson(config: ToJsonConfiguration): JSONObject = JSONObject().apply {
    put("_type", _type)
    put("text", text)
    put("confidence", confidence)
    put("roi", JSONArray().apply {
      roi.forEach { roi_el ->
        put(JSONObject().put("x",roi_el.x).put("y",roi_el.y))
      }
    })
    put("lines", JSONArray().apply { lines.forEach { put(it.toJson(config)) } })
  }
}
