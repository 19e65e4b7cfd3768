/*
 * Supplies an OcrEngine to the dependency graph by resolving eight providers and passing their
 * values, together with the module instance, to the module's ocrEngine method. Construction only
 * stores the providers, and get() is where each dependency is fetched and the engine is built. The
 * static ocrEngine method holds the actual call and the null check, so code that already has the
 * eight values can build an engine without any providers. Nothing is stored here, so each get()
 * call asks the module for a new engine.
 */
package io.gallero.sdk.di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.gallero.sap.SapManager;
import io.gallero.sdk.blob.BlobManager;
import io.gallero.sdk.ocr.OcrEngine;
import io.gallero.sdk.ocr.intelligence.OcrPdfGenerator;
import io.gallero.sdk.ocr.intelligence.OcrSettings;
import io.gallero.sdk.persistence.BlobStoreStrategy;
import io.gallero.sdk.persistence.fileio.FileIOProcessor;
import io.gallero.sdk.persistence.page.legacy.PageFileStorage;

import javax.inject.Provider;

/**
 * Dagger factory that builds an OcrEngine by calling GalleroSdkModule.ocrEngine with eight
 * dependencies; it holds providers, not instances, so nothing is resolved until get() is called.
 */
public final class GalleroSdkModule_OcrEngineFactory implements Factory<OcrEngine> {
  /**
   * The module instance whose ocrEngine method does the real construction; it is fixed at
   * construction time and shared by every get() call.
   */
  private final GalleroSdkModule module;

  private final Provider<Context> contextProvider;

  private final Provider<SapManager> sapManagerProvider;

  private final Provider<BlobStoreStrategy> blobStoreStrategyProvider;

  private final Provider<PageFileStorage> pageFileStorageProvider;

  private final Provider<FileIOProcessor> fileIOProcessorProvider;

  private final Provider<OcrSettings> ocrSettingsProvider;

  /**
   * BitmapBinarizer is the nested type from OcrPdfGenerator; the enclosing OcrPdfGenerator itself
   * is not requested by this factory.
   */
  private final Provider<OcrPdfGenerator.BitmapBinarizer> bitmapBinarizerProvider;

  private final Provider<BlobManager> blobManagerProvider;

  public GalleroSdkModule_OcrEngineFactory(GalleroSdkModule module,
      Provider<Context> contextProvider, Provider<SapManager> sapManagerProvider,
      Provider<BlobStoreStrategy> blobStoreStrategyProvider,
      Provider<PageFileStorage> pageFileStorageProvider,
      Provider<FileIOProcessor> fileIOProcessorProvider,
      Provider<OcrSettings> ocrSettingsProvider,
      Provider<OcrPdfGenerator.BitmapBinarizer> bitmapBinarizerProvider,
      Provider<BlobManager> blobManagerProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.sapManagerProvider = sapManagerProvider;
    this.blobStoreStrategyProvider = blobStoreStrategyProvider;
    this.pageFileStorageProvider = pageFileStorageProvider;
    this.fileIOProcessorProvider = fileIOProcessorProvider;
    this.ocrSettingsProvider = ocrSettingsProvider;
    this.bitmapBinarizerProvider = bitmapBinarizerProvider;
    this.blobManagerProvider = blobManagerProvider;
  }

  @Override
  public OcrEngine get() {
    // Java evaluates arguments left to right, so the providers are queried in parameter order; if
    // one throws, the later ones are never queried and the module method is not reached.
    return ocrEngine(module, contextProvider.get(), sapManagerProvider.get(), blobStoreStrategyProvider.get(), pageFileStorageProvider.get(), fileIOProcessorProvider.get(), ocrSettingsProvider.get(), bitmapBinarizerProvider.get(), blobManagerProvider.get());
  }

  /**
   * Static counterpart of the constructor: it takes the same nine arguments in the same order and
   * returns a new factory on each call.
   */
  public static GalleroSdkModule_OcrEngineFactory create(GalleroSdkModule module,
      Provider<Context> contextProvider, Provider<SapManager> sapManagerProvider,
      Provider<BlobStoreStrategy> blobStoreStrategyProvider,
      Provider<PageFileStorage> pageFileStorageProvider,
      Provider<FileIOProcessor> fileIOProcessorProvider,
      Provider<OcrSettings> ocrSettingsProvider,
      Provider<OcrPdfGenerator.BitmapBinarizer> bitmapBinarizerProvider,
      Provider<BlobManager> blobManagerProvider) {
    return new GalleroSdkModule_OcrEngineFactory(module, contextProvider, sapManagerProvider, blobStoreStrategyProvider, pageFileStorageProvider, fileIOProcessorProvider, ocrSettingsProvider, bitmapBinarizerProvider, blobManagerProvider);
  }

  public static OcrEngine ocrEngine(GalleroSdkModule instance, Context context,
      SapManager sapManager, BlobStoreStrategy blobStoreStrategy, PageFileStorage pageFileStorage,
      FileIOProcessor fileIOProcessor, OcrSettings ocrSettings,
      OcrPdfGenerator.BitmapBinarizer bitmapBinarizer, BlobManager blobManager) {
    // checkNotNullFromProvides throws a NullPointerException if the module method returns null, so
    // this method returns a non-null engine or throws.
    return Preconditions.checkNotNullFromProvides(instance.ocrEngine(context, sapManager, blobStoreStrategy, pageFileStorage, fileIOProcessor, ocrSettings, bitmapBinarizer, blobManager));
  }
}
