/*
 * Carries the MRZ scanner screen's result: raw MRZ text plus an optional parsed GenericDocument,
 * convertible to and from JSON, cloneable with a copied document, and closable to release that
 * document.
 */
package io.gallero.sdk.ui_v2.mrz.configuration

import android.os.Parcelable
import io.gallero.common.toMap
import io.gallero.sdk.common.ToJsonConfiguration
import io.gallero.sdk.genericdocument.entity.GenericDocument
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize
import org.json.JSONException
import org.json.JSONObject

/**
 * Use this UI result for the MRZ scanner screen.
 */
@Parcelize
data class MrzScannerUiResult(
  /**
   * Raw MRZ string.
   */
  val rawMRZ: String,
  /**
   * Parsed information.
   */
  val mrzDocument: GenericDocument?
) : AutoCloseable, Parcelable {

  /**
   * Both keys must exist, since getValue throws on a missing key; a JSONObject.NULL document
   * becomes null, matching what toJson writes.
   */
  constructor(source: Map<String, Any>) : this(
    rawMRZ = source.getValue("rawMRZ") as String,
    mrzDocument = if (source.getValue("mrzDocument") != JSONObject.NULL) GenericDocument(source.getValue("mrzDocument") as Map<String, Any?>) else null
  )

  @Throws(JSONException::class)
  constructor(json: JSONObject) : this(
    source = json.toMap()
  )

  fun toJson(config: ToJsonConfiguration = ToJsonConfiguration.default()) = JSONObject().apply {
    put("rawMRZ", rawMRZ)
    put("mrzDocument", mrzDocument?.toJson(config) ?: JSONObject.NULL)
  }

  fun clone() = MrzScannerUiResult(
    rawMRZ = rawMRZ,
    mrzDocument = mrzDocument?.clone()
  )

  @IgnoredOnParcel
  private var _closed = false
  /**
   * Repeated calls return early, so the document is closed once; _closed is not parceled and
   * restarts false.
   */
  override fun close() {
    if (_closed) return
    mrzDocument?.close()
    _closed = true
  }
}
