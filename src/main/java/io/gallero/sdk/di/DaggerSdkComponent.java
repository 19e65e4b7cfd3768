/*
 * Builds and hands out the SDK's service objects from three modules: AndroidModule for platform
 * objects, SdkStorageModule for persistence, and GalleroSdkModule for scanners, composers and
 * processors. The Builder collects the modules, and build() creates one SdkComponentImpl. Its
 * initialize() fills a graph of Provider fields once, and those wrapped in DoubleCheck give one
 * shared instance per component. The interface methods either return such a shared instance or
 * call a static module method again with dependencies pulled from the providers, so those results
 * are new objects on every call. Within initialize() each provider must be assigned before it is
 * passed to a later create() call.
 */
package io.gallero.sdk.di;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.AssetManager;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import io.gallero.sap.SapManager;
import io.gallero.sdk.analytics.IGalleroAnalyticsManager;
import io.gallero.sdk.analytics.IGalleroAnalyticsTracker;
import io.gallero.sdk.barcode.BarcodeScanner;
import io.gallero.sdk.barcode.document.BarcodeDocumentParser;
import io.gallero.sdk.blob.BlobFactory;
import io.gallero.sdk.blob.BlobManager;
import io.gallero.sdk.check.CheckScanner;
import io.gallero.sdk.connectivity.BlobsStorage;
import io.gallero.sdk.creditcard.CreditCardScanner;
import io.gallero.sdk.docprocessing.DocumentApi;
import io.gallero.sdk.docprocessing.DraftDocumentProcessor;
import io.gallero.sdk.docprocessing.PdfPagesExtractor;
import io.gallero.sdk.docprocessing.ProcessorMonitor;
import io.gallero.sdk.docprocessing.compose.BaseComposerFactory;
import io.gallero.sdk.docprocessing.compose.ComposerCache;
import io.gallero.sdk.docprocessing.compose.ComposerFactory;
import io.gallero.sdk.docprocessing.compose.JpegComposer;
import io.gallero.sdk.docprocessing.compose.SimpleComposer;
import io.gallero.sdk.docprocessing.draft.CombinedDocumentDraftExtractor;
import io.gallero.sdk.docprocessing.draft.DocumentDraftExtractor;
import io.gallero.sdk.docprocessing.draft.MultipleDocumentsDraftExtractor;
import io.gallero.sdk.docprocessing.legacy.DraftPageProcessor;
import io.gallero.sdk.docprocessing.legacy.PageProcessor;
import io.gallero.sdk.document.DocumentScanner;
import io.gallero.sdk.documentdata.DocumentDataExtractor;
import io.gallero.sdk.entity.Document;
import io.gallero.sdk.hicscanner.HealthInsuranceCardScanner;
import io.gallero.sdk.intelligence.ImageProcessorBitmapBinarizer;
import io.gallero.sdk.intelligence.ImageProcessorBitmapBinarizer_Factory;
import io.gallero.sdk.mc.MedicalCertificateScanner;
import io.gallero.sdk.mrz.MrzScanner;
import io.gallero.sdk.ocr.OcrEngine;
import io.gallero.sdk.ocr.intelligence.OcrPdfGenerator;
import io.gallero.sdk.ocr.intelligence.OcrSettings;
import io.gallero.sdk.ocr.process.compose.OcrComposer;
import io.gallero.sdk.pdf.PdfImagesExtractor;
import io.gallero.sdk.persistence.BarcodeFileStorage;
import io.gallero.sdk.persistence.BlobStoreStrategy;
import io.gallero.sdk.persistence.cleanup.Cleaner;
import io.gallero.sdk.persistence.document.DocumentStorage;
import io.gallero.sdk.persistence.document.DocumentStoreStrategy;
import io.gallero.sdk.persistence.fileio.FileIOProcessor;
import io.gallero.sdk.persistence.fileio.ImageFileIOProcessor;
import io.gallero.sdk.persistence.page.DocumentPageStorage;
import io.gallero.sdk.persistence.page.DocumentPageStorageProcessor;
import io.gallero.sdk.persistence.page.PageFileStorage;
import io.gallero.sdk.persistence.page.PageStorageSettings;
import io.gallero.sdk.persistence.page.legacy.LegacyPageStorage;
import io.gallero.sdk.persistence.page.legacy.PageStorageProcessor;
import io.gallero.sdk.persistence.page.legacy.draft.DraftPageFileStorage;
import io.gallero.sdk.persistence.page.legacy.draft.DraftPageStorage;
import io.gallero.sdk.persistence.page.legacy.draft.DraftPageStorageProcessor;
import io.gallero.sdk.process.DocumentQualityAnalyzer;
import io.gallero.sdk.process.PdfGenerator;
import io.gallero.sdk.process.compose.P2ComposerFactory;
import io.gallero.sdk.process.compose.P2ComposerFactory_Factory;
import io.gallero.sdk.textpattern.TextPatternScanner;
import io.gallero.sdk.tiff.TiffGenerator;
import io.gallero.sdk.ui.result.ResultRepository;
import io.gallero.sdk.ui.result.ResultStorage;
import io.gallero.sdk.util.device.DeviceUtils;
import io.gallero.sdk.util.device.DeviceUtils_Factory;
import io.gallero.sdk.vin.VinScanner;

