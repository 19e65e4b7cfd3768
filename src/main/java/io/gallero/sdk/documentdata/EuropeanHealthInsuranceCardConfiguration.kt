/*
 * Configures document data extraction for a European Health Insurance Card with one optional
 * setting, the expected issuing country, where null means none is set. It is a
 * DocumentDataExtractorConfigurationElement tagged by _type, and it converts between object,
 * map/JSON and Parcel forms. The map form falls back to null when the country is missing, null or
 * cannot be parsed.
 */
package io.gallero.sdk.documentdata

import android.os.Parcel
import android.os.Parcelable
import io.gallero.common.toMap
import io.gallero.sdk.common.ToJsonConfiguration
import org.json.JSONObject

data class EuropeanHealthInsuranceCardConfiguration(
    var expectedCountry: EuropeanHealthInsuranceCardIssuingCountry? = null
) : io.gallero.sdk.documentdata.DocumentDataExtractorConfigurationElement(), Parcelable {

    /**
     * This is the same tag that toJson writes under the _type key.
     */
    override val _type: String
        get() = "EuropeanHealthInsuranceCardConfiguration"

    companion object {
        @JvmStatic
        fun default_(): io.gallero.sdk.documentdata.EuropeanHealthInsuranceCardConfiguration = io.gallero.sdk.documentdata.EuropeanHealthInsuranceCardConfiguration()

        @JvmField
        val CREATOR: Parcelable.Creator<io.gallero.sdk.documentdata.EuropeanHealthInsuranceCardConfiguration> = object : Parcelable.Creator<io.gallero.sdk.documentdata.EuropeanHealthInsuranceCardConfiguration> {
            override fun newArray(size: Int): Array<io.gallero.sdk.documentdata.EuropeanHealthInsuranceCardConfiguration?> = arrayOfNulls(size)

            override fun createFromParcel(source: Parcel): io.gallero.sdk.documentdata.EuropeanHealthInsuranceCardConfiguration = io.gallero.sdk.documentdata.EuropeanHealthInsuranceCardConfiguration(
                source
            )
        }
    }

    /**
     * Reads the presence flag written by writeToParcel. A 0 means no country and nothing more is
     * read, while any other value means the enum name follows.
     */
    protected constructor(parcel: Parcel): this(
        expectedCountry = parcel.readInt().let { if (it == 0) null else
            io.gallero.sdk.documentdata.EuropeanHealthInsuranceCardIssuingCountry.valueOf(parcel.readString()!!)
        }
    )

    /**
     * Yields null when the key is absent or holds JSONObject.NULL. runCatching also turns a
     * non-string value or a failing fromJson into null instead of an exception.
     */
    constructor(source: Map<String, Any?>): this(
        expectedCountry = if (source.containsKey("expectedCountry")) kotlin.runCatching {
            source["expectedCountry"]?.let { v -> if (v != JSONObject.NULL) io.gallero.sdk.documentdata.EuropeanHealthInsuranceCardIssuingCountry.fromJson(
                v as String) else null }
        }.getOrNull() else null
    )

    constructor(json: JSONObject): this(json.toMap())

    override fun clone(): io.gallero.sdk.documentdata.EuropeanHealthInsuranceCardConfiguration {
        return io.gallero.sdk.documentdata.EuropeanHealthInsuranceCardConfiguration(
            expectedCountry = expectedCountry?.let { expectedCountry },
        )
    }

    override fun toJson(config: ToJsonConfiguration): JSONObject {
        return JSONObject().apply {
            put("_type", "EuropeanHealthInsuranceCardConfiguration")
            // JSONObject.NULL keeps the key present when no country is set, and the map
            // constructor reads it back as null.
            put("expectedCountry", expectedCountry?.toJson() ?: JSONObject.NULL)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int): Unit {
        expectedCountry.let {
            if (it == null) parcel.writeInt(0)
            else {
                parcel.writeInt(1)
                parcel.writeString(it.name)
            }
        }
    }

}
