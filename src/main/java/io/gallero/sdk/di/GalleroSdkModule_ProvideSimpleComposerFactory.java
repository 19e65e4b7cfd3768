/*
 * Builds the SimpleComposer type that the OcrComposer factory also requires. It resolves a
 * DocumentStoreStrategy, a PageFileStorage and a FileIOProcessor from its providers and passes
 * them to GalleroSdkModule.provideSimpleComposer. Compared with the JpegComposer factory, it takes
 * the same two store inputs plus the file I/O processor.
 */
package io.gallero.sdk.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.gallero.sdk.docprocessing.compose.SimpleComposer;
import io.gallero.sdk.persistence.document.DocumentStoreStrategy;
import io.gallero.sdk.persistence.fileio.FileIOProcessor;
import io.gallero.sdk.persistence.page.legacy.PageFileStorage;

import javax.inject.Provider;

public final class GalleroSdkModule_ProvideSimpleComposerFactory implements Factory<SimpleComposer> {
  private final GalleroSdkModule module;

  private final Provider<DocumentStoreStrategy> documentStoreStrategyProvider;

  private final Provider<PageFileStorage> pageFileStorageProvider;

  private final Provider<FileIOProcessor> fileIOProcessorProvider;

  /**
   * Keeps the providers rather than their values, so dependency resolution is deferred to get()
   * and can differ between calls.
   */
  public GalleroSdkModule_ProvideSimpleComposerFactory(GalleroSdkModule module,
      Provider<DocumentStoreStrategy> documentStoreStrategyProvider,
      Provider<PageFileStorage> pageFileStorageProvider,
      Provider<FileIOProcessor> fileIOProcessorProvider) {
    this.module = module;
    this.documentStoreStrategyProvider = documentStoreStrategyProvider;
    this.pageFileStorageProvider = pageFileStorageProvider;
    this.fileIOProcessorProvider = fileIOProcessorProvider;
  }

  @Override
  public SimpleComposer get() {
    // Calls each provider once per invocation, left to right, then delegates to the static helper.
    return provideSimpleComposer(module, documentStoreStrategyProvider.get(), pageFileStorageProvider.get(), fileIOProcessorProvider.get());
  }

  public static GalleroSdkModule_ProvideSimpleComposerFactory create(GalleroSdkModule module,
      Provider<DocumentStoreStrategy> documentStoreStrategyProvider,
      Provider<PageFileStorage> pageFileStorageProvider,
      Provider<FileIOProcessor> fileIOProcessorProvider) {
    return new GalleroSdkModule_ProvideSimpleComposerFactory(module, documentStoreStrategyProvider, pageFileStorageProvider, fileIOProcessorProvider);
  }

  public static SimpleComposer provideSimpleComposer(GalleroSdkModule instance,
      DocumentStoreStrategy documentStoreStrategy, PageFileStorage pageFileStorage,
      FileIOProcessor fileIOProcessor) {
    // A null from the module is turned into a NullPointerException, so callers never see a null
    // composer.
    return Preconditions.checkNotNullFromProvides(instance.provideSimpleComposer(documentStoreStrategy, pageFileStorage, fileIOProcessor));
  }
}