import java.util.Collections;
import java.util.Set;

/**
 * Instances come only from builder(), since the constructor is private and all other members are
 * nested types.
 */
public final class DaggerSdkComponent {
  private DaggerSdkComponent() {}

  /**
   * Each call starts an empty Builder, so a caller can build several independent components, and
   * each one holds its own set of shared instances.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Collects the three modules before build(). AndroidModule and SdkStorageModule have no defaults
   * and must be supplied, while GalleroSdkModule falls back to a new default instance.
   */
  public static final class Builder {
    /**
     * All three fields stay null until their setter runs; the setters reject null, so null here
     * means only "never supplied".
     */
    private AndroidModule androidModule;

    private GalleroSdkModule galleroSdkModule;

    private SdkStorageModule sdkStorageModule;

    private Builder() {}

    /**
     * Checks run in field order, so a missing AndroidModule fails before a default
     * GalleroSdkModule is created. Calling build() twice gives two separate components that share
     * the same module objects but none of the cached instances.
     */
    public SdkComponent build() {
      Preconditions.checkBuilderRequirement(androidModule, AndroidModule.class);
      // Only GalleroSdkModule is created here when absent, because the other two cannot be
      // constructed without caller input.
      if (galleroSdkModule == null) {
        this.galleroSdkModule = new GalleroSdkModule();
      }
      Preconditions.checkBuilderRequirement(sdkStorageModule, SdkStorageModule.class);
      return new SdkComponentImpl(androidModule, galleroSdkModule, sdkStorageModule);
    }

    /**
     * checkNotNull fails at once on null, so the error shows where the bad value was passed rather
     * than later in build(); a second call replaces the first value.
     */
    public Builder androidModule(AndroidModule androidModule) {
      this.androidModule = Preconditions.checkNotNull(androidModule);
      return this;
    }

    public Builder galleroSdkModule(GalleroSdkModule galleroSdkModule) {
      this.galleroSdkModule = Preconditions.checkNotNull(galleroSdkModule);
      return this;
    }

    public Builder sdkStorageModule(SdkStorageModule sdkStorageModule) {
      this.sdkStorageModule = Preconditions.checkNotNull(sdkStorageModule);
      return this;
    }
  }

  /**
   * Implements every SdkComponent accessor on top of the providers set up in initialize(); it
   * holds no other mutable state.
   */
  private static final class SdkComponentImpl implements SdkComponent {
    /**
     * Kept as a field because the accessor and create methods below pass it to static module
     * methods on every call; the other two modules are only held inside the factories built in
     * initialize().
     */
    private final GalleroSdkModule galleroSdkModule;

    private final SdkComponentImpl selfComponent = this;

    /**
     * Every Provider field is assigned exactly once in initialize(); a field wrapped in
     * DoubleCheck.provider returns the same object on every get(), and an unwrapped one asks its
     * module again on each get().
     */
    private Provider<Context> context;

    private Provider<SharedPreferences> sharedPreferences;

    private Provider<DocumentStoreStrategy> documentStoreStrategy;

    private Provider<DocumentStorage> documentStorage;

    private Provider<DocumentPageStorage> documentPageStorage;

    private Provider<DocumentPageStorageProcessor> documentPageStorageProcessor;

    private Provider<PageFileStorage> pageFileStorage;

    private Provider<IGalleroAnalyticsManager> analyticsManager;

    private Provider<IGalleroAnalyticsTracker> analyticsTracker;

    private Provider<Application> application;

    private Provider<ResultStorage<Object>> resultStorage;

