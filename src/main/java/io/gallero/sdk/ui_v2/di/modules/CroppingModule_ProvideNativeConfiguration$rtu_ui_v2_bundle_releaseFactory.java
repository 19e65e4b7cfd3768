/*
 * Supplies DocumentNativeConfiguration from CroppingModule. get and the static provide method call
 * the module on every use and reject a null return.
 */
package io.gallero.sdk.ui_v2.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.gallero.sdk.ui_v2.document.configuration.DocumentNativeConfiguration;

public final class CroppingModule_ProvideNativeConfiguration$rtu_ui_v2_bundle_releaseFactory implements Factory<DocumentNativeConfiguration> {
  private final CroppingModule module;

  public CroppingModule_ProvideNativeConfiguration$rtu_ui_v2_bundle_releaseFactory(
      CroppingModule module) {
    this.module = module;
  }

  @Override
  public DocumentNativeConfiguration get() {
    // Delegating to the static method means both access paths share one null check.
    return provideNativeConfiguration$rtu_ui_v2_bundle_release(module);
  }

  public static CroppingModule_ProvideNativeConfiguration$rtu_ui_v2_bundle_releaseFactory create(
      CroppingModule module) {
    return new CroppingModule_ProvideNativeConfiguration$rtu_ui_v2_bundle_releaseFactory(module);
  }

  public static DocumentNativeConfiguration provideNativeConfiguration$rtu_ui_v2_bundle_release(
      CroppingModule module) {
    // If the module returns null, checkNotNullFromProvides throws NullPointerException here
    // instead of passing null on.
    return Preconditions.checkNotNullFromProvides(module.provideNativeConfiguration$rtu_ui_v2_bundle_release());
  }
}
