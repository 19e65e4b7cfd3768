/*
 * Wires the SDK's object graph: one shared SapManager, then scanners, page and document storage,
 * blob handling, OCR, composers, PDF and TIFF output, and the barcode result stores. Scanners that
 * need a licence get the SapManager, and both the document scanner and the composer factory are
 * chosen by licence at the moment they are provided. Most providers are unscoped, so each
 * injection builds new objects; SapManager, OcrSettings, analytics and the barcode LRU storage are
 * @Singleton per component. The companion's mutable settings are read when a provider runs, so
 * they must be set before the graph first asks for what depends on them.
 */
package io.gallero.sdk.di

import android.app.Application
import android.content.Context
import android.content.SharedPreferences
import android.content.res.AssetManager
import dagger.Lazy
import dagger.Module
import dagger.Provides
import io.gallero.sap.SapManager
import io.gallero.sap.SdkFeature
import io.gallero.sdk.analytics.IGalleroAnalyticsManager
import io.gallero.sdk.analytics.IGalleroAnalyticsTracker
import io.gallero.sdk.barcode.BarcodeScanner
import io.gallero.sdk.barcode.DefaultBarcodeScanner
import io.gallero.sdk.barcode.document.BarcodeDocumentParser
import io.gallero.sdk.barcode.ui.result.StorageLruCache
import io.gallero.sdk.barcode.ui.result.model.BarcodeScannerUiResultInternal
import io.gallero.sdk.blob.BlobFactory
import io.gallero.sdk.blob.BlobManager
import io.gallero.sdk.check.CheckScanner
import io.gallero.sdk.check.DefaultCheckScanner
import io.gallero.sdk.connectivity.BlobsStorage
import io.gallero.sdk.creditcard.CreditCardScanner
import io.gallero.sdk.creditcard.DefaultCreditCardScanner
import io.gallero.sdk.docprocessing.DefaultPdfPagesExtractor
import io.gallero.sdk.docprocessing.DocumentApi
import io.gallero.sdk.docprocessing.DraftDocumentProcessor
import io.gallero.sdk.docprocessing.PdfPagesExtractor
import io.gallero.sdk.docprocessing.ProcessorMonitor
import io.gallero.sdk.docprocessing.compose.BaseComposerFactory
import io.gallero.sdk.docprocessing.compose.ComposerCache
import io.gallero.sdk.docprocessing.compose.ComposerFactory
import io.gallero.sdk.docprocessing.compose.JpegComposer
import io.gallero.sdk.docprocessing.compose.SimpleComposer
import io.gallero.sdk.docprocessing.draft.CombinedDocumentDraftExtractor
import io.gallero.sdk.docprocessing.draft.DocumentDraftExtractor
import io.gallero.sdk.docprocessing.draft.MultipleDocumentsDraftExtractor
import io.gallero.sdk.docprocessing.legacy.DraftPageProcessor
import io.gallero.sdk.docprocessing.legacy.PageProcessor
import io.gallero.sdk.document.DefaultDocumentScanner
import io.gallero.sdk.document.DocumentScanner
import io.gallero.sdk.document.DocumentScannerConfiguration
import io.gallero.sdk.document.StubDocumentScanner
import io.gallero.sdk.documentdata.DefaultDocumentDataExtractor
import io.gallero.sdk.documentdata.DocumentDataExtractor
import io.gallero.sdk.entity.Document
import io.gallero.sdk.hicscanner.DefaultHealthInsuranceCardScanner
import io.gallero.sdk.hicscanner.HealthInsuranceCardScanner
import io.gallero.sdk.intelligence.ImageProcessorBitmapBinarizer
import io.gallero.sdk.mc.DefaultMedicalCertificateScanner
import io.gallero.sdk.mc.MedicalCertificateScanner
import io.gallero.sdk.mrz.DefaultMrzScanner
import io.gallero.sdk.mrz.MrzScanner
import io.gallero.sdk.ocr.GalleroOcrEngine
import io.gallero.sdk.ocr.OcrEngine
import io.gallero.sdk.ocr.intelligence.OcrPdfGenerator
import io.gallero.sdk.ocr.intelligence.OcrSettings
import io.gallero.sdk.ocr.process.compose.OcrComposer
import io.gallero.sdk.pdf.PdfImagesExtractor
import io.gallero.sdk.pdf.PdfImagesExtractorSettings
import io.gallero.sdk.persistence.BarcodeFileStorage
import io.gallero.sdk.persistence.BlobStoreStrategy
import io.gallero.sdk.persistence.cleanup.Cleaner
import io.gallero.sdk.persistence.document.DocumentStorage
import io.gallero.sdk.persistence.document.DocumentStoreStrategy
import io.gallero.sdk.persistence.fileio.FileIOProcessor
import io.gallero.sdk.persistence.fileio.ImageFileIOProcessor
import io.gallero.sdk.persistence.page.DocumentPageStorage
import io.gallero.sdk.persistence.page.DocumentPageStorageProcessor
import io.gallero.sdk.persistence.page.PageFileStorage
import io.gallero.sdk.persistence.page.PageStorageSettings
import io.gallero.sdk.persistence.page.legacy.LegacyPageStorage
import io.gallero.sdk.persistence.page.legacy.PageStorageProcessor
import io.gallero.sdk.persistence.page.legacy.draft.DraftPageFileStorage
import io.gallero.sdk.persistence.page.legacy.draft.DraftPageStorage
import io.gallero.sdk.persistence.page.legacy.draft.DraftPageStorageProcessor
import io.gallero.sdk.process.DefaultDocumentQualityAnalyzer
import io.gallero.sdk.process.DocumentQualityAnalyzer
import io.gallero.sdk.process.GalleroPdfGenerator
import io.gallero.sdk.process.PdfGenerator
import io.gallero.sdk.process.compose.P2ComposerFactory
import io.gallero.sdk.security.SapSingleton
import io.gallero.sdk.textpattern.DefaultTextPatternScanner
import io.gallero.sdk.textpattern.TextPatternScanner
import io.gallero.sdk.tiff.TiffGenerator
import io.gallero.sdk.ui.result.ResultRepository
import io.gallero.sdk.ui.result.ResultStorage
import io.gallero.sdk.vin.DefaultVinScanner
import io.gallero.sdk.vin.VinScanner
import dagger.multibindings.IntoSet
import javax.inject.Singleton

