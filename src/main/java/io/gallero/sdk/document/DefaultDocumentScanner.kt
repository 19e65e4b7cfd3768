/*
 * Runs every document-scanning call under the instance lock (@Synchronized) and forwards it to a
 * JniDocumentScanner held in a mutable field. setConfiguration replaces that scanner, and the
 * shared lock keeps a scan from running while the field is being swapped.
 */
package io.gallero.sdk.document

import android.graphics.Bitmap
import android.graphics.Rect
import io.gallero.document.JniDocumentScanner
import java.io.IOException

class DefaultDocumentScanner(initialConfig: DocumentScannerConfiguration) : DocumentScanner {

    /**
     * Reassigned by setConfiguration; reads and writes all happen under the instance lock.
     */
    private var scanner : JniDocumentScanner = JniDocumentScanner(initialConfig)

    @Synchronized
    override fun copyCurrentConfiguration(): DocumentScannerConfiguration {
        return scanner.config.copy()
    }

    @Synchronized
    override fun resetPolygonHistory() {
        scanner.resetPolygonHistory()
    }

    @Synchronized
    override fun scan(nv21: ByteArray, width: Int, height: Int, frameOrientation: Int): DocumentDetectionResult? {
        // A whole-frame scan is a scanInArea call with no area rectangle.
        return scanner.scanInArea(
            nv21,
            width,
            height,
            frameOrientation,
            null
        )
    }

    @Synchronized
    override fun scanFromBitmap(bitmap: Bitmap): DocumentDetectionResult? {
        return scanner.scanFromBitmap(bitmap)
    }

    @Synchronized
    @Throws(IOException::class)
    override fun scanFromFile(filePath: String): DocumentDetectionResult? {
        return scanner.scanFromFile(filePath)
    }

    @Synchronized
    override fun scanFromJpeg(data: ByteArray): DocumentDetectionResult? {
        return scanner.scanFromJpeg(data)
    }

    @Synchronized
    override fun scanInArea(
        nv21: ByteArray,
        width: Int,
        height: Int,
        frameOrientation: Int,
        areaRect: Rect?
    ): DocumentDetectionResult? {
        return scanner.scanInArea(nv21, width, height, frameOrientation, areaRect)
    }

    @Synchronized
    override fun setConfiguration(configuration: DocumentScannerConfiguration) {
        // Builds a new scanner from the configuration instead of updating the current one, so this
        // method does not carry over parameters given to the old instance through setParameters.
        scanner = JniDocumentScanner(configuration)
    }

    @Synchronized
    override fun setParameters(scanningParameters: DocumentScannerParameters) {
        scanner.setParameters(scanningParameters)
    }
}
