/*
 * Describes one user-defined TIFF field as a numeric tag, a name and a UserFieldValue, and
 * converts it from a map or JSONObject, to JSON, and through a Parcel.
 */
package io.gallero.sdk.tiff.model

import android.os.Parcel
import android.os.Parcelable
import io.gallero.common.toMap
import io.gallero.sdk.common.ToJsonConfiguration
import org.json.JSONObject

data class UserField constructor(
        var tag: Int,
        var name: String,
        var value: UserFieldValue

) : Parcelable {

    /**
     * getValue throws NoSuchElementException when tag, name or value is missing, because unlike
     * TiffGeneratorParameters there are no defaults.
     */
    constructor(source: Map<String, Any?>) : this(
        (source.getValue("tag") as Number).toInt(),
        (source.getValue("name") as String),
        UserFieldValue(source.getValue("value") as Map<String, Any?>)
    )

    constructor(json: JSONObject) : this(toMap(json))

    /**
     * Copies tag and name, and clones value so the copy does not share it.
     */
    public fun clone(): UserField = UserField(
        tag,
        name,
        value.clone()
    )

    fun toJson(config: ToJsonConfiguration = ToJsonConfiguration.default()): JSONObject {
        val json = JSONObject()
        json.put("tag", tag)
        json.put("name", name)
        json.put("value", value.toJson(config))

        return json
    }

    override fun describeContents(): Int = 0
    /**
     * createFromParcel reads tag, name and value in this same order.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(tag)
        out.writeString(name)
        out.writeParcelable(value, flags)
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<UserField> = object : Parcelable.Creator<UserField> {
            override fun createFromParcel(source: Parcel): UserField {
                val tag = source.readInt()
                val name = source.readString()
                val value = source.readParcelable<UserFieldValue>(UserField::class.java.classLoader)
                // The non-null assertions throw NullPointerException if the parcel held a null
                // name or value.
                return UserField(tag, name!!, value!!)
            }

            override fun newArray(size: Int): Array<UserField?> {
                return arrayOfNulls(size)
            }
        }
    }
}
