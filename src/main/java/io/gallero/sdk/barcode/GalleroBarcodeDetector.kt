/*
 * Contract of a detector that returns BarcodeScanningResult. It takes the same input kinds as
 * BarcodeScanner, and its NV21 overloads add an optional finder rectangle and a live flag.
 * Scanning can be switched on or off. The configuration can be replaced whole with setConfig or
 * edited through modifyConfig.
 */
package io.gallero.sdk.barcode

import android.graphics.Bitmap
import android.graphics.Rect
import io.gallero.sdk.barcode.entity.BarcodeScannerConfig
import io.gallero.sdk.barcode.entity.BarcodeScannerConfigBuilder
import io.gallero.sdk.barcode.entity.BarcodeScanningResult

/**
 * Detects barcodes in camera frames and still images (see [DefaultGalleroBarcodeDetector]).
 */
interface GalleroBarcodeDetector {
    fun detectFromNv21(nv21: ByteArray, width: Int, height: Int, frameOrientation: Int): BarcodeScanningResult?

    fun detectFromNv21(nv21: ByteArray, width: Int, height: Int, frameOrientation: Int, finderRect: Rect?): BarcodeScanningResult?

    fun detectFromNv21(nv21: ByteArray, width: Int, height: Int, frameOrientation: Int, finderRect: Rect?, isLive: Boolean): BarcodeScanningResult?

    fun detectFromRgba(img: ByteArray, width: Int, height: Int, frameOrientation: Int): BarcodeScanningResult?

    fun detectFromJpeg(jpeg: ByteArray, frameOrientation: Int): BarcodeScanningResult?

    fun detectFromBitmap(bitmap: Bitmap, frameOrientation: Int): BarcodeScanningResult?

    fun enableBarcodeScan(barcodeScanEnabled: Boolean)

    /**
     * The callback returns Unit, so changes count only when they are made on the builder it
     * receives.
     */
    fun modifyConfig(mutatingFunc: (BarcodeScannerConfigBuilder) -> Unit)

    fun setConfig(config: BarcodeScannerConfig)
}
