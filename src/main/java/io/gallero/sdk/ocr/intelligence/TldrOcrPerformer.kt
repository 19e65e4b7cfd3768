/*
 * Runs on-device text recognition with a native engine on one of four input kinds and wraps the
 * recognized pages in an OcrResult. recognize is the entry point: it checks the OCR license,
 * dispatches on the EngineInput given at construction, and logs the elapsed time. Each branch gets
 * one bitmap per page and binarizes it first if OcrSettings asks for that. It then recognizes the
 * bitmap with a fresh JniTldrOcrEngine and substitutes an empty Page when the engine returns null.
 */
package io.gallero.sdk.ocr.intelligence

import android.graphics.BitmapFactory
import android.os.SystemClock
import io.gallero.ocr.JniTldrOcrEngine
import io.gallero.sap.SapManager
import io.gallero.sap.SdkFeature
import io.gallero.sdk.entity.Document
import io.gallero.sdk.exceptions.imageprocessing.BitmapAccessException
import io.gallero.sdk.ocr.GalleroOcrEngine.BitmapInput
import io.gallero.sdk.ocr.GalleroOcrEngine.DocumentInput
import io.gallero.sdk.ocr.GalleroOcrEngine.EngineInput
import io.gallero.sdk.ocr.GalleroOcrEngine.PagesInput
import io.gallero.sdk.ocr.GalleroOcrEngine.UrisInput
import io.gallero.sdk.ocr.intelligence.OcrPdfGenerator.BitmapBinarizer
import io.gallero.sdk.ocr.model.Page
import io.gallero.sdk.ocr.process.OcrPerformer
import io.gallero.sdk.ocr.process.OcrResult
import io.gallero.sdk.persistence.fileio.FileIOProcessor
import io.gallero.sdk.persistence.page.PageFileType
import io.gallero.sdk.persistence.page.legacy.PageFileStorage
import io.gallero.sdk.persistence.page.legacy.Page as LegacyPage
import io.gallero.sdk.util.log.Logger
import io.gallero.sdk.util.log.LoggerProvider
import java.io.File
import java.io.IOException

