/*
 * Passes camera frames and images to a native check scanner through a native instance that is
 * created lazily. Each public scan method is synchronized and goes through runDisposing. That call
 * builds the native object with ctor(configuration) when none is held, gives its pointer to the
 * matching private external method, and then schedules disposal after the inherited 5-second idle
 * default. Inputs are NV21 or BGR buffers with an explicit size, a Bitmap, or JPEG bytes, each
 * with an orientation.
 */
package io.gallero.check

import android.graphics.Bitmap
import android.graphics.Rect
import io.gallero.core.SelfDisposable
import io.gallero.sdk.check.CheckScannerConfiguration
import io.gallero.sdk.check.CheckScanningResult

class JniCheckScanner(
    configuration: CheckScannerConfiguration = CheckScannerConfiguration()
) : SelfDisposable() {
    @JvmField
    var configuration: CheckScannerConfiguration = configuration.clone()

    /**
     * runDisposing calls this whenever no native instance is held.
     */
    override fun ctor(): Long = ctor(configuration)

    external fun ctor(configuration: CheckScannerConfiguration): Long

    override external fun dtor(nativeImplPtr: Long)

    @Synchronized
    fun scan(nv21: ByteArray, width: Int, height: Int, orientation: Int): CheckScanningResult = runDisposing {
        scan(it, nv21, width, height, orientation)
    }

    private external fun scan(
        coreInstancePtr: Long,
        nv21: ByteArray,
        width: Int,
        height: Int,
        orientation: Int
    ): CheckScanningResult

    @Synchronized
    fun scanFromBgr(bgr: ByteArray, width: Int, height: Int, orientation: Int): CheckScanningResult = runDisposing {
        scanFromBgr(it, bgr, width, height, orientation)
    }

    private external fun scanFromBgr(
        coreInstancePtr: Long,
        bgr: ByteArray,
        width: Int,
        height: Int,
        orientation: Int
    ): CheckScanningResult

    @Synchronized
    fun scanFromBitmap(image: Bitmap, orientation: Int): CheckScanningResult = runDisposing {
        scanFromBitmap(it, image, orientation)
    }

    private external fun scanFromBitmap(coreInstancePtr: Long, image: Bitmap, orientation: Int): CheckScanningResult

    @Synchronized
    fun scanFromJpeg(jpgImage: ByteArray, orientation: Int): CheckScanningResult = runDisposing {
        scanFromJpeg(it, jpgImage, orientation)
    }

    private external fun scanFromJpeg(coreInstancePtr: Long, bgr: ByteArray, orientation: Int): CheckScanningResult

    @Synchronized
    fun scanInArea(nv21: ByteArray, width: Int, height: Int, orientation: Int, finderRect: Rect): CheckScanningResult =
        runDisposing {
            // For example, Rect(10, 20, 110, 70) reaches native code as left 10, top 20, width
            // 100, height 50.
            scanInArea(it, nv21, width, height, orientation, finderRect.left, finderRect.top, finderRect.width(), finderRect.height())
        }

    private external fun scanInArea(
        coreInstancePtr: Long,
        nv21: ByteArray,
        width: Int,
        height: Int,
        orientation: Int,
        areaLeft: Int,
        areaTop: Int,
        areaWidth: Int,
        areaHeight: Int
    ): CheckScanningResult
}
