package io.gallero.sdk.ui_v2.barcode.configuration

import io.gallero.sdk.barcode.BarcodeItem

/**
 * The result of the barcode scanner screen.
 *
 * @property items The scanned barcodes with their counts.
 * @property zoomFactor The camera's zoom factor at the end.
 */
data class BarcodeScannerUiResult(
    val items: List<BarcodeScannerUiItem> = emptyList(),
    val zoomFactor: Float = 1f,
)

/** A scanned barcode and how often it was scanned. */
data class BarcodeScannerUiItem(val barcode: BarcodeItem, val count: Int)
