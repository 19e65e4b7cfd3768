/*
 * Runs text recognition through native code on several kinds of image input: NV21 or BGR byte
 * buffers with an explicit size, JPEG bytes, Bitmaps, and NV21 or JPEG limited to a rectangle.
 * Each public method passes a lambda to the inherited runDisposing. That lambda calls the matching
 * private external overload, giving the lambda's Long argument as the native handle first, and the
 * native side returns a Page. ctor and dtor are overridden as external functions of the
 * SelfDisposable base.
 */
package io.gallero.ocr

import android.graphics.Bitmap
import android.graphics.Rect
import io.gallero.core.SelfDisposable
import io.gallero.sdk.ocr.model.Page

internal class JniTldrOcrEngine : SelfDisposable() {

    fun recognize(nv21: ByteArray?, width: Int, height: Int, orientation: Int) =
            runDisposing { this.recognize(it, nv21, width, height, orientation) }

    fun recognizeFromJpeg(jpeg: ByteArray?, orientation: Int) =
            runDisposing { this.recognizeFromJpeg(it, jpeg, orientation) }

    fun recognizeFromBitmap(bitmap: Bitmap?, orientation: Int) =
            runDisposing { this.recognizeFromBitmap(it, bitmap, orientation) }

    /**
     * The Rect is passed as left, top, width, height, so Rect(10, 20, 110, 70) reaches the native
     * call as 10, 20, 100, 50.
     */
    fun recognizeFromNv21InArea(nv21: ByteArray?, width: Int, height: Int, orientation: Int, areaRect: Rect) =
            runDisposing { this.recognizeFromNv21InArea(it, nv21, width, height, orientation,
                            areaRect.left, areaRect.top, areaRect.width(), areaRect.height()) }

    fun recognizeFromJpegInArea(jpeg: ByteArray?, orientation: Int, areaRect: Rect) =
            runDisposing { this.recognizeFromJpegInArea(it, jpeg, orientation,
                            areaRect.left, areaRect.top, areaRect.width(), areaRect.height()) }

    /**
     * This unqualified call resolves to the private five-argument external overload, not to this
     * public four-argument method.
     */
    fun recognizeFromBgr(bgr: ByteArray?, width: Int, height: Int, orientation: Int) =
            runDisposing { recognizeFromBgr(it, bgr, width, height, orientation) }

    override external fun ctor(): Long
    override external fun dtor(nativeImplPtr: Long)
    private external fun recognize(nativeImplPtr: Long, nv21: ByteArray?, width: Int, height: Int, orientation: Int) : Page
    private external fun recognizeFromJpeg(nativeImplPtr: Long, jpeg: ByteArray?, orientation: Int) : Page
    private external fun recognizeFromBgr(nativeImplPtr: Long, bgr: ByteArray?, width: Int, height: Int, orientation: Int) : Page
    private external fun recognizeFromBitmap(nativeImplPtr: Long, bitmap: Bitmap?, orientation: Int) : Page
    private external fun recognizeFromNv21InArea(nativeImplPtr: Long, nv21: ByteArray?, width: Int, height: Int, orientation: Int,
        areaLeft: Int, areaTop: Int, areaWidth: Int, areaHeight: Int) : Page
    private external fun recognizeFromJpegInArea(nativeImplPtr: Long, jpeg: ByteArray?, orientation: Int,
        areaLeft: Int, areaTop: Int, areaWidth: Int, areaHeight: Int) : Page
}
