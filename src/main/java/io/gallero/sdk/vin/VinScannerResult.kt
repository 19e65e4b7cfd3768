/*
 * Holds the text-pattern result and the barcode result of one VIN scan, and converts it to and
 * from JSON and a parcel. toJson and the map constructor use the same two keys, so a renamed key
 * must change in both.
 */
package io.gallero.sdk.vin

import android.os.Parcelable
import io.gallero.common.toMap
import io.gallero.sdk.common.ToJsonConfiguration
import io.gallero.sdk.textpattern.TextPatternScannerResult
import kotlinx.parcelize.Parcelize
import org.json.JSONObject

/**
 * Result object of the Vehicle image processing. Contains extracted data from the vehicle image.
 */
@Parcelize
data class VinScannerResult (
    val textResult: TextPatternScannerResult,
    val barcodeResult: VinBarcodeResult
): Parcelable {

    fun clone(): VinScannerResult {
        // copy() alone would keep the same nested objects, so each part's own clone is called
        // instead.
        return copy(textResult = textResult.clone(), barcodeResult = barcodeResult.clone())
    }

    fun toJson(config: ToJsonConfiguration = ToJsonConfiguration.default()): JSONObject {
        return JSONObject().apply {
            put("textResult", textResult.toJson(config))
            put("barcodeResult", barcodeResult.toJson(config))
        }
    }

    constructor(json: JSONObject) : this(json.toMap())

    /**
     * Both keys are required: getValue throws NoSuchElementException when one is missing, and a
     * value that is not a map fails the cast.
     */
    constructor(source: Map<String, Any?>) : this(
        textResult = TextPatternScannerResult(source.getValue("textResult") as Map<String, Any?>),
        barcodeResult = VinBarcodeResult(source.getValue("barcodeResult") as Map<String, Any?>)
    )
}
