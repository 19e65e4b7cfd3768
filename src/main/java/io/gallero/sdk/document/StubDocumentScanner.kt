/*
 * A DocumentScanner that performs no detection. Configuration and parameter setters discard their
 * input, and copyCurrentConfiguration always returns a new default configuration. Every scan
 * method only asks the SapManager, if one is present, to check the EdgeDetection license, and then
 * returns null.
 */
package io.gallero.sdk.document

import android.graphics.Bitmap
import android.graphics.Rect
import io.gallero.sap.SapManager
import io.gallero.sap.SdkFeature

class StubDocumentScanner internal constructor(
    private var sapManager: SapManager?
) : DocumentScanner {
    override fun copyCurrentConfiguration(): DocumentScannerConfiguration {
        // Because setConfiguration discards its argument, a configuration set earlier is never
        // reflected here.
        return DocumentScannerConfiguration.default()
    }

    override fun setConfiguration(configuration: DocumentScannerConfiguration) {
        // empty implementation
    }

    override fun setParameters(scanningParameters: DocumentScannerParameters) {
        // empty implementation
    }

    override fun scan(
        nv21: ByteArray, width: Int, height: Int, frameOrientation: Int
    ): DocumentDetectionResult? {
        // When sapManager is null, the license check is skipped entirely and the method simply
        // returns null.
        sapManager?.checkLicenseStatus(SdkFeature.EdgeDetection)
        return null
    }

    override fun scanFromFile(filePath: String): DocumentDetectionResult? {
        sapManager?.checkLicenseStatus(SdkFeature.EdgeDetection)
        return null
    }

    override fun scanFromBitmap(bitmap: Bitmap): DocumentDetectionResult? {
        sapManager?.checkLicenseStatus(SdkFeature.EdgeDetection)
        return null
    }

    override fun scanFromJpeg(data: ByteArray): DocumentDetectionResult? {
        sapManager?.checkLicenseStatus(SdkFeature.EdgeDetection)
        return null
    }

    /**
     * areaRect and the frame data are ignored; the behaviour is the same as scan.
     */
    override fun scanInArea(
        nv21: ByteArray, width: Int, height: Int, frameOrientation: Int, areaRect: Rect?
    ): DocumentDetectionResult? {
        sapManager?.checkLicenseStatus(SdkFeature.EdgeDetection)
        return null
    }

    /**
     * The scanner keeps no polygon history, so there is nothing to reset.
     */
    override fun resetPolygonHistory() {
        // empty implementation
    }
}
