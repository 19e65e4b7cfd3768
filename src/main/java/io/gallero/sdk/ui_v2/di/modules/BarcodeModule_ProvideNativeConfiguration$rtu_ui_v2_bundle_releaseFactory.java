/*
 * Supplies the barcode native configuration by asking a BarcodeModule. get() routes through the
 * static helper, which throws if the module returns null.
 */
package io.gallero.sdk.ui_v2.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.gallero.sdk.ui_v2.barcode.configuration.BarcodeNativeConfiguration;

public final class BarcodeModule_ProvideNativeConfiguration$rtu_ui_v2_bundle_releaseFactory implements Factory<BarcodeNativeConfiguration> {
  private final BarcodeModule module;

  public BarcodeModule_ProvideNativeConfiguration$rtu_ui_v2_bundle_releaseFactory(
      BarcodeModule module) {
    this.module = module;
  }

  @Override
  public BarcodeNativeConfiguration get() {
    // A fresh module call happens on every get(); any reuse must come from a caching wrapper
    // around this factory.
    return provideNativeConfiguration$rtu_ui_v2_bundle_release(module);
  }

  public static BarcodeModule_ProvideNativeConfiguration$rtu_ui_v2_bundle_releaseFactory create(
      BarcodeModule module) {
    return new BarcodeModule_ProvideNativeConfiguration$rtu_ui_v2_bundle_releaseFactory(module);
  }

  public static BarcodeNativeConfiguration provideNativeConfiguration$rtu_ui_v2_bundle_release(
      BarcodeModule instance) {
    // checkNotNullFromProvides turns a null from the module into a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(instance.provideNativeConfiguration$rtu_ui_v2_bundle_release());
  }
}