    /**
     * Unscoped, so every OcrPdfGenerator built through the ocrPdfGenerator provider gets its own
     * binarizer.
     */
    private Provider<OcrPdfGenerator.BitmapBinarizer> bitmapBinarizer;

    /**
     * Scoped; almost every scanner, extractor and generator below is built from this one
     * SapManager, so all of them from one component share it.
     */
    private Provider<SapManager> sapManager;

    private Provider<FileIOProcessor> fileIOProcessor;

    private Provider<DocumentScanner> documentScanner;

    private Provider<PageStorageSettings> pageStorageSettings;

    private Provider<LegacyPageStorage> legacyPageStorage;

    private Provider<ImageFileIOProcessor> imageFileIOProcessor;

    private Provider<PageStorageProcessor> pageStorageProcessor;

    /**
     * Fully qualified because the imported PageFileStorage name already refers to the non-legacy
     * type held in pageFileStorage.
     */
    private Provider<io.gallero.sdk.persistence.page.legacy.PageFileStorage> legacyPageFileStorage;

    private Provider<DraftPageStorage> draftPageStorage;

    private Provider<DraftPageStorageProcessor> draftPageStorageProcessor;

    private Provider<DraftPageFileStorage> draftPageFileStorage;

    private Provider<SimpleComposer> simpleComposer;

    private Provider<JpegComposer> jpegComposer;

    private Provider<BaseComposerFactory> baseComposerFactory;

    private Provider<DeviceUtils> deviceUtils;

    private Provider<OcrSettings> ocrSettings;

    private Provider<OcrComposer> ocrComposer;

    private Provider<P2ComposerFactory> p2ComposerFactory;

    private Provider<BlobsStorage> blobsStorage;

    private Provider<BlobFactory> blobFactory;

    private Provider<AssetManager> assetManager;

    private Provider<BlobStoreStrategy> blobStoreStrategy;

    private Provider<BlobManager> blobManager;

    private Provider<ComposerCache> composerCache;

    private Provider<OcrPdfGenerator> ocrPdfGenerator;

    /**
     * Stores only GalleroSdkModule, which the per-call methods need later, then wires all
     * providers before the object is usable.
     */
    private SdkComponentImpl(AndroidModule androidModuleParam, GalleroSdkModule galleroSdkModuleParam, SdkStorageModule sdkStorageModuleParam) {

      this.galleroSdkModule = galleroSdkModuleParam;
      initialize(androidModuleParam, galleroSdkModuleParam, sdkStorageModuleParam);

    }

