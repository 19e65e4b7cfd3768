/*
 * Supplies a CreditCardScanner by fetching a SapManager from its provider on each get() call and
 * passing it to the module's provideCreditCardScanner method. A null return from the module
 * becomes a NullPointerException, and no scanner is kept between calls.
 */
package io.gallero.sdk.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.gallero.sap.SapManager;
import io.gallero.sdk.creditcard.CreditCardScanner;

import javax.inject.Provider;

public final class GalleroSdkModule_ProvideCreditCardScannerFactory implements Factory<CreditCardScanner> {
  private final GalleroSdkModule module;

  private final Provider<SapManager> sapManagerProvider;

  public GalleroSdkModule_ProvideCreditCardScannerFactory(GalleroSdkModule module,
      Provider<SapManager> sapManagerProvider) {
    this.module = module;
    this.sapManagerProvider = sapManagerProvider;
  }

  @Override
  public CreditCardScanner get() {
    // Each call asks the provider for a SapManager again; whether that is the same instance each
    // time depends on how that binding is scoped.
    return provideCreditCardScanner(module, sapManagerProvider.get());
  }

  public static GalleroSdkModule_ProvideCreditCardScannerFactory create(GalleroSdkModule module,
      Provider<SapManager> sapManagerProvider) {
    return new GalleroSdkModule_ProvideCreditCardScannerFactory(module, sapManagerProvider);
  }

  public static CreditCardScanner provideCreditCardScanner(GalleroSdkModule instance,
      SapManager sapManager) {
    return Preconditions.checkNotNullFromProvides(instance.provideCreditCardScanner(sapManager));
  }
}
