/*
 * Drives a native MRZ scanner over several image sources and can also parse an MRZ string
 * directly. The constructor argument is cloned into scannerConfiguration, and the overridden ctor
 * hands that object to a native ctor overload, so the configuration is set into each native
 * instance as it is created. Every public method gets the native pointer through runDisposing and
 * forwards its arguments, plus an MrzScanningMode for the image scans, to the same-named private
 * external function. It returns that function's MrzScannerResult unchanged.
 */
package io.gallero.mrz

import android.graphics.Bitmap
import android.graphics.Rect

import io.gallero.core.SelfDisposable
import io.gallero.sdk.mrz.MrzScannerConfiguration
import io.gallero.sdk.mrz.MrzScannerResult
import io.gallero.sdk.mrz.MrzScanningMode

class JniMrzScanner(configuration: MrzScannerConfiguration) : SelfDisposable() {

    /**
     * Holds a clone of the constructor argument. Reassigning it later sends nothing to an existing
     * native instance, because only ctor() reads it.
     */
    var scannerConfiguration = configuration.clone()

    /**
     * This public native overload builds an instance from an explicit configuration, and the
     * no-argument ctor below routes through it.
     */
    external fun ctor(configuration: MrzScannerConfiguration): Long
    override fun ctor(): Long {
        return ctor(scannerConfiguration)
    }

    override external fun dtor(nativeImplPtr: Long)

    /**
     * No null check happens in Kotlin, so a null buffer is passed straight to the native call.
     */
    fun scanInArea(nv21: ByteArray?, width: Int, height: Int, orientation: Int, areaRect: Rect, mode: MrzScanningMode): MrzScannerResult =
            runDisposing { nativePtr ->
                scanInArea(nativePtr, nv21, width, height, orientation, areaRect.left, areaRect.top, areaRect.width(), areaRect.height(), mode)
            }

    fun scan(nv21: ByteArray?, width: Int, height: Int, orientation: Int, mode: MrzScanningMode): MrzScannerResult =
            runDisposing { nativePtr ->
                scan(nativePtr, nv21, width, height, orientation, mode)
            }

    fun scanFromBgr(bgr: ByteArray?, width: Int, height: Int, orientation: Int, mode: MrzScanningMode): MrzScannerResult =
            runDisposing { nativePtr ->
                scanFromBgr(nativePtr, bgr, width, height, orientation, mode)
            }

    fun scanFromBitmap(bitmap: Bitmap?, orientation: Int, mode: MrzScanningMode): MrzScannerResult =
            runDisposing { nativePtr ->
                scanFromBitmap(nativePtr, bitmap, orientation, mode)
            }

    /**
     * The JPEG variants take width and height alongside the compressed bytes and forward them
     * unchanged.
     */
    fun scanFromJpeg(jpeg: ByteArray?, width: Int, height: Int, orientation: Int, mode: MrzScanningMode): MrzScannerResult =
            runDisposing { nativePtr ->
                scanFromJpeg(nativePtr, jpeg, width, height, orientation, mode)
            }

    /**
     * The Rect is unpacked the same way as in scanInArea, so Rect(50, 300, 750, 420) is sent as
     * left 50, top 300, width 700 and height 120.
     */
    fun scanFromJpegInArea(jpeg: ByteArray?, width: Int, height: Int, orientation: Int, areaRect: Rect, mode: MrzScanningMode): MrzScannerResult =
            runDisposing { nativePtr ->
                scanFromJpegInArea(nativePtr, jpeg, width, height, orientation, areaRect.left, areaRect.top, areaRect.width(), areaRect.height(), mode)
            }

    /**
     * Goes through runDisposing like the image scans, so the native instance handles the parsing
     * even though no image is involved.
     */
    fun parseMrzString(mrzString: String): MrzScannerResult =
            runDisposing { nativePtr ->
                parseStringNative(nativePtr, mrzString)
            }

    private external fun scanInArea(nativePtr: Long, nv21: ByteArray?, width: Int, height: Int, orientation: Int, areaLeft: Int, areaTop: Int, areaWidth: Int, areaHeight: Int, mode: MrzScanningMode): MrzScannerResult
    private external fun scan(nativePtr: Long, nv21: ByteArray?, width: Int, height: Int, orientation: Int, mode: MrzScanningMode): MrzScannerResult
    private external fun scanFromBgr(nativePtr: Long, bgr: ByteArray?, width: Int, height: Int, orientation: Int, mode: MrzScanningMode): MrzScannerResult
    private external fun scanFromJpeg(nativePtr: Long, jpeg: ByteArray?, width: Int, height: Int, orientation: Int, mode: MrzScanningMode): MrzScannerResult
    private external fun scanFromJpegInArea(nativePtr: Long, jpeg: ByteArray?, width: Int, height: Int, orientation: Int, areaLeft: Int, areaTop: Int, areaWidth: Int, areaHeight: Int, mode: MrzScanningMode): MrzScannerResult
    private external fun parseStringNative(nativePtr: Long, mrzString: String): MrzScannerResult
    private external fun scanFromBitmap(nativePtr: Long, bitmap: Bitmap?, orientation: Int, mode: MrzScanningMode): MrzScannerResult
}
