/*
 * Supplies the MrzNativeConfiguration by calling MrzModule each time get runs. A null result is
 * rejected with NullPointerException.
 */
package io.gallero.sdk.ui_v2.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.gallero.sdk.ui_v2.mrz.configuration.MrzNativeConfiguration;

public final class MrzModule_ProvideNativeConfiguration$rtu_ui_v2_bundle_releaseFactory implements Factory<MrzNativeConfiguration> {
  private final MrzModule module;

  public MrzModule_ProvideNativeConfiguration$rtu_ui_v2_bundle_releaseFactory(MrzModule module) {
    this.module = module;
  }

  @Override
  public MrzNativeConfiguration get() {
    // Delegates to the static method so that the instance path and the static path share one null
    // check.
    return provideNativeConfiguration$rtu_ui_v2_bundle_release(module);
  }

  public static MrzModule_ProvideNativeConfiguration$rtu_ui_v2_bundle_releaseFactory create(
      MrzModule module) {
    return new MrzModule_ProvideNativeConfiguration$rtu_ui_v2_bundle_releaseFactory(module);
  }

  public static MrzNativeConfiguration provideNativeConfiguration$rtu_ui_v2_bundle_release(
      MrzModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideNativeConfiguration$rtu_ui_v2_bundle_release());
  }
}
