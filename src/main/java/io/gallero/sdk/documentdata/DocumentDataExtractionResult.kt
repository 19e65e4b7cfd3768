/*
 * Holds the outcome of one document data extraction: a status, an optional recognized document,
 * the document detection result and an optional cropped image. It can be built from a map or
 * JSONObject, written back with toJson, copied with clone and sent through a Parcel, and close
 * releases the document and cropped image it holds.
 */
package io.gallero.sdk.documentdata

import android.os.Parcelable
import io.gallero.common.toMap
import io.gallero.sdk.common.ToJsonConfiguration
import io.gallero.sdk.core.ImageRef
import io.gallero.sdk.document.DocumentDetectionResult
import io.gallero.sdk.genericdocument.entity.GenericDocument
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize
import org.json.JSONObject

@Parcelize
data class DocumentDataExtractionResult(
    val status: DocumentDataExtractionStatus,
    val document: GenericDocument?,
    val documentDetectionResult: DocumentDetectionResult,
    val croppedImage: ImageRef? = null
): AutoCloseable, Parcelable {

  /**
   * The status, document and documentDetectionResult keys are read with getValue, so a missing key
   * throws. A JSON null document becomes null, and croppedImage may be absent or null, since
   * toJson leaves that key out when images are not serialized.
   */
  constructor(source: Map<String, Any?>):
                  this (
                  DocumentDataExtractionStatus.fromJson(source.getValue("status") as String),
                  if (source.getValue("document") != JSONObject.NULL)
                    GenericDocument(source.getValue("document") as Map<String, Any?>)
                  else
                    null,
                  DocumentDetectionResult(source.getValue("documentDetectionResult") as Map<String, Any?>),
                  if (source.containsKey("croppedImage") && source["croppedImage"] != JSONObject.NULL)
                    ImageRef.CREATOR.fromJson(source["croppedImage"] as Map<String, Any?>)
                  else
                    null
                  )

  constructor(json: JSONObject): this(json.toMap())

  /**
   * The document and documentDetectionResult are cloned, but croppedImage is passed on as the same
   * reference.
   */
  fun clone(): DocumentDataExtractionResult =
      DocumentDataExtractionResult(
          this.status,
          this.document?.clone(),
          this.documentDetectionResult.clone(),
          this.croppedImage
      )

  /**
   * [AutoCloseable] implementation.
   *
   * This method releases all native resources associated with this [DocumentDataExtractionResult].
   */
  override fun close() {
    // The flag makes a repeated close call return without closing the document or image again.
    if (_closed) return
    document?.close()
    croppedImage?.also { it.close() }
    _closed = true
  }

  fun toJson(config: ToJsonConfiguration = ToJsonConfiguration.default()): JSONObject {
    return org.json.JSONObject().also {
      it.put("status", this.status.toJson())
      it.put("document", this.document?.toJson(config) ?: JSONObject.NULL)
      it.put("documentDetectionResult", this.documentDetectionResult.toJson(config))
      // With serializeImages off, the croppedImage key is left out entirely rather than written as
      // null.
      if (config.serializeImages) {
        it.put("croppedImage", this.croppedImage?.toJson(config.imageSerializationMode) ?: JSONObject.NULL)
      }
    }
  }

  /**
   * This flag is not written to a Parcel, so an unparcelled copy starts as not closed.
   */
  @IgnoredOnParcel
  private var _closed = false
}
