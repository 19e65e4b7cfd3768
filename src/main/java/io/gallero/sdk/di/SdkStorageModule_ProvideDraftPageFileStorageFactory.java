/*
 * Builds the DraftPageFileStorage from three resolved inputs, a DraftPageStorageProcessor, the
 * DraftPageStorage and the FileIOProcessor, which SdkStorageModule.provideDraftPageFileStorage
 * combines. The DraftPageStorage and FileIOProcessor types are the ones that
 * SdkStorageModule_ProvideDraftPageStorageFactory and
 * SdkStorageModule_ProvideFileIOProcessorFactory supply in this package. Nothing is stored between
 * calls, so each get() resolves all three again.
 */
package io.gallero.sdk.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.gallero.sdk.persistence.fileio.FileIOProcessor;
import io.gallero.sdk.persistence.page.legacy.draft.DraftPageFileStorage;
import io.gallero.sdk.persistence.page.legacy.draft.DraftPageStorage;
import io.gallero.sdk.persistence.page.legacy.draft.DraftPageStorageProcessor;

import javax.inject.Provider;

/**
 * Factory for the draft page file storage.
 */
public final class SdkStorageModule_ProvideDraftPageFileStorageFactory implements Factory<DraftPageFileStorage> {
  private final SdkStorageModule module;

  private final Provider<DraftPageStorageProcessor> draftPageStorageProcessorProvider;

  private final Provider<DraftPageStorage> draftPageStorageProvider;

  private final Provider<FileIOProcessor> fileIOProcessorProvider;

  public SdkStorageModule_ProvideDraftPageFileStorageFactory(SdkStorageModule module, Provider<DraftPageStorageProcessor> draftPageStorageProcessorProvider, Provider<DraftPageStorage> draftPageStorageProvider, Provider<FileIOProcessor> fileIOProcessorProvider) {
    this.module = module;
    this.draftPageStorageProcessorProvider = draftPageStorageProcessorProvider;
    this.draftPageStorageProvider = draftPageStorageProvider;
    this.fileIOProcessorProvider = fileIOProcessorProvider;
  }

  @Override
  public DraftPageFileStorage get() {
    // Arguments are evaluated left to right: the processor, then the page storage, then the file
    // I/O processor. An exception from one provider skips the remaining providers and the module
    // call.
    return provideDraftPageFileStorage(module, draftPageStorageProcessorProvider.get(), draftPageStorageProvider.get(), fileIOProcessorProvider.get());
  }

  public static SdkStorageModule_ProvideDraftPageFileStorageFactory create(SdkStorageModule module, Provider<DraftPageStorageProcessor> draftPageStorageProcessorProvider, Provider<DraftPageStorage> draftPageStorageProvider, Provider<FileIOProcessor> fileIOProcessorProvider) {
    return new SdkStorageModule_ProvideDraftPageFileStorageFactory(module, draftPageStorageProcessorProvider, draftPageStorageProvider, fileIOProcessorProvider);
  }

  public static DraftPageFileStorage provideDraftPageFileStorage(SdkStorageModule instance, DraftPageStorageProcessor draftPageStorageProcessor, DraftPageStorage draftPageStorage, FileIOProcessor fileIOProcessor) {
    // The module's result goes through checkNotNullFromProvides, so a null surfaces as a
    // NullPointerException here instead of at the place where the value is injected.
    return Preconditions.checkNotNullFromProvides(instance.provideDraftPageFileStorage(draftPageStorageProcessor, draftPageStorage, fileIOProcessor));
  }
}
