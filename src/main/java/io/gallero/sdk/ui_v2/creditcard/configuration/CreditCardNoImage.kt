/*
 * Stands for the choice of no intro image and carries no data. Each form it converts to only
 * records its type. JSON output holds only "_type", map and JSON input are ignored, and the Parcel
 * form is one int that is written and then read back unused.
 */
package io.gallero.sdk.ui_v2.creditcard.configuration

import android.os.Parcel
import android.os.Parcelable
import io.gallero.common.toMap
import io.gallero.sdk.common.ToJsonConfiguration
import org.json.JSONException
import org.json.JSONObject

class CreditCardNoImage() : CreditCardScannerIntroImage(), Parcelable {

    override val _type: String = "CreditCardNoImage"

    // This image has no fields, so the map contents are not read
    constructor(source: Map<String, Any?>) : this()

    @Throws(JSONException::class)
    constructor(json: JSONObject) : this(json.toMap())

    override fun clone(): CreditCardNoImage {
        return CreditCardNoImage(
        )
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        // This int is a placeholder that the paired readInt in createFromParcel consumes, so
        // neither side should change alone.
        out.writeInt(1)
    }

    @Throws(JSONException::class)
    override fun toJson(config: ToJsonConfiguration): JSONObject {
        val json = JSONObject()
        json.put("_type", "CreditCardNoImage")
        return json
    }

    companion object {
        @JvmField val CREATOR : Parcelable.Creator<CreditCardNoImage> = object :
            Parcelable.Creator<CreditCardNoImage> {

                override fun newArray(size: Int) = arrayOfNulls<CreditCardNoImage>(size)

                override fun createFromParcel(parcel: Parcel): CreditCardNoImage {
                    parcel.readInt()
                    return CreditCardNoImage()
                }
        }

        @JvmStatic
        fun default(): CreditCardNoImage {
            // Returns a fresh instance on each call.
            return CreditCardNoImage()
        }
    }
}
