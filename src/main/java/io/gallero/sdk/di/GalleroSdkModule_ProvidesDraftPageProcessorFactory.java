/*
 * Assembles a DraftPageProcessor from a FileIOProcessor, a DraftPageFileStorage and a
 * DocumentScanner. The constructor and create only store the providers; get() pulls one instance
 * from each provider in that order and passes them through the static method to the module, whose
 * result must not be null.
 */
package io.gallero.sdk.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.gallero.sdk.docprocessing.legacy.DraftPageProcessor;
import io.gallero.sdk.document.DocumentScanner;
import io.gallero.sdk.persistence.fileio.FileIOProcessor;
import io.gallero.sdk.persistence.page.legacy.draft.DraftPageFileStorage;

import javax.inject.Provider;

/**
 * Holds providers rather than instances, so nothing is resolved until get() runs and every get()
 * resolves all three again.
 */
public final class GalleroSdkModule_ProvidesDraftPageProcessorFactory implements Factory<DraftPageProcessor> {
  private final GalleroSdkModule module;

  private final Provider<FileIOProcessor> fileIOProcessorProvider;

  private final Provider<DraftPageFileStorage> draftPageFileStorageProvider;

  private final Provider<DocumentScanner> documentScannerProvider;

  public GalleroSdkModule_ProvidesDraftPageProcessorFactory(GalleroSdkModule module,
      Provider<FileIOProcessor> fileIOProcessorProvider, Provider<DraftPageFileStorage> draftPageFileStorageProvider,
      Provider<DocumentScanner> documentScannerProvider) {
    this.module = module;
    this.fileIOProcessorProvider = fileIOProcessorProvider;
    this.draftPageFileStorageProvider = draftPageFileStorageProvider;
    this.documentScannerProvider = documentScannerProvider;
  }

  @Override
  public DraftPageProcessor get() {
    // Java evaluates arguments left to right, so the file I/O provider is asked first, then the
    // draft file storage, then the scanner; if one provider throws, the later ones are not called.
    return providesDraftPageProcessor(module, fileIOProcessorProvider.get(), draftPageFileStorageProvider.get(),
        documentScannerProvider.get());
  }

  public static GalleroSdkModule_ProvidesDraftPageProcessorFactory create(
      GalleroSdkModule module, Provider<FileIOProcessor> fileIOProcessorProvider,
      Provider<DraftPageFileStorage> draftPageFileStorageProvider, Provider<DocumentScanner> documentScannerProvider) {
    return new GalleroSdkModule_ProvidesDraftPageProcessorFactory(module, fileIOProcessorProvider,
        draftPageFileStorageProvider, documentScannerProvider);
  }

  /**
   * Parameter order must match GalleroSdkModule.providesDraftPageProcessor. Swapping two
   * parameters of different types will not compile, but reordering the provider fields will not
   * catch a mismatch on its own.
   */
  public static DraftPageProcessor providesDraftPageProcessor(GalleroSdkModule instance,
      FileIOProcessor fileIOProcessor, DraftPageFileStorage draftPageFileStorage, DocumentScanner documentScanner) {
    // The module receives the collaborators as passed; checkNotNullFromProvides turns a null
    // result into NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.providesDraftPageProcessor(fileIOProcessor,
        draftPageFileStorage, documentScanner));
  }
}