/**
 * Builds the SDK's scanners, generators, processors and their helpers. Every licensed scanner is
 * handed the SapManager, so it checks its feature before it does any work.
 *
 * The companion's settings are set by `GalleroSDKInitializer.initialize()` before the first
 * component is built.
 */
@Module
class GalleroSdkModule {

    /**
     * These settings are shared by every module instance in the process. ocrSettings is read once
     * per component through the singleton provideOcrSettings. documentScannerConfiguration,
     * pdfImagesExtractorSettings and documentDraftExtractor are read on each provision, so a later
     * change reaches only objects built afterwards.
     */
    companion object {
        /** Set with `GalleroSDKInitializer.documentDraftExtractor()`; null means the combined one. */
        var documentDraftExtractor: DocumentDraftExtractor? = null
        /**
         * Built with the builder's defaults until replaced. provideOcrSettings hands this very
         * object to the graph.
         */
        var ocrSettings: OcrSettings = OcrSettings.Builder().build()
        /**
         * providesDocumentScanner gives each DefaultDocumentScanner the result of copy() on this
         * value, so reassigning the field affects only scanners provided later.
         */
        var documentScannerConfiguration: DocumentScannerConfiguration = DocumentScannerConfiguration.default()
        /**
         * Passed to PdfImagesExtractor when it is provided. The default uses the
         * ANDROID_PDF_WRITER type.
         */
        var pdfImagesExtractorSettings: PdfImagesExtractorSettings =
            PdfImagesExtractorSettings(PdfImagesExtractor.Type.ANDROID_PDF_WRITER)
    }

    /**
     * The SapManager of [SapSingleton], so the frame handlers (which read the singleton) and the
     * graph share one licence state. It is set up here when the SDK was not initialised.
     */
    @Provides
    @Singleton
    fun providesSapManager(application: Application): SapManager {
        // Runs only until SapSingleton reports itself initialised: the first call in a process
        // sets it up and every later call just reads it. Because of @Singleton, a component asks
        // only once.
        if (!SapSingleton.isInitialized()) {
            SapSingleton.initializeSapManager(application)
        }
        return SapSingleton.getInstance()
    }

