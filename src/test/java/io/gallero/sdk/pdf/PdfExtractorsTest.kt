/*
 * Checks PDF extraction against a three-page source.pdf that pdf() composes from PNGs with
 * SimpleComposer, so each test starts from a document the SDK itself wrote.
 * DefaultPdfPagesExtractor turns the pages into stored page images and reports through progress
 * and cancel callbacks. PdfImagesExtractor writes one JPEG per page, named after the PDF.
 */
package io.gallero.sdk.pdf

import io.gallero.sdk.docprocessing.DefaultPdfPagesExtractor
import io.gallero.sdk.docprocessing.compose.SimpleComposer
import io.gallero.sdk.docprocessing.compose.UrisInput
import io.gallero.sdk.entity.Document
import io.gallero.sdk.exceptions.OperationCancelledException
import io.gallero.sdk.ocr.OcrTestImages
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.io.File
import java.io.IOException

/** PDF page and image extraction as createPdfPagesExtractor() / createPdfImagesExtractor() build them. */
@RunWith(RobolectricTestRunner::class)
class PdfExtractorsTest {

    private val app = RuntimeEnvironment.getApplication()
    /**
     * JUnit creates a new instance for each test, so every test gets fresh storages. This class
     * never initializes SapSingleton.
     */
    private val storages = OcrTestImages.Storages(app)

    private fun pdf(): File {
        val out = File(app.filesDir, "source.pdf")
        // Three 30x20 PNGs labelled P1, P2 and P3 become the PDF's pages in that order.
        val images = (1..3).map { OcrTestImages.png(File(app.filesDir, "src/$it.png"), 30, 20, "P$it") }
        SimpleComposer(storages.documentStoreStrategy, storages.pageFileStorage, storages.fileIOProcessor)
            .composeDocument(Document(id = "src", name = "source.pdf"), UrisInput(images.map { android.net.Uri.fromFile(it) }, false, null, out))
        return out
    }

    @Test
    fun `every PDF page becomes a stored page image and an image file`() {
        val source = pdf()
        val progress = mutableListOf<Int>()
        val paths = DefaultPdfPagesExtractor(storages.pageFileStorage, storages.fileIOProcessor, app)
            .pagesFromPdf(source, 0.5f, progressCallback = { done, _ -> progress += done })
        assertEquals(3, paths.size)
        assertTrue(paths.all { File(it).length() > 0 })
        assertEquals(listOf(1, 2, 3), progress)

        val images = PdfImagesExtractor(storages.fileIOProcessor, app, PdfImagesExtractorSettings(PdfImagesExtractor.Type.ANDROID_PDF_WRITER))
            .imageUrlsFromPdf(source, File(app.filesDir, "images"))
        // Each name is the PDF's base name plus a 1-based page index, with the jpg extension.
        assertEquals(listOf("source_1.jpg", "source_2.jpg", "source_3.jpg"), images.map { File(it.path!!).name })
    }

    @Test(expected = OperationCancelledException::class)
    fun `a cancelled extraction stops before the next page`() {
        DefaultPdfPagesExtractor(storages.pageFileStorage, storages.fileIOProcessor, app)
            .pagesFromPdf(pdf(), cancelCallback = { true })
    }

    @Test(expected = IOException::class)
    fun `a file that is no PDF is refused`() {
        DefaultPdfPagesExtractor(storages.pageFileStorage, storages.fileIOProcessor, app)
            .pagesFromPdf(File(app.filesDir, "no.pdf").apply { writeText("no pdf") })
    }
}
