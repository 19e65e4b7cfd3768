/*
 * Supplies the DocumentScanningFlow configuration by asking DocumentModule for it. The module is
 * the only dependency, and a null from the module ends in a NullPointerException.
 */
package io.gallero.sdk.ui_v2.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.gallero.sdk.ui_v2.document.configuration.DocumentScanningFlow;

public final class DocumentModule_ProvideDocumentScanningFlow$rtu_ui_v2_bundle_releaseFactory implements Factory<DocumentScanningFlow> {
  private final DocumentModule module;

  public DocumentModule_ProvideDocumentScanningFlow$rtu_ui_v2_bundle_releaseFactory(
      DocumentModule module) {
    this.module = module;
  }

  @Override
  public DocumentScanningFlow get() {
    // Nothing is cached here, so two get calls make two module calls. Any sharing of one flow
    // object must come from the module or from how this factory is scoped.
    return provideDocumentScanningFlow$rtu_ui_v2_bundle_release(module);
  }

  public static DocumentModule_ProvideDocumentScanningFlow$rtu_ui_v2_bundle_releaseFactory create(
      DocumentModule module) {
    return new DocumentModule_ProvideDocumentScanningFlow$rtu_ui_v2_bundle_releaseFactory(module);
  }

  public static DocumentScanningFlow provideDocumentScanningFlow$rtu_ui_v2_bundle_release(
      DocumentModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideDocumentScanningFlow$rtu_ui_v2_bundle_release());
  }
}
