package io.gallero.sdk.check

import android.graphics.Bitmap
import android.graphics.Rect

/**
 * Allows detects and recognize Checks on images.
 */
interface CheckScanner {

    /**
     * Returns current configuration for the ImageScanner.
     *
     * @return a [CheckScannerConfiguration] object with current configuration.
     */
    fun copyCurrentConfiguration(): CheckScannerConfiguration

    /**
     * Configures the underlying ImageProcessor with the given [CheckScannerConfiguration] object.
     *
     * @param configuration a [CheckScannerConfiguration] object containing the desired configuration
     */
    fun setConfiguration(configuration: CheckScannerConfiguration)

    /**
     * Scan a check on the image passing NV21 format for the image's data.
     *
     * @param nv21 the byte array containing the pixels in NV21 format.
     * @param width domensions of a rectangle.
     * @param height domensions of a rectangle.
     * @param orientation of image in degrees.
     * @param returnImageOnSuccess if a Bitmap have to be returned in the result.
     * @return CheckScanningResult.
     */
    fun scan(
        nv21: ByteArray,
        width: Int,
        height: Int,
        orientation: Int,
        returnImageOnSuccess: Boolean = false
    ): CheckScanningResult

    /**
     * Scan a check on the image of area constructed from byte array passing in NV21 format for the image's data and bounding Rect.
     *
     * @param nv21 NV21 byte array containing the pixels in NV21 format.
     * @param width domensions of a rectangle.
     * @param height domensions of a rectangle.
     * @param areaRect bounding Rect of an area on byte array.
     * @param orientation of image in degrees.
     * @param returnImageOnSuccess if a Bitmap have to be returned in the result.
     * @return CheckScanningResult.
     */
    fun scanInArea(
        nv21: ByteArray,
        width: Int,
        height: Int,
        orientation: Int,
        areaRect: Rect,
        returnImageOnSuccess: Boolean = false
    ): CheckScanningResult

    /**
     * Scan a check on the image passing a BGR format.
     *
     * @param bgr the byte array containing the pixels in BGR format.
     * @param width domensions of a rectangle.
     * @param height domensions of a rectangle.
     * @param orientation of image in degrees.
     * @return CheckScanningResult.
     */
    fun scanFromBgr(bgr: ByteArray, width: Int, height: Int, orientation: Int): CheckScanningResult

    /**
     * Scan a check on the image passing JPEG format.
     *
     * @param image JPEG byte array.
     * @param orientation of image in degrees.
     * @return CheckScanningResult.
     */
    fun scanFromJpeg(image: ByteArray, orientation: Int): CheckScanningResult

    /**
     * Scan a check on the image passing Bitmap.
     *
     * @param image Bitmap to scan on.
     * @param orientation of image in degrees.
     * @return CheckScanningResult.
     */
    fun scanFromBitmap(image: Bitmap, orientation: Int): CheckScanningResult

}
