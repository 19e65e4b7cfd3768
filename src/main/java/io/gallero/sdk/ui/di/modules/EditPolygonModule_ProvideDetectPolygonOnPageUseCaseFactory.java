/*
 * Provides a DetectPolygonOnPageUseCase from a DocumentScanner and a PageFileStorage. get resolves
 * both providers and passes them through the static provideDetectPolygonOnPageUseCase to
 * EditPolygonModule, which is called once per get. A null result from the module is rejected with
 * a NullPointerException.
 */
package io.gallero.sdk.ui.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.gallero.sdk.document.DocumentScanner;
import io.gallero.sdk.persistence.page.legacy.PageFileStorage;
import io.gallero.sdk.ui.view.interactor.DetectPolygonOnPageUseCase;

import javax.inject.Provider;

public final class EditPolygonModule_ProvideDetectPolygonOnPageUseCaseFactory implements Factory<DetectPolygonOnPageUseCase> {
  private final EditPolygonModule module;

  private final Provider<DocumentScanner> documentScannerProvider;

  private final Provider<PageFileStorage> pageFileStorageProvider;

  public EditPolygonModule_ProvideDetectPolygonOnPageUseCaseFactory(EditPolygonModule module,
      Provider<DocumentScanner> documentScannerProvider,
      Provider<PageFileStorage> pageFileStorageProvider) {
    // Only references are stored, so a null provider is not noticed until get.
    this.module = module;
    this.documentScannerProvider = documentScannerProvider;
    this.pageFileStorageProvider = pageFileStorageProvider;
  }

  @Override
  public DetectPolygonOnPageUseCase get() {
    // The DocumentScanner is resolved before the PageFileStorage. If the scanner provider throws,
    // storage is never requested.
    return provideDetectPolygonOnPageUseCase(module, documentScannerProvider.get(), pageFileStorageProvider.get());
  }

  public static EditPolygonModule_ProvideDetectPolygonOnPageUseCaseFactory create(
      EditPolygonModule module, Provider<DocumentScanner> documentScannerProvider,
      Provider<PageFileStorage> pageFileStorageProvider) {
    return new EditPolygonModule_ProvideDetectPolygonOnPageUseCaseFactory(module, documentScannerProvider, pageFileStorageProvider);
  }

  /**
   * The scanner parameter receives the value from documentScannerProvider. The order scanner,
   * storage must match the module method's signature.
   */
  public static DetectPolygonOnPageUseCase provideDetectPolygonOnPageUseCase(
      EditPolygonModule instance, DocumentScanner scanner, PageFileStorage pageFileStorage) {
    return Preconditions.checkNotNullFromProvides(instance.provideDetectPolygonOnPageUseCase(scanner, pageFileStorage));
  }
}
