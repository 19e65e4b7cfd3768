/*
 * No-op scanner: a configuration passed in is discarded, copyCurrentConfiguration returns a fresh
 * default each time, and scan returns null for every frame.
 */
package io.gallero.sdk.textpattern

import android.graphics.Rect

@SuppressWarnings("unused")
class StubTextPatternScanner : TextPatternScanner {
    override fun setConfiguration(configuration: TextPatternScannerConfiguration) {}

    override fun copyCurrentConfiguration(): TextPatternScannerConfiguration {
        return TextPatternScannerConfiguration.default()
    }

    override fun scan(
        nv21: ByteArray,
        width: Int,
        height: Int,
        orientation: Int,
        areaRect: Rect?
    ): TextPatternScannerResult? {
        return null
    }

    override fun cleanRecognitionQueue() {}
}
