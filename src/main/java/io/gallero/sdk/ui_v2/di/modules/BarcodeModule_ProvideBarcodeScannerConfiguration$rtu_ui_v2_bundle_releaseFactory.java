/*
 * Supplies the barcode scanner screen configuration from a BarcodeModule. get() and the static
 * helper both call the module's provider method and reject a null result.
 */
package io.gallero.sdk.ui_v2.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.gallero.sdk.ui_v2.barcode.configuration.BarcodeScannerScreenConfiguration;

public final class BarcodeModule_ProvideBarcodeScannerConfiguration$rtu_ui_v2_bundle_releaseFactory implements Factory<BarcodeScannerScreenConfiguration> {
  private final BarcodeModule module;

  public BarcodeModule_ProvideBarcodeScannerConfiguration$rtu_ui_v2_bundle_releaseFactory(
      BarcodeModule module) {
    this.module = module;
  }

  @Override
  public BarcodeScannerScreenConfiguration get() {
    // Nothing is cached here, so every get() calls the module method again.
    return provideBarcodeScannerConfiguration$rtu_ui_v2_bundle_release(module);
  }

  public static BarcodeModule_ProvideBarcodeScannerConfiguration$rtu_ui_v2_bundle_releaseFactory create(
      BarcodeModule module) {
    return new BarcodeModule_ProvideBarcodeScannerConfiguration$rtu_ui_v2_bundle_releaseFactory(module);
  }

  public static BarcodeScannerScreenConfiguration provideBarcodeScannerConfiguration$rtu_ui_v2_bundle_release(
      BarcodeModule instance) {
    // checkNotNullFromProvides throws NullPointerException when the module returns null, so a null
    // configuration never reaches dependents.
    return Preconditions.checkNotNullFromProvides(instance.provideBarcodeScannerConfiguration$rtu_ui_v2_bundle_release());
  }
}
