/*
 * Holds scanning settings (allowed issuing countries, birth and expiration year ranges, and frame
 * and detection-attempt counts) and converts them between a map or JSONObject, an Android Parcel,
 * and JSON output. The map constructor and toJson use the same key names, so JSON produced here
 * can be read back. writeToParcel and CREATOR must keep the same field order. The same defaults
 * appear in the primary constructor and again in the map constructor, so a changed default has to
 * be changed in both places.
 */
package io.gallero.sdk.ehicscanner

import android.os.Parcel
import android.os.Parcelable
import io.gallero.common.toMap
import io.gallero.sdk.common.ToJsonConfiguration
import io.gallero.sdk.documentdata.EuropeanHealthInsuranceCardIssuingCountry
import kotlin.jvm.JvmField
import kotlin.jvm.JvmStatic
import org.json.JSONArray
import org.json.JSONObject

/**
 * All properties are var, so a shared instance can be changed by any holder; clone gives a
 * separate copy.
 */
data class EuropeanHealthInsuranceCardRecognizerConfiguration(
    var allowedCountries: List<EuropeanHealthInsuranceCardIssuingCountry> = emptyList(),
    var minBirthYear: Int = 0,
    var maxBirthYear: Int = 2999,
    var minExpirationYear: Int = 0,
    var maxExpirationYear: Int = 2999,
    var maxCountryDetectionAttempts: Int = 5,
    var minEqualFrameCount: Int = 4,
    var maxAccumulatedFrameCount: Int = 10
) : Parcelable {

    companion object {
        @JvmStatic fun default() = EuropeanHealthInsuranceCardRecognizerConfiguration()

        @JvmField val CREATOR: Parcelable.Creator<EuropeanHealthInsuranceCardRecognizerConfiguration> = object : Parcelable.Creator<EuropeanHealthInsuranceCardRecognizerConfiguration> {
            override fun createFromParcel(parcel: Parcel): EuropeanHealthInsuranceCardRecognizerConfiguration {
                // The country count comes first, followed by that many enum names; a name unknown
                // to valueOf throws IllegalArgumentException.
                val countries = ArrayList<EuropeanHealthInsuranceCardIssuingCountry>().also {
                    val N = parcel.readInt()
                    for (i in 0 until N) {
                        it += EuropeanHealthInsuranceCardIssuingCountry.valueOf(parcel.readString()!!)
                    }
                }
                // The ints are read by position in the order writeToParcel wrote them, which also
                // matches the constructor's parameter order.
                return EuropeanHealthInsuranceCardRecognizerConfiguration(
                    countries,
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readInt()
                )
            }

            override fun newArray(size: Int): Array<EuropeanHealthInsuranceCardRecognizerConfiguration?> {
                return arrayOfNulls(size)
            }
        }

        /**
         * A missing key gives an empty list, but a key that is present must hold a non-null List
         * of Strings, or the cast throws.
         */
        private fun allowedCountriesOf(source: Map<String, Any?>): List<EuropeanHealthInsuranceCardIssuingCountry> {
            return if (source.containsKey("allowedCountries"))
                (source["allowedCountries"] as List<*>).map { EuropeanHealthInsuranceCardIssuingCountry.fromJson(it as String) }
            else
                emptyList()
        }

        /**
         * Reading the value as Number accepts both Int and Double from JSON, so 1990.0 becomes
         * 1990 and 1990.7 is cut down to 1990.
         */
        private fun intOf(source: Map<String, Any?>, key: String, default: Int): Int {
            return if (source.containsKey(key))
                (source[key] as Number).toInt()
            else
                default
        }
    }

    constructor(source: Map<String, Any?>) : this(
        allowedCountriesOf(source),
        intOf(source, "minBirthYear", 0),
        intOf(source, "maxBirthYear", 2999),
        intOf(source, "minExpirationYear", 0),
        intOf(source, "maxExpirationYear", 2999),
        intOf(source, "maxCountryDetectionAttempts", 5),
        intOf(source, "minEqualFrameCount", 4),
        intOf(source, "maxAccumulatedFrameCount", 10)
    )

    /**
     * Converts the JSON to a map first, so absent keys get the same defaults as in the map
     * constructor.
     */
    constructor(json: JSONObject) : this(json.toMap())

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        // The size is written first so that createFromParcel knows how many strings to read.
        out.writeInt(allowedCountries.size)
        allowedCountries.forEach {
            // The enum name is written because createFromParcel turns it back with valueOf.
            out.writeString(it.name)
        }
        out.writeInt(minBirthYear)
        out.writeInt(maxBirthYear)
        out.writeInt(minExpirationYear)
        out.writeInt(maxExpirationYear)
        out.writeInt(maxCountryDetectionAttempts)
        out.writeInt(minEqualFrameCount)
        out.writeInt(maxAccumulatedFrameCount)

    }

    /**
     * Makes a deep copy of this configuration.
     */
    fun clone(): EuropeanHealthInsuranceCardRecognizerConfiguration = EuropeanHealthInsuranceCardRecognizerConfiguration(
        allowedCountries.map { it },
        minBirthYear,
        maxBirthYear,
        minExpirationYear,
        maxExpirationYear,
        maxCountryDetectionAttempts,
        minEqualFrameCount,
        maxAccumulatedFrameCount
    )

    /**
     * Serializes the configuration into JSONObject.
     */
    fun toJson(config: ToJsonConfiguration = ToJsonConfiguration.default()) = JSONObject()
        .put("allowedCountries",
            JSONArray().also { json ->
                allowedCountries.forEach {
                    // Each country is written in its JSON form, which allowedCountriesOf reads
                    // back with fromJson.
                    json.put(it.toJson())
                }
            }
        )
        .put("minBirthYear", minBirthYear)
        .put("maxBirthYear", maxBirthYear)
        .put("minExpirationYear", minExpirationYear)
        .put("maxExpirationYear", maxExpirationYear)
        .put("maxCountryDetectionAttempts", maxCountryDetectionAttempts)
        .put("minEqualFrameCount", minEqualFrameCount)
        .put("maxAccumulatedFrameCount", maxAccumulatedFrameCount)
}