    /**
     * Unscoped like the scanners below, so every injection point gets its own instance.
     */
    @Provides
    fun galleroBarcodeScanner(sapManager: SapManager): BarcodeScanner = DefaultBarcodeScanner()

    @Provides
    fun galleroBarcodeDocumentParser(sapManager: SapManager): BarcodeDocumentParser = BarcodeDocumentParser(sapManager)

    /** The stub, which finds nothing and reports EdgeDetection, when the licence does not allow it. */
    @Provides
    fun providesDocumentScanner(sapManager: SapManager): DocumentScanner =
        if (sapManager.checkLicenseStatusSilently(SdkFeature.EdgeDetection)) DefaultDocumentScanner(documentScannerConfiguration.copy())
        else StubDocumentScanner(sapManager)

    @Provides
    fun providesDocumentQualityAnalyzer(sapManager: SapManager): DocumentQualityAnalyzer = DefaultDocumentQualityAnalyzer(sapManager)

    @Provides
    fun providesCheckScanner(sapManager: SapManager): CheckScanner = DefaultCheckScanner(sapManager)

    /**
     * Built anew per injection, and each DefaultCreditCardScanner creates its own engine, so two
     * injection sites never share scanner configuration.
     */
    @Provides
    fun provideCreditCardScanner(sapManager: SapManager): CreditCardScanner = DefaultCreditCardScanner(sapManager)

    @Provides
    fun providesMRZScanner(sapManager: SapManager): MrzScanner = DefaultMrzScanner(sapManager)

    @Provides
    fun providesMedicalCertificateScanner(sapManager: SapManager): MedicalCertificateScanner = DefaultMedicalCertificateScanner(sapManager)

    @Provides
    fun providesHICScanner(sapManager: SapManager): HealthInsuranceCardScanner = DefaultHealthInsuranceCardScanner(sapManager)

    @Provides
    fun provideVinScanner(sapManager: SapManager): VinScanner = DefaultVinScanner(sapManager)

    @Provides
    fun provideTextPatternScanner(sapManager: SapManager): TextPatternScanner = DefaultTextPatternScanner(sapManager)

    @Provides
    fun provideDocumentDataExtractor(sapManager: SapManager): DocumentDataExtractor = DefaultDocumentDataExtractor(sapManager)

    /**
     * The page and draft processors receive the DocumentScanner chosen by providesDocumentScanner,
     * so when EdgeDetection is not licensed they run with StubDocumentScanner. The choice is made
     * once per provision, and a processor keeps that scanner even if the licence changes later.
     */
    @Provides
    fun providesPageStorageProcessor(
        documentScanner: DocumentScanner,
        pageStorage: LegacyPageStorage,
        pageStorageSettings: PageStorageSettings,
        imageFileIOProcessor: ImageFileIOProcessor
    ): PageStorageProcessor = PageStorageProcessor(documentScanner, pageStorage, pageStorageSettings, imageFileIOProcessor)

    @Provides
    fun providesDraftPageStorageProcessor(
        documentScanner: DocumentScanner,
        draftPageStorage: DraftPageStorage,
        mainPageStorage: LegacyPageStorage,
        pageStorageSettings: PageStorageSettings,
        imageFileIOProcessor: ImageFileIOProcessor
    ): DraftPageStorageProcessor =
        DraftPageStorageProcessor(documentScanner, draftPageStorage, mainPageStorage, pageStorageSettings, imageFileIOProcessor)

    @Provides
    fun provideDocumentPageStorageProcessor(
        documentPageStorage: DocumentPageStorage,
        pageStorageSettings: PageStorageSettings,
        fileIOProcessor: FileIOProcessor
    ): DocumentPageStorageProcessor = DocumentPageStorageProcessor(documentPageStorage, pageStorageSettings, fileIOProcessor)

    /**
     * The fully qualified legacy PageFileStorage is a different type from the imported
     * io.gallero.sdk.persistence.page.PageFileStorage that provideDocumentApi takes. Dagger binds
     * the two separately, so a change to one does not affect consumers of the other.
     */
    @Provides
    fun providesPageProcessor(
        fileIOProcessor: FileIOProcessor,
        pageFileStorage: io.gallero.sdk.persistence.page.legacy.PageFileStorage,
        documentScanner: DocumentScanner
    ): PageProcessor = PageProcessor(fileIOProcessor, pageFileStorage, documentScanner)

