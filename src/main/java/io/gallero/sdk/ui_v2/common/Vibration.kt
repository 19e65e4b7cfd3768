/*
 * Holds a single vibration switch, off by default, and moves it between a Parcel, JSON and a
 * key-value map; a missing "enabled" key gives false.
 */
package io.gallero.sdk.ui_v2.common

import android.os.Parcel
import android.os.Parcelable

import io.gallero.common.toMap
import io.gallero.sdk.common.ToJsonConfiguration

import org.json.JSONObject

data class Vibration(var enabled: Boolean = false) : Parcelable {
    override fun describeContents(): Int = 0

    /**
     * The flag travels as one int, 1 or 0, and createFromParcel treats any nonzero value as true.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeInt(if (enabled) 1 else 0)
    }

    fun toJson(config: ToJsonConfiguration = ToJsonConfiguration.default()): JSONObject {
        return JSONObject().apply {
            put("enabled", enabled)
        }
    }

    /**
     * A plain copy is enough because the only field is a Boolean.
     */
    fun clone(): Vibration {
        return copy()
    }


    /**
     * A present but null or non-Boolean "enabled" throws on the cast rather than falling back to
     * false.
     */
    constructor(source: Map<String, Any?>) : this(
        enabled = if (source.containsKey("enabled")) source["enabled"] as Boolean else false
    )

    constructor(json: JSONObject) : this(json.toMap())


    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Vibration> {
            override fun createFromParcel(source: Parcel): Vibration {
                return Vibration(source.readInt() != 0)
            }

            override fun newArray(size: Int): Array<Vibration?> = arrayOfNulls(size)
        }

        @JvmStatic
        fun default() = Vibration()
    }

}
