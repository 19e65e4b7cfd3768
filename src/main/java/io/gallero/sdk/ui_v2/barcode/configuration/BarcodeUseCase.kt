/*
 * Models the scanner's scanning mode as a sealed type in which each mode supplies its own JSON
 * output and clone. The companion's invoke turns a map into the mode that its "_type" value names,
 * passing the whole map to that mode's constructor.
 */
package io.gallero.sdk.ui_v2.barcode.configuration

import android.os.Parcelable
import io.gallero.sdk.common.ToJsonConfiguration
import org.json.JSONObject

/**
 * How the barcode scanner screen scans: one barcode, many, or a list of expected ones. JSON names
 * the mode in its "_type" key.
 */
sealed class BarcodeUseCase : Parcelable {
    abstract val _type: String

    abstract fun toJson(config: ToJsonConfiguration = ToJsonConfiguration.default()): JSONObject

    abstract fun clone(): BarcodeUseCase

    /**
     * A missing or unrecognized "_type" value throws IllegalArgumentException, and no default mode
     * is chosen.
     */
    companion object {
        /** The mode that the map's "_type" names. */
        @JvmStatic
        operator fun invoke(source: Map<String, Any?>): BarcodeUseCase = when (source["_type"]) {
            "SingleScanningMode" -> SingleScanningMode(source)
            "MultipleScanningMode" -> MultipleScanningMode(source)
            "FindAndPickScanningMode" -> FindAndPickScanningMode(source)
            else -> throw IllegalArgumentException("Unknown child class name: ${source["_type"]}")
        }
    }
}
