/*
 * Supplies the page storage settings to the dependency graph: get and the static provide method
 * both ask the wrapped SdkStorageModule for them.
 */
package io.gallero.sdk.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.gallero.sdk.persistence.page.PageStorageSettings;

/**
 * Factory for the page storage settings.
 */
public final class SdkStorageModule_ProvidePageStorageSettingsFactory implements Factory<PageStorageSettings> {
  private final SdkStorageModule module;

  public SdkStorageModule_ProvidePageStorageSettingsFactory(SdkStorageModule module) {
    this.module = module;
  }

  @Override
  public PageStorageSettings get() {
    return providePageStorageSettings(module);
  }

  public static SdkStorageModule_ProvidePageStorageSettingsFactory create(SdkStorageModule module) {
    return new SdkStorageModule_ProvidePageStorageSettingsFactory(module);
  }

  /**
   * Lets callers provide without a factory instance; checkNotNullFromProvides throws when the
   * module returns null, so get never hands out null.
   */
  public static PageStorageSettings providePageStorageSettings(SdkStorageModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.providePageStorageSettings());
  }
}
