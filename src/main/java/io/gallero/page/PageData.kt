/*
 * PageData holds the state of one page: its uuid, optional filters, crop polygon, detection and
 * quality results, image source and image URIs. It can be built from a string-keyed map or a
 * JSONObject and turned back into JSON with toJson. It can also be sent through an Android Parcel,
 * where CREATOR.createFromParcel must read fields in exactly the order writeToParcel writes them.
 * clone returns a copy with new PointF objects and each filter's own clone, so changes to those
 * lists do not reach the original.
 */
package io.gallero.page

import android.graphics.PointF
import android.os.Parcel
import android.os.Parcelable
import io.gallero.common.toMap
import io.gallero.sdk.common.ToJsonConfiguration
import io.gallero.sdk.document.DocumentDetectionStatus
import io.gallero.sdk.imagefilters.ParametricFilter
import io.gallero.sdk.process.DocumentQuality
import org.json.JSONArray
import org.json.JSONObject

data class PageData(
        var uuid: String,

        var filters: List<ParametricFilter>? = null,

        var polygon: List<PointF> = listOf(),

        var documentDetectionStatus: DocumentDetectionStatus? = null,

        var documentQuality: DocumentQuality? = null,

        var source: PageImageSource? = null,

        var originalImageURI: String,

        var documentImageURI: String? = null,

        var unfilteredDocumentImageURI: String? = null,

        var documentImagePreviewURI: String? = null

) : Parcelable {
    /**
     * Builds a page from a map. Only uuid and originalImageURI are required: getValue throws if
     * either key is missing, and the cast fails if the value is not a String. For the nullable
     * fields, a missing key and a JSONObject.NULL value both give null.
     */
    constructor(source: Map<String, Any?>): this(
            uuid = source.getValue("uuid") as String,
            filters = if (source.containsKey("filters") && source["filters"] != JSONObject.NULL) {
                (source["filters"] as List<Any?>).map { ParametricFilter(it as Map<String, Any?>) }.toList()
            } else null,
            polygon = if (source.containsKey("polygon")) {
                (source["polygon"] as List<Any?>).map {
                    val point = it as Map<String, Any?>
                    // Coordinates accept any Number and are narrowed to Float, so an Int 3 or a
                    // Double 3.0 both become 3.0f.
                    PointF((point["x"] as Number).toFloat(), (point["y"] as Number).toFloat())
                }.toList()
            } else listOf(),
            documentDetectionStatus = if (source.containsKey("documentDetectionStatus")) {
                // Any exception from the cast or from fromJson is caught, so a bad status value
                // leaves this field null instead of failing the whole page.
                kotlin.runCatching {
                    if (source["documentDetectionStatus"] != JSONObject.NULL) {
                        DocumentDetectionStatus.fromJson(source["documentDetectionStatus"] as String)
                    } else null
                }.getOrNull()
            } else null,
            documentQuality = if (source.containsKey("documentQuality")) {
                // Handled like documentDetectionStatus: a bad or NULL value gives null.
                kotlin.runCatching {
                    if (source["documentQuality"] != JSONObject.NULL) {
                        DocumentQuality.fromJson(source["documentQuality"] as String)
                    } else null
                }.getOrNull()
            } else null,
            source = if (source.containsKey("source")) {
                // Handled like documentDetectionStatus: a bad or NULL value gives null.
                kotlin.runCatching {
                    if (source["source"] != JSONObject.NULL) {
                        PageImageSource.fromJson(source["source"] as String)
                    } else null
                }.getOrNull()
            } else null,
            originalImageURI = source.getValue("originalImageURI") as String,
            documentImageURI = if (source.containsKey("documentImageURI") && source["documentImageURI"] != JSONObject.NULL) {
                source["documentImageURI"] as String
            } else null,
            unfilteredDocumentImageURI = if (source.containsKey("unfilteredDocumentImageURI") && source["unfilteredDocumentImageURI"] != JSONObject.NULL) {
                source["unfilteredDocumentImageURI"] as String
            } else null,
            documentImagePreviewURI = if (source.containsKey("documentImagePreviewURI") && source["documentImagePreviewURI"] != JSONObject.NULL) {
                source["documentImagePreviewURI"] as String
            } else null
    )

    /**
     * Converts with toMap and reuses the map constructor, so the same key rules apply to JSON
     * input.
     */
    constructor(json: JSONObject): this(json.toMap())

    /**
     * Enum values and strings are shared as they are. The polygon gets new PointF instances, so
     * mutating a point in the copy leaves this page unchanged.
     */
    fun clone(): PageData = PageData(
            uuid = uuid,
            filters = filters?.map { it.clone() },
            polygon = polygon.map { PointF(it.x, it.y) },
            documentDetectionStatus = documentDetectionStatus,
            documentQuality = documentQuality,
            source = source,
            originalImageURI = originalImageURI,
            documentImageURI = documentImageURI,
            unfilteredDocumentImageURI = unfilteredDocumentImageURI,
            documentImagePreviewURI = documentImagePreviewURI
    )

    /**
     * Every key is always written. Null fields become JSONObject.NULL rather than being left out,
     * and the map constructor reads those back as null. The config is passed only to the filters.
     */
    fun toJson(config: ToJsonConfiguration = ToJsonConfiguration.default()): JSONObject = JSONObject().apply {
        put("uuid", uuid)
        put("filters", filters?.let { filters ->
            JSONArray().apply {
                filters.forEach {
                    put(it.toJson(config))
                }
            }
        } ?: JSONObject.NULL)
        // Each point is written as an object with x and y, the shape the map constructor reads
        // back.
        put("polygon", JSONArray().apply {
            polygon.forEach {
                put(JSONObject().put("x", it.x).put("y", it.y))
            }
        })
        put("documentDetectionStatus", documentDetectionStatus?.toJson() ?: JSONObject.NULL)
        put("documentQuality", documentQuality?.toJson() ?: JSONObject.NULL)
        put("source", source?.toJson() ?: JSONObject.NULL)
        put("originalImageURI", originalImageURI)
        put("documentImageURI", documentImageURI ?: JSONObject.NULL)
        put("unfilteredDocumentImageURI", unfilteredDocumentImageURI ?: JSONObject.NULL)
        put("documentImagePreviewURI", documentImagePreviewURI ?: JSONObject.NULL)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<PageData> {
            // Reads fields in the same order writeToParcel writes them. Any change to one side
            // must be mirrored on the other, or later fields will be read from the wrong
            // positions.
            override fun createFromParcel(parcel: Parcel) = PageData(
                    uuid = parcel.readString()!!,
                    filters = parcel.run {
                        // The first int is the presence flag written by writeToParcel. Only when
                        // it is nonzero does a count follow.
                        if (readInt() == 0) null
                        else readInt().let { size ->
                            ArrayList<ParametricFilter>(size).apply {
                                repeat(size) {
                                    // An explicit class loader is passed so the ParametricFilter
                                    // class can be found when it is unparcelled.
                                    add(readParcelable<ParametricFilter>(PageData::class.java.classLoader)!!)
                                }
                            }
                        }
                    },
                    polygon = parcel.run {
                        readInt().let { size ->
                            ArrayList<PointF>(size).apply {
                                repeat(size) {
                                    add(readParcelable<PointF>(PageData::class.java.classLoader)!!)
                                }
                            }
                        }
                    },
                    documentDetectionStatus = parcel.run {
                        // Enums are restored by name with valueOf, which throws if the name
                        // matches no constant.
                        if (readInt() == 0) null else DocumentDetectionStatus.valueOf(readString()!!)
                    },
                    documentQuality = parcel.run {
                        if (readInt() == 0) null else DocumentQuality.valueOf(readString()!!)
                    },
                    source = parcel.run {
                        if (readInt() == 0) null else PageImageSource.valueOf(readString()!!)
                    },
                    originalImageURI = parcel.readString()!!,
                    documentImageURI = parcel.readString(),
                    unfilteredDocumentImageURI = parcel.readString(),
                    documentImagePreviewURI = parcel.readString()
            )

            override fun newArray(size: Int): Array<PageData?> = Array(size) { null }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * For nullable fields a leading int records presence. This keeps a null filter list apart from
     * an empty one: null writes just 0, while an empty list writes 1 and then 0.
     */
    override fun writeToParcel(out: Parcel, flags: Int) = out.run {
        writeString(uuid)

        filters?.let { items ->
            writeInt(1)
            writeInt(items.size)
            items.forEach { e ->
                writeParcelable(e, flags)
            }
        } ?: writeInt(0)

        // The polygon is never null, so only its size is written before the points.
        writeInt(polygon.size)
        polygon.forEach { e ->
            writeParcelable(e, flags)
        }

        // Only the constant's name is written, and createFromParcel rebuilds it with valueOf.
        documentDetectionStatus?.let { v ->
            writeInt(1)
            writeString(v.name)
        } ?: writeInt(0)

        documentQuality?.let { v ->
            writeInt(1)
            writeString(v.name)
        } ?: writeInt(0)

        source?.let { v ->
            writeInt(1)
            writeString(v.name)
        } ?: writeInt(0)

        // writeString accepts null, which pairs with the plain readString calls in
        // createFromParcel.
        writeString(originalImageURI)
        writeString(documentImageURI)
        writeString(unfilteredDocumentImageURI)
        writeString(documentImagePreviewURI)
    }

}
