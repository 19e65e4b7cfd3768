package io.gallero.sdk.ui_v2.documentdataextractor.configuration

import android.os.Parcelable
import io.gallero.common.toMap
import io.gallero.sdk.common.ToJsonConfiguration
import io.gallero.sdk.core.ImageRef
import io.gallero.sdk.documentdata.DocumentDataExtractionStatus
import io.gallero.sdk.genericdocument.entity.GenericDocument
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize
import org.json.JSONObject

/**
 * The outcome of the Document Data Extractor step.
 */
@Parcelize
public data class DocumentDataExtractorUiResult public constructor(
    /**
     * The status of the document data recognition step.
     */
    public final val recognitionStatus: DocumentDataExtractionStatus,
    /**
     * The document data returned by the extraction operation, or `null` if there is none.
     */
    public final val document: GenericDocument?,
    /**
     * The image cropped by the extractor from the original source image representing the document.
     */
    public final val croppedImage: ImageRef?,
) : AutoCloseable, Parcelable {
    /**
     * Not carried across parcelling, so a result restored from a Parcel starts unclosed even if
     * the sender had closed it.
     */
    @IgnoredOnParcel
    private var _closed: Boolean = false

    /**
     * Every key but croppedImage must be present: getValue throws on a missing key, and an absent
     * document must be given as JSONObject.NULL rather than left out; a missing croppedImage gives null.
     */
    @Suppress("UNCHECKED_CAST")
    public constructor(source: Map<String, Any?>) : this(
        recognitionStatus = DocumentDataExtractionStatus.fromJson(source.getValue("recognitionStatus") as String),
        document = if (source.getValue("document") != JSONObject.NULL) GenericDocument(source.getValue("document") as Map<String, Any?>) else null,
        croppedImage = source["croppedImage"].let { if (it != null && it != JSONObject.NULL) ImageRef.fromJson(it as Map<String, Any?>) else null },
    )
    public constructor(json: JSONObject) : this(
        source = json.toMap()
    )

    /**
     * With serializeImages off the "croppedImage" key is left out entirely.
     */
    public fun toJson(config: ToJsonConfiguration = ToJsonConfiguration.default()): JSONObject = JSONObject().let {
        it.put("recognitionStatus", this.recognitionStatus.toJson())
        it.put("document", this.document?.toJson(config) ?:  JSONObject.NULL)
        if (config.serializeImages)
            it.put("croppedImage", this.croppedImage?.toJson(config.imageSerializationMode) ?:  JSONObject.NULL)
        it
    }

    /**
     * The document is cloned but the image reference is shared, so closing either copy also closes
     * the other's image.
     */
    public fun clone(): DocumentDataExtractorUiResult = DocumentDataExtractorUiResult(
        recognitionStatus = this.recognitionStatus,
                document = this.document?.clone(),
                croppedImage = this.croppedImage,
    )

    /**
     * Repeated calls are no-ops once closed; the document is closed before the image.
     */
    override fun close() {        if (this._closed) return
        this.document?.close()
        this.croppedImage?.close()
        this._closed = true
        }
    override fun describeContents(): Int = 0
}
