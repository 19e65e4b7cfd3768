/*
 * Recognizes text with Tesseract and returns it as a tree of pages, blocks, lines and words
 * without producing a PDF. recognize checks the OCR license; then performOcr and recognizeInput
 * create one TessBaseAPI from the blob store's data directory and the language codes, and dispatch
 * on the kind of engine input. Each recognizer loads its images, optionally binarizes them, feeds
 * each one to the API, calls buildPage, and ends the API in a finally block, so one API object
 * serves a single recognizeInput call. buildPage walks Tesseract's result iterator at paragraph,
 * line and word level, normalizes coordinates to the thresholded image and links the levels
 * through OcrUtils.
 */
package io.gallero.sdk.ocr.intelligence

import android.graphics.BitmapFactory
import android.graphics.PointF
import android.graphics.Rect
import android.graphics.RectF
import android.os.SystemClock
import android.text.TextUtils

import com.googlecode.leptonica.android.Pix
import com.googlecode.tesseract.android.ResultIterator
import com.googlecode.tesseract.android.TessBaseAPI

import io.gallero.sap.SapManager
import io.gallero.sap.SdkFeature
import io.gallero.sdk.entity.Document
import io.gallero.sdk.entity.Language
import io.gallero.sdk.exceptions.imageprocessing.BitmapAccessException
import io.gallero.sdk.ocr.GalleroOcrEngine
import io.gallero.sdk.ocr.model.Block
import io.gallero.sdk.ocr.model.Line
import io.gallero.sdk.ocr.model.OcrElement
import io.gallero.sdk.ocr.model.Page
import io.gallero.sdk.ocr.model.Word
import io.gallero.sdk.ocr.process.OcrPerformer
import io.gallero.sdk.ocr.process.OcrResult
import io.gallero.sdk.ocr.process.utils.OcrUtils
import io.gallero.sdk.persistence.BlobStoreStrategy
import io.gallero.sdk.persistence.fileio.FileIOProcessor
import io.gallero.sdk.persistence.page.PageFileType
import io.gallero.sdk.persistence.page.legacy.PageFileStorage
import io.gallero.sdk.util.PolygonHelper
import io.gallero.sdk.util.log.Logger
import io.gallero.sdk.util.log.LoggerProvider

import java.io.File
import java.io.IOException
import java.security.GeneralSecurityException

import kotlin.reflect.KClass

