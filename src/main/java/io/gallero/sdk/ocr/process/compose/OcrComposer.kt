/*
 * Implements Composer by choosing between OCR and a plain PDF. With the OCR licence, it picks the
 * engine from the document's language, wraps the composer input in the matching engine input, and
 * lets the PDF generator render page by page while it collects the recognized text. Without the
 * licence, or on an IOException during generation, it hands the same document and input to the
 * simple composer.
 */
package io.gallero.sdk.ocr.process.compose

import io.gallero.sap.SapManager
import io.gallero.sap.SdkFeature
import io.gallero.sdk.blob.BlobManager
import io.gallero.sdk.docprocessing.compose.BitmapInput
import io.gallero.sdk.docprocessing.compose.Composer
import io.gallero.sdk.docprocessing.compose.ComposerInput
import io.gallero.sdk.docprocessing.compose.DocumentInput
import io.gallero.sdk.docprocessing.compose.PagesInput
import io.gallero.sdk.docprocessing.compose.SimpleComposer
import io.gallero.sdk.docprocessing.compose.UrisInput
import io.gallero.sdk.entity.Document
import io.gallero.sdk.entity.DocumentType
import io.gallero.sdk.entity.OcrStatus
import io.gallero.sdk.ocr.GalleroOcrEngine
import io.gallero.sdk.ocr.OcrEngine
import io.gallero.sdk.ocr.intelligence.OcrPdfGenerator
import io.gallero.sdk.ocr.intelligence.OcrSettings
import io.gallero.sdk.util.log.LoggerProvider
import java.io.IOException

/**
 * Writes a searchable PDF: the page images with the recognized text as an invisible layer, and the
 * text in the document. Tesseract reads the document's language when its blobs are installed, the
 * SDK's own engine otherwise. Without the OCR licence, or when OCR fails, the document is written as
 * a plain PDF.
 */
class OcrComposer(
    private val blobManager: BlobManager,
    private val pdfGenerator: OcrPdfGenerator,
    private val simpleComposer: SimpleComposer,
    private val sapManager: SapManager,
    private val ocrSettings: OcrSettings
) : Composer {

    override fun composeDocument(document: Document, input: ComposerInput) {
        // The licence is checked on every call, so a licence change applies from the next document
        // on.
        if (!sapManager.checkLicenseStatus(SdkFeature.OCR)) {
            simpleComposer.composeDocument(document, input)
            return
        }
        // A document language with installed blobs gives a one-element set; for example, German
        // with German blobs gives {German}. No language, or no blobs for it, gives an empty set.
        val languages = document.language?.let { setOf(it) }?.intersect(blobManager.allLanguagesWithAvailableOcrBlobs).orEmpty()
        // An empty set picks the SDK's own engine, which needs no language data.
        val mode = if (languages.isEmpty()) OcrEngine.EngineMode.GALLERO_OCR else OcrEngine.EngineMode.TESSERACT
        // This when is an expression with no else branch, so a new ComposerInput kind needs its
        // own branch here.
        val engineInput = when (input) {
            is BitmapInput -> GalleroOcrEngine.BitmapInput(input.bitmap, mode, input.pdfConfig, input.outputFile)
            is PagesInput -> GalleroOcrEngine.PagesInput(input.pages, mode, input.pdfConfig, input.outputFile)
            is UrisInput -> GalleroOcrEngine.UrisInput(input.uris, input.sourceEncrypted, mode, input.pdfConfig, input.outputFile)
            is DocumentInput -> GalleroOcrEngine.DocumentInput(input.document, mode, input.pdfConfig, input.outputFile)
        }
        val generation = pdfGenerator.startGeneration(document, engineInput, languages, ocrSettings)
        try {
            val text = StringBuilder()
            // Loops while generateNextPage returns true and appends detectedText after each call,
            // so the text follows page order.
            while (generation.generateNextPage()) text.append(generation.detectedText)
            // The document is marked done only after the loop ends; a failure part way leaves
            // these fields as they were.
            document.ocrText = text.toString()
            document.ocrStatus = OcrStatus.DONE
            document.documentType = DocumentType.PDF
            document.pagesCount = engineInput.size
        } catch (e: IOException) {
            LoggerProvider.getLogger().logException(e)
            simpleComposer.composeDocument(document, input)
        } finally {
            // Recycles the generation on success, on fallback and on exception alike.
            generation.recycle()
        }
    }
}
