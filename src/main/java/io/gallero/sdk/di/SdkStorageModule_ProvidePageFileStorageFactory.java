/*
 * Builds the io.gallero.sdk.persistence.page.PageFileStorage from a DocumentPageStorageProcessor,
 * the DocumentPageStorage and a FileIOProcessor through SdkStorageModule.providePageFileStorage.
 * It mirrors SdkStorageModule_ProvideLegacyPageFileStorageFactory, but it returns a
 * PageFileStorage type from a different package, so each binding has its own factory. The
 * DocumentPageStorage it takes is the type that SdkStorageModule_ProvideDocumentPageStorageFactory
 * supplies.
 */
package io.gallero.sdk.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.gallero.sdk.persistence.fileio.FileIOProcessor;
import io.gallero.sdk.persistence.page.DocumentPageStorage;
import io.gallero.sdk.persistence.page.DocumentPageStorageProcessor;
import io.gallero.sdk.persistence.page.PageFileStorage;

import javax.inject.Provider;

/**
 * Factory for the page file storage of the Document API.
 */
public final class SdkStorageModule_ProvidePageFileStorageFactory implements Factory<PageFileStorage> {
  private final SdkStorageModule module;

  /**
   * Typed as DocumentPageStorageProcessor, unlike the PageStorageProcessor that the legacy page
   * file factory takes.
   */
  private final Provider<DocumentPageStorageProcessor> pageStorageProcessorProvider;

  private final Provider<DocumentPageStorage> pageStorageProvider;

  private final Provider<FileIOProcessor> fileIOProcessorProvider;

  public SdkStorageModule_ProvidePageFileStorageFactory(SdkStorageModule module, Provider<DocumentPageStorageProcessor> pageStorageProcessorProvider, Provider<DocumentPageStorage> pageStorageProvider, Provider<FileIOProcessor> fileIOProcessorProvider) {
    this.module = module;
    this.pageStorageProcessorProvider = pageStorageProcessorProvider;
    this.pageStorageProvider = pageStorageProvider;
    this.fileIOProcessorProvider = fileIOProcessorProvider;
  }

  @Override
  public PageFileStorage get() {
    // Resolves the processor, then the page storage, then the file I/O processor on each call. An
    // exception from any provider stops the call before the module is reached.
    return providePageFileStorage(module, pageStorageProcessorProvider.get(), pageStorageProvider.get(), fileIOProcessorProvider.get());
  }

  public static SdkStorageModule_ProvidePageFileStorageFactory create(SdkStorageModule module, Provider<DocumentPageStorageProcessor> pageStorageProcessorProvider, Provider<DocumentPageStorage> pageStorageProvider, Provider<FileIOProcessor> fileIOProcessorProvider) {
    return new SdkStorageModule_ProvidePageFileStorageFactory(module, pageStorageProcessorProvider, pageStorageProvider, fileIOProcessorProvider);
  }

  public static PageFileStorage providePageFileStorage(SdkStorageModule instance, DocumentPageStorageProcessor pageStorageProcessor, DocumentPageStorage pageStorage, FileIOProcessor fileIOProcessor) {
    // A null from the module becomes a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.providePageFileStorage(pageStorageProcessor, pageStorage, fileIOProcessor));
  }
}
