/*
 * Holds a two-line MRZ text sample and a finder aspect ratio for a layout preset, and moves them
 * between forms: a Map or JSONObject on input, a JSONObject from toJson, and an Android Parcel
 * both ways. The keys read by the map constructor match those written by toJson, so a toJson
 * result passed back through the JSONObject constructor rebuilds equal values. The parcel code
 * depends on writing and reading the fields in the same order.
 */
package io.gallero.sdk.ui_v2.mrz.configuration

import android.os.Parcel
import android.os.Parcelable
import io.gallero.common.toMap
import io.gallero.sdk.common.ToJsonConfiguration
import org.json.JSONObject

data class TwoLineMrzFinderLayoutPreset(
        var mrzTextLine1: String = "I<USASMITH<<JACK<<<<<<<<<<<<<<<<<<<<",
        var mrzTextLine2: String = "2342353464USA9602300M2904076<<<<<<<2",
        val adjustedFinderAspectRatio: Double = 5.390625
) : MrzFinderLayoutPreset(), Parcelable {

    companion object {
        @JvmStatic
        fun default(): TwoLineMrzFinderLayoutPreset = TwoLineMrzFinderLayoutPreset()

        @JvmField
        val CREATOR: Parcelable.Creator<TwoLineMrzFinderLayoutPreset> = object : Parcelable.Creator<TwoLineMrzFinderLayoutPreset> {
            override fun createFromParcel(parcel: Parcel): TwoLineMrzFinderLayoutPreset? {
                return with(parcel) {
                    TwoLineMrzFinderLayoutPreset(
                            mrzTextLine1 = readString()!!,
                            mrzTextLine2 = readString()!!,
                            adjustedFinderAspectRatio = readDouble()
                    )
                }
            }

            override fun newArray(size: Int): Array<TwoLineMrzFinderLayoutPreset?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * A missing key falls back to the same default as the primary constructor. A value of the
     * wrong type throws on the cast. Any Number works for the ratio, so an Int 5 becomes 5.0.
     */
    constructor(source: Map<String, Any>) : this(
            if (source.containsKey("mrzTextLine1")) source["mrzTextLine1"] as String else "I<USASMITH<<JACK<<<<<<<<<<<<<<<<<<<<",
            if (source.containsKey("mrzTextLine2")) source["mrzTextLine2"] as String else "2342353464USA9602300M2904076<<<<<<<2",
            if (source.containsKey("adjustedFinderAspectRatio")) (source["adjustedFinderAspectRatio"] as Number).toDouble() else 5.390625
    )

    constructor(json: JSONObject) : this(json.toMap())

    override val _type: String = "TwoLineMRZFinderLayoutPreset"

    /**
     * Ignores config and writes the same keys the map constructor reads, with _type added first.
     */
    override fun toJson(config: ToJsonConfiguration): JSONObject {
        return JSONObject().apply {
            put("_type" , "TwoLineMRZFinderLayoutPreset")
            put("mrzTextLine1" , mrzTextLine1)
            put("mrzTextLine2" , mrzTextLine2)
            put("adjustedFinderAspectRatio" , adjustedFinderAspectRatio)
        }
    }

    override fun clone(): TwoLineMrzFinderLayoutPreset {
        return TwoLineMrzFinderLayoutPreset(mrzTextLine1, mrzTextLine2, adjustedFinderAspectRatio)
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(mrzTextLine1)
        writeString(mrzTextLine2)
        writeDouble(adjustedFinderAspectRatio)
    }
}