    @Provides
    fun providesDraftPageProcessor(
        fileIOProcessor: FileIOProcessor,
        draftPageFileStorage: DraftPageFileStorage,
        documentScanner: DocumentScanner
    ): DraftPageProcessor = DraftPageProcessor(fileIOProcessor, draftPageFileStorage, documentScanner)

    /**
     * Takes the non-legacy PageFileStorage, unlike the processors, composers and extractors around
     * it.
     */
    @Provides
    fun provideDocumentApi(
        documentStorage: DocumentStorage,
        pageFileStorage: PageFileStorage,
        fileIOProcessor: FileIOProcessor
    ): DocumentApi = DocumentApi(documentStorage, pageFileStorage, fileIOProcessor)

    /**
     * Unscoped, so each consumer gets its own DocumentStoreStrategy over the shared Context and
     * the singleton SharedPreferences.
     */
    @Provides
    fun provideDocumentStoreStrategy(context: Context, preferences: SharedPreferences): DocumentStoreStrategy =
        DocumentStoreStrategy(context, preferences)

    /**
     * Building a Cleaner builds both legacy storage processors, and each of those gets its own
     * DocumentScanner provision with its own licence check.
     */
    @Provides
    fun provideCleaner(
        documentStoreStrategy: DocumentStoreStrategy,
        pageStorageProcessor: PageStorageProcessor,
        draftPageStorageProcessor: DraftPageStorageProcessor
    ): Cleaner = Cleaner(documentStoreStrategy, pageStorageProcessor, draftPageStorageProcessor)

    @Provides
    fun providesBarcodeFileStorage(application: Application): BarcodeFileStorage = BarcodeFileStorage(application)

    /**
     * BlobStoreStrategy and BlobsStorage read the same singleton SharedPreferences.
     */
    @Provides
    fun providesBlobStoreStrategy(application: Application, sharedPreferences: SharedPreferences): BlobStoreStrategy =
        BlobStoreStrategy(application, sharedPreferences)

    @Provides
    fun providesBlobsStorage(sharedPreferences: SharedPreferences): BlobsStorage = BlobsStorage(sharedPreferences)

    /**
     * BlobFactory and BlobManager each receive a separate BlobStoreStrategy, since that provider
     * is unscoped. BlobManager also gets a new BlobFactory of its own.
     */
    @Provides
    fun providesBlobFactory(
        blobStoreStrategy: BlobStoreStrategy,
        blobsStorage: BlobsStorage,
        assetManager: AssetManager
    ): BlobFactory = BlobFactory(blobStoreStrategy, blobsStorage, assetManager)

    @Provides
    fun providesBlobManager(
        blobStoreStrategy: BlobStoreStrategy,
        assetManager: AssetManager,
        blobFactory: BlobFactory
    ): BlobManager = BlobManager(blobStoreStrategy, assetManager, blobFactory)

    @Provides
    @Singleton
    fun provideOcrSettings(): OcrSettings = ocrSettings

    /**
     * Binds the interface to ImageProcessorBitmapBinarizer, so every consumer of a
     * BitmapBinarizer, including the OCR engine and the OCR PDF generator, gets that
     * implementation.
     */
    @Provides
    fun providesBitmapBinarizer(bitmapBinarizer: ImageProcessorBitmapBinarizer): OcrPdfGenerator.BitmapBinarizer = bitmapBinarizer

    @Provides
    fun provideComposerCache(context: Context): ComposerCache = ComposerCache(context)

    /**
     * The constructor takes pageFileStorage before blobStoreStrategy, which is a different order
     * from this parameter list. Keep that in mind when adding arguments.
     */
    @Provides
    fun provideOcrPdfGenerator(
        documentStoreStrategy: DocumentStoreStrategy,
        blobStoreStrategy: BlobStoreStrategy,
        pageFileStorage: io.gallero.sdk.persistence.page.legacy.PageFileStorage,
        bitmapBinarizer: OcrPdfGenerator.BitmapBinarizer,
        fileIOProcessor: FileIOProcessor,
        composerCache: ComposerCache
    ): OcrPdfGenerator =
        OcrPdfGenerator(documentStoreStrategy, pageFileStorage, blobStoreStrategy, bitmapBinarizer, fileIOProcessor, composerCache)

