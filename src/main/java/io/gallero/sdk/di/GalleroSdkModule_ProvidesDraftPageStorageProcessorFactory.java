/*
 * Builds a DraftPageStorageProcessor from five collaborators: a DocumentScanner, a
 * DraftPageStorage, a LegacyPageStorage, PageStorageSettings and an ImageFileIOProcessor. The
 * constructor and create only store the providers. get() resolves each one once per call and hands
 * the results, in declaration order, to the static method, which calls the module and rejects a
 * null result.
 */
package io.gallero.sdk.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.gallero.sdk.document.DocumentScanner;
import io.gallero.sdk.persistence.fileio.ImageFileIOProcessor;
import io.gallero.sdk.persistence.page.PageStorageSettings;
import io.gallero.sdk.persistence.page.legacy.LegacyPageStorage;
import io.gallero.sdk.persistence.page.legacy.draft.DraftPageStorage;
import io.gallero.sdk.persistence.page.legacy.draft.DraftPageStorageProcessor;

import javax.inject.Provider;

/**
 * Stores six references and no built objects, so each get() pulls a fresh set of dependencies from
 * the providers.
 */
public final class GalleroSdkModule_ProvidesDraftPageStorageProcessorFactory implements Factory<DraftPageStorageProcessor> {
  private final GalleroSdkModule module;

  private final Provider<DocumentScanner> documentScannerProvider;

  private final Provider<DraftPageStorage> draftPageStorageProvider;

  /**
   * Named for the main page storage though typed LegacyPageStorage; it is held next to the draft
   * storage so the module receives both the draft and the main store.
   */
  private final Provider<LegacyPageStorage> mainPageStorageProvider;

  private final Provider<PageStorageSettings> pageStorageSettingsProvider;

  private final Provider<ImageFileIOProcessor> imageFileIOProcessorProvider;

  public GalleroSdkModule_ProvidesDraftPageStorageProcessorFactory(GalleroSdkModule module,
      Provider<DocumentScanner> documentScannerProvider, Provider<DraftPageStorage> draftPageStorageProvider,
      Provider<LegacyPageStorage> mainPageStorageProvider, Provider<PageStorageSettings> pageStorageSettingsProvider,
      Provider<ImageFileIOProcessor> imageFileIOProcessorProvider) {
    this.module = module;
    this.documentScannerProvider = documentScannerProvider;
    this.draftPageStorageProvider = draftPageStorageProvider;
    this.mainPageStorageProvider = mainPageStorageProvider;
    this.pageStorageSettingsProvider = pageStorageSettingsProvider;
    this.imageFileIOProcessorProvider = imageFileIOProcessorProvider;
  }

  @Override
  public DraftPageStorageProcessor get() {
    // Arguments are evaluated left to right, so the providers are called in the order scanner,
    // draft storage, main storage, settings, image I/O.
    return providesDraftPageStorageProcessor(module, documentScannerProvider.get(), draftPageStorageProvider.get(),
        mainPageStorageProvider.get(), pageStorageSettingsProvider.get(), imageFileIOProcessorProvider.get());
  }

  public static GalleroSdkModule_ProvidesDraftPageStorageProcessorFactory create(
      GalleroSdkModule module, Provider<DocumentScanner> documentScannerProvider,
      Provider<DraftPageStorage> draftPageStorageProvider, Provider<LegacyPageStorage> mainPageStorageProvider,
      Provider<PageStorageSettings> pageStorageSettingsProvider,
      Provider<ImageFileIOProcessor> imageFileIOProcessorProvider) {
    return new GalleroSdkModule_ProvidesDraftPageStorageProcessorFactory(module, documentScannerProvider,
        draftPageStorageProvider, mainPageStorageProvider, pageStorageSettingsProvider,
        imageFileIOProcessorProvider);
  }

  /**
   * Parameter order follows the module's providesDraftPageStorageProcessor, and get() passes the
   * resolved instances in that same order.
   */
  public static DraftPageStorageProcessor providesDraftPageStorageProcessor(
      GalleroSdkModule instance, DocumentScanner documentScanner, DraftPageStorage draftPageStorage,
      LegacyPageStorage mainPageStorage, PageStorageSettings pageStorageSettings,
      ImageFileIOProcessor imageFileIOProcessor) {
    // checkNotNullFromProvides throws NullPointerException if the module hands back null.
    return Preconditions.checkNotNullFromProvides(instance.providesDraftPageStorageProcessor(documentScanner,
        draftPageStorage, mainPageStorage, pageStorageSettings, imageFileIOProcessor));
  }
}
