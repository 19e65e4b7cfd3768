/*
 * Declares the SDK's PDF output as one method per combination of source (Document, legacy pages,
 * image Uris), text layer (none, fresh OCR, given OCR pages) and destination (a file the SDK
 * chooses or one the caller gives). @Throws matters only to Java callers: where it is absent, Java
 * code isn't forced to catch anything.
 */
package io.gallero.sdk.process

import android.net.Uri
import io.gallero.pdf.model.PdfConfiguration
import io.gallero.sdk.docprocessing.Document
import io.gallero.sdk.ocr.OcrEngine.OcrConfig
import io.gallero.sdk.persistence.page.legacy.Page
import java.io.File
import java.io.IOException
import java.security.GeneralSecurityException
import io.gallero.sdk.ocr.model.Page as OcrPage

/**
 * Writes PDFs of documents, legacy pages and image files with the given page size, direction, fit
 * and metadata. The plain variants need the PDF-creation licence; the `WithOcr` variants add an
 * invisible text layer (a searchable PDF) and need the OCR feature package and licence. The
 * `WithOcrPages` variants take the text layer from OCR pages recognized before. Variants without
 * an output file write to a new file in the document store and return it (null on failure); the
 * others return whether the PDF was written.
 */
interface PdfGenerator {
    /**
     * Document variants return a Boolean even without an output file, unlike the page and Uri
     * variants, which hand back the written file.
     */
    @Throws(IOException::class, GeneralSecurityException::class)
    fun generateFromDocument(sourceDocument: Document, pdfConfig: PdfConfiguration): Boolean

    /**
     * The plain page and Uri variants take arrays, while every OCR variant takes lists.
     */
    @Throws(IOException::class, GeneralSecurityException::class)
    fun generateFromPages(pages: Array<Page>, pdfConfig: PdfConfiguration): File?

    @Throws(IOException::class)
    fun generateFromUris(imageFileUris: Array<Uri>, sourceFilesEncrypted: Boolean, pdfConfig: PdfConfiguration): File?

    @Throws(IOException::class, GeneralSecurityException::class)
    fun generateWithOcrFromDocument(document: Document, pdfConfig: PdfConfiguration, ocrConfig: OcrConfig): Boolean

    @Throws(IOException::class, GeneralSecurityException::class)
    fun generateWithOcrFromPages(pages: List<Page>, pdfConfig: PdfConfiguration, ocrConfig: OcrConfig): File?

    @Throws(IOException::class)
    fun generateWithOcrFromUris(imageFileUris: List<Uri>, sourceFilesEncrypted: Boolean, pdfConfig: PdfConfiguration, ocrConfig: OcrConfig): File?

    @Throws(IOException::class, GeneralSecurityException::class)
    fun generateWithOcrPagesFromDocument(document: Document, pdfConfig: PdfConfiguration, sourceOcrPages: List<OcrPage>): Boolean

    /**
     * The prerecognised variants take OcrPage, the OCR model's page, which is a different type
     * from the legacy Page; it is imported under its own name so the two can't be mixed up.
     */
    @Throws(IOException::class, GeneralSecurityException::class)
    fun generateWithOcrPagesFromPages(pages: List<Page>, pdfConfig: PdfConfiguration, sourceOcrPages: List<OcrPage>): File?

    fun generateWithOcrPagesFromUris(imageFileUris: List<Uri>, sourceFilesEncrypted: Boolean, pdfConfig: PdfConfiguration, sourceOcrPages: List<OcrPage>): File?

    @Throws(IOException::class, GeneralSecurityException::class)
    fun generateFromPages(pages: Array<Page>, outputFile: File, pdfConfig: PdfConfiguration): Boolean

    fun generateFromUris(imageFileUris: Array<Uri>, outputFile: File, sourceFilesEncrypted: Boolean, pdfConfig: PdfConfiguration): Boolean

    @Throws(IOException::class, GeneralSecurityException::class)
    fun generateFromDocument(sourceDocument: Document, outputFile: File, pdfConfig: PdfConfiguration): Boolean

    @Throws(IOException::class, GeneralSecurityException::class)
    fun generateWithOcrFromPages(pages: List<Page>, outputFile: File, pdfConfig: PdfConfiguration, ocrConfig: OcrConfig): Boolean

    @Throws(IOException::class, GeneralSecurityException::class)
    fun generateWithOcrPagesFromPages(pages: List<Page>, outputFile: File, pdfConfig: PdfConfiguration, sourceOcrPages: List<OcrPage>): Boolean

    @Throws(IOException::class, GeneralSecurityException::class)
    fun generateWithOcrPagesFromDocument(document: Document, outputFile: File, pdfConfig: PdfConfiguration, sourceOcrPages: List<OcrPage>): Boolean

    @Throws(IOException::class, GeneralSecurityException::class)
    fun generateWithOcrFromDocument(document: Document, outputFile: File, pdfConfig: PdfConfiguration, ocrConfig: OcrConfig): Boolean

    /**
     * Although an output file is given, this variant and the next return File? rather than a
     * Boolean.
     */
    fun generateWithOcrPagesFromUris(imageFileUris: List<Uri>, outputFile: File, sourceFilesEncrypted: Boolean, pdfConfig: PdfConfiguration, sourceOcrPages: List<OcrPage>): File?

    @Throws(IOException::class)
    fun generateWithOcrFromUris(imageFileUris: List<Uri>, outputFile: File, sourceFilesEncrypted: Boolean, pdfConfig: PdfConfiguration, ocrConfig: OcrConfig): File?
}
