/*
 * Runs text recognition on a bitmap, a document, a list of pages or image URIs by wrapping the
 * source in an EngineInput and handing it to a performer picked by the current engine mode. Each
 * recognize call first checks the configured languages against the OCR blobs on the device, then
 * builds a fresh TextRecognizer and runs it. The config given to setOcrConfig is held as mutable
 * state and read on every call, so it must be set before recognition to take effect. Image URIs
 * are turned into file URIs first, and any temporary files made for them are removed before the
 * call returns.
 */
package io.gallero.sdk.ocr

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import io.gallero.pdf.model.PdfConfiguration
import io.gallero.sap.SapManager
import io.gallero.sdk.blob.BlobManager
import io.gallero.sdk.docprocessing.Document
import io.gallero.sdk.entity.Language
import io.gallero.sdk.exceptions.ocr.LanguageNotFoundException
import io.gallero.sdk.ocr.intelligence.OcrPdfGenerator
import io.gallero.sdk.ocr.intelligence.OcrSettings
import io.gallero.sdk.ocr.intelligence.TesseractOcrPerformer
import io.gallero.sdk.ocr.intelligence.TldrOcrPerformer
import io.gallero.sdk.ocr.process.OcrResult
import io.gallero.sdk.ocr.process.TextRecognizer
import io.gallero.sdk.persistence.BlobStoreStrategy
import io.gallero.sdk.persistence.fileio.FileIOProcessor
import io.gallero.sdk.persistence.page.legacy.Page
import io.gallero.sdk.persistence.page.legacy.PageFileStorage
import io.gallero.sdk.util.FileChooserUtils
import java.io.File
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.security.GeneralSecurityException

