package io.gallero.sdk.vin

import android.graphics.Rect
import io.gallero.sap.SapManager
import io.gallero.sdk.textpattern.DefaultTextPatternScanner
import io.gallero.sdk.textpattern.PatternContentValidator
import io.gallero.sdk.textpattern.PatternGrammar
import io.gallero.sdk.textpattern.TextPatternScannerConfiguration
import io.gallero.textline.TextLines

/**
 * [VinScanner]: the text part is a text pattern scanner that looks for 17 VIN characters (digits
 * and capitals but I, O and Q) and accumulates them as configured. With
 * [VinScannerConfiguration.extractVINFromBarcode], the engine's lines that hold only a valid VIN
 * (what a barcode in the finder decodes to) give the barcode result.
 */
class DefaultVinScanner(sapManager: SapManager) : VinScanner {

    private var configuration = VinScannerConfiguration.default()
    private val textScanner = DefaultTextPatternScanner(sapManager).also { it.setConfiguration(textConfiguration(configuration)) }

    override fun copyCurrentConfiguration(): VinScannerConfiguration = configuration.clone()

    override fun setConfiguration(configuration: VinScannerConfiguration) {
        this.configuration = configuration.clone()
        textScanner.setConfiguration(textConfiguration(configuration))
    }

    override fun scan(nv21: ByteArray, width: Int, height: Int, orientation: Int, finderRect: Rect?): VinScannerResult? {
        val text = textScanner.scan(nv21, width, height, orientation, finderRect) ?: return null
        val barcode = if (!configuration.extractVINFromBarcode) VinBarcodeResult() else
            TextLines.fromNv21(nv21, width, height, orientation, finderRect).firstOrNull { VIN.matches(it) }
                ?.let { VinBarcodeResult(it, VinBarcodeExtractionStatus.SUCCESS) } ?: VinBarcodeResult("", VinBarcodeExtractionStatus.NO_VIN_FOUND)
        return VinScannerResult(text, barcode)
    }

    override fun cleanRecognitionQueue() = textScanner.cleanRecognitionQueue()

    companion object {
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
