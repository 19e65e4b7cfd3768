/*
 * Holds two millisecond timeouts of a scanning screen, where 0 turns one off, and carries them
 * through maps, JSONObject and Parcel as longs.
 */
package io.gallero.sdk.ui_v2.common

import android.os.Parcel
import android.os.Parcelable
import io.gallero.common.toMap
import io.gallero.sdk.common.ToJsonConfiguration
import org.json.JSONObject

/**
 * Timeouts of a scanning screen; 0 turns one off.
 *
 * @property autoCancelTimeout Milliseconds after which the screen closes without a result. Defaults to 0.
 * @property initialScanDelay Milliseconds before the first frame is scanned. Defaults to 0.
 */
data class Timeouts(
    var autoCancelTimeout: Long = 0,
    var initialScanDelay: Long = 0,
) : Parcelable {

    /** Missing keys keep the defaults of the primary constructor. */
    constructor(source: Map<String, Any?>) : this(
        autoCancelTimeout = if (source.containsKey("autoCancelTimeout")) (source["autoCancelTimeout"] as Number).toLong() else 0,
        initialScanDelay = if (source.containsKey("initialScanDelay")) (source["initialScanDelay"] as Number).toLong() else 0,
    )

    /**
     * Goes through toMap and the map constructor, which accepts any Number. Since toLong
     * truncates, 1500 and 1500.7 both become 1500; a missing key keeps 0.
     */
    constructor(json: JSONObject) : this(json.toMap())

    fun toJson(config: ToJsonConfiguration = ToJsonConfiguration.default()): JSONObject = JSONObject().apply {
        put("autoCancelTimeout", autoCancelTimeout)
        put("initialScanDelay", initialScanDelay)
    }

    /**
     * copy() is enough because both fields are primitives.
     */
    fun clone(): Timeouts = copy()

    override fun describeContents(): Int = 0

    /**
     * createFromParcel reads two longs in this same order, so swapping these lines would swap the
     * timeouts.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(autoCancelTimeout)
        dest.writeLong(initialScanDelay)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Timeouts> {
            // The first readLong is evaluated first, matching autoCancelTimeout being written
            // first.
            override fun createFromParcel(source: Parcel): Timeouts = Timeouts(source.readLong(), source.readLong())

            override fun newArray(size: Int): Array<Timeouts?> = arrayOfNulls(size)
        }

        @JvmStatic
        fun default() = Timeouts()
    }
}
