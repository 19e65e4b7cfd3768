/*
 * Supplies the check native configuration from a CheckModule. get() calls the module through the
 * static helper, which throws when the result is null.
 */
package io.gallero.sdk.ui_v2.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.gallero.sdk.ui_v2.check.configuration.CheckNativeConfiguration;

public final class CheckModule_ProvideNativeConfiguration$rtu_ui_v2_bundle_releaseFactory implements Factory<CheckNativeConfiguration> {
  private final CheckModule module;

  public CheckModule_ProvideNativeConfiguration$rtu_ui_v2_bundle_releaseFactory(
      CheckModule module) {
    this.module = module;
  }

  @Override
  public CheckNativeConfiguration get() {
    // No caching here: every get() invokes the module method once.
    return provideNativeConfiguration$rtu_ui_v2_bundle_release(module);
  }

  public static CheckModule_ProvideNativeConfiguration$rtu_ui_v2_bundle_releaseFactory create(
      CheckModule module) {
    return new CheckModule_ProvideNativeConfiguration$rtu_ui_v2_bundle_releaseFactory(module);
  }

  public static CheckNativeConfiguration provideNativeConfiguration$rtu_ui_v2_bundle_release(
      CheckModule instance) {
    // A null returned by the module makes checkNotNullFromProvides throw NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideNativeConfiguration$rtu_ui_v2_bundle_release());
  }
}
