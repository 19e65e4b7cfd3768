/*
 * Builds FinalizePagesUseCase for Dagger. Each get call takes a storage processor from the
 * provider and passes it to newInstance, which constructs a new use case.
 */
package io.gallero.sdk.ui.view.interactor;

import dagger.internal.Factory;

import io.gallero.sdk.persistence.page.legacy.draft.DraftPageStorageProcessor;

import javax.inject.Provider;

/**
 * Dagger factory of FinalizePagesUseCase from its DraftPageStorageProcessor.
 */
public final class FinalizePagesUseCase_Factory implements Factory<FinalizePagesUseCase> {
  /**
   * Kept as a provider, so the storage processor is resolved only when get runs and follows the
   * provider's scope.
   */
  private final Provider<DraftPageStorageProcessor> draftPageStorageProcessorProvider;

  public FinalizePagesUseCase_Factory(Provider<DraftPageStorageProcessor> draftPageStorageProcessorProvider) {
    this.draftPageStorageProcessorProvider = draftPageStorageProcessorProvider;
  }

  @Override
  public FinalizePagesUseCase get() {
    return newInstance(draftPageStorageProcessorProvider.get());
  }

  public static FinalizePagesUseCase_Factory create(Provider<DraftPageStorageProcessor> draftPageStorageProcessorProvider) {
    // Only stores the provider; nothing is resolved here.
    return new FinalizePagesUseCase_Factory(draftPageStorageProcessorProvider);
  }

  public static FinalizePagesUseCase newInstance(DraftPageStorageProcessor draftPageStorageProcessor) {
    return new FinalizePagesUseCase(draftPageStorageProcessor);
  }
}
