/*
 * Supplies a FormattedBarcodeDataMapper by calling BatchBarcodeModule with no inputs. Both get and
 * the static method lead to that one module call, which runs anew on every get.
 */
package io.gallero.sdk.ui.di.modules;

import dagger.internal.Factory;

import io.gallero.sdk.ui.view.barcode.batch.entity.FormattedBarcodeDataMapper;

public final class BatchBarcodeModule_ProvideFormattedBarcodeDataMapper$rtu_ui_bundle_releaseFactory implements Factory<FormattedBarcodeDataMapper> {
  private final BatchBarcodeModule module;

  public BatchBarcodeModule_ProvideFormattedBarcodeDataMapper$rtu_ui_bundle_releaseFactory(
      BatchBarcodeModule module) {
    this.module = module;
  }

  @Override
  public FormattedBarcodeDataMapper get() {
    return provideFormattedBarcodeDataMapper$rtu_ui_bundle_release(module);
  }

  public static BatchBarcodeModule_ProvideFormattedBarcodeDataMapper$rtu_ui_bundle_releaseFactory create(
      BatchBarcodeModule module) {
    return new BatchBarcodeModule_ProvideFormattedBarcodeDataMapper$rtu_ui_bundle_releaseFactory(module);
  }

  /**
   * This result is returned without a checkNotNullFromProvides wrapper, unlike the ViewModel
   * factories in this package, so this method passes on whatever the module returns.
   */
  public static FormattedBarcodeDataMapper provideFormattedBarcodeDataMapper$rtu_ui_bundle_release(
      BatchBarcodeModule instance) {
    return instance.provideFormattedBarcodeDataMapper$rtu_ui_bundle_release();
  }
}
