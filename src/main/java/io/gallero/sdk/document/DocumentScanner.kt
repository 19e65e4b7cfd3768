package io.gallero.sdk.document

import android.graphics.Bitmap
import android.graphics.Rect
import java.io.IOException

/**
 * Implementations may keep state across calls (polygon history), so repeated frame scans can
 * affect later results.
 */
interface DocumentScanner {

    /**
     * Returns a copy of the current configuration used for document scanning.
     */
    fun copyCurrentConfiguration(): DocumentScannerConfiguration

    /**
     * Resets the history of recent polygons.
     */
    fun resetPolygonHistory()

    /**
     * Scans the NV21 image for a document and returns the document detection result.
     */
    fun scan(nv21: ByteArray, width: Int, height: Int, frameOrientation: Int): DocumentDetectionResult?

    /**
     * Loads image from bitmap and scans this image for document and returns document detection result.
     */
    fun scanFromBitmap(bitmap: Bitmap): DocumentDetectionResult?

    /**
     *   Loads image from file and scans this image for document and returns document detection result.
     */
    @Throws(IOException::class)
    fun scanFromFile(filePath: String): DocumentDetectionResult?

    /**
     *   Loads image from jpeg and scans this image for document and returns document detection result.
     */
    fun scanFromJpeg(data: ByteArray): DocumentDetectionResult?

    /**
     *   Scans specific area from NV21-image for document and returns document detection result.
     */
    fun scanInArea(
        nv21: ByteArray,
        width: Int,
        height: Int,
        frameOrientation: Int = 0,
        areaRect: Rect? = null
    ): DocumentDetectionResult?

    /**
     * Applies a new configuration which will be used for document scanning.
     */
    fun setConfiguration(configuration: DocumentScannerConfiguration)

    /**
     * Update scanning parameters.
     */
    fun setParameters(scanningParameters: DocumentScannerParameters)
}
