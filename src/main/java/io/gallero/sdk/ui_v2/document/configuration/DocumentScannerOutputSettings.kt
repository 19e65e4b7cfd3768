package io.gallero.sdk.ui_v2.document.configuration

import android.os.Parcel
import android.os.Parcelable
import io.gallero.common.toMap
import io.gallero.sdk.common.ToJsonConfiguration
import io.gallero.sdk.imagefilters.ParametricFilter
import org.json.JSONObject

/**
 * A subset of settings specifying the properties of the output from the Document Scanning UI component.
 *
 * @property pagesScanLimit                Maximum number of pages available for scanning. Default: 0
 * @property documentImageSizeLimit        Size limit for the returned document images. Default: 0
 * @property documentAnalysisMode          Configures which document analysis mode the Document Scanner uses.
 * Default: [DocumentAnalysisMode.UNFILTERED_DOCUMENT]
 * @property defaultFilter                 Filter which is applied automatically for scanned images. May have
 * parameters. Default: null
 * @constructor Create a new configuration with the provided values.
 */
data class DocumentScannerOutputSettings(
    var pagesScanLimit: Int = 0,
    var documentImageSizeLimit: Int = 0,
    var documentAnalysisMode: DocumentAnalysisMode = DocumentAnalysisMode.UNFILTERED_DOCUMENT,

    var defaultFilter: ParametricFilter? = null

) : Parcelable {

    /**
     * Creates the settings from a map, using default values for missing keys.
     */
    internal constructor(
        source: Map<String, Any?>
    ) : this(
        pagesScanLimit = if (source.containsKey("pagesScanLimit")) (source["pagesScanLimit"] as Number).toInt() else 0,
        documentImageSizeLimit = if (source.containsKey("documentImageSizeLimit")) (source["documentImageSizeLimit"] as Number).toInt() else 0,
        documentAnalysisMode = if (source.containsKey("documentAnalysisMode")) DocumentAnalysisMode.fromJson((source["documentAnalysisMode"] as String)) else DocumentAnalysisMode.UNFILTERED_DOCUMENT,
        defaultFilter = if (source.containsKey("defaultFilter") && source["defaultFilter"] != JSONObject.NULL) ParametricFilter(source["defaultFilter"] as Map<String, Any?>) else null
    )

    /**
     * Missing keys keep the defaults: 0 for both limits, UNFILTERED_DOCUMENT and no filter. A
     * present key with a value of the wrong type fails with a cast exception.
     */
    constructor(fromJSON: JSONObject) : this(fromJSON.toMap())

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Produces the same keys the JSON constructor reads, so the output round-trips through it.
     */
    fun toJson(config: ToJsonConfiguration = ToJsonConfiguration.default()): JSONObject =
        JSONObject().also {
            it.put("pagesScanLimit", pagesScanLimit)
            it.put("documentImageSizeLimit", documentImageSizeLimit)
            it.put("documentAnalysisMode", documentAnalysisMode.toJson())
            // A missing filter is written as JSONObject.NULL rather than omitted, which the map
            // constructor treats the same as an absent key.
            it.put("defaultFilter", defaultFilter?.toJson(config) ?: JSONObject.NULL)
        }

    /**
     * Returns a copy of these settings with a cloned default filter.
     */
    fun clone(): DocumentScannerOutputSettings = DocumentScannerOutputSettings(
        pagesScanLimit,
        documentImageSizeLimit,
        documentAnalysisMode,
        defaultFilter?.clone()
    )

    /**
     * Fields are written in a fixed order that createFromParcel reads back in the same order, so
     * any change here must be mirrored there. The analysis mode goes out as its enum name.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(pagesScanLimit)
        parcel.writeInt(documentImageSizeLimit)
        parcel.writeString(documentAnalysisMode.name)
        parcel.writeParcelable(defaultFilter, flags)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DocumentScannerOutputSettings> = object : Parcelable.Creator<DocumentScannerOutputSettings> {
            // A renamed or removed DocumentAnalysisMode constant makes valueOf throw on parcels
            // written before the change. The filter is read with this class's loader so its
            // concrete Parcelable type can be resolved.
            override fun createFromParcel(parcel: Parcel) = DocumentScannerOutputSettings(
                parcel.readInt(),
                parcel.readInt(),
                DocumentAnalysisMode.valueOf(parcel.readString()!!),
                parcel.readParcelable(DocumentScannerOutputSettings::class.java.classLoader)
            )

            override fun newArray(size: Int) = arrayOfNulls<DocumentScannerOutputSettings>(size)
        }

        /**
         * Equivalent to calling the constructor with all defaults; each call returns a new,
         * independent instance.
         */
        @JvmStatic
        fun default() = DocumentScannerOutputSettings()
    }
}
