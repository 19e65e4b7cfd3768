/*
 * Declares the VIN scanner contract. The configuration is read and replaced as a whole, and each
 * frame goes in as NV21 bytes with its size, orientation and an optional finder rectangle.
 */
package io.gallero.sdk.vin

import android.graphics.Rect

/**
 * Reads vehicle identification numbers from camera frames: the printed VIN and, when configured, a barcode holding it.
 */
interface VinScanner {

    fun copyCurrentConfiguration(): VinScannerConfiguration

    fun setConfiguration(configuration: VinScannerConfiguration)

    /** The frame's result; null when the licence refuses text line recognition. */
    fun scan(nv21: ByteArray, width: Int, height: Int, orientation: Int = 0, finderRect: Rect? = null): VinScannerResult?

    /** Forgets the readings accumulated over the last frames. */
    fun cleanRecognitionQueue()
}
