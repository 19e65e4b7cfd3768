/*
 * Holds the settings for generating a TIFF and converts them to and from a string-keyed map or
 * JSONObject, JSON from toJson, and an Android Parcel. The map constructor reads the same keys
 * that toJson writes, so toJson output passed back through the JSONObject constructor restores the
 * same values. writeToParcel and CREATOR must keep the same field order. Nested UserField and
 * ParametricFilter values go through their own map, JSON, clone and parcel methods.
 */
package io.gallero.sdk.tiff.model

import android.os.Parcel
import android.os.Parcelable
import io.gallero.common.toMap
import io.gallero.sdk.common.ToJsonConfiguration
import io.gallero.sdk.imagefilters.ParametricFilter
import org.json.JSONArray
import org.json.JSONObject

data class TiffGeneratorParameters constructor(

        var compression: CompressionMode = CompressionMode.LZW,

        var jpegQuality: Int = 80,

        var zipCompressionLevel: Int = 6,

        var dpi: Int = 72,

        var userFields: List<UserField> = emptyList(),

        var binarizationFilter: ParametricFilter? = null

) : Parcelable {

    /**
     * A missing key falls back to the primary constructor's default; a present key of the wrong
     * type throws ClassCastException.
     */
    constructor(source: Map<String, Any?>) : this() {
        compression = if (source.containsKey("compression")) CompressionMode.fromJson(source["compression"] as String) else CompressionMode.LZW
        // Read as Number and then toInt, so a Long or Double from JSON is accepted, and 80.9
        // becomes 80.
        jpegQuality = if (source.containsKey("jpegQuality")) (source["jpegQuality"] as Number).toInt() else 80
        zipCompressionLevel = if (source.containsKey("zipCompressionLevel")) (source["zipCompressionLevel"] as Number).toInt() else 6
        dpi = if (source.containsKey("dpi")) (source["dpi"] as Number).toInt() else 72
        // Every element must itself be a map, which becomes one UserField.
        userFields = if (source.containsKey("userFields")) (source["userFields"] as List<Any?>).map { UserField(it as Map<String, Any?>) }.toList() else emptyList()
        // JSONObject.NULL counts as absent, matching what toJson writes when there is no filter.
        binarizationFilter = if (source.containsKey("binarizationFilter") && source["binarizationFilter"] != JSONObject.NULL) {
            ParametricFilter(source["binarizationFilter"] as Map<String, Any?>)
        } else null

    }


    /**
     * Flattens the JSON with toMap, so the map constructor's defaults and casts apply.
     */
    constructor(json: JSONObject) : this(toMap(json))

    /**
     * Deep copy: user fields and the filter are cloned, so changing the copy's nested objects
     * leaves this instance unchanged.
     */
    public fun clone(): TiffGeneratorParameters = TiffGeneratorParameters(
            compression,
            jpegQuality,
            zipCompressionLevel,
            dpi,
            userFields.map { it.clone() },
            binarizationFilter?.clone()
    )

    /**
     * The same config is passed down to every nested toJson call.
     */
    fun toJson(config: ToJsonConfiguration = ToJsonConfiguration.default()): JSONObject {
        val json = JSONObject()
        json.put("compression", compression.toJson())
        json.put("jpegQuality", jpegQuality)
        json.put("zipCompressionLevel", zipCompressionLevel)
        json.put("dpi", dpi)
        json.put("userFields", JSONArray().apply {
            userFields.forEach { put(it.toJson(config)) }
        })
        // A null filter is written as JSONObject.NULL, so the key is always present.
        json.put("binarizationFilter", binarizationFilter?.toJson(config) ?: JSONObject.NULL)

        return json
    }

    override fun describeContents(): Int = 0
    /**
     * Order: compression name, three ints, list size, each field, then the filter;
     * createFromParcel reads in exactly this order.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(compression.name)
        out.writeInt(jpegQuality)
        out.writeInt(zipCompressionLevel)
        out.writeInt(dpi)
        // The count comes first so the reader knows how many UserField records follow.
        out.writeInt(userFields.size)
        for (item in userFields) {
            item.writeToParcel(out, flags)
        }
        // writeParcelable also accepts a null filter, which readParcelable returns as null.
        out.writeParcelable(binarizationFilter, flags)
    }

    companion object {

        @JvmStatic
        val defaultCompression = CompressionMode.LZW

        @JvmStatic
        val binaryDocumentOptimizedCompression = CompressionMode.CCITT_T6

        @JvmStatic
        fun default(): TiffGeneratorParameters {
            return TiffGeneratorParameters()
        }

        @JvmField
        val CREATOR: Parcelable.Creator<TiffGeneratorParameters> = object : Parcelable.Creator<TiffGeneratorParameters> {
            override fun createFromParcel(source: Parcel): TiffGeneratorParameters {
                // The non-null assertion holds because writeToParcel always writes the enum name.
                val compression = CompressionMode.valueOf(source.readString()!!)
                val jpegQuality = source.readInt()
                val zipCompressionLevel = source.readInt()
                val dpi = source.readInt()
                val userFields = ArrayList<UserField>().apply {
                    val size = source.readInt()
                    for (i in 0 until size) {
                        val value = UserField.CREATOR.createFromParcel(source)
                        add(value)
                    }
                }
                // This class's loader is used to find the filter's Parcelable creator.
                val binarizationFilter = source.readParcelable<ParametricFilter>(TiffGeneratorParameters::class.java.classLoader)
                return TiffGeneratorParameters(compression, jpegQuality, zipCompressionLevel, dpi, userFields, binarizationFilter)
            }

            override fun newArray(size: Int): Array<TiffGeneratorParameters?> {
                return arrayOfNulls(size)
            }
        }
    }

}
