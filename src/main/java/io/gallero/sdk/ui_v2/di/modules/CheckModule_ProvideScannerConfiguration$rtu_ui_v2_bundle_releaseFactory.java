/*
 * Supplies the check scanner screen configuration from a CheckModule. get() delegates to the
 * static helper, which calls the module and rejects a null result.
 */
package io.gallero.sdk.ui_v2.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.gallero.sdk.ui_v2.check.configuration.CheckScannerScreenConfiguration;

public final class CheckModule_ProvideScannerConfiguration$rtu_ui_v2_bundle_releaseFactory implements Factory<CheckScannerScreenConfiguration> {
  private final CheckModule module;

  public CheckModule_ProvideScannerConfiguration$rtu_ui_v2_bundle_releaseFactory(
      CheckModule module) {
    this.module = module;
  }

  @Override
  public CheckScannerScreenConfiguration get() {
    // Each get() asks the module again; a single shared instance requires wrapping this factory,
    // as the VIN component does with DoubleCheck for its own configuration.
    return provideScannerConfiguration$rtu_ui_v2_bundle_release(module);
  }

  public static CheckModule_ProvideScannerConfiguration$rtu_ui_v2_bundle_releaseFactory create(
      CheckModule module) {
    return new CheckModule_ProvideScannerConfiguration$rtu_ui_v2_bundle_releaseFactory(module);
  }

  public static CheckScannerScreenConfiguration provideScannerConfiguration$rtu_ui_v2_bundle_release(
      CheckModule instance) {
    // checkNotNullFromProvides throws NullPointerException if the module method returns null.
    return Preconditions.checkNotNullFromProvides(instance.provideScannerConfiguration$rtu_ui_v2_bundle_release());
  }
}
