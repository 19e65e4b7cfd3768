/*
 * Holds an intro image given by a uri string and converts it to and from map, JSON and Parcel
 * forms. The JSON constructor passes through the map constructor. toJson writes the same "_type"
 * value that the _type property holds.
 */
package io.gallero.sdk.ui_v2.creditcard.configuration

import android.os.Parcel
import android.os.Parcelable
import io.gallero.common.toMap
import io.gallero.sdk.common.ToJsonConfiguration
import org.json.JSONException
import org.json.JSONObject

data class CreditCardIntroCustomImage(
    var uri: String
) : CreditCardScannerIntroImage(), Parcelable {

    override val _type: String = "CreditCardIntroCustomImage"

    /**
     * getValue throws if "uri" is missing, and the cast fails for a non-String value, so a
     * malformed map never produces an instance.
     */
    constructor(source: Map<String, Any?>) : this(
        uri = source.getValue("uri") as String
    )

    @Throws(JSONException::class)
    constructor(json: JSONObject) : this(json.toMap())

    override fun clone(): CreditCardIntroCustomImage {
        return CreditCardIntroCustomImage(
            uri = uri
        )
    }

    override fun describeContents(): Int {
    return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        // The parcel holds only this string, and createFromParcel reads it back from the same
        // position.
        out.writeString(uri)
    }


    @Throws(JSONException::class)
    override fun toJson(config: ToJsonConfiguration): JSONObject {
      val json = JSONObject()
        json.put("_type", "CreditCardIntroCustomImage")
        json.put("uri", uri)
        return json
    }

    companion object {
        @JvmField val CREATOR : Parcelable.Creator<CreditCardIntroCustomImage> = object :
            Parcelable.Creator<CreditCardIntroCustomImage> {

                override fun newArray(size: Int) = arrayOfNulls<CreditCardIntroCustomImage>(size)

                override fun createFromParcel(parcel: Parcel): CreditCardIntroCustomImage {
                    return CreditCardIntroCustomImage(
                        uri = parcel.readString()!!
                    )
                }
        }
    }
}
