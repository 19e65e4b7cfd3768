package io.gallero.sdk.documentdata

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import org.json.JSONObject

/**
 * Holds the per-frame extraction settings. It can be parcelled, or converted to and from JSON
 * through the "mode" key.
 */
@Parcelize
data class DocumentDataFrameExtractionParameters(
    /** Mode of the frame extraction. */
    var mode: DocumentDataExtractionMode = DocumentDataExtractionMode.LIVE
) : Parcelable {

    companion object {
        /**
         * This static factory method creates an object of DocumentDataFrameExtractionParameters with all properties set to default values.
         * @return DocumentDataFrameExtractionParameters
         */
        @JvmStatic
        fun default() : DocumentDataFrameExtractionParameters {
            return DocumentDataFrameExtractionParameters()
        }
    }

    /** :nodoc_android: Create a copy of this class. */
    fun clone() : DocumentDataFrameExtractionParameters {
        // The data class copy is shallow, which is enough here since the only property is an enum
        // value.
        return copy()
    }

    /** :nodoc_android: Build DocumentDataFrameExtractionParameters based on a JSONObject */
    constructor(json: JSONObject) : this(source = io.gallero.common.toMap(json))

    /**
     * :nodoc_android: Initialize DocumentDataFrameExtractionParameters based on a Map for embedded classes
     * @param source Map<String, Any?>
     */
    constructor(source: Map<String, Any?>) : this(
        mode = if (source.containsKey("mode")) DocumentDataExtractionMode.fromJson(source["mode"] as String) else DocumentDataExtractionMode.LIVE
    )

    /**
     * :nodoc_android: Serialize this object to JSON
     * @param config io.gallero.sdk.common.ToJsonConfiguration
     * @return JSONObject
     */
    fun toJson(config: io.gallero.sdk.common.ToJsonConfiguration = io.gallero.sdk.common.ToJsonConfiguration.default()) : JSONObject {
        return JSONObject().apply{
            // This writes the same "mode" key that the Map constructor reads, so toJson output can
            // be parsed back.
            put("mode", mode.toJson())
        }
    }
}
