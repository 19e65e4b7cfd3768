/*
 * Constructs RemoveDraftPageUseCase for Dagger with a Cleaner taken from the provider on every get
 * call, so each call yields a new use case.
 */
package io.gallero.sdk.ui.view.interactor;

import dagger.internal.Factory;

import io.gallero.sdk.persistence.cleanup.Cleaner;

import javax.inject.Provider;

/**
 * Dagger factory of RemoveDraftPageUseCase from its Cleaner.
 */
public final class RemoveDraftPageUseCase_Factory implements Factory<RemoveDraftPageUseCase> {
  /**
   * Kept as a provider, so the cleaner is fetched only when get runs.
   */
  private final Provider<Cleaner> cleanerProvider;

  public RemoveDraftPageUseCase_Factory(Provider<Cleaner> cleanerProvider) {
    this.cleanerProvider = cleanerProvider;
  }

  @Override
  public RemoveDraftPageUseCase get() {
    return newInstance(cleanerProvider.get());
  }

  public static RemoveDraftPageUseCase_Factory create(Provider<Cleaner> cleanerProvider) {
    return new RemoveDraftPageUseCase_Factory(cleanerProvider);
  }

  public static RemoveDraftPageUseCase newInstance(Cleaner cleaner) {
    return new RemoveDraftPageUseCase(cleaner);
  }
}