    /**
     * Order matters here: each create() call receives the current value of the provider fields it
     * depends on. If, for example, the application line moved below the sapManager line,
     * sapManager's factory would capture null and fail at its first get().
     */
    @SuppressWarnings("unchecked")
    private void initialize(final AndroidModule androidModuleParam, final GalleroSdkModule galleroSdkModuleParam, final SdkStorageModule sdkStorageModuleParam) {

      this.application = DoubleCheck.provider(AndroidModule_ProvidesApplicationFactory.create(androidModuleParam));
      this.sapManager = DoubleCheck.provider(GalleroSdkModule_ProvidesSapManagerFactory.create(galleroSdkModuleParam, application));
      this.fileIOProcessor = DoubleCheck.provider(SdkStorageModule_ProvideFileIOProcessorFactory.create(sdkStorageModuleParam));
      // Unscoped, so every get() asks the module for a DocumentScanner again, always on the one
      // scoped SapManager.
      this.documentScanner = GalleroSdkModule_ProvidesDocumentScannerFactory.create(galleroSdkModuleParam, sapManager);
      this.pageStorageSettings = DoubleCheck.provider(SdkStorageModule_ProvidePageStorageSettingsFactory.create(sdkStorageModuleParam));
      this.legacyPageStorage = DoubleCheck.provider(SdkStorageModule_ProvideLegacyPageStorageFactory.create(sdkStorageModuleParam, pageStorageSettings));
      this.imageFileIOProcessor = DoubleCheck.provider(SdkStorageModule_ProvideImageFileIOProcessorFactory.create(sdkStorageModuleParam, fileIOProcessor));
      // Although this provider is unscoped, the scoped legacyPageFileStorage below calls it once,
      // on its first get(), and keeps the processor it receives.
      this.pageStorageProcessor = GalleroSdkModule_ProvidesPageStorageProcessorFactory.create(galleroSdkModuleParam, documentScanner, legacyPageStorage, pageStorageSettings, imageFileIOProcessor);
      this.legacyPageFileStorage = DoubleCheck.provider(SdkStorageModule_ProvideLegacyPageFileStorageFactory.create(sdkStorageModuleParam, pageStorageProcessor, legacyPageStorage, fileIOProcessor));
      this.draftPageStorage = DoubleCheck.provider(SdkStorageModule_ProvideDraftPageStorageFactory.create(sdkStorageModuleParam, pageStorageSettings));
      this.draftPageStorageProcessor = GalleroSdkModule_ProvidesDraftPageStorageProcessorFactory.create(galleroSdkModuleParam, documentScanner, draftPageStorage, legacyPageStorage, pageStorageSettings, imageFileIOProcessor);
      // As with the legacy page file storage, the draft processor passed in here is obtained
      // through an unscoped provider, so it is a different module call from those made by
      // provideDraftPageStorageProcessor().
      this.draftPageFileStorage = DoubleCheck.provider(SdkStorageModule_ProvideDraftPageFileStorageFactory.create(sdkStorageModuleParam, draftPageStorageProcessor, draftPageStorage, fileIOProcessor));
      this.context = DoubleCheck.provider(AndroidModule_ProvidesContextFactory.create(androidModuleParam));
      this.sharedPreferences = DoubleCheck.provider(AndroidModule_ProvidesSharedPreferencesFactory.create(androidModuleParam));
      // Unscoped, so each composer or generator built through this provider asks the module for
      // its own strategy, while context and sharedPreferences stay shared.
      this.documentStoreStrategy = GalleroSdkModule_ProvideDocumentStoreStrategyFactory.create(galleroSdkModuleParam, context, sharedPreferences);
      this.simpleComposer = GalleroSdkModule_ProvideSimpleComposerFactory.create(galleroSdkModuleParam, documentStoreStrategy, legacyPageFileStorage, fileIOProcessor);
      this.jpegComposer = GalleroSdkModule_ProvideJpegComposerFactory.create(galleroSdkModuleParam, documentStoreStrategy, legacyPageFileStorage);
      this.baseComposerFactory = GalleroSdkModule_ProvideBaseComposerFactoryFactory.create(galleroSdkModuleParam, simpleComposer, jpegComposer);
      // DeviceUtils comes from its own factory, not from a module method, and it depends only on
      // the shared context.
      this.deviceUtils = DeviceUtils_Factory.create(context);
      this.blobStoreStrategy = GalleroSdkModule_ProvidesBlobStoreStrategyFactory.create(galleroSdkModuleParam, application, sharedPreferences);
      this.assetManager = DoubleCheck.provider(AndroidModule_ProvidesAssetManagerFactory.create(androidModuleParam));
      this.blobsStorage = GalleroSdkModule_ProvidesBlobsStorageFactory.create(galleroSdkModuleParam, sharedPreferences);
      this.blobFactory = GalleroSdkModule_ProvidesBlobFactoryFactory.create(galleroSdkModuleParam, blobStoreStrategy, blobsStorage, assetManager);
      this.blobManager = GalleroSdkModule_ProvidesBlobManagerFactory.create(galleroSdkModuleParam, blobStoreStrategy, assetManager, blobFactory);
      // The module receives a provider of ImageProcessorBitmapBinarizer and decides what binarizer
      // to expose as OcrPdfGenerator.BitmapBinarizer.
      this.bitmapBinarizer = GalleroSdkModule_ProvidesBitmapBinarizerFactory.create(galleroSdkModuleParam, ImageProcessorBitmapBinarizer_Factory.create());
      this.composerCache = GalleroSdkModule_ProvideComposerCacheFactory.create(galleroSdkModuleParam, context);
      this.ocrPdfGenerator = GalleroSdkModule_ProvideOcrPdfGeneratorFactory.create(galleroSdkModuleParam, documentStoreStrategy, blobStoreStrategy, legacyPageFileStorage, bitmapBinarizer, fileIOProcessor, composerCache);
      // Scoped, so the OcrEngine, OcrComposer and PdfGenerator objects from one component all read
      // the same OcrSettings.
      this.ocrSettings = DoubleCheck.provider(GalleroSdkModule_ProvideOcrSettingsFactory.create(galleroSdkModuleParam));
      this.ocrComposer = GalleroSdkModule_ProvideOcrComposerFactory.create(galleroSdkModuleParam, blobManager, ocrPdfGenerator, simpleComposer, sapManager, ocrSettings);
      // Built from its own factory rather than through GalleroSdkModule; it combines the OCR,
      // simple and JPEG composers with device information.
      this.p2ComposerFactory = P2ComposerFactory_Factory.create(deviceUtils, ocrComposer, simpleComposer, jpegComposer);
      this.documentStorage = DoubleCheck.provider(SdkStorageModule_ProvideDocumentStorageFactory.create(sdkStorageModuleParam));
      this.documentPageStorage = DoubleCheck.provider(SdkStorageModule_ProvideDocumentPageStorageFactory.create(sdkStorageModuleParam, pageStorageSettings, documentStorage));
      this.documentPageStorageProcessor = GalleroSdkModule_ProvideDocumentPageStorageProcessorFactory.create(galleroSdkModuleParam, documentPageStorage, pageStorageSettings, fileIOProcessor);
      this.pageFileStorage = DoubleCheck.provider(SdkStorageModule_ProvidePageFileStorageFactory.create(sdkStorageModuleParam, documentPageStorageProcessor, documentPageStorage, fileIOProcessor));
      this.analyticsManager = DoubleCheck.provider(GalleroSdkModule_ProvidesGalleroAnalyticsManagerFactory.create(galleroSdkModuleParam));
      this.analyticsTracker = DoubleCheck.provider(GalleroSdkModule_ProvidesGalleroAnalyticsTrackerFactory.create(galleroSdkModuleParam));
      // Scoped, so every repository returned by resultRepositories() wraps this same storage.
      this.resultStorage = DoubleCheck.provider(GalleroSdkModule_ProvideBarcodeScannerUiResultInternalLruStorageFactory.create(galleroSdkModuleParam));
    }

