package io.gallero.sdk.barcode

/**
 * Result of a barcode scan: [success] is true when at least one barcode was found.
 */
data class BarcodeScannerResult(val barcodes: List<BarcodeItem>, val success: Boolean)
