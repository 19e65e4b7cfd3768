/*
 * Holds one text user field and converts it to and from a map, a JSON object and an Android
 * Parcel, writing the `_type` tag the parent's map factory dispatches on.
 */
package io.gallero.sdk.tiff.model

import android.os.Parcel
import android.os.Parcelable
import io.gallero.common.toMap
import io.gallero.sdk.common.ToJsonConfiguration
import org.json.JSONException
import org.json.JSONObject

data class UserFieldStringValue(
    var value: String
) : UserFieldValue(), Parcelable {

    override val _type: String = "UserFieldStringValue"

    /**
     * Fails if "value" is missing, null or not a String; numbers are not converted to text.
     */
    constructor(source: Map<String, Any?>) : this(source.getValue("value") as String) {
    }

    @Throws(JSONException::class)
    constructor(json: JSONObject) : this(json.toMap()) {
    }

    override fun clone(): UserFieldStringValue {
        return UserFieldStringValue(value = this.value)
    }

    @Throws(JSONException::class)
    override fun toJson(config: ToJsonConfiguration): JSONObject {
        val json = JSONObject()
        json.put("_type", "UserFieldStringValue")
        json.put("value", value)
        return json
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        // value is non-null, so the parcel holds a string here and the read side can assert it.
        out.writeString(this.value)
    }

    companion object CREATOR : Parcelable.Creator<UserFieldStringValue> {
        override fun createFromParcel(parcel: Parcel): UserFieldStringValue {
            return UserFieldStringValue(
                    value = parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<UserFieldStringValue?> {
            return arrayOfNulls(size)
        }
    }
}
