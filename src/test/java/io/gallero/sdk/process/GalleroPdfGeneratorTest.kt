/*
 * Tests PDF composition: plain PDFs from SimpleComposer, searchable PDFs from
 * SandwichingPdfOcrPerformer, the OCR composer's fallback, and GalleroPdfGenerator's refusal
 * without a licence. setUp initialises the licence manager, builds test storages and wires the
 * composer and the OCR PDF generator from them. It also renders two text PNGs as the pages: an
 * 80x40 landscape one and a 40x80 portrait one. Each output PDF is read back with PDFBox to check
 * its page count, media box, metadata and extracted text.
 */
package io.gallero.sdk.process

import android.net.Uri
import io.gallero.pdf.model.PageDirection
import io.gallero.pdf.model.PageFit
import io.gallero.pdf.model.PageSize
import io.gallero.pdf.model.PdfAttributes
import io.gallero.pdf.model.PdfConfiguration
import io.gallero.sdk.docprocessing.compose.SimpleComposer
import io.gallero.sdk.docprocessing.compose.UrisInput
import io.gallero.sdk.docprocessing.compose.ComposerCache
import io.gallero.sdk.entity.Document
import io.gallero.sdk.entity.DocumentType
import io.gallero.sdk.entity.Language
import io.gallero.sdk.intelligence.ImageProcessorBitmapBinarizer
import io.gallero.sdk.ocr.GalleroOcrEngine
import io.gallero.sdk.ocr.OcrEngine
import io.gallero.sdk.ocr.OcrTestImages
import io.gallero.sdk.ocr.intelligence.OcrPdfGenerator
import io.gallero.sdk.ocr.intelligence.OcrSettings
import io.gallero.sdk.ocr.intelligence.SandwichingPdfOcrPerformer
import io.gallero.sdk.ocr.process.compose.OcrComposer
import io.gallero.sdk.security.SapSingleton
import org.apache.pdfbox.Loader
import org.apache.pdfbox.text.PDFTextStripper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.io.File

/** PDF generation as createPdfGenerator() builds it: plain (SimpleComposer) and searchable (OCR). */
@RunWith(RobolectricTestRunner::class)
class GalleroPdfGeneratorTest {

    private val app = RuntimeEnvironment.getApplication()
    /**
     * These are assigned in setUp before each test.
     */
    private lateinit var storages: OcrTestImages.Storages
    private lateinit var simpleComposer: SimpleComposer
    private lateinit var ocrPdfGenerator: OcrPdfGenerator
    private lateinit var pages: List<Uri>

    @Before
    fun setUp() {
        // The licence manager must be initialised before the performers and generators below read
        // it through getInstance().
        SapSingleton.initializeSapManager(app)
        storages = OcrTestImages.Storages(app)
        simpleComposer = SimpleComposer(storages.documentStoreStrategy, storages.pageFileStorage, storages.fileIOProcessor)
        ocrPdfGenerator = OcrPdfGenerator(storages.documentStoreStrategy, storages.pageFileStorage, storages.blobStoreStrategy,
            ImageProcessorBitmapBinarizer(), storages.fileIOProcessor, ComposerCache(app))
        pages = listOf(
            OcrTestImages.png(File(app.filesDir, "pdf/1.png"), 80, 40, "INVOICE 42"),
            OcrTestImages.png(File(app.filesDir, "pdf/2.png"), 40, 80, "TOTAL 7")
        ).map { Uri.fromFile(it) }
    }

    /**
     * Each call returns a fresh Document with the same id and name.
     */
    private fun document() = Document(id = "doc", name = "doc.pdf")

    /**
     * Extracts every page's text with PDFTextStripper and closes the loaded PDF afterwards.
     */
    private fun text(file: File) = Loader.loadPDF(file).use { PDFTextStripper().getText(it) }

    @Test
    fun `a plain PDF has a page per image with the configured size, direction and metadata`() {
        val out = File(app.filesDir, "plain.pdf")
        val document = document()
        // A4 in landscape is expected to measure 842 by 595 points. Page 0 (a landscape image) and
        // page 1 (a portrait image) are both checked against it, so the configured direction wins
        // over each image's own shape.
        val config = PdfConfiguration(PdfAttributes(title = "Claim"), PageSize.A4, PageDirection.LANDSCAPE, PageFit.FIT_IN)
        simpleComposer.composeDocument(document, UrisInput(pages, false, config, out))
        Loader.loadPDF(out).use { pdf ->
            assertEquals(2, pdf.numberOfPages)
            assertEquals(842f, pdf.getPage(0).mediaBox.width, 0.5f)
            assertEquals(595f, pdf.getPage(1).mediaBox.height, 0.5f)
            assertEquals("Claim", pdf.documentInformation.title)
        }
        // A plain PDF has no text layer, so the stripped text is empty.
        assertEquals("", text(out).trim())
        // Composing must also set the document's type and record its size as the written file's
        // length.
        assertEquals(DocumentType.PDF, document.documentType)
        assertEquals(out.length(), document.size)
    }

