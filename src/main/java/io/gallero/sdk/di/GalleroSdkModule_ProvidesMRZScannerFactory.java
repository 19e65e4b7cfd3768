/*
 * Provides an MrzScanner by resolving a SapManager and handing it to the module's
 * providesMRZScanner, which must not return null.
 */
package io.gallero.sdk.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.gallero.sap.SapManager;
import io.gallero.sdk.mrz.MrzScanner;

import javax.inject.Provider;

/**
 * Stores the module and a SapManager provider only; each get() resolves the manager again.
 */
public final class GalleroSdkModule_ProvidesMRZScannerFactory implements Factory<MrzScanner> {
  private final GalleroSdkModule module;

  private final Provider<SapManager> sapManagerProvider;

  public GalleroSdkModule_ProvidesMRZScannerFactory(GalleroSdkModule module,
      Provider<SapManager> sapManagerProvider) {
    this.module = module;
    this.sapManagerProvider = sapManagerProvider;
  }

  @Override
  public MrzScanner get() {
    return providesMRZScanner(module, sapManagerProvider.get());
  }

  public static GalleroSdkModule_ProvidesMRZScannerFactory create(GalleroSdkModule module,
      Provider<SapManager> sapManagerProvider) {
    return new GalleroSdkModule_ProvidesMRZScannerFactory(module, sapManagerProvider);
  }

  /**
   * A null scanner from the module ends in NullPointerException.
   */
  public static MrzScanner providesMRZScanner(GalleroSdkModule instance, SapManager sapManager) {
    return Preconditions.checkNotNullFromProvides(instance.providesMRZScanner(sapManager));
  }
}
