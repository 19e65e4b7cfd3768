/*
 * Wires the image fetcher factory: get resolves a FileIOProcessor and asks
 * ImageFetcherFactoryModule to build the fetcher factory from it. The result is checked for null
 * before it is returned.
 */
package io.gallero.sdk.ui_v2.di.modules;

import coil.fetch.Fetcher;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.gallero.sdk.persistence.fileio.FileIOProcessor;
import io.gallero.sdk.ui_v2.common.utils.GalleroImageUri;

import javax.inject.Provider;

/**
 * Supplies the Coil fetcher factory for GalleroImageUri values, built by the module from a
 * FileIOProcessor.
 */
public final class ImageFetcherFactoryModule_BindImageFetcherFactoryFactory implements Factory<Fetcher.Factory<GalleroImageUri>> {
  private final ImageFetcherFactoryModule module;

  /**
   * This is the only dependency. The processor is fetched on each get, so a new fetcher factory is
   * built per call unless the binding itself shares instances.
   */
  private final Provider<FileIOProcessor> fileIOProcessorProvider;

  public ImageFetcherFactoryModule_BindImageFetcherFactoryFactory(ImageFetcherFactoryModule module,
      Provider<FileIOProcessor> fileIOProcessorProvider) {
    this.module = module;
    this.fileIOProcessorProvider = fileIOProcessorProvider;
  }

  @Override
  public Fetcher.Factory<GalleroImageUri> get() {
    // The module instance is passed explicitly because bindImageFetcherFactory is an instance
    // method on the module, not a static one.
    return bindImageFetcherFactory(module, fileIOProcessorProvider.get());
  }

  public static ImageFetcherFactoryModule_BindImageFetcherFactoryFactory create(
      ImageFetcherFactoryModule module, Provider<FileIOProcessor> fileIOProcessorProvider) {
    return new ImageFetcherFactoryModule_BindImageFetcherFactoryFactory(module, fileIOProcessorProvider);
  }

  /**
   * Callers with a FileIOProcessor already in hand can build the fetcher factory through this
   * method without creating the factory object. It applies the same null check as get.
   */
  public static Fetcher.Factory<GalleroImageUri> bindImageFetcherFactory(ImageFetcherFactoryModule instance,
      FileIOProcessor fileIOProcessor) {
    return Preconditions.checkNotNullFromProvides(instance.bindImageFetcherFactory(fileIOProcessor));
  }
}
