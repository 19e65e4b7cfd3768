/*
 * Represents a one-side intro image that carries no data, so each form it converts to holds only
 * its type. The JSON output has just "_type", and the Parcel form is a single placeholder int.
 */
package io.gallero.sdk.ui_v2.creditcard.configuration

import android.os.Parcel
import android.os.Parcelable
import io.gallero.common.toMap
import io.gallero.sdk.common.ToJsonConfiguration
import org.json.JSONException
import org.json.JSONObject

class CreditCardIntroOneSideImage() : CreditCardScannerIntroImage(), Parcelable {

    override val _type: String = "CreditCardIntroOneSideImage"

    // This image has no fields, so the map contents are not read
    constructor(source: Map<String, Any?>) : this()

    @Throws(JSONException::class)
    constructor(json: JSONObject) : this(json.toMap())

    override fun clone(): CreditCardIntroOneSideImage {
        return CreditCardIntroOneSideImage(
        )
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        // The written 1 only fills a slot, and the readInt in createFromParcel must stay paired
        // with it so that the reads and writes line up.
        out.writeInt(1)
    }

    @Throws(JSONException::class)
    override fun toJson(config: ToJsonConfiguration): JSONObject {
        val json = JSONObject()
        json.put("_type", "CreditCardIntroOneSideImage")
        return json
    }

    companion object {
        @JvmField val CREATOR : Parcelable.Creator<CreditCardIntroOneSideImage> = object :
            Parcelable.Creator<CreditCardIntroOneSideImage> {

                override fun newArray(size: Int) = arrayOfNulls<CreditCardIntroOneSideImage>(size)

                override fun createFromParcel(parcel: Parcel): CreditCardIntroOneSideImage {
                    parcel.readInt()
                    return CreditCardIntroOneSideImage()
                }
        }

        @JvmStatic
        fun default(): CreditCardIntroOneSideImage {
            // Each call returns a new instance rather than a shared one.
            return CreditCardIntroOneSideImage()
        }
    }
}
