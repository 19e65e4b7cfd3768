/*
 * Hands out the FileIOProcessor from SdkStorageModule.provideFileIOProcessor, which needs no
 * inputs, and throws a NullPointerException if that method returns null. The page file storage
 * factories and the image processor factory in this package each take a Provider<FileIOProcessor>.
 */
package io.gallero.sdk.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.gallero.sdk.persistence.fileio.FileIOProcessor;

/**
 * Factory for the FileIOProcessor, encrypting or not as the file storage settings say.
 */
public final class SdkStorageModule_ProvideFileIOProcessorFactory implements Factory<FileIOProcessor> {
  private final SdkStorageModule module;

  public SdkStorageModule_ProvideFileIOProcessorFactory(SdkStorageModule module) {
    this.module = module;
  }

  @Override
  public FileIOProcessor get() {
    // Calls the module again on each get().
    return provideFileIOProcessor(module);
  }

  public static SdkStorageModule_ProvideFileIOProcessorFactory create(SdkStorageModule module) {
    return new SdkStorageModule_ProvideFileIOProcessorFactory(module);
  }

  public static FileIOProcessor provideFileIOProcessor(SdkStorageModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideFileIOProcessor());
  }
}
