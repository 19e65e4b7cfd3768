// Stand-in for the data model of the scanning SDK's native barcode engine (io.gallero.barcodescanner.model),
// which is not served: the formats, items and results that the ZXing-backed BarcodeScanner reports.
package io.gallero.barcodescanner.model

import android.graphics.PointF
import io.gallero.sdk.barcode.BarcodeFormattedResult
import io.gallero.sdk.core.ImageRef

/**
 * The formats the engine decodes (those com.google.zxing:core reads), under the SDK's names.
 */
enum class BarcodeType(internal val zxing: com.google.zxing.BarcodeFormat) {
    AZTEC(com.google.zxing.BarcodeFormat.AZTEC),
    CODABAR(com.google.zxing.BarcodeFormat.CODABAR),
    CODE_39(com.google.zxing.BarcodeFormat.CODE_39),
    CODE_93(com.google.zxing.BarcodeFormat.CODE_93),
    CODE_128(com.google.zxing.BarcodeFormat.CODE_128),
    DATA_MATRIX(com.google.zxing.BarcodeFormat.DATA_MATRIX),
    DATABAR(com.google.zxing.BarcodeFormat.RSS_14),
    DATABAR_EXPANDED(com.google.zxing.BarcodeFormat.RSS_EXPANDED),
    EAN_8(com.google.zxing.BarcodeFormat.EAN_8),
    EAN_13(com.google.zxing.BarcodeFormat.EAN_13),
    ITF(com.google.zxing.BarcodeFormat.ITF),
    MAXICODE(com.google.zxing.BarcodeFormat.MAXICODE),
    PDF_417(com.google.zxing.BarcodeFormat.PDF_417),
    QR_CODE(com.google.zxing.BarcodeFormat.QR_CODE),
    UPC_A(com.google.zxing.BarcodeFormat.UPC_A),
    UPC_E(com.google.zxing.BarcodeFormat.UPC_E);

    companion object {
        internal fun of(format: com.google.zxing.BarcodeFormat): BarcodeType = values().first { it.zxing == format }
    }
}

enum class BarcodeMetadataKey {
    ERROR_CORRECTION_LEVEL,
    SYMBOLOGY_IDENTIFIER,
    UPC_EAN_EXTENSION
}

class BarcodeItem(
        val rawString: String,
        val rawBytes: ByteArray,
        val pointsList: List<PointF>,
        val type: BarcodeType,
        val formattedResult: BarcodeFormattedResult?,
        val image: ImageRef?,
        val metadata: Map<BarcodeMetadataKey, String>,
)

class BarcodeScannerResult(val detectedBarcodes: List<BarcodeItem>, val success: Boolean)

/** The engine's configuration: the formats it looks for. */
data class BarcodeScannerCoreConfig(val types: Set<BarcodeType>)
