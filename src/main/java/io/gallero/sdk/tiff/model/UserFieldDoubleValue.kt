/*
 * Holds one double-valued user field and converts it to and from a map, a JSON object and an
 * Android Parcel; toJson writes the `_type` tag that the parent's map factory uses to pick this
 * class.
 */
package io.gallero.sdk.tiff.model

import android.os.Parcel
import android.os.Parcelable
import io.gallero.common.toMap
import io.gallero.sdk.common.ToJsonConfiguration
import org.json.JSONException
import org.json.JSONObject

data class UserFieldDoubleValue(
    var value: Double
) : UserFieldValue(), Parcelable {

    override val _type: String = "UserFieldDoubleValue"

    /**
     * getValue throws if "value" is missing; any Number is accepted, so an integer 3 becomes 3.0.
     */
    constructor(source: Map<String, Any?>) : this((source.getValue("value") as Number).toDouble()) {
    }

    @Throws(JSONException::class)
    constructor(json: JSONObject) : this(json.toMap()) {
    }

    override fun clone(): UserFieldDoubleValue {
        return UserFieldDoubleValue(value = this.value)
    }

    @Throws(JSONException::class)
    override fun toJson(config: ToJsonConfiguration): JSONObject {
        val json = JSONObject()
        json.put("_type", "UserFieldDoubleValue")
        // org.json rejects NaN and infinite doubles here with JSONException.
        json.put("value", value)
        return json
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        // createFromParcel reads back exactly this one double, so both sides must change together.
        out.writeDouble(this.value)
    }

    companion object CREATOR : Parcelable.Creator<UserFieldDoubleValue> {
        override fun createFromParcel(parcel: Parcel): UserFieldDoubleValue {
            return UserFieldDoubleValue(
                    value = parcel.readDouble()
            )
        }

        override fun newArray(size: Int): Array<UserFieldDoubleValue?> {
            return arrayOfNulls(size)
        }
    }
}