    /**
     * Gets the same singleton OcrSettings as OcrComposer and the PDF generator, so all OCR paths
     * in one component share a single configuration.
     */
    @Provides
    fun ocrEngine(
        context: Context,
        sapManager: SapManager,
        blobStoreStrategy: BlobStoreStrategy,
        pageFileStorage: io.gallero.sdk.persistence.page.legacy.PageFileStorage,
        fileIOProcessor: FileIOProcessor,
        ocrSettings: OcrSettings,
        bitmapBinarizer: OcrPdfGenerator.BitmapBinarizer,
        blobManager: BlobManager
    ): OcrEngine = GalleroOcrEngine(
        context, blobManager, sapManager, blobStoreStrategy, pageFileStorage, fileIOProcessor, ocrSettings, bitmapBinarizer
    )

    @Provides
    fun provideSimpleComposer(
        documentStoreStrategy: DocumentStoreStrategy,
        pageFileStorage: io.gallero.sdk.persistence.page.legacy.PageFileStorage,
        fileIOProcessor: FileIOProcessor
    ): SimpleComposer = SimpleComposer(documentStoreStrategy, pageFileStorage, fileIOProcessor)

    @Provides
    fun provideJpegComposer(
        documentStoreStrategy: DocumentStoreStrategy,
        pageFileStorage: io.gallero.sdk.persistence.page.legacy.PageFileStorage
    ): JpegComposer = JpegComposer(documentStoreStrategy, pageFileStorage)

    /**
     * Reuses the plain SimpleComposer alongside the OCR PDF generator, and receives the same
     * SapManager and OcrSettings as the engine.
     */
    @Provides
    fun provideOcrComposer(
        blobManager: BlobManager,
        pdfGenerator: OcrPdfGenerator,
        simpleComposer: SimpleComposer,
        sapManager: SapManager,
        ocrSettings: OcrSettings
    ): OcrComposer = OcrComposer(blobManager, pdfGenerator, simpleComposer, sapManager, ocrSettings)

    /**
     * Built only when providesComposerFactory falls back to it, because that provider takes it
     * through Lazy.
     */
    @Provides
    fun provideBaseComposerFactory(simpleComposer: SimpleComposer, jpegComposer: JpegComposer): BaseComposerFactory =
        BaseComposerFactory(simpleComposer, jpegComposer)

    /**
     * The OCR composers when the OCR package is in the app and the licence allows OCR, else the
     * plain ones.
     */
    @Provides
    fun providesComposerFactory(
        sapManager: SapManager,
        baseComposerFactory: Lazy<BaseComposerFactory>,
        p2ComposerFactory: Lazy<P2ComposerFactory>
    ): ComposerFactory =
        if (DependencyCheckUtils.isSdkP2() && sapManager.checkLicenseStatusSilently(SdkFeature.OCR)) {
            // Lazy.get() builds only the factory of the branch taken; the other factory is never
            // constructed for this provision.
            p2ComposerFactory.get()
        } else {
            // Reached when the OCR package is absent or OCR is not licensed; for example, the
            // package is present but the licence lacks OCR. Because && short-circuits, the licence
            // is not even queried when the package is missing.
            baseComposerFactory.get()
        }

    /**
     * The type argument Document is part of the binding key, so injection sites must ask for
     * ProcessorMonitor<Document> exactly.
     */
    @Provides
    fun providesDocumentProcessorMonitor(documentStoreStrategy: DocumentStoreStrategy): ProcessorMonitor<Document> =
        ProcessorMonitor(documentStoreStrategy)

    /**
     * Gets whichever ComposerFactory the licence and package check picked for this provision.
     */
    @Provides
    fun providesDocumentProcessor(
        sapManager: SapManager,
        documentStoreStrategy: DocumentStoreStrategy,
        composerFactory: ComposerFactory,
        documentProcessorMonitor: ProcessorMonitor<Document>
    ): DraftDocumentProcessor = DraftDocumentProcessor(sapManager, documentStoreStrategy, composerFactory, documentProcessorMonitor)

