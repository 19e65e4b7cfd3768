/*
 * Builds a searchable PDF one page per call, using either Tesseract with its PDF renderer or a
 * native PDF generator, chosen by the engine mode in startGeneration. Each iterator resolves an
 * output file when it is created. On its first generateNextPage call it opens the PDF, then each
 * call reads one input page from stored pages, URIs or a bitmap, adds it to the PDF and records
 * that page's text and OCR pages. The last page closes the PDF. Callers loop generateNextPage
 * until it returns false, read detectedText and detectedOcrPages after each call because the next
 * call clears them, and finish with recycle.
 */
package io.gallero.sdk.ocr.intelligence

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.PointF
import android.graphics.Rect
import android.graphics.RectF
import android.net.Uri
import android.text.TextUtils
import com.googlecode.leptonica.android.Pix
import com.googlecode.leptonica.android.ReadFile
import com.googlecode.tesseract.android.ResultIterator
import com.googlecode.tesseract.android.TessBaseAPI
import com.googlecode.tesseract.android.TessPdfRenderer
import io.gallero.ocr.pdf.JniTldrPdfGenerator
import io.gallero.pdf.model.PdfConfiguration
import io.gallero.sdk.docprocessing.compose.ComposerCache
import io.gallero.sdk.entity.Document
import io.gallero.sdk.entity.Language
import io.gallero.sdk.exceptions.imageprocessing.BitmapAccessException
import io.gallero.sdk.ocr.OcrEngine
import io.gallero.sdk.ocr.GalleroOcrEngine
import io.gallero.sdk.ocr.model.Block
import io.gallero.sdk.ocr.model.Line
import io.gallero.sdk.ocr.model.OcrElement
import io.gallero.sdk.ocr.model.Page
import io.gallero.sdk.ocr.model.Word
import io.gallero.sdk.ocr.process.utils.OcrUtils
import io.gallero.sdk.persistence.BlobStoreStrategy
import io.gallero.sdk.persistence.document.DocumentStoreStrategy
import io.gallero.sdk.persistence.fileio.FileIOProcessor
import io.gallero.sdk.persistence.page.PageFileType
import io.gallero.sdk.persistence.page.legacy.PageFileStorage
import io.gallero.sdk.util.PolygonHelper
import io.gallero.sdk.util.pathWithoutExtension
import java.io.File
import java.io.IOException
import java.io.OutputStream
import java.util.UUID
import kotlin.reflect.KClass

/**
 * Generates searchable PDF files.
 */
