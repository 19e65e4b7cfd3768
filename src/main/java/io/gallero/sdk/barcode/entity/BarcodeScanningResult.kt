package io.gallero.sdk.barcode.entity

import android.graphics.Bitmap

/**
 * Barcodes detected in one image, with the time of detection and, when the detector's
 * configuration asks for it, the image they were found in.
 */
class BarcodeScanningResult @JvmOverloads constructor(
        val barcodeItems: List<BarcodeItem>,
        val timestamp: Long = System.currentTimeMillis(),
        val previewImage: Bitmap? = null,
)
