package io.gallero.sdk.ui_v2.check.configuration

import android.os.Parcelable
import io.gallero.common.toMap
import io.gallero.sdk.check.CheckMagneticInkStripScanningStatus
import io.gallero.sdk.common.ToJsonConfiguration
import io.gallero.sdk.core.ImageRef
import io.gallero.sdk.genericdocument.entity.GenericDocument
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize
import org.json.JSONObject

/**
 * Result of Check Recognition Scanning flow
 * @param recognitionStatus status of the recognition
 * @param croppedImage cropped image of the check
 * @param check recognition result as [GenericDocument]
 */
@Parcelize
data class CheckScannerUiResult (
    val recognitionStatus: CheckMagneticInkStripScanningStatus,
    val croppedImage: ImageRef?,
    val check: GenericDocument?
) : AutoCloseable, Parcelable {

    /**
     * Excluded from the parcel, so a result rebuilt from a parcel always starts unclosed.
     */
    @IgnoredOnParcel
    private var _closed = false

    /**
     * Every key except croppedImage must be present, or getValue throws; a missing croppedImage, or a
     * JSON null for croppedImage or check, gives a null property.
     */
    constructor(source: Map<String, Any?>) : this(
        recognitionStatus = CheckMagneticInkStripScanningStatus.fromJson(source.getValue("recognitionStatus") as String),
        croppedImage = source["croppedImage"].let { if (it != null && it != JSONObject.NULL) ImageRef.fromJson(it as Map<String, Any?>) else null },
        check = if (source.getValue("check") != JSONObject.NULL) GenericDocument(source.getValue("check") as Map<String, Any?>) else null
    )

    constructor(json: JSONObject) : this(json.toMap())

    /**
     * The image reference is shared with the copy, not cloned, so closing either result closes the
     * other's image.
     */
    fun clone(): CheckScannerUiResult {
        return CheckScannerUiResult(
            recognitionStatus = recognitionStatus,
            croppedImage = croppedImage,
            check = check?.clone()
        )
    }

    /**
     * Idempotent: a second call returns early and does not close the image or document again.
     */
    override fun close() {
        if (_closed) {
            return
        }

        croppedImage?.close()
        check?.close()

        _closed = true
    }

    fun toJson(config: ToJsonConfiguration = ToJsonConfiguration.default()): JSONObject {
        val json = JSONObject()
        json.put("recognitionStatus", recognitionStatus.toJson())
        // When images are not serialized the key is left out rather than written as null.
        if (config.serializeImages) {
            json.put("croppedImage", croppedImage?.toJson(config.imageSerializationMode) ?: JSONObject.NULL)
        }
        json.put("check", check?.toJson(config) ?: JSONObject.NULL)
        return json
    }
}
