/*
 * Supplies the DocumentScannerHostViewModel by calling DocumentModule's
 * provideBaseDocumentViewModel$rtu_ui_v2_bundle_release; the acknowledgement and cropping
 * ViewModel factories take this type through their baseViewModelProvider.
 */
package io.gallero.sdk.ui_v2.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.gallero.sdk.ui_v2.document.screen.DocumentScannerHostViewModel;

@SuppressWarnings("nullness")
public final class DocumentModule_ProvideBaseDocumentViewModel$rtu_ui_v2_bundle_releaseFactory implements Factory<DocumentScannerHostViewModel> {
  private final DocumentModule module;

  public DocumentModule_ProvideBaseDocumentViewModel$rtu_ui_v2_bundle_releaseFactory(
      DocumentModule module) {
    this.module = module;
  }

  @Override
  public DocumentScannerHostViewModel get() {
    return provideBaseDocumentViewModel$rtu_ui_v2_bundle_release(module);
  }

  public static DocumentModule_ProvideBaseDocumentViewModel$rtu_ui_v2_bundle_releaseFactory create(
      DocumentModule module) {
    return new DocumentModule_ProvideBaseDocumentViewModel$rtu_ui_v2_bundle_releaseFactory(module);
  }

  public static DocumentScannerHostViewModel provideBaseDocumentViewModel$rtu_ui_v2_bundle_release(
      DocumentModule instance) {
    // Rejects a null host ViewModel with a NullPointerException; otherwise returns exactly what
    // the module gave.
    return Preconditions.checkNotNullFromProvides(instance.provideBaseDocumentViewModel$rtu_ui_v2_bundle_release());
  }
}
