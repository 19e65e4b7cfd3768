/*
 * Runs OCR by driving an OcrPdfGenerator page by page. When that fails with an IOException, it
 * falls back to composing the document without OCR through SimpleComposer. recognize first
 * requires both the OCR and PDFCreation licenses, then, for TESSERACT mode, a non-empty language
 * set, and then calls generatePages. generatePages starts a generation handle, steps it until it
 * reports no further page, gathers each step's pages and recycles the handle. The joined page text
 * is then written onto the shared document with status DONE.
 */
package io.gallero.sdk.ocr.intelligence

import android.os.SystemClock

import io.gallero.sap.SapManager
import io.gallero.sap.SdkFeature
import io.gallero.sdk.docprocessing.compose.BitmapInput
import io.gallero.sdk.docprocessing.compose.DocumentInput
import io.gallero.sdk.docprocessing.compose.PagesInput
import io.gallero.sdk.docprocessing.compose.SimpleComposer
import io.gallero.sdk.docprocessing.compose.UrisInput
import io.gallero.sdk.entity.Document
import io.gallero.sdk.entity.Language
import io.gallero.sdk.entity.OcrStatus
import io.gallero.sdk.exceptions.ocr.OcrBlobException
import io.gallero.sdk.ocr.OcrEngine
import io.gallero.sdk.ocr.GalleroOcrEngine
import io.gallero.sdk.ocr.process.OcrPerformer
import io.gallero.sdk.ocr.process.OcrResult
import io.gallero.sdk.persistence.document.DocumentStoreStrategy
import io.gallero.sdk.util.log.Logger
import io.gallero.sdk.util.log.LoggerProvider

import java.io.IOException
import java.security.GeneralSecurityException

class SandwichingPdfOcrPerformer(
    private val sapManager: SapManager,
    private val ocrPdfGenerator: OcrPdfGenerator,
    private val languages: Set<Language>?,
    private val documentStoreStrategy: DocumentStoreStrategy,
    private val simpleComposer: SimpleComposer,
    /**
     * @see OcrSettings
     */
    private val config: OcrSettings,
    private val document: Document,
    private val engineInput: GalleroOcrEngine.EngineInput
) : OcrPerformer {

    private val logger: Logger = LoggerProvider.getLogger()

    /**
     * Logs nothing when the document has no language assigned.
     */
    fun logDocumentLanguage(document: Document) {
        document.language?.let { logger.d("OCR", "Document language assigned: ${it.ocrBlobLanguageTag}") }
    }

    /**
     * The start value must come from SystemClock.elapsedRealtime, the same clock read here; for
     * example, 2500 ms of work logs as 2.5 sec.
     */
    fun logElapsedTime(ocrStartedMillis: Long) {
        val totalTime = SystemClock.elapsedRealtime() - ocrStartedMillis
        logger.d("OCR", "Ocr total: ${totalTime / 1000f} sec")
    }

    /**
     * Mutates the document passed in. recognize calls this only after every page has been
     * generated, so a failed generation leaves the status and text untouched.
     */
    fun applyOcrText(document: Document, detectedText: String) {
        document.ocrStatus = OcrStatus.DONE
        document.ocrText = detectedText
        logDocumentLanguage(document)
    }

    /**
     * Any IOException from starting or stepping the generator escapes to recognize, which turns it
     * into the composer fallback.
     */
    @Throws(IOException::class)
    fun generatePages(): OcrResult {
        logger.d(
            "OCR",
            "Starting OCR with languages: $languages"
        )

        // Only TESSERACT mode reads the languages (recognize rejects null or empty ones for it),
        // so a null set is passed on as an empty one.
        val generationHandle =
            ocrPdfGenerator.startGeneration(
                document = document,
                engineInput = engineInput,
                languages = languages.orEmpty(),
                ocrSettings = config
            )
        // The handle is recycled even when a step throws, but only once startGeneration has
        // returned one.
        try {
            // Each step's pages describe only the page it added, so they are gathered here.
            val ocrPages = mutableListOf<io.gallero.sdk.ocr.model.Page>()
            while (generationHandle.generateNextPage()) {
                ocrPages += generationHandle.detectedOcrPages
                logger.d(
                    "OCR",
                    "Page generated: ${generationHandle.detectedText}"
                )
            }
            // When the engine input names no output file, the result points at the store's file
            // for this document's id and name.
            val destination = engineInput.outputFile
            return OcrResult(
                sandwichedPdfDocument = document,
                sandwichedPdfDocumentFile = destination ?: documentStoreStrategy.getDocumentFile(
                    document.id,
                    document.name
                ),
                ocrPages = ocrPages
            )
        } finally {
            generationHandle.recycle()
        }
    }

    @Throws(IOException::class, GeneralSecurityException::class)
    override fun recognize(): OcrResult {
        // Stays this empty result, with null document and file, when a license is missing or when
        // generation fails and the composer fallback runs.
        var ocrResult = OcrResult(null, null, emptyList())

        // Both licenses are required; && skips the PDFCreation check when OCR is not licensed.
        if (sapManager.checkLicenseStatus(SdkFeature.OCR) && sapManager.checkLicenseStatus(
                SdkFeature.PDFCreation
            )
        ) {
            val ocrStartedMillis = SystemClock.elapsedRealtime()
            try {
                if (engineInput.engineMode == OcrEngine.EngineMode.TESSERACT) {
                    if (languages.isNullOrEmpty()) {
                        logger.d("OCR", "OCR languages blobs are not available - abort OCR")
                        throw OcrBlobException("OCR languages blobs are not available")
                    }
                }
                ocrResult = generatePages()
                // Page texts are joined with no separator, so pages "ab" and "cd" give "abcd".
                // With no pages the text is empty, yet the status is still set to DONE.
                val documentText = ocrResult.ocrPages.fold("") { acc, ocrPage -> acc + ocrPage.text }
                applyOcrText(document, documentText)
            } catch (e: IOException) {
                // The fallback maps each engine input to the composer input of the same kind,
                // carrying the same pdfConfig and output file. The when is an expression, so it
                // must cover every EngineInput subtype, and a new subtype needs a branch here.
                logger.logException(e)
                simpleComposer.composeDocument(
                    document, when (engineInput) {
                        is GalleroOcrEngine.BitmapInput -> BitmapInput(
                            engineInput.bitmap,
                            engineInput.pdfConfig,
                            engineInput.outputFile
                        )
                        is GalleroOcrEngine.PagesInput -> PagesInput(
                            engineInput.pages,
                            engineInput.pdfConfig,
                            engineInput.outputFile
                        )
                        is GalleroOcrEngine.UrisInput -> UrisInput(
                            engineInput.uris,
                            engineInput.encryptedInput,
                            engineInput.pdfConfig,
                            engineInput.outputFile
                        )
                        is GalleroOcrEngine.DocumentInput -> DocumentInput(
                            engineInput.document,
                            engineInput.pdfConfig,
                            engineInput.outputFile
                        )
                    }
                )
            }

            // Runs after both the success path and the fallback, but not when an exception other
            // than IOException leaves the try block.
            logElapsedTime(ocrStartedMillis)
        }
        return ocrResult
    }
}
