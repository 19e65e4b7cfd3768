/*
 * Supplies CroppingConfiguration from CroppingBaseModule. get and the static provide method call
 * the module method on each use and reject a null return.
 */
package io.gallero.sdk.ui_v2.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.gallero.sdk.ui_v2.document.configuration.CroppingConfiguration;

public final class CroppingBaseModule_ProvideCroppingConfiguration$rtu_ui_v2_bundle_releaseFactory implements Factory<CroppingConfiguration> {
  private final CroppingBaseModule module;

  public CroppingBaseModule_ProvideCroppingConfiguration$rtu_ui_v2_bundle_releaseFactory(
      CroppingBaseModule module) {
    this.module = module;
  }

  @Override
  public CroppingConfiguration get() {
    // Nothing is memoised here, so each call reflects the module's current return value.
    return provideCroppingConfiguration$rtu_ui_v2_bundle_release(module);
  }

  public static CroppingBaseModule_ProvideCroppingConfiguration$rtu_ui_v2_bundle_releaseFactory create(
      CroppingBaseModule module) {
    return new CroppingBaseModule_ProvideCroppingConfiguration$rtu_ui_v2_bundle_releaseFactory(module);
  }

  public static CroppingConfiguration provideCroppingConfiguration$rtu_ui_v2_bundle_release(
      CroppingBaseModule module) {
    // checkNotNullFromProvides throws NullPointerException if the module yields null, so
    // dependents such as the base cropping ViewModel never receive a null configuration.
    return Preconditions.checkNotNullFromProvides(module.provideCroppingConfiguration$rtu_ui_v2_bundle_release());
  }
}
