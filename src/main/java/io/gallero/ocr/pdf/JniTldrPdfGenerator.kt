/*
 * Builds a PDF through a native generator held by a raw Long handle that is created when the
 * object is constructed. Output can go to a file path, an OutputStream or a null path. Pages can
 * be added from NV21, JPEG, a Bitmap or an image path, each with an optional OCR Page passed
 * along, and endGeneration returns bytes from native code. All public methods and dispose are
 * synchronized on the instance, so no two of them run at the same time on one object.
 */
package io.gallero.ocr.pdf

import android.graphics.Bitmap
import io.gallero.pdf.model.PdfConfiguration
import io.gallero.sdk.ocr.model.Page
import java.io.OutputStream

internal class JniTldrPdfGenerator {
    /**
     * The JVM calls this when the object is collected, and it only delegates to dispose, so the
     * native object is freed even if dispose was never called.
     */
    fun finalize() = dispose()

    private external fun ctor(): Long
    private external fun dtor(nativeImplPtr: Long)

    private var nativePtr: Long = ctor()

    /**
     * Setting the handle to zero after dtor makes any later call, including the one from finalize,
     * skip dtor.
     */
    @Synchronized fun dispose() {
        val ptr = nativePtr
        if (ptr != 0L) {
            dtor(ptr)
            nativePtr = 0L
        }
    }

    @Synchronized
    fun beginGeneration(pdfFilePath: String, pdfConfig: PdfConfiguration) =
            beginGenerationToFilePath(nativePtr, pdfFilePath, pdfConfig)

    @Synchronized
    fun beginGeneration(stream: OutputStream, pdfConfig: PdfConfiguration) =
            beginGeneration(nativePtr, stream, pdfConfig)

    /**
     * Uses the same native entry as the file-path variant, but with a null path.
     */
    @Synchronized
    fun beginGeneration(pdfConfig: PdfConfiguration) =
            beginGenerationToFilePath(nativePtr, null, pdfConfig)

    @Synchronized
    fun addPage(nv21: ByteArray?, width: Int, height: Int, orientation: Int, sourceOcrPage: Page? = null) =
            addPage(nativePtr, nv21, width, height, orientation, sourceOcrPage)

    @Synchronized
    fun addPageJPEG(jpeg: ByteArray?, orientation: Int, sourceOcrPage: Page? = null) =
            addPageJPEG(nativePtr, jpeg, orientation, sourceOcrPage)

    @Synchronized
    fun addPageBitmap(bitmap: Bitmap?, orientation: Int, sourceOcrPage: Page? = null) =
            addPageBitmap(nativePtr, bitmap, orientation, sourceOcrPage)

    @Synchronized
    fun addPageImagePath(imagePath: String, sourceOcrPage: Page? = null) =
            addPageImagePath(nativePtr, imagePath, sourceOcrPage)

    @Synchronized
    fun endGeneration() : ByteArray = endGeneration(nativePtr)

    private external fun beginGenerationToFilePath(nativeImplPtr: Long, pdfFilePath: String?, pdfConfig: PdfConfiguration)
    private external fun beginGeneration(nativeImplPtr: Long, stream: OutputStream, pdfConfig: PdfConfiguration)
    private external fun addPage(nativeImplPtr: Long, nv21: ByteArray?, width: Int, height: Int, orientation: Int, sourceOcrPage: Page? = null) : Page
    private external fun addPageJPEG(nativeImplPtr: Long, jpeg: ByteArray?, orientation: Int, sourceOcrPage: Page? = null) : Page
    private external fun addPageBitmap(nativeImplPtr: Long, bitmap: Bitmap?, orientation: Int, sourceOcrPage: Page? = null) : Page
    private external fun addPageImagePath(nativeImplPtr: Long, imagePath: String, sourceOcrPage: Page? = null) : Page
    private external fun endGeneration(nativeImplPtr: Long) : ByteArray
}
