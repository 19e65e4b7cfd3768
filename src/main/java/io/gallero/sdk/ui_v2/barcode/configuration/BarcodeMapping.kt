/*
 * Declares how a scanned barcode becomes display data: the mapper receives the barcode and two
 * callbacks, and answers through one of them with the data or with a failure.
 */
package io.gallero.sdk.ui_v2.barcode.configuration

import io.gallero.sdk.barcode.BarcodeItem

/**
 * Looks up what the screen shows for a scanned barcode (title, subtitle, image), for instance from
 * the caller's server. It travels to the screen as its class and is built with its no-argument
 * constructor.
 */
interface BarcodeItemMapper {
    /**
     * The answer comes through a callback instead of a return value, so a lookup may finish later.
     */
    fun mapBarcodeItem(
        barcodeItem: BarcodeItem,
        result: BarcodeMappingResultCallback,
        onError: BarcodeMappingErrorCallback,
    )
}

/** Receives the mapped data of a barcode. */
interface BarcodeMappingResultCallback {
    /**
     * Receives the title, subtitle and image URI found for the barcode.
     */
    fun onResult(data: BarcodeMappedData)
}

/** Told that a barcode could not be mapped. */
interface BarcodeMappingErrorCallback {
    fun onError()
}

/**
 * What the screen shows for a barcode.
 *
 * @property title The title.
 * @property subtitle The subtitle.
 * @property barcodeImage The image's URI, or an empty string for none.
 */
data class BarcodeMappedData(
    val title: String,
    val subtitle: String,
    val barcodeImage: String,
)
