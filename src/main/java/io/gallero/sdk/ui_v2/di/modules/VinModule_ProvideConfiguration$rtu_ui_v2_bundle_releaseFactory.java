/*
 * Supplies the VIN scanner screen configuration for Dagger by calling the module's
 * provideConfiguration$rtu_ui_v2_bundle_release on every get, with no other inputs.
 */
package io.gallero.sdk.ui_v2.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.gallero.sdk.ui_v2.vin.configuration.VinScannerScreenConfiguration;

public final class VinModule_ProvideConfiguration$rtu_ui_v2_bundle_releaseFactory implements Factory<VinScannerScreenConfiguration> {
  private final VinModule module;

  public VinModule_ProvideConfiguration$rtu_ui_v2_bundle_releaseFactory(VinModule module) {
    this.module = module;
  }

  @Override
  public VinScannerScreenConfiguration get() {
    // No caching: each get reaches the module again.
    return provideConfiguration$rtu_ui_v2_bundle_release(module);
  }

  public static VinModule_ProvideConfiguration$rtu_ui_v2_bundle_releaseFactory create(
      VinModule module) {
    return new VinModule_ProvideConfiguration$rtu_ui_v2_bundle_releaseFactory(module);
  }

  public static VinScannerScreenConfiguration provideConfiguration$rtu_ui_v2_bundle_release(
      VinModule instance) {
    // A null from the module fails here with NullPointerException instead of being handed out.
    return Preconditions.checkNotNullFromProvides(instance.provideConfiguration$rtu_ui_v2_bundle_release());
  }
}
