/*
 * Builds the legacy-package PageFileStorage from a PageStorageProcessor, a LegacyPageStorage and a
 * FileIOProcessor through SdkStorageModule.provideLegacyPageFileStorage. The type returned is
 * io.gallero.sdk.persistence.page.legacy.PageFileStorage. It is not the PageFileStorage in
 * io.gallero.sdk.persistence.page that SdkStorageModule_ProvidePageFileStorageFactory returns, so
 * the two factories feed different bindings. The LegacyPageStorage is the type
 * SdkStorageModule_ProvideLegacyPageStorageFactory supplies.
 */
package io.gallero.sdk.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.gallero.sdk.persistence.fileio.FileIOProcessor;
import io.gallero.sdk.persistence.page.legacy.LegacyPageStorage;
import io.gallero.sdk.persistence.page.legacy.PageFileStorage;
import io.gallero.sdk.persistence.page.legacy.PageStorageProcessor;

import javax.inject.Provider;

/**
 * Factory for the legacy page file storage.
 */
public final class SdkStorageModule_ProvideLegacyPageFileStorageFactory implements Factory<PageFileStorage> {
  private final SdkStorageModule module;

  private final Provider<PageStorageProcessor> pageStorageProcessorProvider;

  /**
   * Named pageStorageProvider, but it yields LegacyPageStorage, not DocumentPageStorage.
   */
  private final Provider<LegacyPageStorage> pageStorageProvider;

  private final Provider<FileIOProcessor> fileIOProcessorProvider;

  public SdkStorageModule_ProvideLegacyPageFileStorageFactory(SdkStorageModule module, Provider<PageStorageProcessor> pageStorageProcessorProvider, Provider<LegacyPageStorage> pageStorageProvider, Provider<FileIOProcessor> fileIOProcessorProvider) {
    this.module = module;
    this.pageStorageProcessorProvider = pageStorageProcessorProvider;
    this.pageStorageProvider = pageStorageProvider;
    this.fileIOProcessorProvider = fileIOProcessorProvider;
  }

  @Override
  public PageFileStorage get() {
    // All three inputs are resolved on each call in the order processor, storage, file I/O
    // processor, and are then passed to the module.
    return provideLegacyPageFileStorage(module, pageStorageProcessorProvider.get(), pageStorageProvider.get(), fileIOProcessorProvider.get());
  }

  public static SdkStorageModule_ProvideLegacyPageFileStorageFactory create(SdkStorageModule module, Provider<PageStorageProcessor> pageStorageProcessorProvider, Provider<LegacyPageStorage> pageStorageProvider, Provider<FileIOProcessor> fileIOProcessorProvider) {
    return new SdkStorageModule_ProvideLegacyPageFileStorageFactory(module, pageStorageProcessorProvider, pageStorageProvider, fileIOProcessorProvider);
  }

  public static PageFileStorage provideLegacyPageFileStorage(SdkStorageModule instance, PageStorageProcessor pageStorageProcessor, LegacyPageStorage pageStorage, FileIOProcessor fileIOProcessor) {
    // A null from the module becomes a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideLegacyPageFileStorage(pageStorageProcessor, pageStorage, fileIOProcessor));
  }
}
