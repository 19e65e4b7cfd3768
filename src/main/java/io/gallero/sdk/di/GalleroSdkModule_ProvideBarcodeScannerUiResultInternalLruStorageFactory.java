/*
 * Supplies a ResultStorage<Object> by calling the module's
 * provideBarcodeScannerUiResultInternalLruStorage method, which takes no dependencies, so the
 * factory holds only the module. Each get() call repeats that module call and stores nothing, and
 * a null return is turned into a NullPointerException.
 */
package io.gallero.sdk.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.gallero.sdk.ui.result.ResultStorage;

public final class GalleroSdkModule_ProvideBarcodeScannerUiResultInternalLruStorageFactory implements Factory<ResultStorage<Object>> {
  private final GalleroSdkModule module;

  public GalleroSdkModule_ProvideBarcodeScannerUiResultInternalLruStorageFactory(
      GalleroSdkModule module) {
    this.module = module;
  }

  @Override
  public ResultStorage<Object> get() {
    return provideBarcodeScannerUiResultInternalLruStorage(module);
  }

  public static GalleroSdkModule_ProvideBarcodeScannerUiResultInternalLruStorageFactory create(
      GalleroSdkModule module) {
    return new GalleroSdkModule_ProvideBarcodeScannerUiResultInternalLruStorageFactory(module);
  }

  public static ResultStorage<Object> provideBarcodeScannerUiResultInternalLruStorage(
      GalleroSdkModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideBarcodeScannerUiResultInternalLruStorage());
  }
}
