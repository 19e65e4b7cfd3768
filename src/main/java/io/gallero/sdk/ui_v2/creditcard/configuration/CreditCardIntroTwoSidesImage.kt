/*
 * Represents a two-sides intro image with no data of its own, so each form it converts to records
 * only its type. Map and JSON input are accepted but not read, JSON output has only "_type", and
 * the Parcel form is one int that is written and then discarded.
 */
package io.gallero.sdk.ui_v2.creditcard.configuration

import android.os.Parcel
import android.os.Parcelable
import io.gallero.common.toMap
import io.gallero.sdk.common.ToJsonConfiguration
import org.json.JSONException
import org.json.JSONObject

class CreditCardIntroTwoSidesImage() : CreditCardScannerIntroImage(), Parcelable {

    override val _type: String = "CreditCardIntroTwoSidesImage"

    // This image has no fields, so the map contents are not read
    constructor(source: Map<String, Any?>) : this()

    @Throws(JSONException::class)
    constructor(json: JSONObject) : this(json.toMap())

    override fun clone(): CreditCardIntroTwoSidesImage {
        return CreditCardIntroTwoSidesImage(
        )
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        // createFromParcel reads this int back and drops it, so the two methods must change
        // together to keep the parcel aligned.
        out.writeInt(1)
    }

    @Throws(JSONException::class)
    override fun toJson(config: ToJsonConfiguration): JSONObject {
        val json = JSONObject()
        json.put("_type", "CreditCardIntroTwoSidesImage")
        return json
    }

    companion object {
        @JvmField val CREATOR : Parcelable.Creator<CreditCardIntroTwoSidesImage> = object :
            Parcelable.Creator<CreditCardIntroTwoSidesImage> {

                override fun newArray(size: Int) = arrayOfNulls<CreditCardIntroTwoSidesImage>(size)

                override fun createFromParcel(parcel: Parcel): CreditCardIntroTwoSidesImage {
                    // The value read is discarded because there is no state to restore.
                    parcel.readInt()
                    return CreditCardIntroTwoSidesImage()
                }
        }

        @JvmStatic
        fun default(): CreditCardIntroTwoSidesImage {
            // Every call builds a new instance with nothing to configure.
            return CreditCardIntroTwoSidesImage()
        }
    }
}
