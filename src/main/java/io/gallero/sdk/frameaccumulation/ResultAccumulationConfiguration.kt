/*
 * Holds the frame accumulation settings for live recognition and moves them through parcels, maps
 * and JSON. The map constructor reads the same keys that toJson writes, so a round trip keeps both
 * values.
 */
package io.gallero.sdk.frameaccumulation

import android.os.Parcelable
import io.gallero.common.toMap
import io.gallero.sdk.common.ToJsonConfiguration
import kotlinx.parcelize.Parcelize
import org.json.JSONObject

/**
 * How live recognition accumulates results over camera frames: a result counts once
 * [minimumNumberOfRequiredFramesWithEqualScanningResult] of the last [maximumNumberOfAccumulatedFrames] frames agree.
 */
@Parcelize
data class ResultAccumulationConfiguration(
    var maximumNumberOfAccumulatedFrames: Int = 3,
    var minimumNumberOfRequiredFramesWithEqualScanningResult: Int = 2
) : Parcelable {

    constructor(json: JSONObject) : this(json.toMap())

    /**
     * Absent or null keys fall back to 3 and 2, the defaults of the primary constructor. A number
     * stored as a double is truncated by toInt, so 3.9 becomes 3.
     */
    constructor(source: Map<String, Any?>) : this(
        (source["maximumNumberOfAccumulatedFrames"] as Number?)?.toInt() ?: 3,
        (source["minimumNumberOfRequiredFramesWithEqualScanningResult"] as Number?)?.toInt() ?: 2
    )

    /**
     * Gives a separate object, which matters because both properties are var.
     */
    fun clone(): ResultAccumulationConfiguration = copy()

    /**
     * The config argument is not read here; both counts are written as plain integers.
     */
    fun toJson(config: ToJsonConfiguration = ToJsonConfiguration.default()): JSONObject = JSONObject().apply {
        put("maximumNumberOfAccumulatedFrames", maximumNumberOfAccumulatedFrames)
        put("minimumNumberOfRequiredFramesWithEqualScanningResult", minimumNumberOfRequiredFramesWithEqualScanningResult)
    }
}
