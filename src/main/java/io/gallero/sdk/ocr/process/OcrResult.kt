package io.gallero.sdk.ocr.process

import io.gallero.sdk.entity.Document
import io.gallero.sdk.ocr.model.Page
import java.io.File

/**
 * The result of an OCR pass. An empty result (no document, no file, no pages) means that the
 * licence refused the pass or that it failed.
 *
 * @property sandwichedPdfDocument the document that the searchable PDF was written for, if any.
 * @property sandwichedPdfDocumentFile the searchable PDF file, if one was written.
 * @property ocrPages one recognized page per input image, in input order.
 */
data class OcrResult(
    val sandwichedPdfDocument: Document? = null,
    val sandwichedPdfDocumentFile: File? = null,
    val ocrPages: List<Page> = emptyList()
)
