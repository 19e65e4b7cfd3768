/*
 * Checks OCR recognition on synthetic pages from OcrTestImages, whose pixel rows carry the text
 * the recognizer is expected to return. Each test builds its own Storages after SapSingleton is
 * initialized. The TldrOcrPerformer path is driven directly through performer(). GalleroOcrEngine
 * is built whole to check what it returns without a licence and what it demands in TESSERACT mode.
 * Results are asserted as a page tree of page text, blocks, lines and words.
 */
package io.gallero.sdk.ocr

import android.net.Uri
import io.gallero.sdk.entity.Language
import io.gallero.sdk.exceptions.ocr.LanguageNotFoundException
import io.gallero.sdk.intelligence.ImageProcessorBitmapBinarizer
import io.gallero.sdk.ocr.intelligence.OcrSettings
import io.gallero.sdk.ocr.intelligence.TesseractOcrPerformer
import io.gallero.sdk.ocr.intelligence.TldrOcrPerformer
import io.gallero.sdk.security.SapSingleton
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.io.File

/** OCR as createOcrEngine() builds it, in the SDK's own engine mode. */
@RunWith(RobolectricTestRunner::class)
class GalleroOcrEngineTest {

    private val app = RuntimeEnvironment.getApplication()
    private lateinit var storages: OcrTestImages.Storages

    @Before
    fun setUp() {
        // This runs before Storages is built and before every SapSingleton.getInstance() call
        // below, so the engines and performers all receive the initialized instance.
        SapSingleton.initializeSapManager(app)
        storages = OcrTestImages.Storages(app)
    }

    /**
     * The input goes to the constructor here, and every caller below passes the same object again
     * to recognizeInput().
     */
    private fun performer(input: GalleroOcrEngine.EngineInput) = TldrOcrPerformer(
        SapSingleton.getInstance(), storages.pageFileStorage, storages.fileIOProcessor,
        OcrSettings(false), ImageProcessorBitmapBinarizer(), input
    )

    @Test
    fun `recognizes blocks, lines and words from a bitmap and from image files`() {
        val bitmap = OcrTestImages.bitmap(60, 20, "HELLO OCR", "LINE 2")
        // Two text lines on rows 4 and 8 come back as one page with a single block. The page text
        // joins the lines with a newline, and the first line splits at its space into HELLO and
        // OCR.
        val page = performer(GalleroOcrEngine.BitmapInput(bitmap)).recognizeInput(GalleroOcrEngine.BitmapInput(bitmap)).ocrPages.single()
        assertEquals("HELLO OCR\nLINE 2", page.text)
        assertEquals(listOf("HELLO", "OCR"), page.blocks.single().lines[0].words.map { it.text })
        assertEquals("LINE 2", page.blocks.single().lines[1].text)

        val first = OcrTestImages.png(File(app.filesDir, "ocr/a.png"), 40, 12, "PAGE ONE")
        val second = OcrTestImages.png(File(app.filesDir, "ocr/b.png"), 40, 12, "PAGE TWO")
        val missing = Uri.fromFile(File(app.filesDir, "ocr/missing.png"))
        // The middle URI names a file that is never written, placed between two real PNGs.
        val input = GalleroOcrEngine.UrisInput(listOf(Uri.fromFile(first), missing, Uri.fromFile(second)))
        // a missing file is skipped, the others keep their order
        assertEquals(listOf("PAGE ONE", "PAGE TWO"), performer(input).recognizeInput(input).ocrPages.map { it.text })
    }

    @Test
    fun `without a licence the engine answers an empty result`() {
        val engine = GalleroOcrEngine(app, storages.blobManager, SapSingleton.getInstance(), storages.blobStoreStrategy,
            storages.pageFileStorage, storages.fileIOProcessor, OcrSettings(false), ImageProcessorBitmapBinarizer())
        val result = engine.recognizeFromBitmap(OcrTestImages.bitmap(60, 20, "SECRET"))
        assertTrue(result.ocrPages.isEmpty())
    }

    @Test
    fun `tesseract mode needs the language blobs and then reads the same tree`() {
        val engine = GalleroOcrEngine(app, storages.blobManager, SapSingleton.getInstance(), storages.blobStoreStrategy,
            storages.pageFileStorage, storages.fileIOProcessor, OcrSettings(false), ImageProcessorBitmapBinarizer())
        engine.setOcrConfig(OcrEngine.OcrConfig(OcrEngine.EngineMode.TESSERACT, setOf(Language.ENG)))
        // Only a RuntimeException is caught, so anything else escapes and fails the test. A call
        // that succeeds leaves error null, which the next assertion rejects.
        val error = try { engine.recognizeFromBitmap(OcrTestImages.bitmap(20, 10)); null } catch (e: RuntimeException) { e }
        assertTrue(error is LanguageNotFoundException)

        // Creating eng.traineddata in the OCR data directory is what this test sets up for the ENG
        // language check. mkdirs() is needed because the directory may not exist yet.
        File(storages.blobStoreStrategy.getOcrDataDirectory().apply { mkdirs() }, "eng.traineddata").writeText("eng")
        val input = GalleroOcrEngine.BitmapInput(OcrTestImages.bitmap(60, 20, "HELLO OCR", "LINE 2"), OcrEngine.EngineMode.TESSERACT)
        // TesseractOcrPerformer is built directly, with the same language set passed to
        // performOcr(). It must give the same tree as the TldrOcrPerformer above, checked here
        // word by word on both lines.
        val page = TesseractOcrPerformer(SapSingleton.getInstance(), setOf(Language.ENG), storages.blobStoreStrategy,
            storages.pageFileStorage, storages.fileIOProcessor, OcrSettings(false), ImageProcessorBitmapBinarizer(), input)
            .performOcr(input, setOf(Language.ENG)).ocrPages.single()
        assertEquals("HELLO OCR\nLINE 2", page.text)
        assertEquals(listOf(listOf("HELLO", "OCR"), listOf("LINE", "2")), page.blocks.single().lines.map { line -> line.words.map { it.text } })
    }
}
