/*
 * Holds a ratio as two doubles without reducing it, so AspectRatio(8.0, 2.0) and AspectRatio(4.0,
 * 1.0) are not equal as data classes. It round-trips through a map or JSONObject and is
 * Parcelable.
 */
package io.gallero.sdk.common

import android.os.Parcelable
import io.gallero.common.toMap
import kotlinx.parcelize.Parcelize
import org.json.JSONObject

/**
 * Aspect ratio given as a width and a height, e.g. `AspectRatio(4.0, 1.0)`.
 */
@Parcelize
data class AspectRatio(
    val width: Double = 1.0,
    val height: Double = 1.0
) : Parcelable {

    /** Reads "width" and "height"; a missing key keeps the default of 1.0. */
    constructor(source: Map<String, Any?>) : this(
        if (source.containsKey("width")) (source["width"] as Number).toDouble() else 1.0,
        if (source.containsKey("height")) (source["height"] as Number).toDouble() else 1.0
    )

    constructor(json: JSONObject) : this(json.toMap())

    fun clone() = AspectRatio(width, height)

    fun toJson(config: ToJsonConfiguration = ToJsonConfiguration.default()): JSONObject = JSONObject().also {
        it.put("width", width)
        it.put("height", height)
    }
}
