package io.gallero.page

import android.os.Parcel
import android.os.Parcelable
import io.gallero.common.toMap
import io.gallero.sdk.common.ToJsonConfiguration
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * This class contains the data associated with a document: the pages and the URIs of the generated
 * PDF and TIFF files.
 *
 * @property uuid uuid the `UUID` string for this document.
 * @property creationTimestamp timestamp of document data creation.
 * @property pages the list of pages associated with this document.
 * @property documentImageSizeLimit the limit of dimension of all document images (width and height).
 * @property pdfURI the URI to the generated PDF file.
 * @property tiffURI the URI to the generated TIFF file.
 */
data class DocumentData(
        var uuid: String,
        var creationTimestamp: Long,
        var pages: List<PageData>,
        var documentImageSizeLimit: Int = 0,
        var pdfURI: String,
        var tiffURI: String
) : Parcelable {


    /**
     * Deep clone/copy this instance.
     */
    fun clone() = DocumentData(
            uuid,
            creationTimestamp,
            pages.map { it.clone() },
            documentImageSizeLimit,
            pdfURI,
            tiffURI
    )

    /**
     * Create a [DocumentData] from Map.
     *
     * @param source Map to be parsed as the [DocumentData] data model.
     */
    constructor(source: Map<String, Any?>) : this(
            uuid = source.getValue("uuid") as String,
            creationTimestamp = (source.getValue("creationTimestamp") as Number).toLong(),
            pages = (source.getValue("pages") as List<Any?>).map { PageData(it as Map<String, Any?>) }.toList(),
            documentImageSizeLimit = if (source.containsKey("documentImageSizeLimit"))
                (source["documentImageSizeLimit"] as Number).toInt() else 0,
            pdfURI = source.getValue("pdfURI") as String,
            tiffURI = source.getValue("tiffURI") as String
    )

    /**
     * Create a [DocumentData] from JSONObject.
     *
     * @param json json object to be parsed as the [DocumentData] data model.
     */
    @Throws(JSONException::class)
    constructor(json: JSONObject) : this(toMap(json))

    /**
     * Transform this [DocumentData] to JSONObject.
     */
    fun toJson(config: ToJsonConfiguration = ToJsonConfiguration.default()) : JSONObject {
        // The keys written here match the ones the Map constructor reads, so toJson output can be
        // parsed back by the JSONObject constructor.
        val json = JSONObject()
        json.put("uuid", uuid)
        json.put("creationTimestamp", creationTimestamp)
        val pagesJson = JSONArray()
        // Each page is serialized with the same config, so options apply to nested pages too.
        for (page in pages) pagesJson.put(page.toJson(config))
        json.put("pages", pagesJson)
        json.put("documentImageSizeLimit", documentImageSizeLimit)
        json.put("pdfURI", pdfURI)
        json.put("tiffURI", tiffURI)
        return json
    }

    override fun describeContents() = 0

    /**
     * The write order here must match the read order in Creator.createFromParcel field for field.
     * The page count is written before the pages so the reader knows how many to read back.
     */
    override fun writeToParcel(out: Parcel, flags: Int) = with(out) {
        writeString(this@DocumentData.uuid)
        writeLong(this@DocumentData.creationTimestamp)
        writeInt(this@DocumentData.pages.size)
        for (page in this@DocumentData.pages) {
            page.writeToParcel(this, flags)
        }
        writeInt(this@DocumentData.documentImageSizeLimit)
        writeString(this@DocumentData.pdfURI)
        writeString(this@DocumentData.tiffURI)
    }

    class Creator : Parcelable.Creator<DocumentData> {
        override fun createFromParcel(parcel: Parcel) = with(parcel) {
            val _uuid = readString()!!
            val _creationTimestamp = readLong()
            // A page count of 0 yields an empty list. Pages are read back in the order they were
            // written.
            val _pages_size = readInt()
            val _pages = ArrayList<PageData>(_pages_size)
            for (i in 0 until _pages_size) {
                // Pages are read straight from the shared parcel, so each PageData read must
                // consume exactly what writeToParcel wrote for it; otherwise the fields that
                // follow are read from the wrong position.
                val page = PageData.CREATOR.createFromParcel(parcel)
                _pages.add(page)
            }
            // documentImageSizeLimit comes after the pages because writeToParcel writes it there.
            val _documentImageSizeLimit = readInt()
            val _pdfURI = readString()!!
            val _tiffURI = readString()!!
            DocumentData(
                    _uuid, _creationTimestamp, _pages, _documentImageSizeLimit, _pdfURI, _tiffURI
            )
        }

        override fun newArray(size: Int) = arrayOfNulls<DocumentData>(size)
    }

    companion object {
        /**
         * Parcelable creator.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<DocumentData> = Creator()
    }
}
