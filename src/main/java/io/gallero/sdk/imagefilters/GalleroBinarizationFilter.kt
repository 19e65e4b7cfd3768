/*
 * Holds one output-mode setting for a binarization filter and converts it to and from JSON or a
 * map, tagged with the "_type" key that ParametricFilter dispatches on.
 */
package io.gallero.sdk.imagefilters

import android.os.Parcelable
import androidx.annotation.Keep
import io.gallero.common.toMap
import io.gallero.sdk.common.ToJsonConfiguration
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize
import org.json.JSONException
import org.json.JSONObject
import kotlin.jvm.JvmStatic

@Keep
@Parcelize
data class GalleroBinarizationFilter(
    var outputMode: OutputMode = OutputMode.BINARY
) : ParametricFilter(), Parcelable {

    override fun clone(): GalleroBinarizationFilter {
        return GalleroBinarizationFilter(outputMode)
    }

    /**
     * Left out of the parcel; each instance, even one read from a parcel, gets this constant from
     * its initializer.
     */
    @IgnoredOnParcel
    override val _type: String = "GalleroBinarizationFilter"

    @Throws(JSONException::class)
    override fun toJson(config: ToJsonConfiguration): JSONObject {
        return JSONObject().apply {
            put("_type", _type)
            put("outputMode", outputMode.toJson())
        }
    }

    /**
     * A missing "outputMode" key falls back to BINARY, like the primary default; a present value
     * must be a String, so null fails the cast.
     */
    constructor(source: Map<String, Any?>) : this(
        outputMode = if(source.containsKey("outputMode"))
            OutputMode.fromJson((source.get("outputMode")) as String) else OutputMode.BINARY
    )

    @Throws(JSONException::class)
    constructor(json: JSONObject) : this(json.toMap())

    companion object {
        @JvmStatic
        fun default_(): GalleroBinarizationFilter {
			return GalleroBinarizationFilter()
        }
    }

}
