/*
 * Supplies a PdfGenerator by resolving eleven providers on each get() call and passing their
 * values, in a fixed order, to the module's pdfGenerator method. The constructor and the static
 * create method only store the providers, so no dependency is touched until get() runs. The static
 * pdfGenerator method makes the module call and rejects a null result, so it can also be used
 * directly with values that are already resolved. The factory keeps no built instance, so each
 * get() call returns whatever the module method produces for that call.
 */
package io.gallero.sdk.di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.gallero.sap.SapManager;
import io.gallero.sdk.blob.BlobManager;
import io.gallero.sdk.docprocessing.DraftDocumentProcessor;
import io.gallero.sdk.docprocessing.compose.SimpleComposer;
import io.gallero.sdk.docprocessing.draft.DocumentDraftExtractor;
import io.gallero.sdk.ocr.intelligence.OcrPdfGenerator;
import io.gallero.sdk.ocr.intelligence.OcrSettings;
import io.gallero.sdk.persistence.cleanup.Cleaner;
import io.gallero.sdk.persistence.document.DocumentStoreStrategy;
import io.gallero.sdk.persistence.fileio.FileIOProcessor;
import io.gallero.sdk.process.PdfGenerator;

import javax.inject.Provider;

/**
 * Dagger factory for PdfGenerator. It wires eleven dependencies into
 * GalleroSdkModule.pdfGenerator, including an OcrPdfGenerator held in a field named
 * pdfGeneratorProvider, which is distinct from the PdfGenerator this factory produces.
 */
public final class GalleroSdkModule_PdfGeneratorFactory implements Factory<PdfGenerator> {
  /**
   * Receives every delegated call; a null module would make the static pdfGenerator method fail
   * with a NullPointerException when it dereferences instance.
   */
  private final GalleroSdkModule module;

  private final Provider<Context> contextProvider;

  private final Provider<FileIOProcessor> fileIOProcessorProvider;

  private final Provider<DocumentDraftExtractor> documentDraftExtractorProvider;

  private final Provider<DraftDocumentProcessor> draftDocumentProcessorProvider;

  private final Provider<DocumentStoreStrategy> documentStoreStrategyProvider;

  private final Provider<SimpleComposer> simpleComposerProvider;

  private final Provider<Cleaner> cleanerProvider;

  private final Provider<SapManager> sapManagerProvider;

  /**
   * Dagger matches providers by type, so this field reads the OcrPdfGenerator binding whatever the
   * field is called; it reaches the module as the ninth argument, between the SapManager and the
   * BlobManager.
   */
  private final Provider<OcrPdfGenerator> pdfGeneratorProvider;

  private final Provider<BlobManager> blobManagerProvider;

  private final Provider<OcrSettings> ocrSettingsProvider;

  /**
   * Each of the eleven parameters has a distinct type, and the order here matches the argument
   * order used in get() and in the static pdfGenerator method.
   */
  public GalleroSdkModule_PdfGeneratorFactory(GalleroSdkModule module,
      Provider<Context> contextProvider, Provider<FileIOProcessor> fileIOProcessorProvider,
      Provider<DocumentDraftExtractor> documentDraftExtractorProvider,
      Provider<DraftDocumentProcessor> draftDocumentProcessorProvider,
      Provider<DocumentStoreStrategy> documentStoreStrategyProvider,
      Provider<SimpleComposer> simpleComposerProvider, Provider<Cleaner> cleanerProvider,
      Provider<SapManager> sapManagerProvider, Provider<OcrPdfGenerator> pdfGeneratorProvider,
      Provider<BlobManager> blobManagerProvider, Provider<OcrSettings> ocrSettingsProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.fileIOProcessorProvider = fileIOProcessorProvider;
    this.documentDraftExtractorProvider = documentDraftExtractorProvider;
    this.draftDocumentProcessorProvider = draftDocumentProcessorProvider;
    this.documentStoreStrategyProvider = documentStoreStrategyProvider;
    this.simpleComposerProvider = simpleComposerProvider;
    this.cleanerProvider = cleanerProvider;
    this.sapManagerProvider = sapManagerProvider;
    this.pdfGeneratorProvider = pdfGeneratorProvider;
    this.blobManagerProvider = blobManagerProvider;
    this.ocrSettingsProvider = ocrSettingsProvider;
  }

  @Override
  public PdfGenerator get() {
    // The eleven providers are queried left to right; an exception from any of them ends the call
    // before the module's pdfGenerator method runs.
    return pdfGenerator(module, contextProvider.get(), fileIOProcessorProvider.get(), documentDraftExtractorProvider.get(), draftDocumentProcessorProvider.get(), documentStoreStrategyProvider.get(), simpleComposerProvider.get(), cleanerProvider.get(), sapManagerProvider.get(), pdfGeneratorProvider.get(), blobManagerProvider.get(), ocrSettingsProvider.get());
  }

  public static GalleroSdkModule_PdfGeneratorFactory create(GalleroSdkModule module,
      Provider<Context> contextProvider, Provider<FileIOProcessor> fileIOProcessorProvider,
      Provider<DocumentDraftExtractor> documentDraftExtractorProvider,
      Provider<DraftDocumentProcessor> draftDocumentProcessorProvider,
      Provider<DocumentStoreStrategy> documentStoreStrategyProvider,
      Provider<SimpleComposer> simpleComposerProvider, Provider<Cleaner> cleanerProvider,
      Provider<SapManager> sapManagerProvider, Provider<OcrPdfGenerator> pdfGeneratorProvider,
      Provider<BlobManager> blobManagerProvider, Provider<OcrSettings> ocrSettingsProvider) {
    return new GalleroSdkModule_PdfGeneratorFactory(module, contextProvider, fileIOProcessorProvider, documentDraftExtractorProvider, draftDocumentProcessorProvider, documentStoreStrategyProvider, simpleComposerProvider, cleanerProvider, sapManagerProvider, pdfGeneratorProvider, blobManagerProvider, ocrSettingsProvider);
  }

  /**
   * The parameter named pdfGenerator shares its name with this method, which Java allows because
   * methods and variables have separate namespaces; inside the body it refers to the
   * OcrPdfGenerator argument.
   */
  public static PdfGenerator pdfGenerator(GalleroSdkModule instance, Context context,
      FileIOProcessor fileIOProcessor, DocumentDraftExtractor documentDraftExtractor,
      DraftDocumentProcessor draftDocumentProcessor,
      DocumentStoreStrategy documentStoreStrategy, SimpleComposer simpleComposer, Cleaner cleaner,
      SapManager sapManager, OcrPdfGenerator pdfGenerator, BlobManager blobManager,
      OcrSettings ocrSettings) {
    // checkNotNullFromProvides turns a null return from the module into a NullPointerException, so
    // callers of get() receive a non-null PdfGenerator or an exception.
    return Preconditions.checkNotNullFromProvides(instance.pdfGenerator(context, fileIOProcessor, documentDraftExtractor, draftDocumentProcessor, documentStoreStrategy, simpleComposer, cleaner, sapManager, pdfGenerator, blobManager, ocrSettings));
  }
}
