/*
 * Contract of a scanner that holds a configuration and an on/off switch. It decodes a Bitmap, JPEG
 * bytes, NV21 frames with width, height and an optional nullable finder rectangle, or RGBA bytes.
 * Every scan takes the frame orientation and returns a nullable BarcodeScannerResult.
 */
package io.gallero.sdk.barcode

import android.graphics.Bitmap
import android.graphics.Rect

/**
 * Decodes barcodes in camera frames and still images. Every scan returns null when scanning is
 * disabled or the license doesn't allow barcode scanning.
 */
interface BarcodeScanner {
    fun copyCurrentConfiguration(): BarcodeScannerConfiguration

    fun setConfiguration(configuration: BarcodeScannerConfiguration)

    fun enableBarcodeScan(barcodeScanEnabled: Boolean)

    fun scanFromBitmap(bitmap: Bitmap, frameOrientation: Int): BarcodeScannerResult?

    fun scanFromJpeg(jpeg: ByteArray, frameOrientation: Int): BarcodeScannerResult?

    fun scanFromNv21(nv21: ByteArray, width: Int, height: Int, frameOrientation: Int): BarcodeScannerResult?

    fun scanFromNv21(nv21: ByteArray, width: Int, height: Int, frameOrientation: Int, finderRect: Rect?): BarcodeScannerResult?

    fun scanFromRgba(img: ByteArray, width: Int, height: Int, frameOrientation: Int): BarcodeScannerResult?
}
