/*
 * Declares the MRZ reading entry points. Camera frames, bitmaps, JPEG bytes and plain text all
 * produce the same MrzScannerResult, and the configuration is read and replaced through
 * copyCurrentConfiguration and setConfiguration.
 */
package io.gallero.sdk.mrz

import android.graphics.Bitmap
import android.graphics.Rect

/**
 * Finds and reads the machine-readable zone of passports, ID cards and visas, or parses its text.
 */
interface MrzScanner {

    fun copyCurrentConfiguration(): MrzScannerConfiguration

    fun setConfiguration(configuration: MrzScannerConfiguration)

    /** Scans a camera frame (NV21), in [areaRect] when given. */
    fun scan(nv21: ByteArray, width: Int, height: Int, orientation: Int = 0, areaRect: Rect? = null,
             mode: MrzScanningMode = MrzScanningMode.LIVE): MrzScannerResult

    /**
     * Unlike scan, the image-based calls take no area or mode.
     */
    fun scanFromBitmap(bitmap: Bitmap, orientation: Int = 0): MrzScannerResult

    fun scanFromJpeg(jpeg: ByteArray, width: Int, height: Int, orientation: Int = 0): MrzScannerResult

    /** Parses the text of a zone (its lines separated by '\n') and checks its check digits. */
    fun parseMrzString(mrzString: String): MrzScannerResult
}
