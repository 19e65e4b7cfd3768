/*
 * Wraps a native PDF generator behind a handle that `ctor` returns during construction. Each
 * public call is synchronized and passes that handle, `nativePtr`, to the matching private
 * `external` function. Output goes to an `OutputStream`, to a file path or to no path. Pages are
 * added from NV21 bytes, a `Bitmap`, JPEG bytes or an image path, and `endGeneration` returns
 * whatever byte array the native side produces. `dispose` and `finalize` share the handle, and the
 * handle is released at most once.
 */
package io.gallero.pdf

import android.graphics.Bitmap
import io.gallero.pdf.model.PdfConfiguration
import java.io.OutputStream

class JniPdfGenerator {
    @JvmField
    var nativePtr: Long = 0

    init {
        nativePtr = ctor()
    }

    @Synchronized
    fun addPage(nv21: ByteArray?, width: Int, height: Int, orientation: Int) {
        addPage(nativePtr, nv21, width, height, orientation)
    }

    @Synchronized
    fun addPageBitmap(bitmap: Bitmap?, orientation: Int) {
        addPageBitmap(nativePtr, bitmap, orientation)
    }

    @Synchronized
    fun addPageJPEG(jpeg: ByteArray?, orientation: Int) {
        addPageJPEG(nativePtr, jpeg, orientation)
    }

    @Synchronized
    fun addPageImagePath(imagePath: String) {
        addPageImagePath(nativePtr, imagePath)
    }

    @Synchronized
    fun beginGeneration(stream: OutputStream, pdfConfig: PdfConfiguration) {
        beginGeneration(nativePtr, stream, pdfConfig)
    }

    @Synchronized
    fun beginGenerationToFilePath(pdfFilePath: String, pdfConfig: PdfConfiguration) {
        beginGenerationToFilePath(nativePtr, pdfFilePath, pdfConfig)
    }

    @Synchronized
    fun beginGenerationToFilePath(pdfConfig: PdfConfiguration) {
        // Passes a null path to the same native call as the two-argument overload.
        beginGenerationToFilePath(nativePtr, null, pdfConfig)
    }

    @Synchronized
    fun endGeneration(): ByteArray? {
        return endGeneration(nativePtr)
    }

    /**
     * Runs `dispose` when the object is finalized. An explicit `dispose` followed by finalization
     * still calls `dtor` only once, because the handle is then 0.
     */
    fun finalize() {
        dispose()
    }

    @Synchronized
    fun dispose() {
        // The zero check, together with the reset below, means repeated calls free the native
        // object at most once. Holding the lock stops two threads from both reaching `dtor`.
        if (nativePtr != 0L) {
            dtor(nativePtr)
            nativePtr = 0
        }
    }

    private external fun ctor(): Long

    private external fun dtor(nativePtr: Long)

    private external fun addPage(nativePtr: Long, nv21: ByteArray?, width: Int, height: Int, orientation: Int)

    private external fun addPageJPEG(nativePtr: Long, jpeg: ByteArray?, orientation: Int)

    private external fun addPageBitmap(nativePtr: Long, bitmap: Bitmap?, orientation: Int)

    private external fun addPageImagePath(nativePtr: Long, imagePath: String)

    private external fun beginGeneration(nativePtr: Long, stream: OutputStream, pdfConfig: PdfConfiguration)

    private external fun beginGenerationToFilePath(nativePtr: Long, pdfFilePath: String?, pdfConfig: PdfConfiguration)

    private external fun endGeneration(nativePtr: Long): ByteArray
}
