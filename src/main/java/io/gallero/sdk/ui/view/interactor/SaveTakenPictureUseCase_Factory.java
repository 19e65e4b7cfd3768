/*
 * Constructs SaveTakenPictureUseCase for Dagger. get takes a DraftPageFileStorage from the
 * provider and passes it to newInstance, so every call yields a new use case.
 */
package io.gallero.sdk.ui.view.interactor;

import dagger.internal.Factory;

import io.gallero.sdk.persistence.page.legacy.draft.DraftPageFileStorage;

import javax.inject.Provider;

/**
 * Dagger factory of SaveTakenPictureUseCase from its DraftPageFileStorage.
 */
public final class SaveTakenPictureUseCase_Factory implements Factory<SaveTakenPictureUseCase> {
  /**
   * Resolved on each get call, so the storage's lifetime follows the provider's scope.
   */
  private final Provider<DraftPageFileStorage> draftPageFileStorageProvider;

  public SaveTakenPictureUseCase_Factory(Provider<DraftPageFileStorage> draftPageFileStorageProvider) {
    this.draftPageFileStorageProvider = draftPageFileStorageProvider;
  }

  @Override
  public SaveTakenPictureUseCase get() {
    return newInstance(draftPageFileStorageProvider.get());
  }

  public static SaveTakenPictureUseCase_Factory create(Provider<DraftPageFileStorage> draftPageFileStorageProvider) {
    // Only wraps the provider; no storage is fetched here.
    return new SaveTakenPictureUseCase_Factory(draftPageFileStorageProvider);
  }

  public static SaveTakenPictureUseCase newInstance(DraftPageFileStorage draftPageFileStorage) {
    return new SaveTakenPictureUseCase(draftPageFileStorage);
  }
}
