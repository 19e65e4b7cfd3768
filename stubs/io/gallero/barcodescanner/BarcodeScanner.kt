// Stand-in for the scanning SDK's native barcode engine io.gallero.barcodescanner.BarcodeScanner, which is not
// served: it decodes with com.google.zxing:core (ZxingDecoder) and parses the payloads with the SDK's own parsers.
package io.gallero.barcodescanner

import android.graphics.Bitmap
import android.graphics.Rect
import io.gallero.barcodescanner.model.BarcodeItem
import io.gallero.barcodescanner.model.BarcodeScannerCoreConfig
import io.gallero.barcodescanner.model.BarcodeScannerResult
import io.gallero.barcodescanner.model.BarcodeType
import io.gallero.sdk.barcode.BarcodeDocumentFormat
import io.gallero.sdk.barcode.document.BarcodeDocumentParsers

class BarcodeScanner(var config: BarcodeScannerCoreConfig) {

    /** Live frames are decoded quickly; still images get ZXing's harder search. */
    fun detectAndDecode(nv21: ByteArray, width: Int, height: Int, frameOrientation: Int, isLive: Boolean): BarcodeScannerResult? =
            decode(GrayImage.ofNv21(nv21, width, height).rotated(frameOrientation), null, !isLive)

    fun detectAndDecodeInArea(nv21: ByteArray, finderRect: Rect, width: Int, height: Int, frameOrientation: Int, isLive: Boolean): BarcodeScannerResult? =
            decode(GrayImage.ofNv21(nv21, width, height).rotated(frameOrientation),
                    finderRect.rotated(width, height, frameOrientation), !isLive)

    fun detectAndDecodeRgba(img: ByteArray, width: Int, height: Int, frameOrientation: Int): BarcodeScannerResult? =
            decode(GrayImage.ofRgba(img, width, height).rotated(frameOrientation), null, true)

    fun detectAndDecodeJPEG(jpeg: ByteArray, frameOrientation: Int): BarcodeScannerResult? =
            GrayImage.ofJpeg(jpeg)?.let { decode(it.rotated(frameOrientation), null, true) }

    fun detectAndDecodeBitmap(bitmap: Bitmap, frameOrientation: Int): BarcodeScannerResult? =
            decode(GrayImage.ofBitmap(bitmap).rotated(frameOrientation), null, true)

    private fun decode(image: GrayImage, area: Rect?, tryHarder: Boolean): BarcodeScannerResult {
        val items = ZxingDecoder.decode(image, area, config.types.map { it.zxing }.toSet(), tryHarder).map { result ->
            BarcodeItem(
                    rawString = result.text,
                    rawBytes = ZxingDecoder.payload(result),
                    pointsList = ZxingDecoder.points(result),
                    type = BarcodeType.of(result.barcodeFormat),
                    formattedResult = BarcodeDocumentParsers.formattedResult(result.text, BarcodeDocumentFormat.values().toList()),
                    image = null,
                    metadata = ZxingDecoder.metadata(result),
            )
        }
        return BarcodeScannerResult(items, items.isNotEmpty())
    }
}
