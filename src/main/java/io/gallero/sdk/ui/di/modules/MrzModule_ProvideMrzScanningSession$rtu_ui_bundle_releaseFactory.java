/*
 * Lets Dagger obtain the MrzScanningSession from MrzModule. get() calls the static helper with the
 * held module, and the helper returns the module's session after a null check. The factory caches
 * nothing, so it returns whatever the module gives on each call.
 */
package io.gallero.sdk.ui.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.gallero.sdk.ui.view.mrz.MrzScanningSession;

/**
 * Hands out the scanning session that the MrzModule was built with.
 */
public final class MrzModule_ProvideMrzScanningSession$rtu_ui_bundle_releaseFactory implements Factory<MrzScanningSession> {
  private final MrzModule module;

  public MrzModule_ProvideMrzScanningSession$rtu_ui_bundle_releaseFactory(MrzModule module) {
    this.module = module;
  }

  @Override
  public MrzScanningSession get() {
    return provideMrzScanningSession$rtu_ui_bundle_release(module);
  }

  public static MrzModule_ProvideMrzScanningSession$rtu_ui_bundle_releaseFactory create(MrzModule module) {
    return new MrzModule_ProvideMrzScanningSession$rtu_ui_bundle_releaseFactory(module);
  }

  /**
   * Throws a NullPointerException when the module yields no session.
   */
  public static MrzScanningSession provideMrzScanningSession$rtu_ui_bundle_release(MrzModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideMrzScanningSession$rtu_ui_bundle_release());
  }
}
