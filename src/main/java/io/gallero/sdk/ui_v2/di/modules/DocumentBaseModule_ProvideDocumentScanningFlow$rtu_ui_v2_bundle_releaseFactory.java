/*
 * Supplies the DocumentScanningFlow configuration by calling DocumentBaseModule's
 * provideDocumentScanningFlow$rtu_ui_v2_bundle_release, with the module as its only input; get()
 * and the static method share that one path, and a null from the module becomes a
 * NullPointerException instead of being returned.
 */
package io.gallero.sdk.ui_v2.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.gallero.sdk.ui_v2.document.configuration.DocumentScanningFlow;

@SuppressWarnings("nullness")
public final class DocumentBaseModule_ProvideDocumentScanningFlow$rtu_ui_v2_bundle_releaseFactory implements Factory<DocumentScanningFlow> {
  private final DocumentBaseModule module;

  public DocumentBaseModule_ProvideDocumentScanningFlow$rtu_ui_v2_bundle_releaseFactory(
      DocumentBaseModule module) {
    this.module = module;
  }

  @Override
  public DocumentScanningFlow get() {
    return provideDocumentScanningFlow$rtu_ui_v2_bundle_release(module);
  }

  public static DocumentBaseModule_ProvideDocumentScanningFlow$rtu_ui_v2_bundle_releaseFactory create(
      DocumentBaseModule module) {
    return new DocumentBaseModule_ProvideDocumentScanningFlow$rtu_ui_v2_bundle_releaseFactory(module);
  }

  public static DocumentScanningFlow provideDocumentScanningFlow$rtu_ui_v2_bundle_release(
      DocumentBaseModule instance) {
    // The module is asked again on every get(); this class keeps no copy of the result.
    return Preconditions.checkNotNullFromProvides(instance.provideDocumentScanningFlow$rtu_ui_v2_bundle_release());
  }
}
