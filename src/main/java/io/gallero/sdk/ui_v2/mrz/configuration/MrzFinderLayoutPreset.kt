/*
 * Describes the closed set of MRZ finder layout presets and rebuilds one from a map parsed out of
 * JSON. The companion's invoke reads the map's _type tag and passes the whole map to the matching
 * subtype's map constructor. The no-argument factories give Java callers plain instances. Each
 * subtype also supplies clone and toJson.
 */
package io.gallero.sdk.ui_v2.mrz.configuration

import android.os.Parcelable
import io.gallero.sdk.common.ToJsonConfiguration
import org.json.JSONObject

sealed class MrzFinderLayoutPreset : Parcelable {
    /**
     * Tag that invoke matches with exact, case-sensitive string comparison.
     */
    abstract val _type: String

    abstract fun clone(): MrzFinderLayoutPreset

    abstract fun toJson(config: ToJsonConfiguration = ToJsonConfiguration.default()): JSONObject

    companion object {
        /**
         * Parses MrzFinderLayoutPreset from dictionary obtained from JSON.
         * @param source An Map<String, Any> object obtained from JSON containing MrzFinderLayoutPreset
         * @return Object of child class of [MrzFinderLayoutPreset].
         */
        @JvmStatic
        operator fun invoke(source: Map<String, Any>): MrzFinderLayoutPreset {
            // A missing _type, a non-string _type or any other spelling reaches the else branch,
            // which throws IllegalArgumentException naming the value seen.
            return when (source["_type"]) {
                "TwoLineMRZFinderLayoutPreset" -> TwoLineMrzFinderLayoutPreset(source)
                "ThreeLineMRZFinderLayoutPreset" -> ThreeLineMrzFinderLayoutPreset(source)
                "NoLayoutPreset" -> NoLayoutPreset(source)
                else -> throw IllegalArgumentException("Unknown child class name: ${source["_type"]}")
            }
        }

        @JvmStatic
        fun twoLineMrzFinderLayoutPreset(): TwoLineMrzFinderLayoutPreset = TwoLineMrzFinderLayoutPreset()

        @JvmStatic
        fun threeLineMrzFinderLayoutPreset(): ThreeLineMrzFinderLayoutPreset = ThreeLineMrzFinderLayoutPreset()

        @JvmStatic
        fun noLayoutPreset(): NoLayoutPreset = NoLayoutPreset()
    }
}
