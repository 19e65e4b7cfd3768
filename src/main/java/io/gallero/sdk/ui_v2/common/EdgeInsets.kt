/*
 * Holds four mutable inset values and moves them between a string-keyed map or JSONObject, a
 * JSONObject for output, and an Android Parcel. The JSON constructor goes through toMap into the
 * map constructor, so both use one set of defaults and casts. The parcel writer and CREATOR must
 * agree on field order.
 */
package io.gallero.sdk.ui_v2.common

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import io.gallero.common.toMap
import io.gallero.sdk.common.ToJsonConfiguration
import org.json.JSONObject

data class EdgeInsets(
    var top: Double = 0.0,
    var left: Double = 0.0,
    var bottom: Double = 0.0,
    var right: Double = 0.0
) : Parcelable {

    /**
     * Absent keys become 0.0 and any Number is widened, so an integer 8 yields 8.0. A key that is
     * present with a null or non-numeric value fails the cast and throws.
     */
    constructor(source: Map<String, Any?>) : this (
        source.getOrDefault("top", 0.0).let { (it as Number).toDouble() },
        source.getOrDefault("left", 0.0).let { (it as Number).toDouble() },
        source.getOrDefault("bottom", 0.0).let { (it as Number).toDouble() },
        source.getOrDefault("right", 0.0).let { (it as Number).toDouble() }
    )

    constructor(json: JSONObject) : this(json.toMap())

    /**
     * config is not read, and all four fields are always written.
     */
    fun toJson(config: ToJsonConfiguration = ToJsonConfiguration.default()): JSONObject {
        return JSONObject().apply {
            put("top", top)
            put("left", left)
            put("bottom", bottom)
            put("right", right)
        }
    }

    @androidx.annotation.Keep
    fun clone() = EdgeInsets(
        top,
        left,
        bottom,
        right
    )

    override fun describeContents() = 0
    /**
     * The order top, left, bottom, right matches the four reads in CREATOR; reordering either side
     * would swap values on the receiving end.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeDouble(top)
        parcel.writeDouble(left)
        parcel.writeDouble(bottom)
        parcel.writeDouble(right)
    }

    companion object {
        @Keep @JvmStatic fun default() = EdgeInsets(
            0.0,
            0.0,
            0.0,
            0.0
        )
        @JvmField val CREATOR = object: Parcelable.Creator<EdgeInsets> {
            override fun newArray(size: Int): Array<EdgeInsets?> = arrayOfNulls(size)
            override fun createFromParcel(parcel: Parcel) = EdgeInsets(
                parcel.readDouble(),
                parcel.readDouble(),
                parcel.readDouble(),
                parcel.readDouble()
            )
        }
    }
}
