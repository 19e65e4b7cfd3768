/*
 * Supplies the MRZ scanner screen configuration by calling MrzModule on each get. The factory has
 * no dependency besides the module, and a null from the module fails with NullPointerException.
 */
package io.gallero.sdk.ui_v2.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.gallero.sdk.ui_v2.mrz.configuration.MrzScannerScreenConfiguration;

public final class MrzModule_ProvideMrzScannerConfiguration$rtu_ui_v2_bundle_releaseFactory implements Factory<MrzScannerScreenConfiguration> {
  private final MrzModule module;

  public MrzModule_ProvideMrzScannerConfiguration$rtu_ui_v2_bundle_releaseFactory(MrzModule module) {
    this.module = module;
  }

  @Override
  public MrzScannerScreenConfiguration get() {
    return provideMrzScannerConfiguration$rtu_ui_v2_bundle_release(module);
  }

  public static MrzModule_ProvideMrzScannerConfiguration$rtu_ui_v2_bundle_releaseFactory create(
      MrzModule module) {
    return new MrzModule_ProvideMrzScannerConfiguration$rtu_ui_v2_bundle_releaseFactory(module);
  }

  public static MrzScannerScreenConfiguration provideMrzScannerConfiguration$rtu_ui_v2_bundle_release(
      MrzModule instance) {
    // No value is cached between calls, so how often the module method runs depends on how often
    // get is called and on the scoping of this factory.
    return Preconditions.checkNotNullFromProvides(instance.provideMrzScannerConfiguration$rtu_ui_v2_bundle_release());
  }
}