class TldrOcrPerformer(

    private val sapManager: SapManager,
    private val pageFileStorage: PageFileStorage,
    private val fileIOProcessor: FileIOProcessor,

    private val ocrSettings: OcrSettings,
    private val bitmapBinarizer: BitmapBinarizer,

    private val input: EngineInput

) : OcrPerformer {

    private val logger: Logger = LoggerProvider.getLogger()

    /**
     * Converts the elapsed-realtime difference from milliseconds to seconds, so a 2500 ms run logs
     * as 2.5 sec.
     */
    private fun logTotalTime(ocrStartedTimeStamp: Long) {
        val ocrDoneTimeStamp = SystemClock.elapsedRealtime()
        logger.d("OCR", "Ocr total: ${(ocrDoneTimeStamp - ocrStartedTimeStamp).toFloat() / 1000f} sec")
    }

    override fun recognize(): OcrResult {
        // Without an OCR license nothing is recognized and an empty result with no document is
        // returned, before timing starts.
        if(!sapManager.checkLicenseStatus(SdkFeature.OCR)) {
            return OcrResult(null, null, emptyList())
        }

        val ocrStartedTimeStamp = SystemClock.elapsedRealtime()

        // An IOException from any page discards the pages already recognized and yields the same
        // empty result as a license failure, but the time is still logged.
        val ocrResult = try {
            recognizeInput(input)
        } catch (e: IOException) {
            logger.logException(e)
            OcrResult(null, null, emptyList())
        }

        logTotalTime(ocrStartedTimeStamp)

        return ocrResult
    }

    fun recognizeInput(input: EngineInput): OcrResult {
        logger.d("OCR", "Starting OCR")

        // The when is an expression, so it must cover every EngineInput kind; each branch returns
        // its pages in input order.
        val pages = when (input) {
            is BitmapInput -> recognizeBitmap(input)
            is PagesInput -> recognizePages(input)
            is UrisInput -> recognizeUris(input)
            is DocumentInput -> recognizeDocument(input)
        }

        // Every successful run gets a newly created Document and a null second field, whatever the
        // input kind.
        return OcrResult(Document(), null, pages)
    }

    fun recognizePages(input: PagesInput): List<Page> {
        val ocrEngine = JniTldrOcrEngine()

        val ocrResult = mutableListOf<Page>()

        // Pages whose image file is missing are skipped without a placeholder, so the returned
        // list can be shorter than input.pages and its indices need not match.
        input.pages.forEach {
            val pageFile = getPageFile(it)
            if (!pageFile.exists()) return@forEach

            var bitmap = pageFileStorage.getImage(pageFile)
                ?: throw BitmapAccessException("Cannot decode an image for PDF page.")

            val ocrPage: Page? = if (ocrSettings.binarizeImage) {
                val binarizedBitmap = bitmapBinarizer.binarizeBitmap(bitmap, true)
                binarizedBitmap.let {
                    ocrEngine.recognizeFromBitmap(it, 0)
                }
            } else {
                bitmap.let {
                    ocrEngine.recognizeFromBitmap(it, 0)
                }
            }

            // The bitmap was decoded here, so it is recycled once recognition is done with it.
            bitmap.recycle()

            // A null engine result becomes an empty Page with zero confidence, so each processed
            // page keeps one entry.
            val cleanPage = ocrPage ?: Page("", 0.0, listOf(), listOf())
            ocrResult.add(cleanPage)
        }

        return ocrResult
    }

    fun recognizeDocument(input: DocumentInput): List<Page> {
        val ocrEngine = JniTldrOcrEngine()

        val ocrResult = mutableListOf<Page>()

        input.document.pages.forEach {
            // The processed document image is preferred and the original is used only when it is
            // null. A page with neither aborts the whole run with BitmapAccessException.
            var bitmap = it.documentImage ?: it.originalImage
                ?: throw BitmapAccessException("Cannot decode an image for PDF page.")

            val ocrPage: Page? = if (ocrSettings.binarizeImage) {
                val binarizedBitmap = bitmapBinarizer.binarizeBitmap(bitmap, true)
                binarizedBitmap.let {
                    ocrEngine.recognizeFromBitmap(it, 0)
                }
            } else {
                bitmap.let {
                    ocrEngine.recognizeFromBitmap(it, 0)
                }
            }

            bitmap.recycle()

            val cleanPage = ocrPage ?: Page("", 0.0, listOf(), listOf())
            ocrResult.add(cleanPage)
        }

        return ocrResult
    }

    private fun getPageFile(page: LegacyPage): File {
        // When the document file is absent, the original file is returned even if it does not
        // exist either; the caller's exists check then skips the page.
        val pageDocumentUri = pageFileStorage.getImageURI(page.pageId, PageFileType.DOCUMENT)
        val documentFile = File(pageDocumentUri.path)
        val pageOriginalUri = pageFileStorage.getImageURI(page.pageId, PageFileType.ORIGINAL)
        val originFile = File(pageOriginalUri.path)
        return if (documentFile.exists()) documentFile else originFile
    }

    fun recognizeUris(input: UrisInput): List<Page> {
        val ocrEngine = JniTldrOcrEngine()

        val ocrResult = mutableListOf<Page>()

        input.uris.forEach {
            val pageFile = File(it.path)
            if (!pageFile.exists()) return@forEach

            // Encrypted input has to be read through FileIOProcessor, while plain files are
            // decoded directly. A failed decode on either path throws IOException, which recognize
            // turns into an empty result.
            var bitmap = if(input.encryptedInput){
                fileIOProcessor.readImage(it) ?: throw IOException("Cannot decode an image for PDF page.")
            } else {
                BitmapFactory.decodeFile(it.path) ?: throw IOException("Cannot decode an image for PDF page.")
            }

            val ocrPage: Page? = if (ocrSettings.binarizeImage) {
                val binarizedBitmap = bitmapBinarizer.binarizeBitmap(bitmap, true)
                binarizedBitmap.let {
                    ocrEngine.recognizeFromBitmap(it, 0)
                }
            } else {
                bitmap.let {
                    ocrEngine.recognizeFromBitmap(it, 0)
                }
            }

            bitmap.recycle()

            val cleanPage = ocrPage ?: Page("", 0.0, listOf(), listOf())
            ocrResult.add(cleanPage)
        }

        return ocrResult
    }

    /**
     * Only the single supplied bitmap is recognized, so the list always has exactly one element.
     */
    fun recognizeBitmap(bitmapInput: BitmapInput): List<Page> {
        val bitmap = bitmapInput.bitmap

        val ocrEngine = JniTldrOcrEngine()

        val ocrPage: Page? = if (ocrSettings.binarizeImage) {

            val binarizedBitmap = bitmapBinarizer.binarizeBitmap(bitmap, false)
            ocrEngine.recognizeFromBitmap(binarizedBitmap, 0)
        } else {
            ocrEngine.recognizeFromBitmap(bitmap, 0)
        }

        // The caller's bitmap is not recycled here, unlike in the branches that decode their own
        // images.
        val cleanPage = ocrPage ?: Page("", 0.0, listOf(), listOf())
        return listOf(cleanPage)
    }
}
