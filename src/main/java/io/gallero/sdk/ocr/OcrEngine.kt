/*
 * Defines the OCR entry points: input can be a bitmap, a document, legacy pages or image URIs, and
 * every call returns an OcrResult with one OCR page per readable image. setOcrConfig picks the
 * engine and languages, and the language calls report which Tesseract data is installed and where
 * it lives.
 */
package io.gallero.sdk.ocr

import android.graphics.Bitmap
import android.net.Uri
import io.gallero.sdk.docprocessing.Document
import io.gallero.sdk.entity.Language
import io.gallero.sdk.ocr.process.OcrResult
import io.gallero.sdk.persistence.page.legacy.Page
import java.io.File
import java.io.IOException
import java.security.GeneralSecurityException

/**
 * Recognizes text on images, legacy pages and documents. Each result holds one OCR page per
 * readable image, with its blocks, lines and words.
 */
interface OcrEngine {

    /**
     * Which engine recognizes the text: Tesseract with the installed language blobs, or the SDK's
     * own engine, which needs no language data.
     */
    enum class EngineMode {
        TESSERACT,
        GALLERO_OCR
    }

    /**
     * @property engineMode the engine that recognizes the text.
     * @property languages the languages Tesseract reads; the SDK's own engine ignores them.
     */
    data class OcrConfig(
        val engineMode: EngineMode = EngineMode.GALLERO_OCR,
        val languages: Set<Language> = emptySet()
    )

    /** The languages whose OCR blobs are on the device. */
    @Throws(IOException::class)
    fun getInstalledLanguages(): Set<Language>

    /** The directory that holds the OCR language blobs. */
    @Throws(IOException::class)
    fun getLanguageDataPath(): File

    /**
     * Besides these exceptions, OcrResult treats an empty result as a refused or failed pass, so
     * callers should check ocrPages too.
     */
    @Throws(IOException::class, GeneralSecurityException::class)
    fun recognizeFromBitmap(bitmap: Bitmap): OcrResult

    @Throws(IOException::class, GeneralSecurityException::class)
    fun recognizeFromDocument(document: Document): OcrResult

    @Throws(IOException::class, GeneralSecurityException::class)
    fun recognizeFromPages(pages: List<Page>): OcrResult

    @Throws(IOException::class)
    fun recognizeFromUris(imageFileUris: List<Uri>, sourceFilesEncrypted: Boolean): OcrResult

    /** Takes effect from the next recognition on. */
    fun setOcrConfig(ocrConfig: OcrConfig)
}
