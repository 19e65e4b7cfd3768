package io.gallero.sdk.ui_v2.vin.configuration

import android.os.Parcelable
import io.gallero.common.toMap
import io.gallero.sdk.common.ToJsonConfiguration
import io.gallero.sdk.textpattern.TextPatternScannerResult
import io.gallero.sdk.vin.VinBarcodeResult
import kotlinx.parcelize.Parcelize
import org.json.JSONObject

/**
 * VIN scanning result
 */
@Parcelize
data class VinScannerUiResult(
    /**
     * Text pattern scanner result
     */
    val textResult: TextPatternScannerResult,

    /**
     * Barcode scanner result
     */
    val barcodeResult: VinBarcodeResult,

    ) : Parcelable {

    /**
     * Clones current object
     * @return clone of currently instantiated object
     */
    fun clone() = VinScannerUiResult(
        textResult = textResult.clone(),
        barcodeResult = barcodeResult.clone(),
    )

    /**
     * Constructor from map
     * @param source source to create VinScannerUiResult from.
     */
    constructor(source: Map<String, Any>) : this(
        textResult = TextPatternScannerResult((source.getValue("textResult") as Map<String, Any?>)),
        barcodeResult = VinBarcodeResult((source.getValue("barcodeResult") as Map<String, Any?>)),
    )

    /**
     * JSON constructor
     * @param json source to create VinScannerUiResult from.
     */
    constructor(json: JSONObject) : this(json.toMap())

    /**
     * Returns this VinScannerUiResult object as JSON.
     */
    fun toJson(config: ToJsonConfiguration = ToJsonConfiguration.default()): JSONObject = JSONObject().apply{
        // Keys match those read by the map constructor, so a map or JSON built from this output
        // can be passed back to build an equal result.
        put("textResult", textResult.toJson(config))
        // Both parts are always written; the map constructor uses getValue, which throws if either
        // key is missing.
        put("barcodeResult", barcodeResult.toJson(config))
    }
}
