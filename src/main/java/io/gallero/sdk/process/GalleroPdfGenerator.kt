/*
 * Builds PDFs from legacy page arrays, from docprocessing documents or from image URIs, either as
 * plain PDFs through SimpleComposer or with a recognised text layer through
 * SandwichingPdfOcrPerformer. Plain paths first require the PDFCreation license. OCR paths first
 * call checkOcrFeaturePackage, and those taking an OcrConfig then call checkMissingLangs against
 * the installed OCR blobs. URI paths resolve content URIs to files with FileChooserUtils, rebuild
 * the URI list in input order and delete the resolved files in a finally block. Overloads with an
 * outputFile write there; the others either ask documentStoreStrategy for a file or return
 * whatever file the OCR performer reports.
 */
package io.gallero.sdk.process

import android.content.Context
import android.net.Uri
import androidx.core.net.toFile
import io.gallero.pdf.model.PdfConfiguration
import io.gallero.sap.SapManager
import io.gallero.sap.SdkFeature
import io.gallero.sdk.blob.BlobManager
import io.gallero.sdk.di.DependencyCheckUtils
import io.gallero.sdk.docprocessing.compose.PagesInput
import io.gallero.sdk.docprocessing.compose.SimpleComposer
import io.gallero.sdk.docprocessing.compose.UrisInput
import io.gallero.sdk.entity.Document
import io.gallero.sdk.entity.Language
import io.gallero.sdk.entity.OcrStatus
import io.gallero.sdk.exceptions.ocr.LanguageNotFoundException
import io.gallero.sdk.ocr.OcrEngine
import io.gallero.sdk.ocr.OcrEngine.OcrConfig
import io.gallero.sdk.ocr.GalleroOcrEngine
import io.gallero.sdk.ocr.intelligence.OcrPdfGenerator
import io.gallero.sdk.ocr.intelligence.OcrSettings
import io.gallero.sdk.ocr.intelligence.SandwichingPdfOcrPerformer
import io.gallero.sdk.persistence.document.DocumentStoreStrategy
import io.gallero.sdk.persistence.fileio.FileIOProcessor
import io.gallero.sdk.persistence.page.legacy.Page
import io.gallero.sdk.util.FileChooserUtils
import java.io.File
import java.io.IOException
import java.security.GeneralSecurityException
import java.util.UUID

/**
 * Holds no mutable state of its own: every call builds a fresh legacy Document and, for OCR, a
 * fresh SandwichingPdfOcrPerformer from the injected collaborators. The context and
 * fileIOProcessor are used for URI resolution, and fileIOProcessor also supplies the encryption
 * flag.
 */