    /**
     * The create helpers below each build a new object on every call by invoking the module method
     * directly, rather than using the matching provider field; for example, each call here
     * constructs a new ImageProcessorBitmapBinarizer.
     */
    private OcrPdfGenerator.BitmapBinarizer createBitmapBinarizer() {
      return GalleroSdkModule_ProvidesBitmapBinarizerFactory.providesBitmapBinarizer(galleroSdkModule, new ImageProcessorBitmapBinarizer());
    }

    /**
     * Returns a new strategy per call, though the Application and SharedPreferences passed in are
     * the shared scoped instances.
     */
    private BlobStoreStrategy createBlobStoreStrategy() {
      return GalleroSdkModule_ProvidesBlobStoreStrategyFactory.providesBlobStoreStrategy(galleroSdkModule, application.get(), sharedPreferences.get());
    }

    private BlobsStorage createBlobsStorage() {
      return GalleroSdkModule_ProvidesBlobsStorageFactory.providesBlobsStorage(galleroSdkModule, sharedPreferences.get());
    }

    /**
     * Makes its own call to createDocumentStoreStrategy, so it does not share a strategy object
     * with its caller.
     */
    private CombinedDocumentDraftExtractor createCombinedDocumentDraftExtractor() {
      return GalleroSdkModule_ProvideCombinedDocumentDraftExtractorFactory.provideCombinedDocumentDraftExtractor(galleroSdkModule, createDocumentStoreStrategy(), sharedPreferences.get());
    }

    private ComposerCache createComposerCache() {
      return GalleroSdkModule_ProvideComposerCacheFactory.provideComposerCache(galleroSdkModule, context.get());
    }

    /**
     * DoubleCheck.lazy defers building the base and P2 composer factories, with their composer
     * chains, until the returned ComposerFactory first asks for one. Each Lazy then caches its
     * first result, but every call here creates new Lazy wrappers.
     */
    private ComposerFactory createComposerFactory() {
      return GalleroSdkModule_ProvidesComposerFactoryFactory.providesComposerFactory(galleroSdkModule, sapManager.get(), DoubleCheck.lazy(baseComposerFactory), DoubleCheck.lazy(p2ComposerFactory));
    }

    /**
     * Builds both extractor kinds fresh on each call and leaves the choice or combination between
     * them to the module method.
     */
    private DocumentDraftExtractor createDocumentDraftExtractor() {
      return GalleroSdkModule_ProvidesDocumentDraftExtractorFactory.providesDocumentDraftExtractor(galleroSdkModule, createCombinedDocumentDraftExtractor(), createMultipleDocumentsDraftExtractor());
    }

    private DocumentStoreStrategy createDocumentStoreStrategy() {
      return GalleroSdkModule_ProvideDocumentStoreStrategyFactory.provideDocumentStoreStrategy(galleroSdkModule, context.get(), sharedPreferences.get());
    }

