/*
 * Provides the DraftPageStorage by passing the resolved PageStorageSettings to
 * SdkStorageModule.provideDraftPageStorage and rejecting a null result. The same
 * PageStorageSettings type also feeds the legacy and document page storage factories in this
 * package.
 */
package io.gallero.sdk.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.gallero.sdk.persistence.page.PageStorageSettings;
import io.gallero.sdk.persistence.page.legacy.draft.DraftPageStorage;

import javax.inject.Provider;

/**
 * Factory for the draft page locations.
 */
public final class SdkStorageModule_ProvideDraftPageStorageFactory implements Factory<DraftPageStorage> {
  private final SdkStorageModule module;

  private final Provider<PageStorageSettings> pageStorageSettingsProvider;

  public SdkStorageModule_ProvideDraftPageStorageFactory(SdkStorageModule module, Provider<PageStorageSettings> pageStorageSettingsProvider) {
    this.module = module;
    this.pageStorageSettingsProvider = pageStorageSettingsProvider;
  }

  @Override
  public DraftPageStorage get() {
    // The settings are resolved anew on each call, and the module then builds from them.
    return provideDraftPageStorage(module, pageStorageSettingsProvider.get());
  }

  public static SdkStorageModule_ProvideDraftPageStorageFactory create(SdkStorageModule module, Provider<PageStorageSettings> pageStorageSettingsProvider) {
    return new SdkStorageModule_ProvideDraftPageStorageFactory(module, pageStorageSettingsProvider);
  }

  public static DraftPageStorage provideDraftPageStorage(SdkStorageModule instance, PageStorageSettings pageStorageSettings) {
    // Throws a NullPointerException if the module returns null.
    return Preconditions.checkNotNullFromProvides(instance.provideDraftPageStorage(pageStorageSettings));
  }
}
