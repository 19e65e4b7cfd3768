/*
 * Wraps a native document scanner: ctor builds the native object from the stored configuration and
 * must return a non-zero pointer, and dtor releases it. Every public operation is synchronized and
 * reaches native code through a lambda that receives the pointer from runDisposing, so one
 * instance never runs two of these calls at once. JPEG bytes and image files are first decoded
 * into an ARGB_8888 Bitmap by the companion helpers, called from JpegScanAction and
 * FileScanAction. setParameters writes into config before pushing it natively, and configureNative
 * pushes the same config.parameters.
 */
package io.gallero.document

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Rect
import io.gallero.core.SelfDisposable
import io.gallero.sdk.document.DocumentDetectionResult
import io.gallero.sdk.document.DocumentScannerConfiguration
import io.gallero.sdk.document.DocumentScannerParameters
import java.io.IOException

class JniDocumentScanner(
        config: DocumentScannerConfiguration = DocumentScannerConfiguration()
) : SelfDisposable() {
    companion object {
        //region Helpers for generating a Bitmap from encoded image data (Byte array):
        @JvmStatic
        internal fun createBitmapFromEncodedData(data: ByteArray): Bitmap
                = BitmapFactory.Options().run {
            // Both helpers request 32-bit ARGB_8888 pixels with dithering off before decoding.
            inDither = false
            inPreferredConfig = Bitmap.Config.ARGB_8888

            BitmapFactory.decodeByteArray(data, 0, data.size, this)
        }
        //endregion

        //region Helpers for generating a Bitmap from encoded image file:
        @JvmStatic
        @Throws(IOException::class)
        internal fun createBitmapFromEncodedFile(fileName: String): Bitmap
                = BitmapFactory.Options().run {
            inDither = false
            inPreferredConfig = Bitmap.Config.ARGB_8888

            // decodeFile returns null for a missing or undecodable file; the elvis turns that into
            // the IOException declared by @Throws.
            BitmapFactory.decodeFile(fileName, this)
        } ?: throw IOException("Can't open Bitmap")
        //endregion
    }

    /**
     * Holds the result of clone() rather than the caller's object; setParameters later replaces
     * its parameters.
     */
    val config: DocumentScannerConfiguration = config.clone()

    /**
     * A zero pointer from native code fails here with IllegalStateException instead of reaching
     * later native calls.
     */
    override fun ctor() = ctor(config).also { check(it != 0L) { "Failed to create native resources." } }
    external override fun dtor(nativeImplPtr: Long)

    override fun configureNative(nativeImplPtr: Long) {
        setParameters(nativeImplPtr, config.parameters)
    }

    @Synchronized
    fun resetPolygonHistory() = runDisposing { ptr ->
        resetPolygonHistory(ptr)
    }

    /**
     * scan is scanInArea with orientation 0 and a null area; both delegate to scanInAreaInternal,
     * whose lambda resolves to the external overload because its first argument is the Long
     * pointer.
     */
    @Synchronized
    fun scan(nv21: ByteArray, width: Int, height: Int) = scanInAreaInternal(nv21, width, height)
    @Synchronized
    fun scanInArea(nv21: ByteArray, width: Int, height: Int, frameOrientation: Int = 0, areaRect: Rect? = null) = scanInAreaInternal(nv21, width, height, frameOrientation, areaRect)
    private fun scanInAreaInternal(nv21: ByteArray, width: Int, height: Int, frameOrientation: Int = 0, areaRect: Rect? = null) = runDisposing { ptr ->
        scanInArea(ptr, nv21, width, height, frameOrientation, areaRect)
    }

    /**
     * Decoding happens inside JpegScanAction, within runDisposing and under this lock.
     */
    @Synchronized
    fun scanFromJpeg(data: ByteArray) = runDisposing(JpegScanAction(data, this))

    /**
     * The IOException comes from FileScanAction when its file cannot be decoded.
     */
    @Synchronized
    @Throws(IOException::class)
    fun scanFromFile(filePath: String) = runDisposing(FileScanAction(filePath, this))

    /**
     * The caller's Bitmap is passed through and not recycled, unlike the Bitmaps decoded by the
     * action classes.
     */
    @Synchronized
    fun scanFromBitmap(bitmap: Bitmap) = runDisposing { ptr ->
        scanFromBitmap(ptr, bitmap)
    }

    @Synchronized
    fun setParameters(scanningParameters: DocumentScannerParameters) {
        // Stored before the native call so config and later configureNative calls see the new
        // parameters.
        config.parameters = scanningParameters.clone()
        runDisposing { ptr ->
            setParameters(ptr, config.parameters)
        }
    }

    private external fun ctor(config: DocumentScannerConfiguration?): Long

    private external fun resetPolygonHistory(nativePtr: Long)

    private external fun scanInArea(nativePtr: Long, nv21: ByteArray, width: Int, height: Int, orientation: Int, areaRect: Rect?): DocumentDetectionResult?

    internal external fun scanFromBitmap(nativePtr: Long, bitmap: Bitmap): DocumentDetectionResult?

    private external fun setParameters(nativePtr: Long, scanningParameters: DocumentScannerParameters?)
}
