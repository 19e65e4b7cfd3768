/*
 * Holds whether a success beep plays and which one. It is read from a map or JSONObject, written
 * with toJson, and passed through a Parcel as an int flag followed by the sound type's name.
 */
package io.gallero.sdk.ui_v2.common

import android.os.Parcel
import android.os.Parcelable
import io.gallero.common.toMap
import io.gallero.sdk.common.ToJsonConfiguration
import org.json.JSONObject

/**
 * The sound played on a successful scan.
 *
 * @property successBeepEnabled Whether a beep is played. Defaults to true.
 * @property soundType The beep. Defaults to MODERN_BEEP.
 */
data class Sound(
    var successBeepEnabled: Boolean = true,
    var soundType: SoundType = SoundType.MODERN_BEEP,
) : Parcelable {

    /** Missing keys keep the defaults of the primary constructor. */
    constructor(source: Map<String, Any?>) : this(
        successBeepEnabled = if (source.containsKey("successBeepEnabled")) source["successBeepEnabled"] as Boolean else true,
        soundType = if (source.containsKey("soundType")) SoundType.fromJson(source["soundType"] as String) else SoundType.MODERN_BEEP,
    )

    /**
     * Delegates to the map constructor after toMap, so missing keys keep true and MODERN_BEEP.
     */
    constructor(json: JSONObject) : this(json.toMap())

    fun toJson(config: ToJsonConfiguration = ToJsonConfiguration.default()): JSONObject = JSONObject().apply {
        put("successBeepEnabled", successBeepEnabled)
        put("soundType", soundType.toJson())
    }

    /**
     * A shallow copy is enough, since both fields are a Boolean and an enum constant.
     */
    fun clone(): Sound = copy()

    override fun describeContents(): Int = 0

    /**
     * createFromParcel reads in this order: first the flag as 1 or 0, then the name for valueOf.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(if (successBeepEnabled) 1 else 0)
        dest.writeString(soundType.name)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Sound> {
            override fun createFromParcel(source: Parcel): Sound =
                Sound(source.readInt() != 0, SoundType.valueOf(source.readString()!!))

            override fun newArray(size: Int): Array<Sound?> = arrayOfNulls(size)
        }

        @JvmStatic
        fun default() = Sound()
    }
}
