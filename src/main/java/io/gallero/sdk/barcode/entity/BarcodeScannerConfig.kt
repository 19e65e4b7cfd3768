/*
 * Holds the detector's settings and converts them into the engine's core configuration. toCore
 * matches formats against BarcodeType by name, so SDK formats with no engine type are left out and
 * duplicates collapse into the set. The builder copies an existing config into mutable properties,
 * and build creates a new immutable config from them.
 */
package io.gallero.sdk.barcode.entity

import io.gallero.barcodescanner.model.BarcodeScannerCoreConfig
import io.gallero.barcodescanner.model.BarcodeType
import io.gallero.sdk.barcode.BarcodeDocumentFormat
import io.gallero.sdk.barcode.BarcodeFormat
import io.gallero.sdk.barcode.BarcodeFormats

/**
 * Configuration of the [io.gallero.sdk.barcode.GalleroBarcodeDetector].
 *
 * An empty [acceptedDocumentFormats] accepts every barcode; otherwise only barcodes whose payload
 * parses into one of them are reported.
 */
data class BarcodeScannerConfig(
        val barcodeFormats: List<BarcodeFormat> = BarcodeFormats.common,
        val acceptedDocumentFormats: List<BarcodeDocumentFormat> = emptyList(),
        val saveCameraPreviewFrame: Boolean = false,
) {
    /** The engine's configuration: the formats it can decode, out of [barcodeFormats]. */
    internal fun toCore() = BarcodeScannerCoreConfig(
            BarcodeType.values().filter { type -> barcodeFormats.any { it.name == type.name } }.toSet())
}

/**
 * Builds a [BarcodeScannerConfig], starting from [config].
 */
class BarcodeScannerConfigBuilder(config: BarcodeScannerConfig = BarcodeScannerConfig()) {
    /**
     * Starts from the given config; changes here never touch it, because build returns a new
     * BarcodeScannerConfig.
     */
    var barcodeFormats: List<BarcodeFormat> = config.barcodeFormats
    var acceptedDocumentFormats: List<BarcodeDocumentFormat> = config.acceptedDocumentFormats
    var saveCameraPreviewFrame: Boolean = config.saveCameraPreviewFrame

    fun build() = BarcodeScannerConfig(barcodeFormats, acceptedDocumentFormats, saveCameraPreviewFrame)
}
