/*
 * Runs two engines on each camera frame. The text scanner always goes first and gates the frame;
 * only a frame that yields text gets a barcode pass. Every set translates the configuration into a
 * text-pattern configuration, while the barcode engine keeps its defaults. Both parts see the same
 * NV21 buffer, size, orientation and optional finder rectangle.
 */
package io.gallero.sdk.vin

import android.graphics.Rect
import io.gallero.barcode.JniBarcodeScanner
import io.gallero.sap.SapManager
import io.gallero.sdk.barcode.BarcodeScannerConfiguration
import io.gallero.sdk.textpattern.DefaultTextPatternScanner
import io.gallero.sdk.textpattern.PatternContentValidator
import io.gallero.sdk.textpattern.PatternGrammar
import io.gallero.sdk.textpattern.TextPatternScannerConfiguration

/**
 * [VinScanner]: the text part is a text pattern scanner that looks for 17 VIN characters (digits
 * and capitals but I, O and Q) and accumulates them as configured. With
 * [VinScannerConfiguration.extractVINFromBarcode], the barcode engine ([JniBarcodeScanner]) decodes
 * the frame's finder area, and a barcode whose text is a valid VIN gives the barcode result.
 */
class DefaultVinScanner(sapManager: SapManager) : VinScanner {

    private var configuration = VinScannerConfiguration.default()
    /**
     * It is configured at construction from the default configuration, so scan works before any
     * setConfiguration call.
     */
    private val textScanner = DefaultTextPatternScanner(sapManager).also { it.setConfiguration(textConfiguration(configuration)) }
    /**
     * setConfiguration never reaches this engine, so it keeps the default barcode settings for the
     * scanner's lifetime.
     */
    private val barcodeScanner = JniBarcodeScanner(BarcodeScannerConfiguration.default())

    override fun copyCurrentConfiguration(): VinScannerConfiguration = configuration.clone()

    override fun setConfiguration(configuration: VinScannerConfiguration) {
        this.configuration = configuration.clone()
        textScanner.setConfiguration(textConfiguration(configuration))
    }

    override fun scan(nv21: ByteArray, width: Int, height: Int, orientation: Int, finderRect: Rect?): VinScannerResult? {
        // A null text result returns null at once, so the barcode engine is skipped for that
        // frame.
        val text = textScanner.scan(nv21, width, height, orientation, finderRect) ?: return null
        return VinScannerResult(text, barcode(nv21, width, height, orientation, finderRect))
    }

    /** The barcode part of [scan], which calls it once the licence has let the text part through. */
    internal fun barcode(nv21: ByteArray, width: Int, height: Int, orientation: Int, finderRect: Rect?): VinBarcodeResult {
        if (!configuration.extractVINFromBarcode) return VinBarcodeResult()
        val found = if (finderRect != null) barcodeScanner.scanInArea(nv21, finderRect, width, height, orientation)
            else barcodeScanner.scan(nv21, width, height, orientation)
        // Regex.matches needs the whole text to fit. "ABC12345678901234" counts, while lower case,
        // a trailing space or an 18th character does not. A null result, a null list or no match
        // gives NO_VIN_FOUND with empty text.
        return found?.barcodes?.firstOrNull { VIN.matches(it.text) }?.let { VinBarcodeResult(it.text, VinBarcodeExtractionStatus.SUCCESS) }
            ?: VinBarcodeResult("", VinBarcodeExtractionStatus.NO_VIN_FOUND)
    }

    override fun cleanRecognitionQueue() = textScanner.cleanRecognitionQueue()

    companion object {
        // The ranges A-H, J-N, P and R-Z leave out I, O and Q. The validator's character list
        // below holds the same set.
        private const val VIN_PATTERN = "[A-HJ-NPR-Z0-9]{17}"
        private val VIN = Regex(VIN_PATTERN)

        private fun textConfiguration(configuration: VinScannerConfiguration) = TextPatternScannerConfiguration(
            ocrResolutionLimit = configuration.ocrResolutionLimit,
            maximumNumberOfAccumulatedFrames = configuration.maximumNumberOfAccumulatedFrames,
            minimumNumberOfRequiredFramesWithEqualScanningResult = configuration.minimumNumberOfRequiredFramesWithEqualScanningResult,
            validator = PatternContentValidator("0123456789ABCDEFGHJKLMNPRSTUVWXYZ", VIN_PATTERN, true, PatternGrammar.REGEX)
        )
    }
}
