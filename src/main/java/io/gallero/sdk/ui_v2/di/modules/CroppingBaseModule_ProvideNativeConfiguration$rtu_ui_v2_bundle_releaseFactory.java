/*
 * Supplies DocumentNativeConfiguration from CroppingBaseModule. get and the static provide method
 * call the module on each use and reject null.
 */
package io.gallero.sdk.ui_v2.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.gallero.sdk.ui_v2.document.configuration.DocumentNativeConfiguration;

public final class CroppingBaseModule_ProvideNativeConfiguration$rtu_ui_v2_bundle_releaseFactory implements Factory<DocumentNativeConfiguration> {
  private final CroppingBaseModule module;

  public CroppingBaseModule_ProvideNativeConfiguration$rtu_ui_v2_bundle_releaseFactory(
      CroppingBaseModule module) {
    this.module = module;
  }

  @Override
  public DocumentNativeConfiguration get() {
    // Delegates to the static method so both access paths share the same null check.
    return provideNativeConfiguration$rtu_ui_v2_bundle_release(module);
  }

  public static CroppingBaseModule_ProvideNativeConfiguration$rtu_ui_v2_bundle_releaseFactory create(
      CroppingBaseModule module) {
    return new CroppingBaseModule_ProvideNativeConfiguration$rtu_ui_v2_bundle_releaseFactory(module);
  }

  public static DocumentNativeConfiguration provideNativeConfiguration$rtu_ui_v2_bundle_release(
      CroppingBaseModule module) {
    // A null return from the module becomes a NullPointerException thrown at this point.
    return Preconditions.checkNotNullFromProvides(module.provideNativeConfiguration$rtu_ui_v2_bundle_release());
  }
}
