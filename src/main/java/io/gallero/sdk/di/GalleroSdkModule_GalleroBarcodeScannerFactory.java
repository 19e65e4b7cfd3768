/*
 * Supplies a BarcodeScanner to the graph by taking a SapManager from its provider and passing it
 * to the module's galleroBarcodeScanner, with a null check on the result.
 */
package io.gallero.sdk.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.gallero.sap.SapManager;
import io.gallero.sdk.barcode.BarcodeScanner;

import javax.inject.Provider;

/**
 * Factory for BarcodeScanner. The module method is galleroBarcodeScanner without a "provides"
 * prefix, and this class and its static method follow that name.
 */
public final class GalleroSdkModule_GalleroBarcodeScannerFactory implements Factory<BarcodeScanner> {
  private final GalleroSdkModule module;

  private final Provider<SapManager> sapManagerProvider;

  public GalleroSdkModule_GalleroBarcodeScannerFactory(GalleroSdkModule module,
      Provider<SapManager> sapManagerProvider) {
    this.module = module;
    this.sapManagerProvider = sapManagerProvider;
  }

  @Override
  public BarcodeScanner get() {
    // Each call asks the provider for a SapManager again and goes through the static method, so
    // get() and direct callers share one null check.
    return galleroBarcodeScanner(module, sapManagerProvider.get());
  }

  public static GalleroSdkModule_GalleroBarcodeScannerFactory create(GalleroSdkModule module,
      Provider<SapManager> sapManagerProvider) {
    return new GalleroSdkModule_GalleroBarcodeScannerFactory(module, sapManagerProvider);
  }

  /**
   * Lets callers that already hold a SapManager skip the provider; a null from the module raises
   * NullPointerException.
   */
  public static BarcodeScanner galleroBarcodeScanner(GalleroSdkModule instance, SapManager sapManager) {
    return Preconditions.checkNotNullFromProvides(instance.galleroBarcodeScanner(sapManager));
  }
}
