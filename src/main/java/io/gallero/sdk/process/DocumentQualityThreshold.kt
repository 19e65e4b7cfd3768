/*
 * Carries the two quality limits, symbolQuality and symbolRatio, as a Parcelable value that can
 * also be built from a map or JSONObject and written back to JSON under the same two keys.
 * Parceling writes and reads the fields in one fixed order.
 */
package io.gallero.sdk.process

import android.os.Parcel
import android.os.Parcelable
import io.gallero.common.toMap
import io.gallero.sdk.common.ToJsonConfiguration
import org.json.JSONObject

public data class DocumentQualityThreshold(
    public val symbolQuality: Double,
    public val symbolRatio: Double
) : Parcelable {
    override fun describeContents(): Int = 0

    /**
     * The order here (quality, then ratio) must match the two readDouble calls in
     * createFromParcel, or the values come back swapped.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeDouble(symbolQuality)
        parcel.writeDouble(symbolRatio)
    }

    @Suppress("unused")
    companion object CREATOR : Parcelable.Creator<DocumentQualityThreshold> {
        override fun createFromParcel(parcel: Parcel) =
            DocumentQualityThreshold(parcel.readDouble(), parcel.readDouble())

        override fun newArray(size: Int) = arrayOfNulls<DocumentQualityThreshold?>(size)
    }

    /**
     * getValue throws if a key is absent, and the Number cast accepts Int, Long or Double values;
     * a null value makes the cast fail.
     */
    public constructor(source: Map<String, Any?>) : this(
        (source.getValue("symbolQuality") as Number).toDouble(),
        (source.getValue("symbolRatio") as Number).toDouble()
    )

    public constructor(json: JSONObject) : this(json.toMap())

    public fun toJson(config: ToJsonConfiguration = ToJsonConfiguration.default()): JSONObject {
        return JSONObject().apply {
            put("symbolQuality", this@DocumentQualityThreshold.symbolQuality)
            put("symbolRatio", this@DocumentQualityThreshold.symbolRatio)
        }
    }

    public fun clone(): DocumentQualityThreshold =
        DocumentQualityThreshold(
            symbolQuality = symbolQuality,
            symbolRatio = symbolRatio
        )
}
