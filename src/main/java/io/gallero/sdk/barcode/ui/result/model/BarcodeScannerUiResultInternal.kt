package io.gallero.sdk.barcode.ui.result.model

import io.gallero.sdk.barcode.BarcodeItem

/**
 * The result of a barcode scanner screen as the SDK keeps it in its result repository.
 */
data class BarcodeScannerUiResultInternal(
        val items: List<BarcodeScannerUiItemInternal>?,
        val zoomFactor: Float = 1f
)

/** A scanned barcode and how often it was scanned. */
data class BarcodeScannerUiItemInternal(val barcode: BarcodeItem, val count: Int)
