/*
 * Provides a VinScanner by fetching a SapManager and handing it to
 * GalleroSdkModule.provideVinScanner, with the result null-checked before it is returned.
 */
package io.gallero.sdk.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.gallero.sap.SapManager;
import io.gallero.sdk.vin.VinScanner;

import javax.inject.Provider;

public final class GalleroSdkModule_ProvideVinScannerFactory implements Factory<VinScanner> {
  private final GalleroSdkModule module;

  private final Provider<SapManager> sapManagerProvider;

  public GalleroSdkModule_ProvideVinScannerFactory(GalleroSdkModule module,
      Provider<SapManager> sapManagerProvider) {
    this.module = module;
    this.sapManagerProvider = sapManagerProvider;
  }

  @Override
  public VinScanner get() {
    // The SapManager is obtained when get() runs, not when the factory is built, and no value is
    // cached between calls.
    return provideVinScanner(module, sapManagerProvider.get());
  }

  public static GalleroSdkModule_ProvideVinScannerFactory create(GalleroSdkModule module,
      Provider<SapManager> sapManagerProvider) {
    return new GalleroSdkModule_ProvideVinScannerFactory(module, sapManagerProvider);
  }

  public static VinScanner provideVinScanner(GalleroSdkModule instance, SapManager sapManager) {
    // Throws NullPointerException if the module returns null; otherwise the scanner is returned as
    // is.
    return Preconditions.checkNotNullFromProvides(instance.provideVinScanner(sapManager));
  }
}
