/*
 * Holds the two MRZ scanner switches and converts them to and from JSON and maps. toJson writes
 * the same keys that the map constructor reads, so a configuration survives the round trip.
 */
package io.gallero.sdk.mrz

import android.os.Parcelable
import io.gallero.common.toMap
import io.gallero.sdk.common.ToJsonConfiguration
import kotlinx.parcelize.Parcelize
import org.json.JSONObject

/**
 * Configuration of the MRZ scanner.
 *
 * @param enableDetection look for the zone in the image; when false the whole image (or area) is read as the zone
 * @param incompleteResultHandling whether a zone with failed check digits is still reported (ACCEPT) or dropped (REJECT)
 */
@Parcelize
data class MrzScannerConfiguration(
    var enableDetection: Boolean = true,
    var incompleteResultHandling: MrzIncompleteResultHandling = MrzIncompleteResultHandling.ACCEPT
) : Parcelable {

    /**
     * Turns the JSON into a map and reads it like the map constructor.
     */
    constructor(json: JSONObject) : this(json.toMap())

    /**
     * A missing key keeps the default. A present key with the wrong type throws
     * ClassCastException, and an unknown handling name throws IllegalArgumentException from
     * valueOf.
     */
    constructor(source: Map<String, Any?>) : this(
        enableDetection = if (source.containsKey("enableDetection")) source["enableDetection"] as Boolean else true,
        incompleteResultHandling = if (source.containsKey("incompleteResultHandling"))
            MrzIncompleteResultHandling.valueOf(source["incompleteResultHandling"] as String) else MrzIncompleteResultHandling.ACCEPT
    )

    /**
     * Both fields are values, so the copy can change independently of the original.
     */
    fun clone(): MrzScannerConfiguration = copy()

    fun toJson(config: ToJsonConfiguration = ToJsonConfiguration.default()): JSONObject = JSONObject().apply {
        put("enableDetection", enableDetection)
        put("incompleteResultHandling", incompleteResultHandling.name)
    }

    companion object {
        @JvmStatic
        fun default() = MrzScannerConfiguration()
    }
}

/** What the scanner does with a zone whose check digits fail. */
enum class MrzIncompleteResultHandling { ACCEPT, REJECT }
