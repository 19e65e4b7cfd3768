/*
 * Holds three fraction settings for a grayscale filter and round-trips them through JSON and maps;
 * toJson writes each field under its own name plus "_type", and the map constructor reads the same
 * keys back, defaulting any that are absent.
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
data class GrayscaleFilter(
    var borderWidthFraction: Double = 0.06,
    var blackOutliersFraction: Double = 0.00,
    var whiteOutliersFraction: Double = 0.02
) : ParametricFilter(), Parcelable {

    /**
     * Copies each field into a new instance, so later changes to either var-based object do not
     * affect the other.
     */
    override fun clone(): GrayscaleFilter {
        return GrayscaleFilter(borderWidthFraction, blackOutliersFraction, whiteOutliersFraction)
    }

    @IgnoredOnParcel
    override val _type: String = "GrayscaleFilter"

    @Throws(JSONException::class)
    override fun toJson(config: ToJsonConfiguration): JSONObject {
        return JSONObject().apply {
            put("_type", _type)
            put("borderWidthFraction", borderWidthFraction)
            put("blackOutliersFraction", blackOutliersFraction)
            put("whiteOutliersFraction", whiteOutliersFraction)
        }
    }

    /**
     * Each value is read as any Number and widened, so a JSON integer such as 0 becomes 0.0;
     * missing keys reuse the primary defaults, which must be kept equal by hand.
     */
    constructor(source: Map<String, Any?>) : this(
        borderWidthFraction = if(source.containsKey("borderWidthFraction"))
            (source.get("borderWidthFraction") as Number).toDouble() else 0.06,
        blackOutliersFraction = if(source.containsKey("blackOutliersFraction"))
            (source.get("blackOutliersFraction") as Number).toDouble() else 0.00,
        whiteOutliersFraction = if(source.containsKey("whiteOutliersFraction"))
            (source.get("whiteOutliersFraction") as Number).toDouble() else 0.02
    )

    @Throws(JSONException::class)
    constructor(json: JSONObject) : this(json.toMap())

    companion object {
        @JvmStatic
        fun default_(): GrayscaleFilter {
			return GrayscaleFilter()
        }
    }

}
