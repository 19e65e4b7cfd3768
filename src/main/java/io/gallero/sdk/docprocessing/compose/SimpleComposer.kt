/*
 * Turns a ComposerInput into one PDF through JniPdfGenerator. pageImages lists the input's images
 * in page order, and each image is added as a page. record then stores type, count, size and date
 * on the Document. PageImage, pageImages and record are shared with JpegComposer.
 */
package io.gallero.sdk.docprocessing.compose

import android.graphics.Bitmap
import io.gallero.pdf.JniPdfGenerator
import io.gallero.pdf.model.PdfConfiguration
import io.gallero.sdk.entity.Document
import io.gallero.sdk.entity.DocumentType
import io.gallero.sdk.exceptions.imageprocessing.BitmapAccessException
import io.gallero.sdk.persistence.document.DocumentStoreStrategy
import io.gallero.sdk.persistence.fileio.FileIOProcessor
import io.gallero.sdk.persistence.page.PageFileType
import io.gallero.sdk.persistence.page.legacy.PageFileStorage
import java.io.File
import java.io.IOException

/**
 * Writes a plain PDF (no text layer): one page per image, laid out by the input's
 * [PdfConfiguration] (page size, direction, fit, dpi, JPEG quality, metadata).
 */
class SimpleComposer(
    private val documentStoreStrategy: DocumentStoreStrategy,
    private val pageFileStorage: PageFileStorage,
    private val fileIOProcessor: FileIOProcessor
) : Composer {

    @Throws(IOException::class)
    override fun composeDocument(document: Document, input: ComposerInput) {
        val outputFile = input.outputFile ?: documentStoreStrategy.getDocumentFile(document.id, document.name)
        outputFile.parentFile?.mkdirs()
        // Stored pages are marked encrypted exactly when the file processor uses encryption; URI
        // inputs keep their own flag.
        val images = input.pageImages(pageFileStorage, fileIOProcessor.useEncryption)
        val generator = JniPdfGenerator()
        // The generator holds resources, so the finally releases them even when a page fails.
        try {
            // use closes the stream once endGeneration returns or a page throws.
            fileIOProcessor.openFileOutputStream(outputFile).use { stream ->
                generator.beginGeneration(stream, input.pdfConfig ?: PdfConfiguration.default())
                images.forEach { image ->
                    when {
                        // In-memory bitmaps are added directly. Encrypted files are decoded
                        // through the file processor, added and then recycled at once. Other files
                        // go to the generator by path, so they are not decoded here.
                        image.bitmap != null -> generator.addPageBitmap(image.bitmap, 0)
                        // A file that the processor can't decode aborts the whole PDF with
                        // BitmapAccessException.
                        image.encrypted -> fileIOProcessor.readImage(image.file!!)?.let {
                            generator.addPageBitmap(it, 0)
                            it.recycle()
                        } ?: throw BitmapAccessException("Cannot decode an image for PDF page.")
                        else -> generator.addPageImagePath(image.file!!.path)
                    }
                }
                generator.endGeneration()
            }
        } finally {
            generator.dispose()
        }
        // Runs after the stream is closed, so the recorded size is that of the finished file.
        document.record(DocumentType.PDF, images.size, outputFile)
    }
}

/**
 * One page image of an input: a file (read through the file processor when [encrypted]) or a
 * bitmap.
 */
internal class PageImage(val file: File?, val encrypted: Boolean, val bitmap: Bitmap? = null)

/**
 * The page images of an input in page order. Stored pages give their document image, or their
 * original when there is no document image.
 */
internal fun ComposerInput.pageImages(pageFileStorage: PageFileStorage, useEncryption: Boolean): List<PageImage> =
    when (this) {
        is BitmapInput -> listOf(PageImage(null, false, bitmap))
        is PagesInput -> pages.map { page ->
            val documentFile = File(pageFileStorage.getImageURI(page.pageId, PageFileType.DOCUMENT).path!!)
            // A page whose document image file doesn't exist yet falls back to its original.
            PageImage(documentFile.takeIf { it.exists() }
                ?: File(pageFileStorage.getImageURI(page.pageId, PageFileType.ORIGINAL).path!!), useEncryption)
        }
        is UrisInput -> uris.map { PageImage(File(it.path!!), sourceEncrypted) }
        is DocumentInput -> document.pages.map { page ->
            val documentFile = File(page.documentFileUri?.path.orEmpty())
            // The same document-then-original fallback applies to a Document's pages, found
            // through the pages' URIs.
            PageImage(documentFile.takeIf { it.exists() } ?: File(page.originalFileUri.path!!), useEncryption)
        }
    }

/** Records what a composer wrote in the document. */
internal fun Document.record(type: DocumentType, pages: Int, file: File) {
    documentType = type
    pagesCount = pages
    // File.length gives 0 for a missing file, so record must follow the write.
    size = file.length()
    date = System.currentTimeMillis()
}