class GalleroOcrEngine internal constructor(
  private val context: Context,
  private val blobManager: BlobManager,
  private val sapManager: SapManager,
  private val blobStoreStrategy: BlobStoreStrategy,
  private val pageFileStorage: PageFileStorage,
  private val fileIOProcessor: FileIOProcessor,
  private val ocrSettings: OcrSettings,
  private val bitmapBinarizer: OcrPdfGenerator.BitmapBinarizer
) : OcrEngine {

  companion object {
    const val ENGINE_NAME = "galleroOcrEngine"
  }

  /**
   * Replaced as a whole by setOcrConfig and read afresh by ensureLanguagesInstalled and
   * createRecognizer, so a new config applies from the next recognize call on.
   */
  private var ocrConfig: OcrEngine.OcrConfig = OcrEngine.OcrConfig()

  @Throws(IOException::class)
  fun ensureLanguagesInstalled() {
    // GALLERO_OCR builds its performer without the language set, so no language blobs are checked
    // for it.
    if (ocrConfig.engineMode == OcrEngine.EngineMode.GALLERO_OCR) return
    // Set difference of configured minus installed languages. For example, configured {eng, deu}
    // with installed {eng} gives {deu}, and the call throws. An empty configured set never throws.
    val languages = ocrConfig.languages - getInstalledLanguages()
    if (languages.isNotEmpty()) {
      throw LanguageNotFoundException("$languages Provided set of languages was not presented on device")
    }
  }

  @Throws(IOException::class)
  override fun getInstalledLanguages(): Set<Language> = blobManager.allLanguagesWithAvailableOcrBlobs

  @Throws(IOException::class)
  override fun getLanguageDataPath(): File = blobManager.ocrBlobsDirectory

  @Throws(IOException::class, GeneralSecurityException::class)
  override fun recognizeFromBitmap(bitmap: Bitmap): OcrResult {
    ensureLanguagesInstalled()
    // Each call builds a new performer and recognizer, so nothing is carried over between calls.
    return createRecognizer(BitmapInput(bitmap), ocrConfig.languages).recognize()
  }

  @Throws(IOException::class, GeneralSecurityException::class)
  override fun recognizeFromDocument(document: Document): OcrResult {
    ensureLanguagesInstalled()
    return createRecognizer(DocumentInput(document), ocrConfig.languages).recognize()
  }

  @Throws(IOException::class, GeneralSecurityException::class)
  override fun recognizeFromPages(pages: List<Page>): OcrResult {
    ensureLanguagesInstalled()
    return createRecognizer(PagesInput(pages), ocrConfig.languages).recognize()
  }

  // Content URIs are resolved to temporary files, which are deleted once recognition is done.
  @Throws(IOException::class)
  override fun recognizeFromUris(imageFileUris: List<Uri>, sourceFilesEncrypted: Boolean): OcrResult {
    ensureLanguagesInstalled()
    val tmpFiles: List<java.io.File?> =
      try {
        // Yields one entry per content URI, in input order, with null where no path could be
        // resolved. The loop below relies on this order.
        imageFileUris
          .filter { uri -> uri.scheme == "content" }
          .map { uri ->
            FileChooserUtils.getPath(context, uri, fileIOProcessor)?.let { path -> java.io.File(path) }
          }
      } catch (e: Throwable) {
        // Any failure while resolving content URIs ends the call with an empty OcrResult instead
        // of an exception.
        return OcrResult()
      }
    // Every temporary file resolved above is deleted in this finally, on success and on failure
    // alike. Only content URIs produce temporary files, so the other inputs are never deleted
    // here.
    // A recognition failure, including IOException, is passed on to the caller, so it can be told
    // apart from a page with no text.
    try {
      // Pairs each content URI with its resolved file by position. For example, [content A, file
      // B, content C] gives tmpFiles [fA, fC]. A then takes fA, B is resolved on its own, and C
      // takes fC.
      val tmpFileIterator = tmpFiles.iterator()
      val tmpFileUris =
        imageFileUris.mapNotNull { uri ->
          if (uri.scheme == "content") {
            // A null entry is dropped by mapNotNull, so a content URI that could not be resolved
            // is skipped rather than failing.
            tmpFileIterator.next()?.let { file -> Uri.fromFile(file) }
          } else {
            // Non-content URIs are resolved here and parsed straight from the path string, and no
            // temporary file is made for them.
            FileChooserUtils.getPath(context, uri, fileIOProcessor)?.let { path -> Uri.parse(path) }
          }
        }
      // A single encryption flag covers every URI. If no temporary file was made, the caller's
      // sourceFilesEncrypted is used. Otherwise fileIOProcessor.useEncryption is used, even for a
      // mixed list.
      return createRecognizer(UrisInput(tmpFileUris, if (tmpFiles.filterNotNull().isEmpty()) sourceFilesEncrypted else fileIOProcessor.useEncryption), ocrConfig.languages).recognize()
    } finally {
      tmpFiles.forEach { file ->
        file?.delete()
      }
    }
  }

  override fun setOcrConfig(ocrConfig: OcrEngine.OcrConfig) {
    this.ocrConfig = ocrConfig
  }

  /**
   * TESSERACT receives the language set and blobStoreStrategy, while GALLERO_OCR receives neither.
   * The chosen performer is then passed to the TextRecognizer constructor.
   */
  private fun createRecognizer(engineInput: EngineInput, languages: Set<Language>): TextRecognizer =
    when (ocrConfig.engineMode) {
      OcrEngine.EngineMode.TESSERACT -> TesseractOcrPerformer(
        sapManager,
        languages,
        blobStoreStrategy,
        pageFileStorage,
        fileIOProcessor,
        ocrSettings,
        bitmapBinarizer,
        engineInput
      )
      OcrEngine.EngineMode.GALLERO_OCR -> TldrOcrPerformer(
        sapManager,
        pageFileStorage,
        fileIOProcessor,
        ocrSettings,
        bitmapBinarizer,
        engineInput
      )
    }.run(::TextRecognizer)

  /**
   * Reads the whole input into memory, then closes this output stream through use. The input
   * stream is left open.
   */
  @Throws(IOException::class)
  private fun OutputStream.copyStream(inputStream: InputStream) = use { it.write(inputStream.readBytes()) }

  /**
   * size is the number of pages a performer is given. The defaults in each subclass leave
   * engineMode as GALLERO_OCR and pdfConfig and outputFile null, whichever mode createRecognizer
   * picks.
   */
  sealed class EngineInput {
    abstract val engineMode: OcrEngine.EngineMode
    abstract val outputFile: File?
    abstract val pdfConfig: PdfConfiguration?
    abstract val size: Int
    abstract val sourceOcrPages: List<io.gallero.sdk.ocr.model.Page>
  }

  data class BitmapInput(
    val bitmap: Bitmap,
    override val engineMode: OcrEngine.EngineMode = OcrEngine.EngineMode.GALLERO_OCR,
    override val pdfConfig: PdfConfiguration? = null,
    override val outputFile: File? = null,
    override val sourceOcrPages: List<io.gallero.sdk.ocr.model.Page> = emptyList()
  ) : EngineInput() {
    /**
     * Fixed at one page, because a bitmap input is a single image.
     */
    override val size: Int = 1
  }

  data class DocumentInput(
    val document: Document,
    override val engineMode: OcrEngine.EngineMode = OcrEngine.EngineMode.GALLERO_OCR,
    override val pdfConfig: PdfConfiguration? = null,
    override val outputFile: File? = null,
    override val sourceOcrPages: List<io.gallero.sdk.ocr.model.Page> = emptyList()
  ) : EngineInput() {
    /**
     * A getter, so it reads document.pageCount each time it is accessed.
     */
    override val size: Int
      get() = document.pageCount
  }

  data class PagesInput(
    val pages: List<Page>,
    override val engineMode: OcrEngine.EngineMode = OcrEngine.EngineMode.GALLERO_OCR,
    override val pdfConfig: PdfConfiguration? = null,
    override val outputFile: File? = null,
    override val sourceOcrPages: List<io.gallero.sdk.ocr.model.Page> = emptyList()
  ) : EngineInput() {
    override val size: Int
      get() = pages.size
  }

  data class UrisInput(
    val uris: List<Uri>,
    val encryptedInput: Boolean = false,
    override val engineMode: OcrEngine.EngineMode = OcrEngine.EngineMode.GALLERO_OCR,
    override val pdfConfig: PdfConfiguration? = null,
    override val outputFile: File? = null,
    override val sourceOcrPages: List<io.gallero.sdk.ocr.model.Page> = emptyList()
  ) : EngineInput() {
    /**
     * Counts only URIs that survived resolution, because unresolved ones are dropped before this
     * input is built.
     */
    override val size: Int
      get() = uris.size
  }
}
