/*
 * Holds the document data extractor's settings and converts them to and from a JSON map, an
 * Android Parcel and a deep copy. A JSON object is first flattened by toMap, then read by the map
 * constructor, where each missing key falls back to the same default as the primary constructor.
 * The toJson method writes the same key names, so its output can be read back through the JSON
 * constructor. The Parcel path depends on writeToParcel and Creator.createFromParcel handling the
 * fields in exactly the same order.
 */
package io.gallero.sdk.documentdata

import android.os.Parcel
import android.os.Parcelable
import io.gallero.common.toMap
import io.gallero.sdk.common.ToJsonConfiguration
import io.gallero.sdk.frameaccumulation.ResultAccumulationConfiguration
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

data class DocumentDataExtractorConfiguration(
    var resultAccumulationConfig: ResultAccumulationConfiguration = ResultAccumulationConfiguration(),
    var fieldExcludeList: List<String> = emptyList(),
    var configurations: List<DocumentDataExtractorConfigurationElement> =
        listOf(DocumentDataExtractorCommonConfiguration()),
    var returnCrops: Boolean = false,
    var documentTrustMode: DocumentTrustMode = DocumentTrustMode.TRUSTED
) : Parcelable {

    @Throws(JSONException::class)
    constructor(json: JSONObject) : this(toMap(json))

    /**
     * Each key is checked with containsKey before its value is cast, so only a missing key gets
     * the default. A key that is present with a value of another type fails the cast and throws
     * ClassCastException.
     */
    constructor(source: Map<String, Any>) : this(
        resultAccumulationConfig = if (source.containsKey("resultAccumulationConfig")) {
            source["resultAccumulationConfig"].let { config ->
                ResultAccumulationConfiguration(config as Map<String, Any?>)
            }
        } else {
            ResultAccumulationConfiguration()
        },
        fieldExcludeList = if (source.containsKey("fieldExcludeList")) {
            source["fieldExcludeList"]
                .let { list ->
                    (list as List<Any?>).map { it as String }.toList()
                }
        } else {
            emptyList()
        },
        configurations = if (source.containsKey("configurations")) {
            source["configurations"].let { list ->
                (list as List<Any?>).map { DocumentDataExtractorConfigurationElement(it as Map<String, Any?>) }.toList()
            }
        } else {
            listOf(DocumentDataExtractorCommonConfiguration())
        },
        returnCrops = if (source.containsKey("returnCrops")) {
            source["returnCrops"] as Boolean
        } else {
            false
        },
        documentTrustMode = if (source.containsKey("documentTrustMode")) {
            source["documentTrustMode"]
                .let { documentTrustMode ->
                    DocumentTrustMode.fromJson(documentTrustMode as String)
                }
        } else {
            DocumentTrustMode.TRUSTED
        }
    )

    class Creator : Parcelable.Creator<DocumentDataExtractorConfiguration> {
        // Reads the fields in the order writeToParcel wrote them: accumulation config, exclude
        // list, element count, the elements, the crops flag as an int, then the trust mode name.
        override fun createFromParcel(parcel: Parcel): DocumentDataExtractorConfiguration {
            return DocumentDataExtractorConfiguration(
                resultAccumulationConfig = parcel.readParcelable(DocumentDataExtractorConfiguration::class.java.classLoader)!!,
                fieldExcludeList = parcel.createStringArrayList()!!,
                configurations = (1..parcel.readInt()).map {
                    parcel.readParcelable<DocumentDataExtractorConfigurationElement>(
                        DocumentDataExtractorConfiguration::class.java.classLoader
                    )!!
                },
                returnCrops = parcel.readInt() != 0,
                documentTrustMode = parcel.readString()!!.let { DocumentTrustMode.valueOf(it) }
            )
        }

        override fun newArray(size: Int): Array<DocumentDataExtractorConfiguration?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmStatic
        fun default(): DocumentDataExtractorConfiguration = DocumentDataExtractorConfiguration()

        @JvmField
        val CREATOR: Parcelable.Creator<DocumentDataExtractorConfiguration> = Creator()
    }

    /**
     * Copies the accumulation config and every element through their own clone, and copies the
     * exclude list into a new list, so changing the copy's lists does not change this instance.
     * The trust mode is an enum and is shared.
     */
    fun clone(): DocumentDataExtractorConfiguration = DocumentDataExtractorConfiguration(
        resultAccumulationConfig = resultAccumulationConfig.clone(),
        fieldExcludeList = fieldExcludeList.map { it },
        configurations = configurations.map { it.clone() },
        returnCrops = returnCrops,
        documentTrustMode = documentTrustMode
    )

    @Throws(JSONException::class)
    fun toJson(config: ToJsonConfiguration = ToJsonConfiguration.default()): JSONObject {
        val json = JSONObject()
        json.put("resultAccumulationConfig", resultAccumulationConfig.toJson(config))

        val fieldExcludeList = JSONArray()
        this.fieldExcludeList.forEach { fieldExcludeList.put(it) }
        json.put("fieldExcludeList", fieldExcludeList)

        val configurations = JSONArray()
        this.configurations.forEach { configurations.put(it.toJson(config)) }
        json.put("configurations", configurations)

        json.put("returnCrops", returnCrops)
        // The trust mode is stored through its toJson form so that the map constructor's fromJson
        // can read it back.
        json.put("documentTrustMode", documentTrustMode.toJson())

        return json
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Any change to the order or number of writes here must be made the same way in
     * Creator.createFromParcel, or later fields are read from the wrong place.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelable(resultAccumulationConfig, flags)
        dest.writeStringList(fieldExcludeList)
        dest.writeInt(configurations.size)
        configurations.forEach { dest.writeParcelable(it, flags) }
        // The Boolean is written as 1 or 0, and the reader treats any nonzero value as true.
        dest.writeInt(if (returnCrops) 1 else 0)
        dest.writeString(documentTrustMode.name)
    }
}
