/*
 * Wraps a native MRZ engine in Kotlin calls. Each public method runs inside runDisposing, which
 * supplies the native handle as it. The method then forwards an image buffer or MRZ string, with
 * its size and orientation, to a matching external function that returns an MRZGenericDocument.
 * ctor and dtor are the native overrides required by SelfDisposable. The area variants turn an
 * android Rect into four Ints before calling into native code.
 */
package io.gallero.mrzscanner

import android.graphics.Bitmap
import android.graphics.Rect
import io.gallero.core.SelfDisposable
import io.gallero.mrzscanner.model.MRZGenericDocument

class MRZRecognizer() : SelfDisposable() {

    /**
     * Every external function takes the Long handle first, then the raw image data, its pixel size
     * and an orientation Int. The Kotlin wrappers pass the nullable data straight through without
     * inspecting it.
     */
    private external fun recognize(
            nativeImplPtr: Long,
            nv21: ByteArray?,
            width: Int,
            height: Int,
            orientation: Int
    ): MRZGenericDocument

    private external fun recognizeBGR(
            nativeImplPtr: Long,
            bgr: ByteArray?,
            width: Int,
            height: Int,
            orientation: Int
    ): MRZGenericDocument

    private external fun recognizeBitmap(
            nativeImplPtr: Long,
            bitmap: Bitmap?,
            orientation: Int
    ): MRZGenericDocument

    private external fun recognizeJPEG(
            nativeImplPtr: Long,
            jpeg: ByteArray?,
            width: Int,
            height: Int,
            orientation: Int
    ): MRZGenericDocument

    private external fun recognizeInAreaNV21(
            nativeImplPtr: Long,
            nv21: ByteArray?,
            width: Int,
            height: Int,
            orientation: Int,
            areaLeft: Int,
            areaTop: Int,
            areaWidth: Int,
            areaHeight: Int,
            detectMRZ: Boolean
    ): MRZGenericDocument

    private external fun recognizeInAreaJPEG(
            nativeImplPtr: Long,
            jpeg: ByteArray?,
            width: Int,
            height: Int,
            orientation: Int,
            areaLeft: Int,
            areaTop: Int,
            areaWidth: Int,
            areaHeight: Int,
            detectMRZ: Boolean
    ): MRZGenericDocument

    private external fun parseStringNative(nativeImplPtr: Long, mrzString: String): MRZGenericDocument


    /**
     * ctor returns a Long handle and dtor takes one back; the externals above receive the same
     * kind of Long as nativeImplPtr.
     */
    override external fun ctor() : Long
    override external fun dtor( nativeImplPtr: Long )

    /**
     * Parses MRZ text with no image input, using the same handle as the recognition calls.
     */
    fun parseMRZString(mrzString: String): MRZGenericDocument = runDisposing { parseStringNative(it, mrzString) }

    fun recognizeMRZ(nv21: ByteArray?, width: Int, height: Int, orientation: Int): MRZGenericDocument =
            runDisposing { recognize(it, nv21, width, height, orientation) }

    fun recognizeMRZJPEG(jpeg: ByteArray?, width: Int, height: Int, orientation: Int): MRZGenericDocument =
            runDisposing { recognizeJPEG(it, jpeg, width, height, orientation) }

    fun recognizeInAreaNV21(nv21: ByteArray?, width: Int, height: Int, orientation: Int, areaRect: Rect, detectMRZ: Boolean): MRZGenericDocument =
            runDisposing {
                // This resolves to the private external overload, not to this method itself,
                // because the arguments start with the Long handle and pass the Rect as four Ints.
                // For example, Rect(10, 20, 110, 70) becomes left 10, top 20, width 100, height
                // 50.
                recognizeInAreaNV21(it, nv21, width, height, orientation,
                        areaRect.left, areaRect.top, areaRect.width(), areaRect.height(), detectMRZ)
            }

    fun recognizeMRZInAreaJPEG(jpeg: ByteArray?, width: Int, height: Int, orientation: Int, areaRect: Rect, detectMRZ: Boolean): MRZGenericDocument =
            runDisposing {
                recognizeInAreaJPEG(it, jpeg, width, height, orientation,
                        areaRect.left, areaRect.top, areaRect.width(), areaRect.height(), detectMRZ)
            }

    fun recognizeMRZBGR(bgr: ByteArray?, width: Int, height: Int, orientation: Int): MRZGenericDocument =
            runDisposing { recognizeBGR(it, bgr, width, height, orientation) }

    /**
     * Needs no width or height because the Bitmap carries its own size.
     */
    fun recognizeMRZBitmap(bitmap: Bitmap?, orientation: Int): MRZGenericDocument =
            runDisposing { recognizeBitmap(it, bitmap, orientation) }
}
