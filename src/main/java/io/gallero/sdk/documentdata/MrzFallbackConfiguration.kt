/*
 * Lists the countries and MRZ document types accepted when falling back to MRZ, as a
 * data-extractor configuration element. It converts to and from JSON, a Map, or a Parcel. Document
 * types take two encodings: JSON goes through MrzDocumentType.toJson and fromJson, while the
 * Parcel stores each value's name and restores it with valueOf. Both lists default to empty, both
 * when constructed directly and when a key is missing from the map.
 */
package io.gallero.sdk.documentdata

import android.os.Parcel
import android.os.Parcelable
import io.gallero.sdk.common.ToJsonConfiguration
import io.gallero.sdk.mrz.MrzDocumentType
import org.json.JSONArray
import org.json.JSONObject

data class MrzFallbackConfiguration(
    var acceptedCountries: List<String> = emptyList(),
    var acceptedMRZTypes: List<MrzDocumentType> = emptyList()
) : DocumentDataExtractorConfigurationElement(), Parcelable {

    @Transient
    override val _type = "MRZFallbackConfiguration"


    override fun toJson(config: ToJsonConfiguration): JSONObject {
        val obj = JSONObject()
        obj.put("_type", "MRZFallbackConfiguration")
        val acceptedCountriesArray = JSONArray()
        acceptedCountries.forEach {
            acceptedCountriesArray.put(it)
        }
        obj.put("acceptedCountries", acceptedCountriesArray)
        val acceptedMRZTypesArray = JSONArray()
        acceptedMRZTypes.forEach {
            // Whatever toJson produces must be accepted by MrzDocumentType.fromJson in the Map
            // constructor, or a JSON round trip fails.
            acceptedMRZTypesArray.put(it.toJson())
        }
        obj.put("acceptedMRZTypes", acceptedMRZTypesArray)
        return obj
    }

    companion object {
        @JvmStatic
        fun default_(): MrzFallbackConfiguration =
            MrzFallbackConfiguration(
                acceptedCountries = listOf(),
                acceptedMRZTypes = listOf()
            )

        @JvmField
        val CREATOR = object : Parcelable.Creator<MrzFallbackConfiguration> {
            override fun createFromParcel(parcel: Parcel): MrzFallbackConfiguration =
                MrzFallbackConfiguration(
                    acceptedCountries = parcel.createStringArrayList()!!,
                    acceptedMRZTypes = mutableListOf<MrzDocumentType>().apply {
                        // Reads the count written by writeToParcel, then one name per entry;
                        // valueOf throws for a name that matches no value.
                        repeat(parcel.readInt()) {
                            this.add(MrzDocumentType.valueOf(parcel.readString()!!))
                        }
                    }
                )

            override fun newArray(size: Int): Array<MrzFallbackConfiguration?> = arrayOfNulls(size)
        }
    }

    override fun clone(): MrzFallbackConfiguration =
        MrzFallbackConfiguration(
            acceptedCountries = acceptedCountries.map { it },
            acceptedMRZTypes = acceptedMRZTypes.map { it }
        )

    constructor (source: Map<String, Any?>) : this(
        acceptedCountries = if (source.containsKey("acceptedCountries")) (source["acceptedCountries"] as List<*>).map { it as String } else listOf(),
        acceptedMRZTypes = if (source.containsKey("acceptedMRZTypes")) (source["acceptedMRZTypes"] as List<*>).map { MrzDocumentType.fromJson(it as String) } else listOf()
    )

    constructor (json: JSONObject) : this(
        io.gallero.common.toMap(json)
    )

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeStringList(acceptedCountries)
        // The count is written before the names because createFromParcel loops over it to know how
        // many names to read.
        out.writeInt(acceptedMRZTypes.size)
        acceptedMRZTypes.forEach {
            out.writeString(it.name)
        }
    }

}
