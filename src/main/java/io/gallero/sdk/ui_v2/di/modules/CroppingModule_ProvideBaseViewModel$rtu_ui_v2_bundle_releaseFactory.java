/*
 * Supplies a CroppingHostViewModel from CroppingModule. get and the static provide method call the
 * module on every use and reject a null result.
 */
package io.gallero.sdk.ui_v2.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.gallero.sdk.ui_v2.document.screen.CroppingHostViewModel;

public final class CroppingModule_ProvideBaseViewModel$rtu_ui_v2_bundle_releaseFactory implements Factory<CroppingHostViewModel> {
  private final CroppingModule module;

  public CroppingModule_ProvideBaseViewModel$rtu_ui_v2_bundle_releaseFactory(
      CroppingModule module) {
    this.module = module;
  }

  @Override
  public CroppingHostViewModel get() {
    // Nothing is stored between calls, so any sharing of the instance depends on what the module
    // returns.
    return provideBaseViewModel$rtu_ui_v2_bundle_release(module);
  }

  public static CroppingModule_ProvideBaseViewModel$rtu_ui_v2_bundle_releaseFactory create(
      CroppingModule module) {
    return new CroppingModule_ProvideBaseViewModel$rtu_ui_v2_bundle_releaseFactory(module);
  }

  public static CroppingHostViewModel provideBaseViewModel$rtu_ui_v2_bundle_release(
      CroppingModule module) {
    // A null from the module makes checkNotNullFromProvides throw NullPointerException.
    return Preconditions.checkNotNullFromProvides(module.provideBaseViewModel$rtu_ui_v2_bundle_release());
  }
}
