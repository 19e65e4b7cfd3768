/*
 * Imports a PDF as stored pages. renderPdfPages draws each page into a bitmap at the given scaling
 * and bitmap config, and the callback adds that bitmap to the page file storage as an imported
 * page. The returned list holds one original-image path per rendered page, and cancellation and
 * progress go through the two callbacks.
 */
package io.gallero.sdk.docprocessing

import android.app.Application
import android.graphics.Bitmap
import io.gallero.page.PageImageSource
import io.gallero.sdk.exceptions.OperationCancelledException
import io.gallero.sdk.pdf.renderPdfPages
import io.gallero.sdk.persistence.fileio.FileIOProcessor
import io.gallero.sdk.persistence.page.PageFileType
import io.gallero.sdk.persistence.page.legacy.PageFileStorage
import io.gallero.sdk.util.LongOperationCancelCallback
import io.gallero.sdk.util.ProgressCallback
import java.io.File
import java.io.IOException

/**
 * Renders each PDF page with Android's PDF renderer and stores it as a new (imported) page of the
 * page storage; the paths are those of the pages' original images.
 */
class DefaultPdfPagesExtractor(
    private val pageFileStorage: PageFileStorage,
    private val fileIOProcessor: FileIOProcessor,
    private val application: Application
) : PdfPagesExtractor {

    @Throws(IOException::class, OperationCancelledException::class)
    override fun pagesFromPdf(
        pdfFile: File,
        scaling: Float,
        bitmapConfig: Bitmap.Config,
        cancelCallback: LongOperationCancelCallback?,
        progressCallback: ProgressCallback?
    ): List<String> =
        renderPdfPages(pdfFile, scaling, bitmapConfig, cancelCallback, progressCallback) { _, bitmap ->
            val pageId = pageFileStorage.add(bitmap, PageImageSource.IMPORTED)
            // Returns the path of the original image just stored under the new page id; the !!
            // throws when that URI has no path.
            pageFileStorage.getImageURI(pageId, PageFileType.ORIGINAL).path!!
        }
}
