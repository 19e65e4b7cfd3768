package io.gallero.sdk.creditcard

import android.graphics.Bitmap
import android.graphics.Rect

/**
 * Reads credit cards: from camera frames in live mode (accumulating over frames) or from still images.
 */
interface CreditCardScanner {

    fun copyCurrentConfiguration(): CreditCardScannerConfiguration

    fun setConfiguration(configuration: CreditCardScannerConfiguration)

    /** A camera frame (NV21), live mode; [areaRect] limits the search. */
    fun scan(nv21: ByteArray, width: Int, height: Int, orientation: Int = 0, areaRect: Rect? = null): CreditCardScanningResult

    /** A still image, single-shot mode. */
    fun scanFromBitmap(image: Bitmap, orientation: Int = 0): CreditCardScanningResult

    fun scanFromJpeg(jpeg: ByteArray, orientation: Int = 0): CreditCardScanningResult

    /** Forgets what live mode accumulated. */
    fun clearResult()
}
