/*
 * Mutable data class, so a holder of the same instance sees later changes to its var properties.
 */
package io.gallero.sdk.barcode

/**
 * Configuration of the [BarcodeScanner]: the formats to decode, given by their format
 * configurations, and which document formats are parsed from the payloads. With
 * [onlyAcceptDocuments], barcodes whose payload is none of [extractedDocumentFormats] are dropped.
 */
data class BarcodeScannerConfiguration(
        var barcodeFormatConfigurations: List<BarcodeFormatConfigurationBase> = listOf(BarcodeFormatCommonConfiguration()),
        var extractedDocumentFormats: List<BarcodeDocumentFormat> = BarcodeDocumentFormat.values().toList(),
        var onlyAcceptDocuments: Boolean = false,
        var returnBarcodeImage: Boolean = false,
        var optimizedForOverlays: Boolean = false,
) {
    companion object {
        /**
         * Same as the no-argument constructor: one common format configuration, every document
         * format extracted, and all three flags false.
         */
        @JvmStatic
        fun default(): BarcodeScannerConfiguration = BarcodeScannerConfiguration()
    }
}
