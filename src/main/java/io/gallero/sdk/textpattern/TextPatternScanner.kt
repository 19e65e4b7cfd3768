/*
 * Contract for scanning an NV21 camera frame for text patterns: the configuration is set directly
 * but read back as a copy, and scan may return null.
 */
package io.gallero.sdk.textpattern

import android.graphics.Rect

interface TextPatternScanner {
    fun setConfiguration(configuration: TextPatternScannerConfiguration)

    fun copyCurrentConfiguration(): TextPatternScannerConfiguration

    fun scan(
        nv21: ByteArray,
        width: Int,
        height: Int,
        orientation: Int = 0,
        areaRect: Rect? = null
    ): TextPatternScannerResult?

    fun cleanRecognitionQueue()
}
