/*
 * Holds one integer user field and converts it to and from a map, a JSON object and an Android
 * Parcel; the `_type` tag in toJson lets the parent's map factory route it back here.
 */
package io.gallero.sdk.tiff.model

import android.os.Parcel
import android.os.Parcelable
import io.gallero.common.toMap
import io.gallero.sdk.common.ToJsonConfiguration
import org.json.JSONException
import org.json.JSONObject

data class UserFieldIntValue(
    var value: Int
) : UserFieldValue(), Parcelable {

    override val _type: String = "UserFieldIntValue"

    /**
     * Any Number is accepted and truncated toward zero, so 2.9 becomes 2; a missing key makes
     * getValue throw.
     */
    constructor(source: Map<String, Any?>) : this((source.getValue("value") as Number).toInt()) {
    }

    @Throws(JSONException::class)
    constructor(json: JSONObject) : this(json.toMap()) {
    }

    override fun clone(): UserFieldIntValue {
        return UserFieldIntValue(value = this.value)
    }

    @Throws(JSONException::class)
    override fun toJson(config: ToJsonConfiguration): JSONObject {
        val json = JSONObject()
        // This tag must equal the string the parent factory matches for this class.
        json.put("_type", "UserFieldIntValue")
        json.put("value", value)
        return json
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        // Must stay in step with createFromParcel, which reads one int.
        out.writeInt(this.value)
    }

    companion object CREATOR : Parcelable.Creator<UserFieldIntValue> {
        override fun createFromParcel(parcel: Parcel): UserFieldIntValue {
            return UserFieldIntValue(
                    value = parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<UserFieldIntValue?> {
            return arrayOfNulls(size)
        }
    }
}
