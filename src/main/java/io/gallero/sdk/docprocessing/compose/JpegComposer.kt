/*
 * Writes each page image as its own JPEG next to the output file, then records a JPEG document
 * whose page count is the number of images.
 */
package io.gallero.sdk.docprocessing.compose

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import io.gallero.sdk.entity.Document
import io.gallero.sdk.entity.DocumentType
import io.gallero.sdk.exceptions.imageprocessing.BitmapAccessException
import io.gallero.sdk.persistence.document.DocumentStoreStrategy
import io.gallero.sdk.persistence.page.legacy.PageFileStorage
import java.io.File
import java.io.IOException

/**
 * Writes a JPEG document: the first page image goes to the document's file, every further page
 * beside it as "<name>_<page number>.jpg". The quality is the input's PDF configuration's JPEG
 * quality.
 */
class JpegComposer(
    private val documentStoreStrategy: DocumentStoreStrategy,
    private val pageFileStorage: PageFileStorage
) : Composer {

    @Throws(IOException::class)
    override fun composeDocument(document: Document, input: ComposerInput) {
        val outputFile = input.outputFile ?: documentStoreStrategy.getDocumentFile(document.id, document.name)
        outputFile.parentFile?.mkdirs()
        // No PDF configuration, or no JPEG quality in it, gives quality 80.
        val quality = input.pdfConfig?.jpegQuality ?: 80
        // Passes false, so every stored page is read as a plain file, through the page storage or
        // else BitmapFactory.
        val images = input.pageImages(pageFileStorage, false)
        images.forEachIndexed { index, image ->
            val bitmap = image.bitmap ?: image.file?.let { pageFileStorage.getImage(it) ?: BitmapFactory.decodeFile(it.path) }
                ?: throw BitmapAccessException("Cannot decode an image for JPEG page.")
            // Example: output Scan.jpg with three images gives Scan.jpg, Scan_2.jpg and
            // Scan_3.jpg; the recorded size is that of the first file only.
            val file = if (index == 0) outputFile else File(outputFile.parentFile, "${outputFile.nameWithoutExtension}_${index + 1}.jpg")
            file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.JPEG, quality, it) }
        }
        document.record(DocumentType.JPEG, images.size, outputFile)
    }
}
