/*
 * Provides a HealthInsuranceCardScanner by resolving a SapManager and passing it to the module's
 * providesHICScanner, with the result checked for null.
 */
package io.gallero.sdk.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.gallero.sap.SapManager;
import io.gallero.sdk.hicscanner.HealthInsuranceCardScanner;

import javax.inject.Provider;

/**
 * Keeps the SapManager behind a provider, so it is fetched on each get() rather than when the
 * factory is built.
 */
public final class GalleroSdkModule_ProvidesHICScannerFactory implements Factory<HealthInsuranceCardScanner> {
  private final GalleroSdkModule module;

  private final Provider<SapManager> sapManagerProvider;

  public GalleroSdkModule_ProvidesHICScannerFactory(GalleroSdkModule module,
      Provider<SapManager> sapManagerProvider) {
    this.module = module;
    this.sapManagerProvider = sapManagerProvider;
  }

  @Override
  public HealthInsuranceCardScanner get() {
    return providesHICScanner(module, sapManagerProvider.get());
  }

  public static GalleroSdkModule_ProvidesHICScannerFactory create(GalleroSdkModule module,
      Provider<SapManager> sapManagerProvider) {
    return new GalleroSdkModule_ProvidesHICScannerFactory(module, sapManagerProvider);
  }

  /**
   * Usable directly with a SapManager in hand; a null from the module raises NullPointerException.
   */
  public static HealthInsuranceCardScanner providesHICScanner(GalleroSdkModule instance,
      SapManager sapManager) {
    return Preconditions.checkNotNullFromProvides(instance.providesHICScanner(sapManager));
  }
}
