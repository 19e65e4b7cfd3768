/*
 * Configuration element that lists the document type names the extractor accepts, defaulting to
 * nine types. It can be built from a map or JSONObject, written back with toJson under a _type
 * discriminator, copied with clone and sent through a Parcel, and default() gives the nine-type
 * list.
 */
package io.gallero.sdk.documentdata

import android.os.Parcelable
import io.gallero.common.toMap
import io.gallero.sdk.common.ToJsonConfiguration
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize
import org.json.JSONObject

@Parcelize
data class DocumentDataExtractorCommonConfiguration(
  /**
   * Document types, documents of which the [DocumentDataExtractor] will be able to identify and process.
   *
   * Documents of other types will be ignored.
   *
   * By default, the following document types are included:
   *
   * - "DeIdCardFront"
   * - "DeIdCardBack"
   * - "DeHealthInsuranceCardFront"
   * - "DePassport"
   * - "DeResidencePermitFront"
   * - "DeResidencePermitBack"
   * - "EuropeanHealthInsuranceCard"
   * - "EuropeanDriverLicenseFront"
   * - "EuropeanDriverLicenseBack"
   */
  var acceptedDocumentTypes: List<String> = listOf(
      "DeIdCardFront",
      "DeIdCardBack",
      "DeHealthInsuranceCardFront",
      "DePassport",
      "DeResidencePermitFront",
      "DeResidencePermitBack",
      "EuropeanHealthInsuranceCard",
      "EuropeanDriverLicenseFront",
      "EuropeanDriverLicenseBack"
  )
): DocumentDataExtractorConfigurationElement(), Parcelable {

  /**
   * The _type value is a fixed string set at construction, so it is skipped when parcelling; it
   * matches the _type key that toJson writes.
   */
  @IgnoredOnParcel
  override val _type: String = "DocumentDataExtractorCommonConfiguration"

  constructor(json: JSONObject): this(json.toMap())

  /**
   * A missing acceptedDocumentTypes key falls back to the same nine defaults as the primary
   * constructor, but a present empty list stays empty. Each element is cast to String, so a
   * non-string entry throws ClassCastException. For example,
   * {"acceptedDocumentTypes":["DePassport"]} yields a one-entry list, while {} yields all nine.
   */
  @Suppress("UNCHECKED_CAST")
  constructor(source: Map<String, Any?>):
                this(
              if (source.containsKey("acceptedDocumentTypes"))
                (source["acceptedDocumentTypes"] as List<Any?>)
                .map { it as String }
                .toList()
              else
                listOf(
                    "DeIdCardFront",
                    "DeIdCardBack",
                    "DeHealthInsuranceCardFront",
                    "DePassport",
                    "DeResidencePermitFront",
                    "DeResidencePermitBack",
                    "EuropeanHealthInsuranceCard",
                    "EuropeanDriverLicenseFront",
                    "EuropeanDriverLicenseBack",
                )
  )

  /**
   * Builds a new list holding the same strings, so the copy does not share the list object.
   */
  override fun clone(): DocumentDataExtractorCommonConfiguration =
      DocumentDataExtractorCommonConfiguration(
          this.acceptedDocumentTypes.map { it },
      )

  /**
   * Strings go into the JSONArray in list order. An empty list is written as an empty array, which
   * the map constructor reads back as empty rather than as the defaults.
   */
  override fun toJson(config: ToJsonConfiguration): JSONObject {
    return JSONObject().also {
      it.put("_type", "DocumentDataExtractorCommonConfiguration")
      it.put(
          "acceptedDocumentTypes",
          org.json.JSONArray().also { jsonArr ->
            this.acceptedDocumentTypes.forEach { jsonArr.put(it) }
          }
      )
    }
  }

  companion object {
    /**
     * JvmStatic lets Java callers call default() directly on the class without going through
     * Companion.
     */
    @JvmStatic
    fun default(): DocumentDataExtractorCommonConfiguration = DocumentDataExtractorCommonConfiguration()
  }
}
