/*
 * Offers the same interface as DefaultCheckScanner without the engine: every scan returns the
 * default CheckScanningResult (ERROR_NOTHING_FOUND and nothing else), and the licence manager is
 * never read.
 */
package io.gallero.sdk.check

import android.graphics.Bitmap
import android.graphics.Rect
import io.gallero.sap.SapManager

/**
 * Inert scanner for screen previews: it keeps its configuration and never finds a cheque.
 */
class StubCheckScanner(@Suppress("unused") private val sapManager: SapManager) : CheckScanner {
    private var configuration = CheckScannerConfiguration()
    override fun copyCurrentConfiguration() = configuration.clone()
    /**
     * Stores a clone and hands out clones, so neither the caller's object nor a returned copy can
     * change the stored configuration.
     */
    override fun setConfiguration(configuration: CheckScannerConfiguration) {
        this.configuration = configuration.clone()
    }
    override fun scan(nv21: ByteArray, width: Int, height: Int, orientation: Int, returnImageOnSuccess: Boolean) = CheckScanningResult()
    override fun scanInArea(nv21: ByteArray, width: Int, height: Int, orientation: Int, areaRect: Rect, returnImageOnSuccess: Boolean) = CheckScanningResult()
    override fun scanFromBgr(bgr: ByteArray, width: Int, height: Int, orientation: Int) = CheckScanningResult()
    override fun scanFromJpeg(image: ByteArray, orientation: Int) = CheckScanningResult()
    override fun scanFromBitmap(image: Bitmap, orientation: Int) = CheckScanningResult()
}
