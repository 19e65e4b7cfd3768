/*
 * Each scan goes through licensed, which reads the licence status at call time and returns a
 * default result (ERROR_NOTHING_FOUND, no cheque) when it is not valid, so the engine is called
 * only with a valid licence.
 */
package io.gallero.sdk.check

import android.graphics.Bitmap
import android.graphics.Rect
import io.gallero.check.JniCheckScanner
import io.gallero.sap.SapManager

/**
 * [CheckScanner] over the engine ([JniCheckScanner]). Scanning needs a valid licence; without one
 * every scan finds nothing.
 */
class DefaultCheckScanner(private val sapManager: SapManager) : CheckScanner {

    /**
     * Starts with a default configuration until setConfiguration replaces the engine.
     */
    private var scanner = JniCheckScanner(CheckScannerConfiguration())

    /**
     * Returns a clone, so changing it does not affect scanning; a change takes effect only when
     * passed to setConfiguration.
     */
    override fun copyCurrentConfiguration(): CheckScannerConfiguration = scanner.configuration.clone()

    /** The engine takes its configuration when it is made, so a new one is made. */
    override fun setConfiguration(configuration: CheckScannerConfiguration) {
        scanner = JniCheckScanner(configuration)
    }

    private fun licensed(block: () -> CheckScanningResult) =
        if (sapManager.licenseStatus.isValid) block() else CheckScanningResult()

    override fun scan(nv21: ByteArray, width: Int, height: Int, orientation: Int, returnImageOnSuccess: Boolean) =
        licensed { scanner.scan(nv21, width, height, orientation) }

    override fun scanInArea(nv21: ByteArray, width: Int, height: Int, orientation: Int, areaRect: Rect, returnImageOnSuccess: Boolean) =
        licensed { scanner.scanInArea(nv21, width, height, orientation, areaRect) }

    override fun scanFromBgr(bgr: ByteArray, width: Int, height: Int, orientation: Int) =
        licensed { scanner.scanFromBgr(bgr, width, height, orientation) }

    override fun scanFromJpeg(image: ByteArray, orientation: Int) = licensed { scanner.scanFromJpeg(image, orientation) }

    override fun scanFromBitmap(image: Bitmap, orientation: Int) = licensed { scanner.scanFromBitmap(image, orientation) }
}
