/*
 * Supplies an ImageFileIOProcessor by passing the resolved FileIOProcessor to
 * SdkStorageModule.provideImageFileIOProcessor and rejecting null. Whether the two share one
 * instance depends on that module method and on how the FileIOProcessor provider is scoped.
 */
package io.gallero.sdk.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.gallero.sdk.persistence.fileio.FileIOProcessor;
import io.gallero.sdk.persistence.fileio.ImageFileIOProcessor;

import javax.inject.Provider;

/**
 * Factory for the ImageFileIOProcessor, which is the FileIOProcessor itself.
 */
public final class SdkStorageModule_ProvideImageFileIOProcessorFactory implements Factory<ImageFileIOProcessor> {
  private final SdkStorageModule module;

  private final Provider<FileIOProcessor> fileIOProcessorProvider;

  public SdkStorageModule_ProvideImageFileIOProcessorFactory(SdkStorageModule module, Provider<FileIOProcessor> fileIOProcessorProvider) {
    this.module = module;
    this.fileIOProcessorProvider = fileIOProcessorProvider;
  }

  @Override
  public ImageFileIOProcessor get() {
    // The FileIOProcessor is resolved on every call, so an exception from its provider stops the
    // call before the module is reached.
    return provideImageFileIOProcessor(module, fileIOProcessorProvider.get());
  }

  public static SdkStorageModule_ProvideImageFileIOProcessorFactory create(SdkStorageModule module, Provider<FileIOProcessor> fileIOProcessorProvider) {
    return new SdkStorageModule_ProvideImageFileIOProcessorFactory(module, fileIOProcessorProvider);
  }

  public static ImageFileIOProcessor provideImageFileIOProcessor(SdkStorageModule instance, FileIOProcessor fileIOProcessor) {
    // A null from the module raises a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideImageFileIOProcessor(fileIOProcessor));
  }
}
