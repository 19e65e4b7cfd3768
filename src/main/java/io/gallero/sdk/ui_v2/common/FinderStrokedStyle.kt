/*
 * Describes a stroked finder outline with the same three fields, defaults, map and JSON parsing
 * and parcel layout as the cornered style; the _type tag written to JSON is what differs. Map or
 * JSON input feeds the primary constructor, and toJson writes the tag plus each field.
 * writeToParcel and CREATOR must stay in step.
 */
package io.gallero.sdk.ui_v2.common

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import io.gallero.common.toMap
import io.gallero.sdk.common.ToJsonConfiguration
import org.json.JSONObject

data class FinderStrokedStyle constructor(
    var strokeColor: GalleroColor = GalleroColor("#FFFFFFFF", false),
    var strokeWidth: Double = 3.0,
    var cornerRadius: Double = 10.0
) : FinderStyle(), Parcelable {

    override val _type: String = "FinderStrokedStyle"

    /**
     * A present strokeColor must be a String or the cast throws; an absent width becomes 3.0 and
     * an absent radius becomes 10.0.
     */
    constructor(source: Map<String, Any?>) : this (
        if (source.containsKey("strokeColor")) GalleroColor(source["strokeColor"]  as String, false) else GalleroColor("#FFFFFFFF", false),
        source.getOrDefault("strokeWidth", 3.0).let { (it as Number).toDouble() },
        source.getOrDefault("cornerRadius", 10.0).let { (it as Number).toDouble() }
    )

    constructor(json: JSONObject) : this(json.toMap())

    /**
     * The color is rebuilt from its value so the clone does not share the mutable GalleroColor
     * instance.
     */
    @androidx.annotation.Keep
    override fun clone() = FinderStrokedStyle(
        GalleroColor(strokeColor.value),
        strokeWidth,
        cornerRadius
    )

    override fun toJson(config: ToJsonConfiguration): JSONObject {
        return JSONObject().apply {
            put("_type", _type)
            put("strokeColor", strokeColor.toJson())
            put("strokeWidth", strokeWidth)
            put("cornerRadius", cornerRadius)
        }
    }

    override fun describeContents() = 0
    /**
     * The color goes first through its own writer, then the width and the radius. CREATOR reads
     * them in that same order, so changing one side misreads the other fields.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        strokeColor.writeToParcel(parcel, flags)
        parcel.writeDouble(strokeWidth)
        parcel.writeDouble(cornerRadius)
    }

    companion object {
        /**
         * Matches the defaults of the primary constructor.
         */
        @Keep @JvmStatic fun default() = FinderStrokedStyle(
            GalleroColor("#FFFFFFFF", false),
            3.0,
            10.0
        )

        @JvmField val CREATOR = object: Parcelable.Creator<FinderStrokedStyle> {
            override fun newArray(size: Int): Array<FinderStrokedStyle?> = arrayOfNulls(size)
            override fun createFromParcel(parcel: Parcel) = FinderStrokedStyle(
                GalleroColor.CREATOR.createFromParcel(parcel),
                parcel.readDouble(),
                parcel.readDouble()
            )
        }
    }
}
