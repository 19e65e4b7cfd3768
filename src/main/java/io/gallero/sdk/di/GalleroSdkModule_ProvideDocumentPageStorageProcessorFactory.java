/*
 * Supplies a DocumentPageStorageProcessor from three dependencies: the document page storage, the
 * page storage settings and a FileIOProcessor. The constructor and create only keep the providers,
 * and get() resolves them in that order. The static provideDocumentPageStorageProcessor method
 * forwards the values to the module and rejects a null result. Nothing is cached, so each get()
 * call yields what the module returns for that call.
 */
package io.gallero.sdk.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.gallero.sdk.persistence.fileio.FileIOProcessor;
import io.gallero.sdk.persistence.page.DocumentPageStorage;
import io.gallero.sdk.persistence.page.DocumentPageStorageProcessor;
import io.gallero.sdk.persistence.page.PageStorageSettings;

import javax.inject.Provider;

public final class GalleroSdkModule_ProvideDocumentPageStorageProcessorFactory implements Factory<DocumentPageStorageProcessor> {
  private final GalleroSdkModule module;

  private final Provider<DocumentPageStorage> documentPageStorageProvider;

  /**
   * Fetched on every get() call, so the settings are obtained when the processor is built, not
   * when this factory is created.
   */
  private final Provider<PageStorageSettings> pageStorageSettingsProvider;

  private final Provider<FileIOProcessor> fileIOProcessorProvider;

  public GalleroSdkModule_ProvideDocumentPageStorageProcessorFactory(GalleroSdkModule module,
      Provider<DocumentPageStorage> documentPageStorageProvider,
      Provider<PageStorageSettings> pageStorageSettingsProvider,
      Provider<FileIOProcessor> fileIOProcessorProvider) {
    this.module = module;
    this.documentPageStorageProvider = documentPageStorageProvider;
    this.pageStorageSettingsProvider = pageStorageSettingsProvider;
    this.fileIOProcessorProvider = fileIOProcessorProvider;
  }

  @Override
  public DocumentPageStorageProcessor get() {
    return provideDocumentPageStorageProcessor(module, documentPageStorageProvider.get(), pageStorageSettingsProvider.get(), fileIOProcessorProvider.get());
  }

  public static GalleroSdkModule_ProvideDocumentPageStorageProcessorFactory create(
      GalleroSdkModule module, Provider<DocumentPageStorage> documentPageStorageProvider,
      Provider<PageStorageSettings> pageStorageSettingsProvider,
      Provider<FileIOProcessor> fileIOProcessorProvider) {
    return new GalleroSdkModule_ProvideDocumentPageStorageProcessorFactory(module, documentPageStorageProvider, pageStorageSettingsProvider, fileIOProcessorProvider);
  }

  public static DocumentPageStorageProcessor provideDocumentPageStorageProcessor(
      GalleroSdkModule instance, DocumentPageStorage documentPageStorage,
      PageStorageSettings pageStorageSettings, FileIOProcessor fileIOProcessor) {
    // Exceptions thrown by the module method pass straight through to the caller, since nothing
    // here catches them.
    return Preconditions.checkNotNullFromProvides(instance.provideDocumentPageStorageProcessor(documentPageStorage, pageStorageSettings, fileIOProcessor));
  }
}
