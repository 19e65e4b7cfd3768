/*
 * Supplies the Android argument Bundle held by CroppingModule. get and the static provide method
 * call the module on every use and reject null.
 */
package io.gallero.sdk.ui_v2.di.modules;

import android.os.Bundle;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CroppingModule_ProvideArgumentsBundle$rtu_ui_v2_bundle_releaseFactory implements Factory<Bundle> {
  private final CroppingModule module;

  public CroppingModule_ProvideArgumentsBundle$rtu_ui_v2_bundle_releaseFactory(
      CroppingModule module) {
    this.module = module;
  }

  @Override
  public Bundle get() {
    // Each call asks the module again, and no copy of the Bundle is made here.
    return provideArgumentsBundle$rtu_ui_v2_bundle_release(module);
  }

  public static CroppingModule_ProvideArgumentsBundle$rtu_ui_v2_bundle_releaseFactory create(
      CroppingModule module) {
    return new CroppingModule_ProvideArgumentsBundle$rtu_ui_v2_bundle_releaseFactory(module);
  }

  public static Bundle provideArgumentsBundle$rtu_ui_v2_bundle_release(CroppingModule module) {
    // checkNotNullFromProvides throws NullPointerException when the module returns null, so
    // consumers may read from the Bundle without a null check.
    return Preconditions.checkNotNullFromProvides(module.provideArgumentsBundle$rtu_ui_v2_bundle_release());
  }
}
