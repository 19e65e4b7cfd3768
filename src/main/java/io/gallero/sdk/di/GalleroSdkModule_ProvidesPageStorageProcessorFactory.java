/*
 * Builds a PageStorageProcessor from four collaborators: a DocumentScanner, a LegacyPageStorage,
 * PageStorageSettings and an ImageFileIOProcessor. The constructor and create only store the
 * providers. get() resolves each one once per call and passes them in declaration order through
 * the static method to the module, which must not return null.
 */
package io.gallero.sdk.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.gallero.sdk.document.DocumentScanner;
import io.gallero.sdk.persistence.fileio.ImageFileIOProcessor;
import io.gallero.sdk.persistence.page.PageStorageSettings;
import io.gallero.sdk.persistence.page.legacy.LegacyPageStorage;
import io.gallero.sdk.persistence.page.legacy.PageStorageProcessor;

import javax.inject.Provider;

/**
 * Stores five references and no built objects, so every get() pulls its dependencies from the
 * providers again.
 */
public final class GalleroSdkModule_ProvidesPageStorageProcessorFactory implements Factory<PageStorageProcessor> {
  private final GalleroSdkModule module;

  private final Provider<DocumentScanner> documentScannerProvider;

  /**
   * Typed LegacyPageStorage; unlike the draft variant there is only one page store here, passed as
   * the module's pageStorage argument.
   */
  private final Provider<LegacyPageStorage> pageStorageProvider;

  private final Provider<PageStorageSettings> pageStorageSettingsProvider;

  private final Provider<ImageFileIOProcessor> imageFileIOProcessorProvider;

  public GalleroSdkModule_ProvidesPageStorageProcessorFactory(GalleroSdkModule module,
      Provider<DocumentScanner> documentScannerProvider, Provider<LegacyPageStorage> pageStorageProvider,
      Provider<PageStorageSettings> pageStorageSettingsProvider,
      Provider<ImageFileIOProcessor> imageFileIOProcessorProvider) {
    this.module = module;
    this.documentScannerProvider = documentScannerProvider;
    this.pageStorageProvider = pageStorageProvider;
    this.pageStorageSettingsProvider = pageStorageSettingsProvider;
    this.imageFileIOProcessorProvider = imageFileIOProcessorProvider;
  }

  @Override
  public PageStorageProcessor get() {
    // Arguments are evaluated left to right, so the providers are called in the order scanner,
    // page storage, settings, image I/O.
    return providesPageStorageProcessor(module, documentScannerProvider.get(), pageStorageProvider.get(),
        pageStorageSettingsProvider.get(), imageFileIOProcessorProvider.get());
  }

  public static GalleroSdkModule_ProvidesPageStorageProcessorFactory create(
      GalleroSdkModule module, Provider<DocumentScanner> documentScannerProvider,
      Provider<LegacyPageStorage> pageStorageProvider, Provider<PageStorageSettings> pageStorageSettingsProvider,
      Provider<ImageFileIOProcessor> imageFileIOProcessorProvider) {
    return new GalleroSdkModule_ProvidesPageStorageProcessorFactory(module, documentScannerProvider,
        pageStorageProvider, pageStorageSettingsProvider, imageFileIOProcessorProvider);
  }

  /**
   * Parameter order follows the module's providesPageStorageProcessor, and get() fills it in that
   * same order.
   */
  public static PageStorageProcessor providesPageStorageProcessor(GalleroSdkModule instance,
      DocumentScanner documentScanner, LegacyPageStorage pageStorage, PageStorageSettings pageStorageSettings,
      ImageFileIOProcessor imageFileIOProcessor) {
    // checkNotNullFromProvides throws NullPointerException if the module returns null.
    return Preconditions.checkNotNullFromProvides(instance.providesPageStorageProcessor(documentScanner,
        pageStorage, pageStorageSettings, imageFileIOProcessor));
  }
}
