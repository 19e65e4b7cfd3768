/*
 * Assembles a PageProcessor from a FileIOProcessor, a PageFileStorage and a DocumentScanner. The
 * constructor and create only keep the providers. get() resolves each provider once per call and
 * forwards the three instances, in that order, through the static method to the module, whose
 * result must not be null.
 */
package io.gallero.sdk.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.gallero.sdk.docprocessing.legacy.PageProcessor;
import io.gallero.sdk.document.DocumentScanner;
import io.gallero.sdk.persistence.fileio.FileIOProcessor;
import io.gallero.sdk.persistence.page.legacy.PageFileStorage;

import javax.inject.Provider;

/**
 * Holds providers instead of instances, so collaborators are looked up only when get() runs.
 */
public final class GalleroSdkModule_ProvidesPageProcessorFactory implements Factory<PageProcessor> {
  private final GalleroSdkModule module;

  private final Provider<FileIOProcessor> fileIOProcessorProvider;

  private final Provider<PageFileStorage> pageFileStorageProvider;

  private final Provider<DocumentScanner> documentScannerProvider;

  public GalleroSdkModule_ProvidesPageProcessorFactory(GalleroSdkModule module,
      Provider<FileIOProcessor> fileIOProcessorProvider, Provider<PageFileStorage> pageFileStorageProvider,
      Provider<DocumentScanner> documentScannerProvider) {
    this.module = module;
    this.fileIOProcessorProvider = fileIOProcessorProvider;
    this.pageFileStorageProvider = pageFileStorageProvider;
    this.documentScannerProvider = documentScannerProvider;
  }

  @Override
  public PageProcessor get() {
    // Arguments are evaluated left to right: file I/O first, then page file storage, then the
    // scanner; an exception from one provider skips the rest.
    return providesPageProcessor(module, fileIOProcessorProvider.get(), pageFileStorageProvider.get(),
        documentScannerProvider.get());
  }

  public static GalleroSdkModule_ProvidesPageProcessorFactory create(GalleroSdkModule module,
      Provider<FileIOProcessor> fileIOProcessorProvider, Provider<PageFileStorage> pageFileStorageProvider,
      Provider<DocumentScanner> documentScannerProvider) {
    return new GalleroSdkModule_ProvidesPageProcessorFactory(module, fileIOProcessorProvider,
        pageFileStorageProvider, documentScannerProvider);
  }

  /**
   * Argument order must follow GalleroSdkModule.providesPageProcessor.
   */
  public static PageProcessor providesPageProcessor(GalleroSdkModule instance,
      FileIOProcessor fileIOProcessor, PageFileStorage pageFileStorage, DocumentScanner documentScanner) {
    // The instances reach the module unchanged; a null result becomes NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.providesPageProcessor(fileIOProcessor, pageFileStorage,
        documentScanner));
  }
}