    /**
     * Calls createDocumentStoreStrategy itself and again inside createDocumentProcessorMonitor, so
     * the processor and its monitor come from two separate module calls.
     */
    private DraftDocumentProcessor createDocumentProcessor() {
      return GalleroSdkModule_ProvidesDocumentProcessorFactory.providesDocumentProcessor(galleroSdkModule, sapManager.get(), createDocumentStoreStrategy(), createComposerFactory(), createDocumentProcessorMonitor());
    }

    private MultipleDocumentsDraftExtractor createMultipleDocumentsDraftExtractor() {
      return GalleroSdkModule_ProvideMultipleDocumentsDraftExtractorFactory.provideMultipleDocumentsDraftExtractor(galleroSdkModule, sharedPreferences.get());
    }

    /**
     * Separate from the ocrPdfGenerator provider used by OcrComposer; every call here builds its
     * own strategies, binarizer and composer cache.
     */
    private OcrPdfGenerator createOcrPdfGenerator() {
      return GalleroSdkModule_ProvideOcrPdfGeneratorFactory.provideOcrPdfGenerator(galleroSdkModule, createDocumentStoreStrategy(), createBlobStoreStrategy(), legacyPageFileStorage.get(), createBitmapBinarizer(), fileIOProcessor.get(), createComposerCache());
    }

    private ProcessorMonitor<Document> createDocumentProcessorMonitor() {
      return GalleroSdkModule_ProvidesDocumentProcessorMonitorFactory.providesDocumentProcessorMonitor(galleroSdkModule, createDocumentStoreStrategy());
    }

    /**
     * The repository is built around the set from resultStorages(), so it sees whatever the shared
     * LRU storage holds.
     */
    private ResultRepository<Object> createBarcodeScannerUiResultRepository() {
      return GalleroSdkModule_ProvideBarcodeScannerUiResultInternalRepositoryFactory.provideBarcodeScannerUiResultInternalRepository(galleroSdkModule, resultStorages());
    }

    /**
     * An immutable one-element set, so each repository gets exactly one storage, and it is the
     * same scoped instance every time.
     */
    private Set<ResultStorage<Object>> resultStorages() {
      return Collections.<ResultStorage<Object>>singleton(resultStorage.get());
    }

    private SimpleComposer createSimpleComposer() {
      return GalleroSdkModule_ProvideSimpleComposerFactory.provideSimpleComposer(galleroSdkModule, createDocumentStoreStrategy(), legacyPageFileStorage.get(), fileIOProcessor.get());
    }

    @Override
    public BarcodeDocumentParser barcodeDocumentParser() {
      // Like the other scanner accessors, this returns a new object per call, while all of them
      // run on the shared SapManager.
      return GalleroSdkModule_GalleroBarcodeDocumentParserFactory.galleroBarcodeDocumentParser(galleroSdkModule, sapManager.get());
    }

    @Override
    public BarcodeScanner barcodeScanner() {
      return GalleroSdkModule_GalleroBarcodeScannerFactory.galleroBarcodeScanner(galleroSdkModule, sapManager.get());
    }

    @Override
    public BlobFactory blobFactory() {
      // Every call builds a fresh BlobStoreStrategy and BlobsStorage; only the AssetManager is
      // shared.
      return GalleroSdkModule_ProvidesBlobFactoryFactory.providesBlobFactory(galleroSdkModule, createBlobStoreStrategy(), createBlobsStorage(), assetManager.get());
    }

    @Override
    public BlobManager blobManger() {
      // Calls blobFactory(), so each BlobManager gets its own factory, and that factory's strategy
      // is separate from the one passed here.
      return GalleroSdkModule_ProvidesBlobManagerFactory.providesBlobManager(galleroSdkModule, createBlobStoreStrategy(), assetManager.get(), blobFactory());
    }

    @Override
    public CheckScanner checkScanner() {
      return GalleroSdkModule_ProvidesCheckScannerFactory.providesCheckScanner(galleroSdkModule, sapManager.get());
    }

    @Override
    public Cleaner cleaner() {
      // Uses the public providePageStorageProcessor() and provideDraftPageStorageProcessor(), so
      // each Cleaner gets two new processors, each with its own DocumentScanner.
      return GalleroSdkModule_ProvideCleanerFactory.provideCleaner(galleroSdkModule, createDocumentStoreStrategy(), providePageStorageProcessor(), provideDraftPageStorageProcessor());
    }

