/*
 * Holds a single glare-detection threshold as a data-extractor configuration element that can be
 * written to JSON, rebuilt from a Map or JSONObject, copied, and sent through an Android Parcel.
 * The JSONObject constructor converts to a map and delegates to the Map constructor, where a
 * missing key falls back to 0.5, the same value used by the property default and default_().
 */
package io.gallero.sdk.documentdata

import android.os.Parcel
import android.os.Parcelable
import io.gallero.sdk.common.ToJsonConfiguration
import org.json.JSONObject

data class GlareDetectionConfiguration(
    var glareDetectionThreshold: Double = 0.5
) : DocumentDataExtractorConfigurationElement(), Parcelable {

    @Transient
    override val _type = "GlareDetectionConfiguration"


    override fun toJson(config: ToJsonConfiguration): JSONObject {
        val obj = JSONObject()
        // The tag is written as the same literal held in _type, so the two strings must change
        // together.
        obj.put("_type", "GlareDetectionConfiguration")
        obj.put("glareDetectionThreshold", glareDetectionThreshold)
        return obj
    }

    companion object {
        @JvmStatic
        fun default_(): GlareDetectionConfiguration =
            GlareDetectionConfiguration(
                glareDetectionThreshold = 0.5
            )

        @JvmField
        val CREATOR = object : Parcelable.Creator<GlareDetectionConfiguration> {
            // Reads exactly one double because writeToParcel writes only the threshold; any added
            // field must be written and read in the same order.
            override fun createFromParcel(parcel: Parcel): GlareDetectionConfiguration =
                GlareDetectionConfiguration(
                    parcel.readDouble()
                )

            override fun newArray(size: Int): Array<GlareDetectionConfiguration?> = arrayOfNulls(size)
        }
    }

    override fun clone(): GlareDetectionConfiguration =
        GlareDetectionConfiguration(
            glareDetectionThreshold = glareDetectionThreshold
        )

    constructor (source: Map<String, Any?>) : this(
        glareDetectionThreshold = if (source.containsKey("glareDetectionThreshold")) (source["glareDetectionThreshold"] as Number).toDouble() else 0.5
    )

    constructor (json: JSONObject) : this(
        io.gallero.common.toMap(json)
    )

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeDouble(glareDetectionThreshold)
    }

}