class OcrPdfGenerator(
        private val documentStoreStrategy: DocumentStoreStrategy,
        private val pageFileStorage: PageFileStorage,
        private val blobStoreStrategy: BlobStoreStrategy,
        private val bitmapBinarizer: BitmapBinarizer,
        private val fileIOProcessor: FileIOProcessor,
        private val composerCache: ComposerCache) {

    /**
     * Page-by-page driver: generateNextPage returns false once every input position is consumed,
     * and detectedText and detectedOcrPages only ever hold the result of the most recent call.
     */
    interface GenerationIterator {
        @Throws(IOException::class)
        fun generateNextPage(): Boolean
        val detectedText: String
        fun getLastProcessedPosition(): Int
        val detectedOcrPages: List<Page>
        fun recycle()
    }

    /**
     * Start a PDF generation process
     */
    @Throws(IOException::class)
    fun startGeneration(
            document: Document,
            engineInput: GalleroOcrEngine.EngineInput,
            languages: Collection<Language>,
            ocrSettings: OcrSettings
    ): GenerationIterator = when (engineInput.engineMode) {
        // Only the Tesseract path uses languages and ocrSettings; the native path works from the
        // input and its optional source OCR pages.
        OcrEngine.EngineMode.TESSERACT -> TesseractGenerationIterator(document, engineInput, languages, ocrSettings)
        OcrEngine.EngineMode.GALLERO_OCR -> GalleroGenerationIterator(document, engineInput)
    }

    interface BitmapBinarizer {
        /**
         * Called with recycle = false in the Tesseract iterator, which then recycles both the
         * source and the binarized bitmap itself.
         */
        fun binarizeBitmap(bitmap: Bitmap, recycle: Boolean): Bitmap
    }

    inner class TesseractGenerationIterator
    internal constructor(document: Document, private val engineInput: GalleroOcrEngine.EngineInput, languages: Collection<Language>, private val ocrSettings: OcrSettings) : GenerationIterator {
        // Index of the next input page; it advances only after a page is handled, so
        // getLastProcessedPosition is position - 1, and -1 before the first page.
        private var position: Int = 0
        /**
         * Returns detected text after current page
         */
        var textBuilder: StringBuilder = StringBuilder()
        override var detectedOcrPages: MutableList<Page> = mutableListOf()
            private set
        private val tessApi: TessBaseAPI
        private val pdfRenderer: TessPdfRenderer
        val outputFile: File

        // The output file is engineInput.outputFile if set, else the document's default file.
        // TessPdfRenderer takes a base path without extension. With encryption that base path is
        // in the composer cache, so Tesseract writes a plain PDF there which is copied into
        // outputFile through fileIOProcessor after the last page. Without encryption Tesseract
        // writes straight beside outputFile.
        init {
            documentStoreStrategy.getDocumentDir(document.id).mkdirs()
            outputFile = engineInput.outputFile
                    ?: documentStoreStrategy.getDocumentFile(document.id, document.name)
            tessApi = initTessApi(Language.languageCodes(languages))
            pdfRenderer = if (fileIOProcessor.useEncryption)
                TessPdfRenderer(tessApi, File(composerCache.getCacheDir().apply { mkdirs() }, outputFile.nameWithoutExtension).path)
            else
                TessPdfRenderer(tessApi, outputFile.pathWithoutExtension())
        }

        // Runs at the start of every generateNextPage so per-page results never accumulate across
        // calls.
        fun reset() {
            textBuilder = StringBuilder()
            detectedOcrPages = mutableListOf()
        }

        @Throws(IOException::class)
        override fun generateNextPage(): Boolean {
            reset()

            // beginDocument runs on the first call before the size check, so it happens even for
            // an empty input.
            if (position == 0) {
                tessApi.beginDocument(pdfRenderer)
            }

            if (position >= engineInput.size) return false


            // A BitmapInput throws here before position advances, so no page is ever produced for
            // it.
            when (engineInput) {
                is GalleroOcrEngine.PagesInput -> addDocumentPage(engineInput.pages[position])
                is GalleroOcrEngine.BitmapInput -> throw IOException("Tesseract based OcrPdfRenderer doesn't support Bitmap as an input source!")
                is GalleroOcrEngine.UrisInput -> addUriPage(engineInput.uris[position], engineInput.encryptedInput)
                is GalleroOcrEngine.DocumentInput -> addDocumentPage(engineInput.document.pages[position])
            }

            // After the last index, e.g. size 3 on position 2, the renderer closes the PDF. With
            // encryption the cache file, named with ".pdf" appended to the same base name, is read
            // back and written to outputFile through fileIOProcessor.
            if (position == engineInput.size - 1) {
                tessApi.endDocument(pdfRenderer)
                if (fileIOProcessor.useEncryption) {
                    fileIOProcessor.write(File(composerCache.getCacheDir(), outputFile.nameWithoutExtension + ".pdf").readBytes(), outputFile)
                }
            }

            position++

            return true
        }

        override val detectedText: String
            get() = textBuilder.toString()

        override fun getLastProcessedPosition(): Int {
            return position - 1
        }

        // Clears the whole composer cache, including any cached PDF and temp copies, then ends the
        // Tesseract API and frees the renderer.
        override fun recycle() {
            composerCache.clear()
            tessApi.end()
            pdfRenderer.recycle()
        }

        // Tesseract loads its language data from the OCR data directory, with codes joined by "+",
        // e.g. ["eng", "deu"] becomes "eng+deu". PSM_AUTO_OSD turns on automatic page segmentation
        // with orientation and script detection.
        @Throws(IOException::class)
        internal fun initTessApi(languageCodes: List<String>): TessBaseAPI {
            val result = TessBaseAPI()
            result.init(
                    blobStoreStrategy.getOcrDataDirectory().toString(),
                    TextUtils.join("+", languageCodes))
            result.pageSegMode = TessBaseAPI.PageSegMode.PSM_AUTO_OSD
            return result
        }

        @Throws(IOException::class)
        internal fun addDocumentPage(page: io.gallero.sdk.persistence.page.legacy.Page) {
            // Prefers the processed DOCUMENT image and falls back to ORIGINAL. Stored pages are
            // always treated as encrypted, so the image is decoded through fileIOProcessor.
            val documentFile = File(pageFileStorage.getImageURI(page.pageId, PageFileType.DOCUMENT)!!.path)
            val originalFile = File(pageFileStorage.getImageURI(page.pageId, PageFileType.ORIGINAL)!!.path)
            val inputFile = if (documentFile.exists()) documentFile else originalFile

            addImagePage(inputFile, true, page.pageId)
        }

        @Throws(IOException::class)
        internal fun addDocumentPage(page: io.gallero.sdk.docprocessing.Page) {
            // A null documentFileUri gives a File with no path, so exists() fails and the original
            // image is used.
            val documentFile = File(page.documentFileUri?.path.orEmpty())
            val originalFile = File(page.originalFileUri.path!!)
            val inputFile = if (documentFile.exists()) documentFile else originalFile

            addImagePage(inputFile, true, page.uuid)
        }

        @Throws(IOException::class)
        internal fun addUriPage(uri: Uri, isEncrypted: Boolean) {
            // A URI has no page id, so a random one is made; it only names the temp copy.
            addImagePage(File(uri.path!!), isEncrypted, UUID.randomUUID().toString())
        }

        // A missing file is skipped without error, leaving that page out of the PDF and out of
        // detectedOcrPages while generateNextPage still returns true.
        internal fun addImagePage(inputFile: File, isEncrypted: Boolean, pageId: String) {
            if (!inputFile.exists()) return
            val bitmap = if (isEncrypted) {
                fileIOProcessor.readImage(inputFile)
                        ?: throw BitmapAccessException("Cannot decode an image for PDF page.")
            } else {
                BitmapFactory.decodeFile(inputFile.path)
            }

            val pix: Pix
            // With binarization, Tesseract recognizes the binarized pix. When the source is not
            // stored encrypted, a temp copy of the page file is handed over as the image to write.
            if (ocrSettings.binarizeImage) {
                val binaryBitmap = bitmapBinarizer.binarizeBitmap(bitmap, false)
                pix = ReadFile.readBitmap(binaryBitmap)
                binaryBitmap.recycle()

                // Under encryption no plain file path can be given, so an empty path is passed and
                // only the pix goes to Tesseract.
                if (isEncrypted && fileIOProcessor.useEncryption) {
                    // providing original bitmap to Tesseract for text layer in case of page encryption
                    tessApi.addPageToDocument(pix, "", pdfRenderer)
                } else {
                    // no need to provide original bitmap for text layer here as source file is unencrypted,
                    // so we are passing path to the page file
                    createTempCopy(pageId, inputFile).let { file ->
                        if (!tessApi.addPageToDocument(pix, file.path, pdfRenderer)) {
                            // A failed add throws Error, which is not an IOException, so it passes
                            // through handlers for the declared exception.
                            throw Error("Failed to generation document.")
                        }
                        file.delete()
                    }
                }
                bitmap.recycle()
            } else {
                // Without binarization the decoded bitmap becomes the pix and is recycled at once.
                // Unencrypted sources pass their own path, not a temp copy.
                pix = ReadFile.readBitmap(bitmap)
                bitmap.recycle()
                if (isEncrypted && fileIOProcessor.useEncryption) {
                    tessApi.addPageToDocument(pix,"", pdfRenderer)
                } else {
                    tessApi.addPageToDocument(pix, inputFile.path, pdfRenderer)
                }
            }

            // Text and element iterators read the results of the page just added, so they must run
            // before the next page is added.
            textBuilder.append(tessApi.getUTF8Text())

            // Each level is walked separately into a flat list. OcrUtils.buildTreeStructure then
            // combines the three lists into the page's element tree.
            val blocksList: List<Block> = collectElements(tessApi, TessBaseAPI.PageIteratorLevel.RIL_BLOCK, Block::class)
            val linesList: List<Line> = collectElements(tessApi, TessBaseAPI.PageIteratorLevel.RIL_TEXTLINE, Line::class)
            val wordsList: List<Word> = collectElements(tessApi, TessBaseAPI.PageIteratorLevel.RIL_WORD, Word::class)

            // The page gets confidence 0.0 and the full-page polygon from PolygonHelper. The pix
            // is freed only after all iterators are done with it.
            detectedOcrPages.add(Page(tessApi.getUTF8Text(), 0.0, PolygonHelper.getFullPolygon(), OcrUtils.buildTreeStructure(blocksList, linesList, wordsList)))
            pix.recycle()
        }

        // begin() sits on the first element, which is added before the loop. next(level) then
        // advances until it returns false, so even a page with no text yields one element. The
        // iterator and the thresholded image are fetched fresh on each call and freed here.
        internal fun <T : OcrElement> collectElements(api: TessBaseAPI, level: Int, kClass: KClass<out T>): List<T> {
            val elements = mutableListOf<T>()
            val imagePix = api.thresholdedImage
            val blockIterator = api.resultIterator
            blockIterator.begin()
            elements.add(buildElement(blockIterator, level, imagePix, kClass))

            while (blockIterator.next(level)) {
                elements.add(buildElement(blockIterator, level, imagePix, kClass))
            }

            blockIterator.delete()
            imagePix?.recycle()
            return elements
        }

        // Coordinates are normalized by the thresholded image size. E.g. box (100, 50, 300, 150)
        // on a 1000×500 image gives (0.1, 0.1, 0.3, 0.3), and the polygon runs clockwise from
        // top-left. Without a four-value box or an image, the polygon stays empty.
        internal fun <T : OcrElement> buildElement(resultIterator: ResultIterator, level: Int, imagePix: Pix?, kClass: KClass<out T>): T {
            val text = resultIterator.getUTF8Text(level) ?: ""
            val boundingBox = resultIterator.getBoundingBox(level)

            var polygonPoints: List<PointF> = emptyList()
            var boundingRect = Rect()
            var normalizedBoundingBoxRect = RectF()

            if (boundingBox.size == 4) {
                boundingRect = Rect(boundingBox[0], boundingBox[1], boundingBox[2], boundingBox[3])

                if (imagePix != null) {
                    normalizedBoundingBoxRect = RectF(
                            boundingBox[0].toFloat() / imagePix.width,
                            boundingBox[1].toFloat() / imagePix.height,
                            boundingBox[2].toFloat() / imagePix.width,
                            boundingBox[3].toFloat() / imagePix.height)

                    polygonPoints = listOf(
                            PointF(normalizedBoundingBoxRect.left, normalizedBoundingBoxRect.top),
                            PointF(normalizedBoundingBoxRect.right, normalizedBoundingBoxRect.top),
                            PointF(normalizedBoundingBoxRect.right, normalizedBoundingBoxRect.bottom),
                            PointF(normalizedBoundingBoxRect.left, normalizedBoundingBoxRect.bottom)
                    )
                }
            }

            // kClass is matched by equality, not subtype, and the result is cast unchecked to T.
            // Children are left empty on every element.
            return when (kClass) {
                Block::class -> Block(text, resultIterator.confidence(level).toDouble(), polygonPoints, emptyList())
                Line::class -> Line(text, resultIterator.confidence(level).toDouble(), polygonPoints, emptyList())
                Word::class -> Word(text, resultIterator.confidence(level).toDouble(), polygonPoints, emptyList())
                else -> throw IllegalArgumentException("Unsupported block type: $kClass")
            } as T
        }

        @Throws(IOException::class)
        internal fun createTempCopy(pageId: String, inputFile: File): File {
            val tempDir = composerCache.getCacheDir()
            if (!tempDir.exists()) {
                tempDir.mkdirs()
            }
            // createTempFile makes an empty file named with the "gallero_" prefix, the page id and
            // the suffix. copyTo with overwrite = true then replaces it with the page image.
            val outputFile = File.createTempFile("gallero_", pageId + PDF_TEMP_IMAGE_FILE_SUFFIX, tempDir)
            inputFile.copyTo(outputFile, true)
            return outputFile
        }

    }

    /**
     * Feeds pages to the native JniTldrPdfGenerator through a stream opened by fileIOProcessor.
     * Each page can carry a source OCR page from the input, matched by position.
     */
    inner class GalleroGenerationIterator internal constructor(val documentInstance: Document, private val engineInput: GalleroOcrEngine.EngineInput) : GenerationIterator {
        private var position: Int = 0
        /**
         * Returns detected text after current page
         */
        var textBuilder: StringBuilder = StringBuilder()
        override var detectedOcrPages: MutableList<Page> = mutableListOf()
            private set
        val outputFile: File
        private val pdfGenerator: JniTldrPdfGenerator
        var outputStream: OutputStream? = null

        init {
            documentStoreStrategy.getDocumentDir(documentInstance.id).mkdirs()
            outputFile = engineInput.outputFile
                    ?: documentStoreStrategy.getDocumentFile(documentInstance.id, documentInstance.name)
            pdfGenerator = JniTldrPdfGenerator()
        }

        private fun reset() {
            textBuilder = StringBuilder()
            detectedOcrPages = mutableListOf()
        }

        @Throws(IOException::class)
        override fun generateNextPage(): Boolean {
            reset()
            // If openFileOutputStream returns null, beginGeneration is skipped but pages are still
            // added to the generator.
            if (position == 0) {
                fileIOProcessor.openFileOutputStream(outputFile).let {
                    outputStream = it
                    if (it != null) {
                        pdfGenerator.beginGeneration(
                                stream = it,
                                pdfConfig = engineInput.pdfConfig ?: PdfConfiguration.default()
                        )
                    }
                }
            }

            // As in the Tesseract iterator, the stream is opened before this check, so an empty
            // input still opens it.
            if (position >= engineInput.size) return false

            // getOrNull passes null when the input has fewer source OCR pages than pages.
            when (engineInput) {
                is GalleroOcrEngine.PagesInput -> addDocumentPage(
                        page = engineInput.pages[position],
                        inputPage = engineInput.sourceOcrPages.getOrNull(position)
                )
                is GalleroOcrEngine.BitmapInput -> addBitmapPage(
                        bitmap = engineInput.bitmap,
                        inputPage = engineInput.sourceOcrPages.getOrNull(position)
                )
                is GalleroOcrEngine.UrisInput -> addUriPage(
                        uri = engineInput.uris[position],
                        isEncrypted = engineInput.encryptedInput,
                        inputPage = engineInput.sourceOcrPages.getOrNull(position)
                )
                is GalleroOcrEngine.DocumentInput -> addDocumentPage(
                        page = engineInput.document.pages[position],
                        inputPage = engineInput.sourceOcrPages.getOrNull(position)
                )
            }

            // The stream is closed only here, after the last page; recycle does not close it.
            if (position == engineInput.size - 1) {
                pdfGenerator.endGeneration()
                outputStream?.close()
            }

            position++

            return true
        }

        override val detectedText: String
            get() = textBuilder.toString()

        override fun getLastProcessedPosition(): Int {
            return position - 1
        }

        /**
         * Only clears the composer cache.
         */
        override fun recycle() {
            composerCache.clear()
        }

        @Throws(IOException::class)
        internal fun addDocumentPage(page: io.gallero.sdk.persistence.page.legacy.Page, inputPage: Page?) {
            val documentFile = File(pageFileStorage.getImageURI(page.pageId, PageFileType.DOCUMENT)!!.path)
            val originalFile = File(pageFileStorage.getImageURI(page.pageId, PageFileType.ORIGINAL)!!.path)
            val inputFile = if (documentFile.exists()) documentFile else originalFile

            // Unlike the Tesseract path, the encrypted flag follows fileIOProcessor.useEncryption
            // instead of always being true.
            addImagePage(inputFile, fileIOProcessor.useEncryption, inputPage)
        }

        @Throws(IOException::class)
        internal fun addDocumentPage(page: io.gallero.sdk.docprocessing.Page, inputPage: Page?) {
            val documentFile = File(page.documentFileUri?.path.orEmpty())
            val originalFile = File(page.originalFileUri.path!!)
            val inputFile = if (documentFile.exists()) documentFile else originalFile

            addImagePage(inputFile, fileIOProcessor.useEncryption, inputPage)
        }

        @Throws(IOException::class)
        internal fun addBitmapPage(bitmap: Bitmap, inputPage: Page?) {
            // Orientation is fixed at 0. The bitmap is recycled right after the generator returns.
            val pageResult = pdfGenerator.addPageBitmap(
                    bitmap = bitmap,
                    orientation = 0,
                    sourceOcrPage = inputPage
            )
            bitmap.recycle()
            textBuilder.append(pageResult?.text)
            // Only a non-null result adds an OCR page.
            pageResult?.also {
                detectedOcrPages.add(it)
            }
        }

        @Throws(IOException::class)
        internal fun addUriPage(uri: Uri, isEncrypted: Boolean, inputPage: Page?) {
            addImagePage(File(uri.path!!), isEncrypted, inputPage)
        }

        /**
         * Encrypted files are decoded through fileIOProcessor into a bitmap, which is recycled
         * after use. Plain files are passed by path for the native generator to read.
         */
        internal fun addImagePage(inputFile: File, isEncrypted: Boolean, inputPage: Page?) {
            if (!inputFile.exists()) return
            var resultPage: Page? = null
            if (isEncrypted) {
                val bitmap = fileIOProcessor.readImage(inputFile)
                        ?: throw BitmapAccessException("Cannot decode an image for PDF page.")
                resultPage = pdfGenerator.addPageBitmap(
                        bitmap = bitmap,
                        orientation = 0,
                        sourceOcrPage = inputPage
                )
                bitmap.recycle()
            } else {
                val imagePath = inputFile.path
                resultPage = pdfGenerator.addPageImagePath(imagePath, inputPage)
            }
            textBuilder.append(resultPage?.text)
            resultPage?.also {
                detectedOcrPages.add(it)
            }
        }
    }

    companion object {
        @Deprecated("")
        const val PDF_TEMP_IMAGE_FILE_SUFFIX = "_pdf_image"
    }
}
