/*
 * Carries the outcome of a scan or parse, with JSON and map conversion in both directions and a
 * close that releases the document.
 */
package io.gallero.sdk.mrz

import android.os.Parcelable
import io.gallero.common.toMap
import io.gallero.sdk.common.ToJsonConfiguration
import io.gallero.sdk.genericdocument.entity.GenericDocument
import kotlinx.parcelize.Parcelize
import org.json.JSONObject

/**
 * Result of MRZ scanning or parsing.
 *
 * @param success the zone was read in a known format and all its check digits are valid
 * @param rawMRZ the zone's lines, separated by '\n'
 * @param document the zone's fields (an "MRZ" document), null when nothing was read
 */
@Parcelize
data class MrzScannerResult(
    val success: Boolean = false,
    val rawMRZ: String = "",
    val document: GenericDocument? = null
) : Parcelable {

    constructor(json: JSONObject) : this(json.toMap())

    /**
     * Missing keys keep the defaults. The document is rebuilt only when "document" holds a map,
     * which toJson writes only when there is a document.
     */
    constructor(source: Map<String, Any?>) : this(
        success = if (source.containsKey("success")) source["success"] as Boolean else false,
        rawMRZ = if (source.containsKey("rawMRZ")) source["rawMRZ"] as String else "",
        document = (source["document"] as Map<String, Any?>?)?.let { GenericDocument(it) }
    )

    /**
     * The document is cloned too, so the copy does not share it with this result.
     */
    fun clone(): MrzScannerResult = copy(document = document?.clone())

    /**
     * Frees the document's resources now; to be called as soon as the result is not needed anymore.
     */
    fun close() {
        // Does nothing when there is no document.
        document?.close()
    }

    fun toJson(config: ToJsonConfiguration = ToJsonConfiguration.default()): JSONObject = JSONObject().apply {
        put("success", success)
        put("rawMRZ", rawMRZ)
        document?.let { put("document", it.toJson(config)) }
    }
}
