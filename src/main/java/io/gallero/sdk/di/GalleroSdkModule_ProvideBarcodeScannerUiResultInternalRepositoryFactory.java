/*
 * Supplies a ResultRepository<Object> built from a set of ResultStorage<Object> values, which a
 * single provider resolves when get() runs. The static method passes that set to the module as
 * received and rejects a null repository.
 */
package io.gallero.sdk.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.gallero.sdk.ui.result.ResultRepository;
import io.gallero.sdk.ui.result.ResultStorage;

import java.util.Set;

import javax.inject.Provider;

public final class GalleroSdkModule_ProvideBarcodeScannerUiResultInternalRepositoryFactory implements Factory<ResultRepository<Object>> {
  private final GalleroSdkModule module;

  private final Provider<Set<ResultStorage<Object>>> storagesProvider;

  public GalleroSdkModule_ProvideBarcodeScannerUiResultInternalRepositoryFactory(
      GalleroSdkModule module, Provider<Set<ResultStorage<Object>>> storagesProvider) {
    this.module = module;
    this.storagesProvider = storagesProvider;
  }

  @Override
  public ResultRepository<Object> get() {
    // The set is fetched again on every call, so each repository receives whatever collection the
    // provider yields at that moment, not one captured at construction.
    return provideBarcodeScannerUiResultInternalRepository(module, storagesProvider.get());
  }

  public static GalleroSdkModule_ProvideBarcodeScannerUiResultInternalRepositoryFactory create(
      GalleroSdkModule module, Provider<Set<ResultStorage<Object>>> storagesProvider) {
    return new GalleroSdkModule_ProvideBarcodeScannerUiResultInternalRepositoryFactory(module, storagesProvider);
  }

  public static ResultRepository<Object> provideBarcodeScannerUiResultInternalRepository(
      GalleroSdkModule instance, Set<ResultStorage<Object>> storages) {
    return Preconditions.checkNotNullFromProvides(instance.provideBarcodeScannerUiResultInternalRepository(storages));
  }
}
