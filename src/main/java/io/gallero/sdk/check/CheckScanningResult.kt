package io.gallero.sdk.check

import android.os.Parcelable
import io.gallero.common.toMap
import io.gallero.sdk.common.ToJsonConfiguration
import io.gallero.sdk.core.ImageRef
import io.gallero.sdk.document.DocumentDetectionResult
import io.gallero.sdk.genericdocument.entity.GenericDocument
import kotlinx.parcelize.Parcelize
import org.json.JSONObject

/**
 * Result of cheque scanning.
 *
 * @param status whether the MICR line was found and its fields validated
 * @param check the cheque's fields, a document of the country's type (e.g. "AUSCheck"), null when nothing was found;
 * read it through the wrappers in [io.gallero.sdk.check.entity]
 * @param documentDetectionResult the cheque's outline, when the configuration's detection mode asks for it
 * @param croppedImage the cheque cut out of the image, when the detection mode asks for it and an outline was found
 */
@Parcelize
data class CheckScanningResult(
    val status: CheckMagneticInkStripScanningStatus = CheckMagneticInkStripScanningStatus.ERROR_NOTHING_FOUND,
    val check: GenericDocument? = null,
    val documentDetectionResult: DocumentDetectionResult? = null,
    val croppedImage: ImageRef? = null
) : Parcelable {

    constructor(json: JSONObject) : this(json.toMap())

    constructor(source: Map<String, Any?>) : this(
        CheckMagneticInkStripScanningStatus.fromJson(source.getValue("status") as String),
        (source["check"] as Map<String, Any?>?)?.let { GenericDocument(it) },
        (source["documentDetectionResult"] as Map<String, Any?>?)?.let { DocumentDetectionResult(it) },
        source["croppedImage"].let { if (it != null && it != JSONObject.NULL) ImageRef.fromJson(it as Map<String, Any?>) else null }
    )

    fun clone(): CheckScanningResult = copy(check = check?.clone(), documentDetectionResult = documentDetectionResult?.clone())

    /**
     * Frees the cropped image now; to be called as soon as the result is not needed anymore.
     */
    fun close() {
        croppedImage?.close()
    }

    fun toJson(config: ToJsonConfiguration = ToJsonConfiguration.default()): JSONObject = JSONObject().apply {
        put("status", status.toJson())
        check?.let { put("check", it.toJson(config)) }
        documentDetectionResult?.let { put("documentDetectionResult", it.toJson(config)) }
        if (config.serializeImages) put("croppedImage", croppedImage?.toJson(config.imageSerializationMode) ?: JSONObject.NULL)
    }
}
