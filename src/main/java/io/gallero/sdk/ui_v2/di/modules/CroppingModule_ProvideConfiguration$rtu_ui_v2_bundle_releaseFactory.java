/*
 * Supplies CroppingConfiguration from CroppingModule. get and the static provide method call the
 * module method on each use and reject a null return.
 */
package io.gallero.sdk.ui_v2.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.gallero.sdk.ui_v2.document.configuration.CroppingConfiguration;

public final class CroppingModule_ProvideConfiguration$rtu_ui_v2_bundle_releaseFactory implements Factory<CroppingConfiguration> {
  private final CroppingModule module;

  public CroppingModule_ProvideConfiguration$rtu_ui_v2_bundle_releaseFactory(
      CroppingModule module) {
    this.module = module;
  }

  @Override
  public CroppingConfiguration get() {
    // Routing through the static method keeps a single null check for both access paths.
    return provideConfiguration$rtu_ui_v2_bundle_release(module);
  }

  public static CroppingModule_ProvideConfiguration$rtu_ui_v2_bundle_releaseFactory create(
      CroppingModule module) {
    return new CroppingModule_ProvideConfiguration$rtu_ui_v2_bundle_releaseFactory(module);
  }

  public static CroppingConfiguration provideConfiguration$rtu_ui_v2_bundle_release(
      CroppingModule module) {
    // checkNotNullFromProvides throws NullPointerException if the module method returns null.
    return Preconditions.checkNotNullFromProvides(module.provideConfiguration$rtu_ui_v2_bundle_release());
  }
}
