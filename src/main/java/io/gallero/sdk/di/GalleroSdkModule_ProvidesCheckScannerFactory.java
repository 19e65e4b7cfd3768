/*
 * Supplies a CheckScanner built by GalleroSdkModule.providesCheckScanner from a SapManager
 * obtained through a provider.
 */
package io.gallero.sdk.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.gallero.sap.SapManager;
import io.gallero.sdk.check.CheckScanner;

import javax.inject.Provider;

public final class GalleroSdkModule_ProvidesCheckScannerFactory implements Factory<CheckScanner> {
  private final GalleroSdkModule module;

  private final Provider<SapManager> sapManagerProvider;

  public GalleroSdkModule_ProvidesCheckScannerFactory(GalleroSdkModule module,
      Provider<SapManager> sapManagerProvider) {
    this.module = module;
    this.sapManagerProvider = sapManagerProvider;
  }

  @Override
  public CheckScanner get() {
    // Fetches the SapManager on every call; this class caches nothing, so each call re-invokes the
    // module.
    return providesCheckScanner(module, sapManagerProvider.get());
  }

  public static GalleroSdkModule_ProvidesCheckScannerFactory create(GalleroSdkModule module,
      Provider<SapManager> sapManagerProvider) {
    return new GalleroSdkModule_ProvidesCheckScannerFactory(module, sapManagerProvider);
  }

  public static CheckScanner providesCheckScanner(GalleroSdkModule instance, SapManager sapManager) {
    // Lets code outside Dagger build a CheckScanner directly from a module and a SapManager; a
    // null result raises NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.providesCheckScanner(sapManager));
  }
}
