// Stand-in for the scanning SDK's native barcode engine io.gallero.barcode.JniBarcodeScanner, which is not served:
// it decodes with com.google.zxing:core (io.gallero.barcodescanner.ZxingDecoder). Formats that ZXing doesn't read
// are not found.
package io.gallero.barcode

import android.graphics.Bitmap
import android.graphics.Rect
import io.gallero.barcodescanner.GrayImage
import io.gallero.barcodescanner.ZxingDecoder
import io.gallero.barcodescanner.rotated
import io.gallero.barcodescanner.model.BarcodeType
import io.gallero.sdk.barcode.BarcodeItem
import io.gallero.sdk.barcode.BarcodeScannerConfiguration
import io.gallero.sdk.barcode.BarcodeScannerResult
import io.gallero.sdk.barcode.document.BarcodeDocumentParsers
import io.gallero.sdk.barcode.entity.ResultPoint
import io.gallero.sdk.barcode.entity.toSdk
import io.gallero.sdk.barcode.formats

class JniBarcodeScanner(configuration: BarcodeScannerConfiguration) {
    private var current = configuration.copy()

    val configuration: BarcodeScannerConfiguration get() = current

    fun setConfiguration(configuration: BarcodeScannerConfiguration) {
        current = configuration.copy()
    }

    fun scan(nv21: ByteArray, width: Int, height: Int, frameOrientation: Int): BarcodeScannerResult? =
            decode(GrayImage.ofNv21(nv21, width, height).rotated(frameOrientation), null, false)

    fun scanInArea(nv21: ByteArray, finderRect: Rect, width: Int, height: Int, frameOrientation: Int): BarcodeScannerResult? =
            decode(GrayImage.ofNv21(nv21, width, height).rotated(frameOrientation),
                    finderRect.rotated(width, height, frameOrientation), false)

    fun scanFromBitmap(bitmap: Bitmap, frameOrientation: Int): BarcodeScannerResult? =
            decode(GrayImage.ofBitmap(bitmap).rotated(frameOrientation), null, true)

    fun scanFromJpeg(jpeg: ByteArray, frameOrientation: Int): BarcodeScannerResult? =
            GrayImage.ofJpeg(jpeg)?.let { decode(it.rotated(frameOrientation), null, true) }

    fun scanFromRgba(img: ByteArray, width: Int, height: Int, frameOrientation: Int): BarcodeScannerResult? =
            decode(GrayImage.ofRgba(img, width, height).rotated(frameOrientation), null, true)

    /**
     * Decodes the formats that the format configurations turn on. A barcode is kept when its text
     * matches the regex filter of its format's configuration and, with onlyAcceptDocuments, when
     * its payload is one of the extracted document formats.
     */
    private fun decode(image: GrayImage, area: Rect?, tryHarder: Boolean): BarcodeScannerResult {
        val config = current
        val byFormat = config.barcodeFormatConfigurations.flatMap { c -> c.formats().map { it to c } }
        val types = BarcodeType.values().filter { t -> byFormat.any { it.first.name == t.name } }
        val items = ZxingDecoder.decode(image, area, types.map { it.zxing }.toSet(), tryHarder).mapNotNull { result ->
            val format = BarcodeType.of(result.barcodeFormat).toSdk()
            val regex = byFormat.filter { it.first == format }.map { it.second.regexFilter }
            if (regex.isNotEmpty() && regex.none { it.isEmpty() || Regex(it).matches(result.text) }) return@mapNotNull null
            val document = BarcodeDocumentParsers.formattedResult(result.text, config.extractedDocumentFormats)
            if (config.onlyAcceptDocuments && document == null) return@mapNotNull null
            BarcodeItem(
                    text = result.text,
                    rawBytes = ZxingDecoder.payload(result),
                    locationPoints = ZxingDecoder.points(result).map { ResultPoint(it.x, it.y) }.toTypedArray(),
                    type = format,
                    formattedResult = document,
                    metadata = ZxingDecoder.metadata(result).mapKeys { it.key.toSdk() },
            )
        }
        return BarcodeScannerResult(items, items.isNotEmpty())
    }
}
