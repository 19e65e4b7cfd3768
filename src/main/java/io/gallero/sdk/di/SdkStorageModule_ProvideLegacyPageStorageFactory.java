/*
 * Provides the LegacyPageStorage by handing the resolved PageStorageSettings to
 * SdkStorageModule.provideLegacyPageStorage and rejecting a null result. Its output type is the
 * one SdkStorageModule_ProvideLegacyPageFileStorageFactory takes through its pageStorageProvider.
 */
package io.gallero.sdk.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.gallero.sdk.persistence.page.PageStorageSettings;
import io.gallero.sdk.persistence.page.legacy.LegacyPageStorage;

import javax.inject.Provider;

/**
 * Factory for the legacy page locations.
 */
public final class SdkStorageModule_ProvideLegacyPageStorageFactory implements Factory<LegacyPageStorage> {
  private final SdkStorageModule module;

  private final Provider<PageStorageSettings> pageStorageSettingsProvider;

  public SdkStorageModule_ProvideLegacyPageStorageFactory(SdkStorageModule module, Provider<PageStorageSettings> pageStorageSettingsProvider) {
    this.module = module;
    this.pageStorageSettingsProvider = pageStorageSettingsProvider;
  }

  @Override
  public LegacyPageStorage get() {
    // Each call resolves the settings and calls the module again, and no instance is kept here.
    return provideLegacyPageStorage(module, pageStorageSettingsProvider.get());
  }

  public static SdkStorageModule_ProvideLegacyPageStorageFactory create(SdkStorageModule module, Provider<PageStorageSettings> pageStorageSettingsProvider) {
    return new SdkStorageModule_ProvideLegacyPageStorageFactory(module, pageStorageSettingsProvider);
  }

  public static LegacyPageStorage provideLegacyPageStorage(SdkStorageModule instance, PageStorageSettings pageStorageSettings) {
    // A null from the module surfaces as a NullPointerException at this point.
    return Preconditions.checkNotNullFromProvides(instance.provideLegacyPageStorage(pageStorageSettings));
  }
}