internal class TesseractOcrPerformer(
    private val sapManager: SapManager,
    private val languages: Set<Language>,
    private val blobStoreStrategy: BlobStoreStrategy,
    private val pageFileStorage: PageFileStorage,
    private val fileIOProcessor: FileIOProcessor,
    /**
     * @see OcrSettings
     */
    private val ocrSettings: OcrSettings,
    private val bitmapBinarizer: OcrPdfGenerator.BitmapBinarizer,
    private val input: GalleroOcrEngine.EngineInput
) : OcrPerformer {

    private val logger: Logger = LoggerProvider.getLogger()

    private fun logElapsedTime(ocrStartedMillis: Long) {
        val totalTime = SystemClock.elapsedRealtime() - ocrStartedMillis
        logger.d("OCR", "Ocr total: ${totalTime / 1000f} sec")
    }

    /**
     * Logs and delegates; unlike recognize, this lets IOException reach the caller.
     */
    @Throws(IOException::class, GeneralSecurityException::class)
    fun performOcr(
        input: GalleroOcrEngine.EngineInput,
        availableLanguages: Set<Language>
    ): OcrResult {
        logger.d(
            "OCR",
            "Starting OCR with languages: $availableLanguages"
        )
        return recognizeInput(input, availableLanguages)
    }

    /**
     * Without the OCR license the empty result is returned at once. An IOException is logged and
     * swallowed, leaving the empty result, while GeneralSecurityException propagates.
     */
    @Throws(GeneralSecurityException::class)
    override fun recognize(): OcrResult {
        var ocrResult = OcrResult(null, null, emptyList())
        if (!sapManager.checkLicenseStatus(SdkFeature.OCR)) {
            return ocrResult
        }
        val ocrStartedMillis = SystemClock.elapsedRealtime()
        try {
            ocrResult = performOcr(input, languages)
        } catch (e: IOException) {
            logger.logException(e)
        }
        logElapsedTime(ocrStartedMillis)
        return ocrResult
    }

    /**
     * The API created here is ended by whichever recognizer runs, so every call needs a fresh
     * instance from initTessApi.
     */
    @Throws(IOException::class, GeneralSecurityException::class)
    fun recognizeInput(
        input: GalleroOcrEngine.EngineInput,
        languages: Set<Language>
    ): OcrResult {
        val tessBaseApi = initTessApi(Language.languageCodes(languages))

        val pages =
            when (input) {
                is GalleroOcrEngine.BitmapInput -> {
                    recognizeBitmap(input, tessBaseApi)
                }
                is GalleroOcrEngine.PagesInput -> {
                    recognizePages(input, tessBaseApi)
                }
                is GalleroOcrEngine.UrisInput -> {
                    recognizeUris(input, tessBaseApi)
                }
                is GalleroOcrEngine.DocumentInput -> {
                    recognizeDocument(input, tessBaseApi)
                }
            }

        // The returned document is a new, empty Document, not one built from the input, and no
        // file is set.
        return OcrResult(sandwichedPdfDocument = Document(), sandwichedPdfDocumentFile = null, ocrPages = pages)
    }

    /**
     * Pages whose image file is missing map to null and are filtered out, so the result can be
     * shorter than input.pages while keeping order. An existing file that cannot be decoded throws
     * instead.
     */
    @Throws(IOException::class, GeneralSecurityException::class)
    fun recognizePages(
        input: GalleroOcrEngine.PagesInput,
        tessBaseApi: TessBaseAPI
    ): List<Page> {
        try {
            val pages = input.pages.map {
                // getPageFile picks the document image when it exists, otherwise the original
                // image.
                val pageFile: File = getPageFile(it)
                if (pageFile.exists()) {
                    val bitmap = pageFileStorage.getImage(pageFile)
                        ?: throw BitmapAccessException("Cannot decode an image for PDF page.")

                    if (ocrSettings.binarizeImage) {
                        tessBaseApi.setImage(bitmapBinarizer.binarizeBitmap(bitmap, true))
                    } else {
                        tessBaseApi.setImage(bitmap)
                    }

                    // Each decoded bitmap is recycled after setImage and before buildPage reads
                    // the results.
                    bitmap.recycle()

                    buildPage(tessBaseApi)
                } else {
                    null
                }
            }

            return pages.filterNotNull()
        } finally {
            // Ends the native API even if a page fails, which makes this instance unusable
            // afterwards.
            tessBaseApi.end()
        }
    }

    /**
     * Every page yields a Page, with no filtering. The documentImage is preferred, then
     * originalImage, and a page with neither throws.
     */
    @Throws(BitmapAccessException::class)
    fun recognizeDocument(
        input: GalleroOcrEngine.DocumentInput,
        tessBaseApi: TessBaseAPI
    ): List<Page> {
        try {
            val pages = input.document.pages.map { page ->
                val bitmap = page.documentImage ?: page.originalImage
                ?: throw BitmapAccessException("Cannot decode an image for PDF page.")

                if (ocrSettings.binarizeImage) {
                    tessBaseApi.setImage(bitmapBinarizer.binarizeBitmap(bitmap, true))
                } else {
                    tessBaseApi.setImage(bitmap)
                }

                bitmap.recycle()

                buildPage(tessBaseApi)
            }

            return pages
        } finally {
            tessBaseApi.end()
        }
    }

    /**
     * A missing file is skipped. An unencrypted file that BitmapFactory cannot decode is also
     * skipped, via return@map null. An encrypted file that FileIOProcessor cannot read throws an
     * IOException, which recognize turns into an empty result.
     */
    @Throws(IOException::class, GeneralSecurityException::class)
    fun recognizeUris(
        input: GalleroOcrEngine.UrisInput,
        tessBaseApi: TessBaseAPI
    ): List<Page> {
        try {
            val pages = input.uris.map {
                if (File(it.path).exists()) {
                    val bitmap = if (input.encryptedInput) {
                        fileIOProcessor.readImage(it)
                            ?: throw IOException("Cannot decode an image for PDF page.")
                    } else {
                        BitmapFactory.decodeFile(it.path) ?: return@map null
                    }

                    if (ocrSettings.binarizeImage) {
                        tessBaseApi.setImage(bitmapBinarizer.binarizeBitmap(bitmap, true))
                    } else {
                        tessBaseApi.setImage(bitmap)
                    }

                    bitmap.recycle()

                    buildPage(tessBaseApi)
                } else {
                    null
                }
            }

            return pages.filterNotNull()
        } finally {
            tessBaseApi.end()
        }
    }

    /**
     * Produces exactly one Page. The input bitmap is not recycled here, and binarizeBitmap
     * receives false here where the other recognizers pass true.
     */
    fun recognizeBitmap(
        input: GalleroOcrEngine.BitmapInput,
        tessBaseApi: TessBaseAPI
    ): List<Page> {
        return try {
            tessBaseApi.setImage(
                if (ocrSettings.binarizeImage) bitmapBinarizer.binarizeBitmap(input.bitmap, false) else input.bitmap
            )

            listOf(buildPage(tessBaseApi))
        } finally {
            tessBaseApi.end()
        }
    }

    /**
     * Reads the page text and mean confidence, then runs three separate iterator passes, one per
     * level. The page polygon comes from PolygonHelper.getFullPolygon rather than from the image.
     */
    fun buildPage(tessBaseApi: TessBaseAPI): Page {
        val text = tessBaseApi.getUTF8Text()
        // meanConfidence returns an integer, which is widened to Double.
        val confidence = tessBaseApi.meanConfidence().toDouble()

        // Paragraph-level results (RIL_PARA) become Block elements.
        val blocks: List<Block> = collectElements(tessBaseApi, TessBaseAPI.PageIteratorLevel.RIL_PARA, Block::class)
        val lines: List<Line> = collectElements(tessBaseApi, TessBaseAPI.PageIteratorLevel.RIL_TEXTLINE, Line::class)
        val words: List<Word> = collectElements(tessBaseApi, TessBaseAPI.PageIteratorLevel.RIL_WORD, Word::class)

        val polygon = PolygonHelper.getFullPolygon()
        val children = OcrUtils.buildTreeStructure(blocks, lines, words)

        return Page(text, confidence, polygon, children)
    }

    /**
     * Each call fetches its own thresholded image and result iterator and releases both before
     * returning. A null iterator gives an empty list.
     */
    fun <T : OcrElement> collectElements(
        tess: TessBaseAPI,
        pageIteratorLevel: Int,
        ocrElementType: KClass<out T>
    ): List<T> {

        val ocrElements = ArrayList<T>()
        val thresholdedImage: Pix? = tess.thresholdedImage
        val iterator = tess.resultIterator

        if (iterator != null) {
            // The element at begin() is added before the loop because next() moves past it. When
            // an iterator exists, the list therefore holds at least one element, possibly with
            // empty text.
            iterator.begin()
            ocrElements.add(
                buildElement(
                    iterator,
                    pageIteratorLevel,
                    thresholdedImage,
                    ocrElementType
                )
            )
            while (iterator.next(pageIteratorLevel)) {
                ocrElements.add(
                    buildElement(
                        iterator,
                        pageIteratorLevel,
                        thresholdedImage,
                        ocrElementType
                    )
                )
            }
        }

        iterator?.delete()
        thresholdedImage?.recycle()
        return ocrElements
    }

    /**
     * Bounding-box values are read in left, top, right, bottom order and divided by the
     * thresholded image's size. For example, box 100, 50, 300, 150 on a 1000×500 image gives
     * corners (0.1,0.1), (0.3,0.1), (0.3,0.3), (0.1,0.3), clockwise from top-left.
     */
    fun <T : OcrElement> buildElement(
        iterator: ResultIterator,
        pageIteratorLevel: Int,
        thresholdedImage: Pix?,
        ocrElementType: KClass<out T>
    ): T {
        // A null text from the iterator becomes an empty string.
        val text = iterator.getUTF8Text(pageIteratorLevel) ?: ""
        val boundingBox = iterator.getBoundingBox(pageIteratorLevel)
        val boundingRect = Rect()
        val normalizedBoundingBoxF = RectF()
        // A box without exactly four values, or a missing thresholded image, leaves the element
        // with an empty roi.
        val normalizedBoundingPolygon: List<PointF> = if (boundingBox.size == 4) {
            boundingRect.set(boundingBox[0], boundingBox[1], boundingBox[2], boundingBox[3])
            if (thresholdedImage != null) {
                normalizedBoundingBoxF.set(
                    boundingRect.left.toFloat() / thresholdedImage.width,
                    boundingRect.top.toFloat() / thresholdedImage.height,
                    boundingRect.right.toFloat() / thresholdedImage.width,
                    boundingRect.bottom.toFloat() / thresholdedImage.height
                )
                listOf(
                    PointF(normalizedBoundingBoxF.left, normalizedBoundingBoxF.top),
                    PointF(normalizedBoundingBoxF.right, normalizedBoundingBoxF.top),
                    PointF(normalizedBoundingBoxF.right, normalizedBoundingBoxF.bottom),
                    PointF(normalizedBoundingBoxF.left, normalizedBoundingBoxF.bottom)
                )
            } else {
                emptyList()
            }
        } else {
            emptyList()
        }

        // Elements are created without children; the tree is built afterwards in buildPage.

        val element = when (ocrElementType) {
            // Matches on exact KClass equality, so any class other than Block, Line or Word
            // reaches the else branch and throws.
            Block::class -> Block(
                text = text,
                confidence = iterator.confidence(pageIteratorLevel).toDouble(),
                roi = normalizedBoundingPolygon,
                lines = listOf()
            )
            Line::class -> Line(
                text = text,
                confidence = iterator.confidence(pageIteratorLevel).toDouble(),
                roi = normalizedBoundingPolygon,
                words = listOf()
            )
            Word::class -> Word(
                text = text,
                confidence = iterator.confidence(pageIteratorLevel).toDouble(),
                roi = normalizedBoundingPolygon,
                glyphs = listOf()
            )
            else -> throw IllegalArgumentException("Unsupported block type: $ocrElementType")
        }

        // The branch taken builds an instance of ocrElementType itself, which is T or a subtype of
        // it.
        @Suppress("UNCHECKED_CAST")
        return element as T
    }

    /**
     * Returns the original image file even when it does not exist, leaving the existence check to
     * the caller.
     */
    @Throws(IOException::class)
    fun getPageFile(page: io.gallero.sdk.persistence.page.legacy.Page): File {
        val docFile: File =
            File(pageFileStorage.getImageURI(page.pageId, PageFileType.DOCUMENT).path)
        val origFile: File =
            File(pageFileStorage.getImageURI(page.pageId, PageFileType.ORIGINAL).path)

        return if (docFile.exists()) docFile else origFile
    }

    /**
     * Language codes are joined with "+", so a list of "eng" and "deu" becomes "eng+deu".
     * PSM_AUTO_OSD asks Tesseract for automatic page segmentation with orientation and script
     * detection.
     */
    @Throws(IOException::class)
    fun initTessApi(languageCodes: List<String>): TessBaseAPI {
        val tessBaseApi = TessBaseAPI()
        tessBaseApi.init(
            blobStoreStrategy.getOcrDataDirectory().toString(),
            TextUtils.join("+", languageCodes)
        )
        tessBaseApi.setPageSegMode(TessBaseAPI.PageSegMode.PSM_AUTO_OSD)
        return tessBaseApi
    }

}
