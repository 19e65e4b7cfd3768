/*
 * Builds FilterDraftDocumentPageUseCase for Dagger. Each get call takes a processor from the
 * provider and hands it to newInstance, which constructs a new use case.
 */
package io.gallero.sdk.ui.view.interactor;

import dagger.internal.Factory;

import io.gallero.sdk.docprocessing.legacy.DraftPageProcessor;

import javax.inject.Provider;

/**
 * Dagger factory of FilterDraftDocumentPageUseCase from its DraftPageProcessor.
 */
public final class FilterDraftDocumentPageUseCase_Factory implements Factory<FilterDraftDocumentPageUseCase> {
  /**
   * Stored unresolved, so the processor is obtained on each get call and its lifetime follows the
   * provider's scope.
   */
  private final Provider<DraftPageProcessor> draftPageProcessorProvider;

  public FilterDraftDocumentPageUseCase_Factory(Provider<DraftPageProcessor> draftPageProcessorProvider) {
    this.draftPageProcessorProvider = draftPageProcessorProvider;
  }

  @Override
  public FilterDraftDocumentPageUseCase get() {
    return newInstance(draftPageProcessorProvider.get());
  }

  /**
   * Only wraps the provider, so nothing is resolved until get is called.
   */
  public static FilterDraftDocumentPageUseCase_Factory create(Provider<DraftPageProcessor> draftPageProcessorProvider) {
    return new FilterDraftDocumentPageUseCase_Factory(draftPageProcessorProvider);
  }

  public static FilterDraftDocumentPageUseCase newInstance(DraftPageProcessor draftPageProcessor) {
    return new FilterDraftDocumentPageUseCase(draftPageProcessor);
  }
}