    @Override
    public CreditCardScanner creditCardScanner() {
      return GalleroSdkModule_ProvideCreditCardScannerFactory.provideCreditCardScanner(galleroSdkModule, sapManager.get());
    }

    @Override
    public DocumentDataExtractor documentDataExtractor() {
      return GalleroSdkModule_ProvideDocumentDataExtractorFactory.provideDocumentDataExtractor(galleroSdkModule, sapManager.get());
    }

    @Override
    public DocumentQualityAnalyzer documentQualityAnalyzer() {
      return GalleroSdkModule_ProvidesDocumentQualityAnalyzerFactory.providesDocumentQualityAnalyzer(galleroSdkModule, sapManager.get());
    }

    @Override
    public DocumentScanner documentScanner() {
      return GalleroSdkModule_ProvidesDocumentScannerFactory.providesDocumentScanner(galleroSdkModule, sapManager.get());
    }

    @Override
    public DraftPageProcessor draftPageProcessor() {
      // Pairs the shared draftPageFileStorage with a DocumentScanner from a fresh module call each
      // time.
      return GalleroSdkModule_ProvidesDraftPageProcessorFactory.providesDraftPageProcessor(galleroSdkModule, fileIOProcessor.get(), draftPageFileStorage.get(), documentScanner());
    }

    @Override
    public HealthInsuranceCardScanner hicScanner() {
      return GalleroSdkModule_ProvidesHICScannerFactory.providesHICScanner(galleroSdkModule, sapManager.get());
    }

    @Override
    public MedicalCertificateScanner mcScanner() {
      return GalleroSdkModule_ProvidesMedicalCertificateScannerFactory.providesMedicalCertificateScanner(galleroSdkModule, sapManager.get());
    }

    @Override
    public MrzScanner mrzScanner() {
      return GalleroSdkModule_ProvidesMRZScannerFactory.providesMRZScanner(galleroSdkModule, sapManager.get());
    }

    @Override
    public OcrEngine ocrEngine() {
      // Each engine gets its own blob chain through blobManger() and its own binarizer, while the
      // context, SapManager, legacy page file storage, file processor and OcrSettings are shared.
      return GalleroSdkModule_OcrEngineFactory.ocrEngine(galleroSdkModule, context.get(), sapManager.get(), createBlobStoreStrategy(), legacyPageFileStorage.get(), fileIOProcessor.get(), ocrSettings.get(), createBitmapBinarizer(), blobManger());
    }

    @Override
    public PageProcessor pageProcessor() {
      // The legacy counterpart of draftPageProcessor(): it pairs the shared legacy page file
      // storage with a fresh DocumentScanner.
      return GalleroSdkModule_ProvidesPageProcessorFactory.providesPageProcessor(galleroSdkModule, fileIOProcessor.get(), legacyPageFileStorage.get(), documentScanner());
    }

    @Override
    public PdfGenerator pdfGenerator() {
      // The heaviest accessor: one call builds a new extractor, processor, composer, cleaner, OCR
      // PDF generator and blob manager. Counting through the helpers, createDocumentStoreStrategy
      // runs seven times: once directly, and once each through the combined draft extractor, the
      // processor, its monitor, the simple composer, the cleaner and the OCR PDF generator.
      return GalleroSdkModule_PdfGeneratorFactory.pdfGenerator(galleroSdkModule, context.get(), fileIOProcessor.get(), createDocumentDraftExtractor(), createDocumentProcessor(), createDocumentStoreStrategy(), createSimpleComposer(), cleaner(), sapManager.get(), createOcrPdfGenerator(), blobManger(), ocrSettings.get());
    }

    @Override
    public PdfImagesExtractor pdfImagesExtractor() {
      // Per call, but it is built on the shared file processor and Application.
      return GalleroSdkModule_ProvidePdfImagesExtractorFactory.providePdfImagesExtractor(galleroSdkModule, fileIOProcessor.get(), application.get());
    }

    @Override
    public PdfPagesExtractor pdfPagesExtractor() {
      // Per call, reading pages through the shared legacy page file storage.
      return GalleroSdkModule_ProvidePdfPagesExtractorFactory.providePdfPagesExtractor(galleroSdkModule, legacyPageFileStorage.get(), fileIOProcessor.get(), application.get());
    }

