/*
 * Carries the outcome of reading a VIN from a barcode and converts it to and from JSON. The enum
 * is written as its constant name and read back with valueOf. The data class reads a JSONObject by
 * first turning it into a map, and missing keys fall back to the defaults: an empty VIN and
 * NOT_REQUESTED.
 */
package io.gallero.sdk.vin

import android.os.Parcelable
import io.gallero.common.toMap
import io.gallero.sdk.common.ToJsonConfiguration
import kotlinx.parcelize.Parcelize
import org.json.JSONObject

/** Outcome of reading the VIN from a barcode in the frame. */
enum class VinBarcodeExtractionStatus {
    /** Barcode extraction is off in the configuration. */
    NOT_REQUESTED,
    /** A barcode held a valid VIN. */
    SUCCESS,
    /** No barcode with a VIN was found. */
    NO_VIN_FOUND;

    fun toJson(): String = name

    companion object {
        /**
         * valueOf throws IllegalArgumentException for a name that matches no constant, e.g.
         * "FAILED".
         */
        @JvmStatic
        fun fromJson(json: String): VinBarcodeExtractionStatus = valueOf(json)
    }
}

/**
 * The VIN read from a barcode.
 *
 * @param extractedVIN the VIN, empty when none
 * @param status see [VinBarcodeExtractionStatus]
 */
@Parcelize
data class VinBarcodeResult(
    val extractedVIN: String = "",
    val status: VinBarcodeExtractionStatus = VinBarcodeExtractionStatus.NOT_REQUESTED
) : Parcelable {

    /**
     * Reads the keys extractedVIN and status, the same names toJson writes, so a toJson result
     * reads back to an equal value.
     */
    constructor(json: JSONObject) : this(json.toMap())

    constructor(source: Map<String, Any?>) : this(
        source["extractedVIN"] as String? ?: "",
        if (source.containsKey("status")) VinBarcodeExtractionStatus.fromJson(source["status"] as String) else VinBarcodeExtractionStatus.NOT_REQUESTED
    )

    fun clone(): VinBarcodeResult = copy()

    fun toJson(config: ToJsonConfiguration = ToJsonConfiguration.default()): JSONObject = JSONObject().apply {
        put("extractedVIN", extractedVIN)
        put("status", status.toJson())
    }
}
