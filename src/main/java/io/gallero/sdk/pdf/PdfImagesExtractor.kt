/*
 * Turns a PDF into image files. imageUrlsFromPdf asks renderPdfPages to draw each page, then
 * writes every bitmap as a JPEG through the file processor and returns the files' URIs in page
 * order. renderPdfPages owns the renderer and each bitmap, checks for cancellation before each
 * page and reports progress after it. The consumer sees each bitmap only while it is valid.
 */
package io.gallero.sdk.pdf

import android.app.Application
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.pdf.PdfRenderer
import android.net.Uri
import android.os.ParcelFileDescriptor
import io.gallero.sdk.exceptions.OperationCancelledException
import io.gallero.sdk.persistence.fileio.FileIOProcessor
import io.gallero.sdk.util.LongOperationCancelCallback
import io.gallero.sdk.util.ProgressCallback
import java.io.File
import java.io.IOException

/**
 * Turns the pages of a PDF into JPEG images, with the renderer of [PdfImagesExtractorSettings.type].
 */
class PdfImagesExtractor(
    private val fileIOProcessor: FileIOProcessor,
    private val application: Application,
    private val settings: PdfImagesExtractorSettings
) {

    /** Which renderer draws the pages. */
    enum class Type {
        /** Android's own PDF renderer. */
        ANDROID_PDF_WRITER
    }

    /**
     * Renders every page of [pdfFile] into a JPEG file "<pdf name>_<page number>.jpg" in
     * [outputDir] (written through the file processor, so encrypted when the SDK encrypts its files).
     *
     * @param scaling the size of a page image against the page's size in points.
     * @return the image files' URIs in page order.
     */
    @Throws(IOException::class, OperationCancelledException::class)
    fun imageUrlsFromPdf(
        pdfFile: File,
        outputDir: File = File(application.cacheDir, "pdf_images"),
        scaling: Float = 2f,
        quality: Int = 90,
        cancelCallback: LongOperationCancelCallback? = null,
        progressCallback: ProgressCallback? = null
    ): List<Uri> {
        // Creates the folder when missing; page files are written straight into it.
        outputDir.mkdirs()
        // File names count pages from 1: for "scan.pdf", the first page (index 0) becomes
        // "scan_1.jpg".
        return renderPdfPages(pdfFile, scaling, Bitmap.Config.ARGB_8888, cancelCallback, progressCallback) { index, bitmap ->
            val file = File(outputDir, "${pdfFile.nameWithoutExtension}_${index + 1}.jpg")
            // Writes while the bitmap is still valid, since renderPdfPages recycles it right after
            // this block returns.
            fileIOProcessor.writeImage(bitmap, Bitmap.CompressFormat.JPEG, quality, file)
            Uri.fromFile(file)
        }
    }
}

/**
 * Renders each page of a PDF into a white bitmap of the page's size times [scaling] and hands it to
 * [consume], which must not keep it: it is recycled afterwards. The cancel callback is asked before
 * each page; progress is told after each.
 */
@Throws(IOException::class, OperationCancelledException::class)
internal fun <T> renderPdfPages(
    pdfFile: File,
    scaling: Float,
    bitmapConfig: Bitmap.Config,
    cancelCallback: LongOperationCancelCallback?,
    progressCallback: ProgressCallback?,
    consume: (Int, Bitmap) -> T
): List<T> =
    ParcelFileDescriptor.open(pdfFile, ParcelFileDescriptor.MODE_READ_ONLY).use { descriptor ->
        PdfRenderer(descriptor).use { renderer ->
            val count = renderer.pageCount
            (0 until count).map { index ->
                if (cancelCallback?.isCancelled() == true) throw OperationCancelledException()
                // PdfRenderer lets only one page be open at a time, so each page is closed before
                // the next one opens. The bitmap size is the page size in points times scaling, at
                // least 1 pixel each way: a 595 × 842 point page at scaling 2 gives 1190 × 1684.
                renderer.openPage(index).use { page ->
                    val bitmap = Bitmap.createBitmap(
                        maxOf(1, (page.width * scaling).toInt()), maxOf(1, (page.height * scaling).toInt()), bitmapConfig
                    )
                    // A new ARGB bitmap starts transparent; filling it white first means areas the
                    // page leaves unpainted come out white.
                    bitmap.eraseColor(Color.WHITE)
                    // Renders the full page over the whole bitmap, with no clip or transform, in
                    // display quality.
                    page.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY)
                    // Cancellation is only checked before a page opens, so a page that is already
                    // being consumed always finishes.
                    try {
                        consume(index, bitmap)
                    } finally {
                        // The bitmap is recycled and progress is reported even when consume
                        // throws; the count runs from 1 up to the page total.
                        bitmap.recycle()
                        progressCallback?.onProgress(index + 1, count)
                    }
                }
            }
        }
    }
