/*
 * Wraps one integer filter type and converts it to and from JSON and maps, tagged with "_type" so
 * ParametricFilter can pick this class when rebuilding.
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
data class LegacyFilter(
    var filterType: Int = 0
) : ParametricFilter(), Parcelable {

    /**
     * Returns a fresh instance carrying the same type value.
     */
    override fun clone(): LegacyFilter {
        return LegacyFilter(filterType)
    }

    @IgnoredOnParcel
    override val _type: String = "LegacyFilter"

    @Throws(JSONException::class)
    override fun toJson(config: ToJsonConfiguration): JSONObject {
        return JSONObject().apply {
            put("_type", _type)
            put("filterType", filterType)
        }
    }

    /**
     * Any Number is accepted and narrowed with toInt, so 2.7 becomes 2; a missing key yields 0,
     * the same as the primary default.
     */
    constructor(source: Map<String, Any?>) : this(
        filterType = if(source.containsKey("filterType"))
            (source.get("filterType") as Number).toInt() else 0
    )

    @Throws(JSONException::class)
    constructor(json: JSONObject) : this(json.toMap())

    companion object {
        @JvmStatic
        fun default_(): LegacyFilter {
			return LegacyFilter()
        }
    }

}
