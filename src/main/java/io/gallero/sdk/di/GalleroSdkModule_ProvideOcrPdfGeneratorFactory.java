/*
 * Creates the OcrPdfGenerator, the widest binding in this group, from six inputs: document and
 * blob store strategies, page file storage, a bitmap binarizer, a file I/O processor and a
 * composer cache. get() resolves each provider and forwards the values to
 * GalleroSdkModule.provideOcrPdfGenerator, whose result is null-checked before it is returned. The
 * binarizer input is the OcrPdfGenerator.BitmapBinarizer type that the ProvidesBitmapBinarizer
 * factory produces, and the generator built here is in turn an input to the OcrComposer factory.
 */
package io.gallero.sdk.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.gallero.sdk.docprocessing.compose.ComposerCache;
import io.gallero.sdk.ocr.intelligence.OcrPdfGenerator;
import io.gallero.sdk.persistence.BlobStoreStrategy;
import io.gallero.sdk.persistence.document.DocumentStoreStrategy;
import io.gallero.sdk.persistence.fileio.FileIOProcessor;
import io.gallero.sdk.persistence.page.legacy.PageFileStorage;

import javax.inject.Provider;

public final class GalleroSdkModule_ProvideOcrPdfGeneratorFactory implements Factory<OcrPdfGenerator> {
  private final GalleroSdkModule module;

  private final Provider<DocumentStoreStrategy> documentStoreStrategyProvider;

  private final Provider<BlobStoreStrategy> blobStoreStrategyProvider;

  private final Provider<PageFileStorage> pageFileStorageProvider;

  /**
   * Typed as the nested OcrPdfGenerator.BitmapBinarizer rather than the concrete
   * ImageProcessorBitmapBinarizer; the module's providesBitmapBinarizer maps one to the other.
   */
  private final Provider<OcrPdfGenerator.BitmapBinarizer> bitmapBinarizerProvider;

  private final Provider<FileIOProcessor> fileIOProcessorProvider;

  private final Provider<ComposerCache> composerCacheProvider;

  /**
   * Only stores the module and providers; no provider is queried until get() is called.
   */
  public GalleroSdkModule_ProvideOcrPdfGeneratorFactory(GalleroSdkModule module,
      Provider<DocumentStoreStrategy> documentStoreStrategyProvider,
      Provider<BlobStoreStrategy> blobStoreStrategyProvider,
      Provider<PageFileStorage> pageFileStorageProvider,
      Provider<OcrPdfGenerator.BitmapBinarizer> bitmapBinarizerProvider,
      Provider<FileIOProcessor> fileIOProcessorProvider,
      Provider<ComposerCache> composerCacheProvider) {
    this.module = module;
    this.documentStoreStrategyProvider = documentStoreStrategyProvider;
    this.blobStoreStrategyProvider = blobStoreStrategyProvider;
    this.pageFileStorageProvider = pageFileStorageProvider;
    this.bitmapBinarizerProvider = bitmapBinarizerProvider;
    this.fileIOProcessorProvider = fileIOProcessorProvider;
    this.composerCacheProvider = composerCacheProvider;
  }

  @Override
  public OcrPdfGenerator get() {
    // All six providers are invoked on each call, in the order listed, so any one that fails
    // aborts construction before the module is reached.
    return provideOcrPdfGenerator(module, documentStoreStrategyProvider.get(), blobStoreStrategyProvider.get(), pageFileStorageProvider.get(), bitmapBinarizerProvider.get(), fileIOProcessorProvider.get(), composerCacheProvider.get());
  }

  public static GalleroSdkModule_ProvideOcrPdfGeneratorFactory create(GalleroSdkModule module,
      Provider<DocumentStoreStrategy> documentStoreStrategyProvider,
      Provider<BlobStoreStrategy> blobStoreStrategyProvider,
      Provider<PageFileStorage> pageFileStorageProvider,
      Provider<OcrPdfGenerator.BitmapBinarizer> bitmapBinarizerProvider,
      Provider<FileIOProcessor> fileIOProcessorProvider,
      Provider<ComposerCache> composerCacheProvider) {
    return new GalleroSdkModule_ProvideOcrPdfGeneratorFactory(module, documentStoreStrategyProvider, blobStoreStrategyProvider, pageFileStorageProvider, bitmapBinarizerProvider, fileIOProcessorProvider, composerCacheProvider);
  }

  public static OcrPdfGenerator provideOcrPdfGenerator(GalleroSdkModule instance,
      DocumentStoreStrategy documentStoreStrategy, BlobStoreStrategy blobStoreStrategy,
      PageFileStorage pageFileStorage, OcrPdfGenerator.BitmapBinarizer bitmapBinarizer,
      FileIOProcessor fileIOProcessor, ComposerCache composerCache) {
    // Converts a null result from the module into a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideOcrPdfGenerator(documentStoreStrategy, blobStoreStrategy, pageFileStorage, bitmapBinarizer, fileIOProcessor, composerCache));
  }
}