    @Test
    fun `page direction AUTO follows each image and CUSTOM takes the image size at the dpi`() {
        val auto = File(app.filesDir, "auto.pdf")
        // With AUTO, page 0 (80x40 pixels) must come out wider than tall, and page 1 (40x80
        // pixels) taller than wide.
        simpleComposer.composeDocument(document(), UrisInput(pages, false, PdfConfiguration(pageDirection = PageDirection.AUTO), auto))
        Loader.loadPDF(auto).use { pdf ->
            assertTrue(pdf.getPage(0).mediaBox.width > pdf.getPage(0).mediaBox.height)
            assertTrue(pdf.getPage(1).mediaBox.width < pdf.getPage(1).mediaBox.height)
        }
        val custom = File(app.filesDir, "custom.pdf")
        // With CUSTOM, pixels map to points at 72 per inch, so at 144 dpi the 80x40 image becomes
        // 80·72/144 = 40 by 20 points.
        simpleComposer.composeDocument(document(), UrisInput(pages.take(1), false, PdfConfiguration(pageSize = PageSize.CUSTOM, dpi = 144), custom))
        Loader.loadPDF(custom).use { pdf ->
            assertEquals(40f, pdf.getPage(0).mediaBox.width, 0.5f)
            assertEquals(20f, pdf.getPage(0).mediaBox.height, 0.5f)
        }
    }

    @Test
    fun `a searchable PDF carries the recognized text as its text layer`() {
        val out = File(app.filesDir, "ocr.pdf")
        val document = document()
        // Runs with an empty language set and OcrSettings(false). The result must point at the
        // requested output file.
        val result = SandwichingPdfOcrPerformer(SapSingleton.getInstance(), ocrPdfGenerator, emptySet(), storages.documentStoreStrategy,
            simpleComposer, OcrSettings(false), document, GalleroOcrEngine.UrisInput(pages, outputFile = out)).generatePages()
        assertEquals(out, result.sandwichedPdfDocumentFile)
        // The recognized text of each page must match the text drawn into it, in page order.
        assertEquals(listOf("INVOICE 42", "TOTAL 7"), result.ocrPages.map { it.text })
        val text = text(out)
        assertTrue(text, text.contains("INVOICE") && text.contains("TOTAL"))
        assertEquals(2, Loader.loadPDF(out).use { it.numberOfPages })
    }

    @Test
    fun `a searchable PDF in the default mode needs no language set`() {
        val out = File(app.filesDir, "nolang.pdf")
        // Same as above but with null languages, which must still recognize both pages.
        val result = SandwichingPdfOcrPerformer(SapSingleton.getInstance(), ocrPdfGenerator, null, storages.documentStoreStrategy,
            simpleComposer, OcrSettings(false), document(), GalleroOcrEngine.UrisInput(pages, outputFile = out)).generatePages()
        assertEquals(listOf("INVOICE 42", "TOTAL 7"), result.ocrPages.map { it.text })
    }

    @Test
    fun `a document is found in a hash set by its id, whatever its name or page count`() {
        // A copy with a different name and page count is still found, so equality and hashing
        // follow the id.
        assertTrue(hashSetOf(document()).contains(document().copy(name = "renamed.pdf", pagesCount = 3)))
    }

    @Test
    fun `a searchable PDF in tesseract mode takes the text from the installed language`() {
        // Writes an eng.traineddata file into the OCR data directory, creating the directory
        // first, before asking for TESSERACT mode with Language.ENG.
        File(storages.blobStoreStrategy.getOcrDataDirectory().apply { mkdirs() }, "eng.traineddata").writeText("eng")
        val out = File(app.filesDir, "tess.pdf")
        val result = SandwichingPdfOcrPerformer(SapSingleton.getInstance(), ocrPdfGenerator, setOf(Language.ENG), storages.documentStoreStrategy,
            simpleComposer, OcrSettings(false), document(),
            GalleroOcrEngine.UrisInput(pages, engineMode = OcrEngine.EngineMode.TESSERACT, outputFile = out)).generatePages()
        assertEquals(listOf("INVOICE 42", "TOTAL 7"), result.ocrPages.map { it.text })
        assertTrue(text(out).contains("TOTAL"))
    }

    @Test
    fun `without the OCR licence the OCR composer writes a plain PDF`() {
        val out = File(app.filesDir, "fallback.pdf")
        val document = document()
        // Composing without the OCR licence must still write both pages, with no text layer and no
        // ocrText on the document.
        OcrComposer(storages.blobManager, ocrPdfGenerator, simpleComposer, SapSingleton.getInstance(), OcrSettings(false))
            .composeDocument(document, UrisInput(pages, false, null, out))
        assertEquals(2, Loader.loadPDF(out).use { it.numberOfPages })
        assertEquals("", text(out).trim())
        assertNull(document.ocrText)
    }

    @Test
    fun `without a licence no PDF is written and the OCR variants refuse`() {
        val generator = GalleroPdfGenerator(app, storages.fileIOProcessor, ocrPdfGenerator, storages.documentStoreStrategy,
            storages.blobManager, simpleComposer, OcrSettings(false), SapSingleton.getInstance())
        val out = File(app.filesDir, "refused.pdf")
        // Without a licence, generateFromUris returns false and leaves no output file behind.
        assertFalse(generator.generateFromUris(pages.toTypedArray(), out, false, PdfConfiguration.default()))
        assertFalse(out.exists())
        // The try yields null if no exception is thrown, in which case the !! below fails the
        // test.
        val error = try {
            generator.generateWithOcrFromUris(pages, out, false, PdfConfiguration.default(), OcrEngine.OcrConfig()); null
        } catch (e: IllegalStateException) { e }
        assertTrue(error!!.message!!.contains("OCR feature is not available"))
    }

    @Test
    fun `an image that does not decode stops the PDF`() {
        // The file holds text rather than image data, so decoding it is expected to make composing
        // throw an IOException.
        val bad = File(app.filesDir, "pdf/bad.png").apply { writeText("no image") }
        val error = try {
            simpleComposer.composeDocument(document(), UrisInput(listOf(Uri.fromFile(bad)), false, null, File(app.filesDir, "bad.pdf"))); null
        } catch (e: java.io.IOException) { e }
        assertTrue(error != null)
    }
}