    @Override
    public IGalleroAnalyticsManager provideAnalyticsManager() {
      // This accessor and the other plain getters below return the scoped instance, so repeated
      // calls give the same object.
      return analyticsManager.get();
    }

    @Override
    public IGalleroAnalyticsTracker provideAnalyticsTracker() {
      return analyticsTracker.get();
    }

    @Override
    public Application provideApplication() {
      return application.get();
    }

    @Override
    public BarcodeFileStorage provideBarcodeFileStorage() {
      // Returns a new storage on each call, built on the shared Application.
      return GalleroSdkModule_ProvidesBarcodeFileStorageFactory.providesBarcodeFileStorage(galleroSdkModule, application.get());
    }

    @Override
    public Context provideContext() {
      return context.get();
    }

    @Override
    public DocumentApi provideDocumentApi() {
      // Each DocumentApi is new, but all of them share one DocumentStorage and one
      // PageFileStorage, so changes made through one are visible in the others.
      return GalleroSdkModule_ProvideDocumentApiFactory.provideDocumentApi(galleroSdkModule, documentStorage.get(), pageFileStorage.get(), fileIOProcessor.get());
    }

    @Override
    public DocumentPageStorage provideDocumentPageStorage() {
      // The same instance that pageFileStorage and documentStorage were wired with in
      // initialize().
      return documentPageStorage.get();
    }

    @Override
    public DocumentStorage provideDocumentStorage() {
      return documentStorage.get();
    }

    @Override
    public DraftPageFileStorage provideDraftPageFileStorage() {
      return draftPageFileStorage.get();
    }

    @Override
    public DraftPageStorage provideDraftPageStorage() {
      return draftPageStorage.get();
    }

    @Override
    public DraftPageStorageProcessor provideDraftPageStorageProcessor() {
      // Calls the module again on every call, so the returned processor is not the one held by the
      // shared DraftPageFileStorage.
      return GalleroSdkModule_ProvidesDraftPageStorageProcessorFactory.providesDraftPageStorageProcessor(galleroSdkModule, documentScanner(), draftPageStorage.get(), legacyPageStorage.get(), pageStorageSettings.get(), imageFileIOProcessor.get());
    }

    @Override
    public FileIOProcessor provideFileIOProcessor() {
      return fileIOProcessor.get();
    }

    @Override
    public ImageFileIOProcessor provideImageFileIOProcessor() {
      return imageFileIOProcessor.get();
    }

    @Override
    public io.gallero.sdk.persistence.page.legacy.PageFileStorage provideLegacyPageFileStorage() {
      return legacyPageFileStorage.get();
    }

    @Override
    public LegacyPageStorage provideLegacyPageStorage() {
      return legacyPageStorage.get();
    }

    @Override
    public PageFileStorage providePageFileStorage() {
      return pageFileStorage.get();
    }

    @Override
    public PageStorageProcessor providePageStorageProcessor() {
      // Like the draft variant, this builds a new processor each time, distinct from the one held
      // by the shared legacy page file storage.
      return GalleroSdkModule_ProvidesPageStorageProcessorFactory.providesPageStorageProcessor(galleroSdkModule, documentScanner(), legacyPageStorage.get(), pageStorageSettings.get(), imageFileIOProcessor.get());
    }

    @Override
    public PageStorageSettings providePageStorageSettings() {
      return pageStorageSettings.get();
    }

    @Override
    public Set<ResultRepository<Object>> resultRepositories() {
      // A new repository is made on every call, but it wraps the same shared result storage as all
      // the others.
      return Collections.<ResultRepository<Object>>singleton(createBarcodeScannerUiResultRepository());
    }

    @Override
    public SapManager sapManager() {
      // The single SapManager that the scanners, processors and generators of this component are
      // built on.
      return sapManager.get();
    }

    @Override
    public TextPatternScanner textPatternScanner() {
      return GalleroSdkModule_ProvideTextPatternScannerFactory.provideTextPatternScanner(galleroSdkModule, sapManager.get());
    }

    @Override
    public TiffGenerator tiffGenerator() {
      // The module method builds the TiffGenerator fresh on each call from the shared context and
      // file processor.
      return GalleroSdkModule_ProvidesTiffWriterFactory.providesTiffWriter(galleroSdkModule, context.get(), fileIOProcessor.get());
    }

    @Override
    public VinScanner vinScanner() {
      return GalleroSdkModule_ProvideVinScannerFactory.provideVinScanner(galleroSdkModule, sapManager.get());
    }
  }
}
