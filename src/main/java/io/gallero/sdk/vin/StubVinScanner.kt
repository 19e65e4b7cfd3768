/*
 * Satisfies VinScanner without any recognition. The configuration goes in and out through clone(),
 * scan always returns null whatever the frame, and cleaning the recognition queue does nothing.
 */
package io.gallero.sdk.vin

import android.graphics.Rect

/**
 * Inert scanner for screen previews: it keeps its configuration and never reads a VIN.
 */
class StubVinScanner : VinScanner {
    private var configuration = VinScannerConfiguration()
    override fun copyCurrentConfiguration() = configuration.clone()
    override fun setConfiguration(configuration: VinScannerConfiguration) {
        this.configuration = configuration.clone()
    }
    override fun scan(nv21: ByteArray, width: Int, height: Int, orientation: Int, finderRect: Rect?): VinScannerResult? = null
    override fun cleanRecognitionQueue() {}
}