    /**
     * This is the DocumentDraftExtractor used whenever the companion field is null.
     */
    @Provides
    fun provideCombinedDocumentDraftExtractor(
        documentStoreStrategy: DocumentStoreStrategy,
        sharedPreferences: SharedPreferences
    ): CombinedDocumentDraftExtractor = CombinedDocumentDraftExtractor(documentStoreStrategy, sharedPreferences)

    @Provides
    fun provideMultipleDocumentsDraftExtractor(sharedPreferences: SharedPreferences): MultipleDocumentsDraftExtractor =
        MultipleDocumentsDraftExtractor(sharedPreferences)

    /** The extractor set with `GalleroSDKInitializer.documentDraftExtractor()`, else the combined one. */
    @Provides
    fun providesDocumentDraftExtractor(
        combinedDocumentDraftExtractor: CombinedDocumentDraftExtractor,
        multipleDocumentsDraftExtractor: MultipleDocumentsDraftExtractor
    ): DocumentDraftExtractor = documentDraftExtractor ?: combinedDocumentDraftExtractor

    /**
     * Inside this method, pdfGenerator names the injected OcrPdfGenerator. The returned
     * GalleroPdfGenerator shares the singleton OcrSettings and SapManager with the OCR engine and
     * composers.
     */
    @Provides
    fun pdfGenerator(
        context: Context,
        fileIOProcessor: FileIOProcessor,
        documentDraftExtractor: DocumentDraftExtractor,
        draftDocumentProcessor: DraftDocumentProcessor,
        documentStoreStrategy: DocumentStoreStrategy,
        simpleComposer: SimpleComposer,
        cleaner: Cleaner,
        sapManager: SapManager,
        pdfGenerator: OcrPdfGenerator,
        blobManager: BlobManager,
        ocrSettings: OcrSettings
    ): PdfGenerator = GalleroPdfGenerator(
        context, fileIOProcessor, pdfGenerator, documentStoreStrategy, blobManager, simpleComposer, ocrSettings, sapManager
    )

    /**
     * Dagger binds by return type, so the method name does not affect which TiffGenerator
     * consumers receive.
     */
    @Provides
    fun providesTiffWriter(context: Context, fileIOProcessor: FileIOProcessor): TiffGenerator = TiffGenerator(context, fileIOProcessor)

    /**
     * Reads pdfImagesExtractorSettings each time it runs, so the value in force at provision time
     * is the one used.
     */
    @Provides
    fun providePdfImagesExtractor(fileIOProcessor: FileIOProcessor, application: Application): PdfImagesExtractor =
        PdfImagesExtractor(fileIOProcessor, application, pdfImagesExtractorSettings)

    /**
     * Uses the legacy PageFileStorage, like PageProcessor and the composers.
     */
    @Provides
    fun providePdfPagesExtractor(
        pageFileStorage: io.gallero.sdk.persistence.page.legacy.PageFileStorage,
        fileIOProcessor: FileIOProcessor,
        application: Application
    ): PdfPagesExtractor = DefaultPdfPagesExtractor(pageFileStorage, fileIOProcessor, application)

    /**
     * The anonymous object overrides nothing, so every call uses the interface's own default
     * members. One instance lives for the component's lifetime.
     */
    @Provides
    @Singleton
    fun providesGalleroAnalyticsManager(): IGalleroAnalyticsManager = object : IGalleroAnalyticsManager {}

    /**
     * Same pattern as the analytics manager: an empty implementation shared by the whole
     * component.
     */
    @Provides
    @Singleton
    fun providesGalleroAnalyticsTracker(): IGalleroAnalyticsTracker = object : IGalleroAnalyticsTracker {}

    /** The LRU storage of the barcode screens' results. */
    @Provides
    @Singleton
    @IntoSet
    @Suppress("UNCHECKED_CAST")
    fun provideBarcodeScannerUiResultInternalLruStorage(): ResultStorage<Any> =
        StorageLruCache() as ResultStorage<Any>

    @Provides
    @IntoSet
    fun provideBarcodeScannerUiResultInternalRepository(
        storages: Set<@JvmSuppressWildcards ResultStorage<Any>>
    ): ResultRepository<Any> =
        ResultRepository(storages.first { it.acceptedType == BarcodeScannerUiResultInternal::class.java })
}