internal class GalleroPdfGenerator(
    private val context: Context,
    private val fileIOProcessor: FileIOProcessor,
    private val ocrGenerator: OcrPdfGenerator,
    private val documentStoreStrategy: DocumentStoreStrategy,
    private val blobManager: BlobManager,
    private val simpleComposer: SimpleComposer,
    private val ocrSettings: OcrSettings,
    private val sapManager: SapManager
) : PdfGenerator {

    companion object {
        private const val CACHE_DIR = "galleroPdfRenderer"
    }

    /**
     * Computes the requested languages minus those with installed OCR blobs and throws if anything
     * remains. For example, languages {en, de} with installed {en} leaves {de} and throws; an
     * empty language set leaves nothing and passes. Reading installedLanguages may throw
     * IOException from blobManager.
     */
    @Throws(IOException::class)
    private fun checkMissingLangs(ocrConfig: OcrEngine.OcrConfig) {
        // GALLERO_OCR returns before the blob lookup, so installed blobs are only checked for the
        // other engine modes.
        if (ocrConfig.engineMode == OcrEngine.EngineMode.GALLERO_OCR) return

        val missingLangs = ocrConfig.languages - installedLanguages
        if (missingLangs.isNotEmpty()) {
            // The message starts with the missing set's toString, so it lists exactly the
            // languages that were not found.
            throw LanguageNotFoundException(
                "${missingLangs} Provided set of languages" +
                        " was not presented on device"
            )
        }
    }

    /**
     * Both conditions must hold. Because || short-circuits, the license is only queried when
     * isSdkP2 is true. The IllegalStateException is unchecked, and every caller runs this before
     * any try block, so it always reaches the caller.
     */
    private fun checkOcrFeaturePackage() {
        if (!DependencyCheckUtils.isSdkP2() || !sapManager.checkLicenseStatusSilently(SdkFeature.OCR)) {
            throw IllegalStateException(
                "OCR feature is not available. Please check your license. and make sure that you " +
                        "use feature package >=2 ."
            )
        }
    }

        /**
         * Composes a PDF from URIs and reports success as a Boolean. It never throws: license
         * denial and every Throwable, including those from URI resolution and composing, end as
         * false.
         */
        private fun generate(
            imageFileUris: Array<Uri>,
            outputFile: File,
            document: Document,
            sourceFilesEncrypted: Boolean,
            pdfConfig: PdfConfiguration
        ): Boolean {
            val legacyLicensesPlugin = sapManager
            // The license is checked before any URI is resolved, so a denied license creates and
            // deletes no files.
            if (!legacyLicensesPlugin.checkLicenseStatus(SdkFeature.PDFCreation)) {
                return false
            }

            // The outer try covers the first resolution pass, which runs before the inner try and
            // its cleanup exist.
            return try {
            // Maps each content URI to the file resolved for it, so the second pass can put that
            // file back in the URI's original position.
            val tempFilesByUri = HashMap<Uri, File>()
            // First pass: only content-scheme URIs are resolved here. A URI whose getPath returns
            // null is dropped and has no map entry.
            val contentUrisToTemp = imageFileUris
                .filter { (it.scheme == "content") }
                .mapNotNull { uri ->
                    FileChooserUtils.getPath(context, uri, fileIOProcessor)?.let {
                        // The file is recorded twice: in the map for substitution, and in
                        // contentUrisToTemp for deletion in the finally block.
                        File(it).also { file -> tempFilesByUri[uri] = file }
                    }
                }

            try {
                // URIs keep their input order. Each content URI is replaced by its resolved
                // temporary file.
                val ordinaryUris = imageFileUris
                    .mapNotNull { uri ->
                        if (uri.scheme == "content") {
                            // Content URIs are not resolved a second time; a missing map entry
                            // means the first pass failed, so the URI is dropped.
                            tempFilesByUri[uri]?.let { Uri.fromFile(it) }
                        } else {
                            FileChooserUtils.getPath(context, uri, fileIOProcessor)?.let {
                                // Non-content URIs are resolved here, and the path string is
                                // parsed as-is rather than wrapped with Uri.fromFile.
                                Uri.parse(it)
                            }
                        }
                    }

                // The encryption flag covers the whole list. If even one content URI was resolved,
                // fileIOProcessor.useEncryption replaces the caller's sourceFilesEncrypted for
                // every entry, including non-content ones.
                simpleComposer.composeDocument(
                    document,
                    UrisInput(
                        uris = ordinaryUris,
                        sourceEncrypted = if (contentUrisToTemp.isNotEmpty())
                            fileIOProcessor.useEncryption
                        else
                            sourceFilesEncrypted,
                        pdfConfig = pdfConfig,
                        outputFile = outputFile
                    )
                )
                // True only means composeDocument returned without throwing.
                true
            } catch (all: Throwable) {
                // Any failure while mapping or composing becomes false, and the finally block
                // still runs first.
                return false
            } finally {
                // Deletes the resolved files whether composing succeeded or failed. Only files
                // from the first pass are touched, never paths resolved for non-content URIs.
                contentUrisToTemp.forEach {
                    it.delete()
                }
            }
        } catch (all: Throwable) {
            // Failures from the first resolution pass land here and also give false.
            return false
        }
    }

    /**
     * Re-read from blobManager on every access, with no caching, so each checkMissingLangs call
     * sees the current blobs.
     */
    private val installedLanguages: Set<Language>
        @Throws(IOException::class)
        get() = blobManager.allLanguagesWithAvailableOcrBlobs


    /**
     * Each read builds a new Document with a random UUID, a name of that id plus ".pdf" (e.g.
     * "abc" gives "abc.pdf") and OCR status PENDING. Every OCR call therefore hands the performer
     * its own document.
     */
    private val pendingDocument: Document
        get() = Document().apply {
            id = UUID.randomUUID().toString()
            name = "${id}.pdf"
            ocrStatus = OcrStatus.PENDING
        }

    /**
     * Writes to the source document's pdfUri. androidx toFile requires a file-scheme URI and
     * throws IllegalArgumentException otherwise, before the license check runs.
     */
    @Throws(IOException::class, GeneralSecurityException::class)
    override fun generateFromDocument(
        sourceDocument: io.gallero.sdk.docprocessing.Document,
        pdfConfig: PdfConfiguration
    ): Boolean {
        // Reuses the source uuid as the legacy id, so the legacy name becomes the uuid plus ".pdf"
        // and the document keeps its identity.
        val legacyDocument: Document = Document().apply {
            id = sourceDocument.uuid
            name = "${id}.pdf"
            this.pagesCount = sourceDocument.pageCount
        }
        // Exceptions from composing propagate here, as the declared IOException and
        // GeneralSecurityException show; only license denial yields false.
        return generate(sourceDocument, sourceDocument.pdfUri.toFile(), legacyDocument, pdfConfig)

    }

    /**
     * The destination comes from documentStoreStrategy, keyed by a fresh random id and its ".pdf"
     * name.
     */
    @Throws(IOException::class, GeneralSecurityException::class)
    override fun generateFromPages(
        pages: Array<Page>,
        pdfConfig: PdfConfiguration
    ): File? {
        val legacyDocument: Document = Document().apply {
            id = UUID.randomUUID().toString()
            name = "${id}.pdf"
            this.pagesCount = pages.size
        }

        val documentFile = documentStoreStrategy.getDocumentFile(legacyDocument.id, legacyDocument.name)
        val generate = generate(pages, documentFile, legacyDocument, pdfConfig)
        // Null only on license denial. Compose errors propagate instead of producing null.
        return if (generate) documentFile else null
    }

    /**
     * Unlike the page variant, this path returns null for license denial and for any resolution or
     * compose failure, since the URI generate swallows every Throwable.
     */
    @Throws(IOException::class)
    override fun generateFromUris(imageFileUris: Array<Uri>, sourceFilesEncrypted: Boolean, pdfConfig: PdfConfiguration): File? {
        val legacyDocument: Document = Document().apply {
            id = UUID.randomUUID().toString()
            name = "${id}.pdf"
            // pagesCount is the number of input URIs, even when some are later dropped because
            // they could not be resolved.
            this.pagesCount = imageFileUris.size
        }

        val documentFile = documentStoreStrategy.getDocumentFile(legacyDocument.id, legacyDocument.name)
        val generate = generate(imageFileUris, documentFile, legacyDocument, sourceFilesEncrypted, pdfConfig)
        return if (generate) documentFile else null
    }

    /**
     * Page URIs prefer documentFileUri and fall back to originalFileUri. Encryption always follows
     * fileIOProcessor.useEncryption because no caller flag is taken.
     */
    @Throws(IOException::class, GeneralSecurityException::class)
    override fun generateWithOcrFromDocument(
        document: io.gallero.sdk.docprocessing.Document,
        pdfConfig: PdfConfiguration,
        ocrConfig: OcrConfig
    ): Boolean {
        checkOcrFeaturePackage()
        // Runs after the feature check, so a missing license is reported before missing languages.
        checkMissingLangs(ocrConfig)
        val sandwichingPerformer = SandwichingPdfOcrPerformer(
            sapManager,
            ocrGenerator,
            ocrConfig.languages,
            documentStoreStrategy,
            simpleComposer,
            ocrSettings,
            pendingDocument,
            GalleroOcrEngine.UrisInput(
                uris = document.pages.map { it.documentFileUri ?: it.originalFileUri },
                encryptedInput = fileIOProcessor.useEncryption,
                engineMode = ocrConfig.engineMode,
                pdfConfig = pdfConfig,
                outputFile = document.pdfUri.toFile()
            )
        )
        // Success is judged by sandwichedPdfDocument being non-null; the produced file itself is
        // not returned.
        return sandwichingPerformer.recognize().sandwichedPdfDocument != null
    }

    /**
     * No outputFile is given to PagesInput, so the returned file is whatever the performer reports
     * and may be null.
     */
    @Throws(IOException::class, GeneralSecurityException::class)
    override fun generateWithOcrFromPages(pages: List<Page>, pdfConfig: PdfConfiguration, ocrConfig: OcrConfig): File? {
        checkOcrFeaturePackage()
        checkMissingLangs(ocrConfig)

        val sandwichingPerformerForPages = SandwichingPdfOcrPerformer(
            sapManager,
            ocrGenerator,
            ocrConfig.languages,
            documentStoreStrategy,
            simpleComposer,
            ocrSettings,
            pendingDocument,
            GalleroOcrEngine.PagesInput(
                pages = pages, engineMode = ocrConfig.engineMode, pdfConfig = pdfConfig
            )
        )
        // Exceptions from recognize propagate here, because this variant has no try block.
        return sandwichingPerformerForPages.recognize().sandwichedPdfDocumentFile
    }

    /**
     * The two checks run outside the try and can throw. Anything failing after them, while
     * resolving URIs or recognising, is turned into null.
     */
    @Throws(IOException::class)
    override fun generateWithOcrFromUris(
        imageFileUris: List<Uri>,
        sourceFilesEncrypted: Boolean,
        pdfConfig: PdfConfiguration,
        ocrConfig: OcrConfig
    ): File? {
        checkOcrFeaturePackage()
        checkMissingLangs(ocrConfig)
        try {
            val tempFilesByUri = HashMap<Uri, File>()
            val contentUrisToTemp = imageFileUris
                .filter { (it.scheme == "content") }
                .mapNotNull { uri ->
                    FileChooserUtils.getPath(context, uri, fileIOProcessor)?.let {
                        File(it).also { file -> tempFilesByUri[uri] = file }
                    }
                }

            try {
                // URIs keep their input order. Each content URI is replaced by its resolved
                // temporary file.
                val ordinaryUris = imageFileUris
                    .mapNotNull { uri ->
                        if (uri.scheme == "content") {
                            tempFilesByUri[uri]?.let { Uri.fromFile(it) }
                        } else {
                            FileChooserUtils.getPath(context, uri, fileIOProcessor)?.let {
                                Uri.parse(it)
                            }
                        }
                    }

                // The performer is built only after URI resolution, so it receives the already
                // substituted, order-preserving list.
                val sandwichingPerformerForUris = SandwichingPdfOcrPerformer(
                    sapManager,
                    ocrGenerator,
                    ocrConfig.languages,
                    documentStoreStrategy,
                    simpleComposer,
                    ocrSettings,
                    pendingDocument,
                    GalleroOcrEngine.UrisInput(
                        uris = ordinaryUris,
                        encryptedInput = if (contentUrisToTemp.isNotEmpty())
                            fileIOProcessor.useEncryption
                        else
                            sourceFilesEncrypted,
                        engineMode = ocrConfig.engineMode,
                        pdfConfig = pdfConfig
                    )
                )
                // Returning inside the try still runs the finally block, so the resolved files are
                // deleted after recognition finishes.
                return sandwichingPerformerForUris.recognize().sandwichedPdfDocumentFile
            } catch (all: Throwable) {
                return null
            } finally {
                contentUrisToTemp.forEach {
                    it.delete()
                }
            }
        } catch (ignored: Throwable) {
            return null
        }
    }

    /**
     * Uses OCR pages that were already computed instead of running recognition settings. Languages
     * are passed as an empty set, no engineMode is given and checkMissingLangs is not called.
     */
    @Throws(IOException::class, GeneralSecurityException::class)
    override fun generateWithOcrPagesFromDocument(
        document: io.gallero.sdk.docprocessing.Document,
        pdfConfig: PdfConfiguration,
        sourceOcrPages: List<io.gallero.sdk.ocr.model.Page>
    ): Boolean {
        checkOcrFeaturePackage()
        val sandwichingPerformer = SandwichingPdfOcrPerformer(
            sapManager,
            ocrGenerator,
            emptySet(),
            documentStoreStrategy,
            simpleComposer,
            ocrSettings,
            pendingDocument,

            GalleroOcrEngine.UrisInput(
                uris = document.pages.map { it.documentFileUri ?: it.originalFileUri },
                encryptedInput = fileIOProcessor.useEncryption,
                pdfConfig = pdfConfig,
                outputFile = document.pdfUri.toFile(),
                sourceOcrPages = sourceOcrPages
            )
        )

        // As with the OcrConfig document variant, only a non-null sandwichedPdfDocument counts as
        // success.
        return sandwichingPerformer.recognize().sandwichedPdfDocument != null
    }

    /**
     * Pages version of the precomputed-OCR path. No output file is passed, so the result is the
     * file the performer reports.
     */
    @Throws(IOException::class, GeneralSecurityException::class)
    override fun generateWithOcrPagesFromPages(
        pages: List<Page>,
        pdfConfig: PdfConfiguration,
        sourceOcrPages: List<io.gallero.sdk.ocr.model.Page>
    ): File? {
        checkOcrFeaturePackage()

        val sandwichingPerformer = SandwichingPdfOcrPerformer(
            sapManager,
            ocrGenerator,
            emptySet(),
            documentStoreStrategy,
            simpleComposer,
            ocrSettings,
            pendingDocument,
            GalleroOcrEngine.PagesInput(
                pages = pages,
                pdfConfig = pdfConfig,
                sourceOcrPages = sourceOcrPages,
            )
        )

        return sandwichingPerformer.recognize().sandwichedPdfDocumentFile
    }

    /**
     * Declares no checked exceptions. Only the unchecked IllegalStateException from
     * checkOcrFeaturePackage can escape; every other failure returns null.
     */
    override fun generateWithOcrPagesFromUris(
        imageFileUris: List<Uri>,
        sourceFilesEncrypted: Boolean,
        pdfConfig: PdfConfiguration,
        sourceOcrPages: List<io.gallero.sdk.ocr.model.Page>
    ): File? {
        checkOcrFeaturePackage()

        // Like the ocrConfig URI variants, the processor's encryption setting is used when
        // temporary copies were made.
        try {
            val tempFilesByUri = HashMap<Uri, File>()
            val contentUrisToTemp = imageFileUris
                .filter { (it.scheme == "content") }
                .mapNotNull { uri ->
                    FileChooserUtils.getPath(context, uri, fileIOProcessor)?.let {
                        File(it).also { file -> tempFilesByUri[uri] = file }
                    }
                }

            try {
                // Same two-pass substitution as the other URI paths: content URIs are swapped for
                // their resolved files, others are parsed from their paths, and unresolved ones
                // are dropped.
                val ordinaryUris = imageFileUris
                    .mapNotNull { uri ->
                        if (uri.scheme == "content") {
                            tempFilesByUri[uri]?.let { Uri.fromFile(it) }
                        } else {
                            FileChooserUtils.getPath(context, uri, fileIOProcessor)?.let {
                                Uri.parse(it)
                            }
                        }
                    }

                val sandwichingPerformerForUris = SandwichingPdfOcrPerformer(
                    sapManager,
                    ocrGenerator,
                    emptySet(),
                    documentStoreStrategy,
                    simpleComposer,
                    ocrSettings,
                    pendingDocument,
                    GalleroOcrEngine.UrisInput(
                        uris = ordinaryUris,
                        encryptedInput = if (contentUrisToTemp.isNotEmpty())
                            fileIOProcessor.useEncryption
                        else
                            sourceFilesEncrypted,
                        pdfConfig = pdfConfig,
                        sourceOcrPages = sourceOcrPages
                    )
                )
                // The result can be null either because recognize reported no file or because a
                // Throwable was caught below.
                return sandwichingPerformerForUris.recognize().sandwichedPdfDocumentFile
            } catch (all: Throwable) {
                return null
            } finally {
                contentUrisToTemp.forEach {
                    it.delete()
                }
            }
        } catch (ignored: Throwable) {
            return null
        }
    }

    /**
     * Same as the store-backed generateFromPages, except the caller chooses the destination and
     * receives a Boolean instead of the file.
     */
    @Throws(IOException::class, GeneralSecurityException::class)
    override fun generateFromPages(
        pages: Array<Page>,
        outputFile: File,
        pdfConfig: PdfConfiguration
    ): Boolean {
        val legacyDocument: Document = Document().apply {
            id = UUID.randomUUID().toString()
            name = "${id}.pdf"
            this.pagesCount = pages.size
        }

        // The random legacy id only names the document here; the bytes go to outputFile.
        return generate(pages, outputFile, legacyDocument, pdfConfig)
    }

    override fun generateFromUris(
        imageFileUris: Array<Uri>,
        outputFile: File,
        sourceFilesEncrypted: Boolean,
        pdfConfig: PdfConfiguration
    ): Boolean {
        val legacyDocument: Document = Document().apply {
            id = UUID.randomUUID().toString()
            name = "${id}.pdf"
            this.pagesCount = imageFileUris.size
        }
        return generate(imageFileUris, outputFile, legacyDocument, sourceFilesEncrypted, pdfConfig)
    }

    /**
     * Same as the pdfUri overload, but writes to the given outputFile, so the source document's
     * pdfUri is never converted with toFile.
     */
    @Throws(IOException::class, GeneralSecurityException::class)
    override fun generateFromDocument(
        sourceDocument: io.gallero.sdk.docprocessing.Document,
        outputFile: File,
        pdfConfig: PdfConfiguration
    ): Boolean {
        val legacyDocument: Document = Document().apply {
            id = sourceDocument.uuid
            name = "${id}.pdf"
            this.pagesCount = sourceDocument.pageCount
        }

        return generate(sourceDocument, outputFile, legacyDocument, pdfConfig)
    }

    /**
     * Same checks as the other OcrConfig paths. The explicit outputFile is passed to PagesInput,
     * and only the non-null result document signals success.
     */
    @Throws(IOException::class, GeneralSecurityException::class)
    override fun generateWithOcrFromPages(
        pages: List<Page>,
        outputFile: File,
        pdfConfig: PdfConfiguration,
        ocrConfig: OcrConfig
    ): Boolean {
        checkOcrFeaturePackage()
        checkMissingLangs(ocrConfig)

        val sandwichingPerformerForPages = SandwichingPdfOcrPerformer(
            sapManager,
            ocrGenerator,
            ocrConfig.languages,
            documentStoreStrategy,
            simpleComposer,
            ocrSettings,
            pendingDocument,
            GalleroOcrEngine.PagesInput(
                pages = pages,
                engineMode = ocrConfig.engineMode,
                pdfConfig = pdfConfig,
                outputFile = outputFile,
            )
        )
        return sandwichingPerformerForPages.recognize().sandwichedPdfDocument != null
    }

    /**
     * Precomputed-OCR pages variant writing to outputFile. It skips the language check and reports
     * success through sandwichedPdfDocument.
     */
    @Throws(IOException::class, GeneralSecurityException::class)
    override fun generateWithOcrPagesFromPages(
        pages: List<Page>,
        outputFile: File,
        pdfConfig: PdfConfiguration,
        sourceOcrPages: List<io.gallero.sdk.ocr.model.Page>
    ): Boolean {
        checkOcrFeaturePackage()

        val sandwichingPerformerForPages = SandwichingPdfOcrPerformer(
            sapManager,
            ocrGenerator,
            emptySet(),
            documentStoreStrategy,
            simpleComposer,
            ocrSettings,
            pendingDocument,
            GalleroOcrEngine.PagesInput(
                pages = pages,
                pdfConfig = pdfConfig,
                outputFile = outputFile,
                sourceOcrPages = sourceOcrPages
            )
        )

        return sandwichingPerformerForPages.recognize().sandwichedPdfDocument != null
    }

    /**
     * Precomputed-OCR document variant. Page URIs use the same documentFileUri-or-originalFileUri
     * fallback, and encryption follows fileIOProcessor.
     */
    @Throws(IOException::class, GeneralSecurityException::class)
    override fun generateWithOcrPagesFromDocument(
        document: io.gallero.sdk.docprocessing.Document,
        outputFile: File,
        pdfConfig: PdfConfiguration,
        sourceOcrPages: List<io.gallero.sdk.ocr.model.Page>
    ): Boolean {
        checkOcrFeaturePackage()
        val sandwichingPerformer = SandwichingPdfOcrPerformer(
            sapManager,
            ocrGenerator,
            emptySet(),
            documentStoreStrategy,
            simpleComposer,
            ocrSettings,
            pendingDocument,
            GalleroOcrEngine.UrisInput(
                uris = document.pages.map { it.documentFileUri ?: it.originalFileUri },
                encryptedInput = fileIOProcessor.useEncryption,
                pdfConfig = pdfConfig,
                outputFile = outputFile,
                sourceOcrPages = sourceOcrPages
            )
        )

        return sandwichingPerformer.recognize().sandwichedPdfDocument != null
    }

    /**
     * OcrConfig document variant with an explicit destination. Both checks run first and may
     * throw; recognize errors propagate.
     */
    @Throws(IOException::class, GeneralSecurityException::class)
    override fun generateWithOcrFromDocument(
        document: io.gallero.sdk.docprocessing.Document,
        outputFile: File,
        pdfConfig: PdfConfiguration,
        ocrConfig: OcrConfig
    ): Boolean {
        checkOcrFeaturePackage()
        checkMissingLangs(ocrConfig)
        val sandwichingPerformer = SandwichingPdfOcrPerformer(
            sapManager,
            ocrGenerator,
            ocrConfig.languages,
            documentStoreStrategy,
            simpleComposer,
            ocrSettings,
            pendingDocument,
            GalleroOcrEngine.UrisInput(
                uris = document.pages.map { it.documentFileUri ?: it.originalFileUri },
                encryptedInput = fileIOProcessor.useEncryption,
                engineMode = ocrConfig.engineMode,
                pdfConfig = pdfConfig,
                outputFile = outputFile
            )
        )
        return sandwichingPerformer.recognize().sandwichedPdfDocument != null
    }

    /**
     * Although it takes an outputFile, it returns the performer's reported file rather than a
     * Boolean. Null means either no file was reported or a failure after the feature check was
     * caught.
     */
    override fun generateWithOcrPagesFromUris(
        imageFileUris: List<Uri>,
        outputFile: File,
        sourceFilesEncrypted: Boolean,
        pdfConfig: PdfConfiguration,
        sourceOcrPages: List<io.gallero.sdk.ocr.model.Page>
    ): File? {
        checkOcrFeaturePackage()

        try {
            val tempFilesByUri = HashMap<Uri, File>()
            val contentUrisToTemp = imageFileUris
                .filter { (it.scheme == "content") }
                .mapNotNull { uri ->
                    FileChooserUtils.getPath(context, uri, fileIOProcessor)?.let {
                        File(it).also { file -> tempFilesByUri[uri] = file }
                    }
                }

            try {
                // Same order-preserving two-pass resolution as the other URI paths; unresolved
                // URIs shrink the list rather than failing the call.
                val ordinaryUris = imageFileUris
                    .mapNotNull { uri ->
                        if (uri.scheme == "content") {
                            tempFilesByUri[uri]?.let { Uri.fromFile(it) }
                        } else {
                            FileChooserUtils.getPath(context, uri, fileIOProcessor)?.let {
                                Uri.parse(it)
                            }
                        }
                    }

                val sandwichingPerformerForUris = SandwichingPdfOcrPerformer(
                    sapManager,
                    ocrGenerator,
                    emptySet(),
                    documentStoreStrategy,
                    simpleComposer,
                    ocrSettings,
                    pendingDocument,
                    GalleroOcrEngine.UrisInput(
                        uris = ordinaryUris,
                        encryptedInput = if (contentUrisToTemp.isNotEmpty())
                            fileIOProcessor.useEncryption
                        else
                            sourceFilesEncrypted,
                        pdfConfig = pdfConfig,
                        outputFile = outputFile,
                        sourceOcrPages = sourceOcrPages
                    )
                )
                return sandwichingPerformerForUris.recognize().sandwichedPdfDocumentFile
            } catch (all: Throwable) {
                return null
            } finally {
                // The resolved files are removed after recognize returns or throws, so they must
                // not be needed once this method ends.
                contentUrisToTemp.forEach {
                    it.delete()
                }
            }
        } catch (ignored: Throwable) {
            return null
        }
    }

    /**
     * OcrConfig URI variant writing to outputFile. The checks before the try can throw, and
     * everything after them degrades to null.
     */
    @Throws(IOException::class)
    override fun generateWithOcrFromUris(
        imageFileUris: List<Uri>,
        outputFile: File,
        sourceFilesEncrypted: Boolean,
        pdfConfig: PdfConfiguration,
        ocrConfig: OcrConfig
    ): File? {
        checkOcrFeaturePackage()
        checkMissingLangs(ocrConfig)
        try {
            val tempFilesByUri = HashMap<Uri, File>()
            val contentUrisToTemp = imageFileUris
                .filter { (it.scheme == "content") }
                .mapNotNull { uri ->
                    FileChooserUtils.getPath(context, uri, fileIOProcessor)?.let {
                        File(it).also { file -> tempFilesByUri[uri] = file }
                    }
                }

            try {
                val ordinaryUris = imageFileUris
                    .mapNotNull { uri ->
                        if (uri.scheme == "content") {
                            tempFilesByUri[uri]?.let { Uri.fromFile(it) }
                        } else {
                            FileChooserUtils.getPath(context, uri, fileIOProcessor)?.let {
                                Uri.parse(it)
                            }
                        }
                    }

                val sandwichingPerformerForUris = SandwichingPdfOcrPerformer(
                    sapManager,
                    ocrGenerator,
                    ocrConfig.languages,
                    documentStoreStrategy,
                    simpleComposer,
                    ocrSettings,
                    pendingDocument,
                    GalleroOcrEngine.UrisInput(
                        uris = ordinaryUris,
                        encryptedInput = if (contentUrisToTemp.isNotEmpty())
                            fileIOProcessor.useEncryption
                        else
                            sourceFilesEncrypted,
                        engineMode = ocrConfig.engineMode,
                        pdfConfig = pdfConfig,
                        outputFile = outputFile
                    )
                )
                // The file returned is the performer's sandwichedPdfDocumentFile, not necessarily
                // the outputFile reference passed in.
                return sandwichingPerformerForUris.recognize().sandwichedPdfDocumentFile
            } catch (all: Throwable) {
                return null
            } finally {
                contentUrisToTemp.forEach {
                    it.delete()
                }
            }
        } catch (ignored: Throwable) {
            return null
        }
    }

    /**
     * Pages path with no try block: license denial gives false, but compose exceptions reach the
     * caller, unlike the URI generate.
     */
    @Throws(IOException::class, GeneralSecurityException::class)
    private fun generate(
        pages: Array<Page>,
        outputFile: File,
        document: Document,
        pdfConfig: PdfConfiguration
    ): Boolean {
        if (!sapManager.checkLicenseStatus(SdkFeature.PDFCreation)) {
            return false
        }

        // pages.toList() copies the array into a list, so PagesInput keeps the caller's page
        // order.
        simpleComposer.composeDocument(document, PagesInput(pages.toList(), pdfConfig, outputFile))
        return true
    }

    /**
     * Document path: it builds URIs from the document's pages with the
     * documentFileUri-or-originalFileUri fallback and always uses the processor's encryption flag.
     */
    @Throws(IOException::class, GeneralSecurityException::class)
    private fun generate(
        sourceDocument: io.gallero.sdk.docprocessing.Document,
        outputFile: File,
        legacyDocument: Document,
        pdfConfig: PdfConfiguration
    ): Boolean {
        if (!sapManager.checkLicenseStatus(SdkFeature.PDFCreation)) {
            return false
        }

        simpleComposer.composeDocument(
            legacyDocument,
            UrisInput(
                uris = sourceDocument.pages.map { it.documentFileUri ?: it.originalFileUri },
                sourceEncrypted = fileIOProcessor.useEncryption,
                pdfConfig = pdfConfig,
                outputFile = outputFile
            )
        )
        // True means composeDocument returned without throwing; its failures surface as
        // exceptions, not false.
        return true
    }
}
