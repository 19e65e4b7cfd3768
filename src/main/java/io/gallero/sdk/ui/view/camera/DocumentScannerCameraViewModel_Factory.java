/*
 * Builds DocumentScannerCameraViewModel instances from six providers: the document scanner, four
 * page use cases (saving a taken picture, filtering a draft page, removing a draft page,
 * finalizing pages) and a dispatchers provider. The constructor only stores the providers. get
 * resolves all six at call time and passes them to newInstance, which calls the view model
 * constructor in the same order. create is a static shortcut for the constructor.
 */
package io.gallero.sdk.ui.view.camera;

import dagger.internal.Factory;

import io.gallero.sdk.document.DocumentScanner;
import io.gallero.sdk.ui.coroutines.IDispatchersProvider;
import io.gallero.sdk.ui.view.interactor.FilterDraftDocumentPageUseCase;
import io.gallero.sdk.ui.view.interactor.FinalizePagesUseCase;
import io.gallero.sdk.ui.view.interactor.RemoveDraftPageUseCase;
import io.gallero.sdk.ui.view.interactor.SaveTakenPictureUseCase;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class DocumentScannerCameraViewModel_Factory implements Factory<DocumentScannerCameraViewModel> {
  // Providers are kept instead of values, so each get call receives whatever every provider yields
  // at that moment rather than one instance captured at construction.
  private final Provider<DocumentScanner> scannerProvider;

  private final Provider<SaveTakenPictureUseCase> saveTakenPictureUseCaseProvider;

  private final Provider<FilterDraftDocumentPageUseCase> filterDraftDocumentPageUseCaseProvider;

  private final Provider<RemoveDraftPageUseCase> removeDraftPageUseCaseProvider;

  private final Provider<FinalizePagesUseCase> finalizePagesUseCaseProvider;

  private final Provider<IDispatchersProvider> dispatchersProvider;

  public DocumentScannerCameraViewModel_Factory(Provider<DocumentScanner> scannerProvider,
      Provider<SaveTakenPictureUseCase> saveTakenPictureUseCaseProvider,
      Provider<FilterDraftDocumentPageUseCase> filterDraftDocumentPageUseCaseProvider,
      Provider<RemoveDraftPageUseCase> removeDraftPageUseCaseProvider,
      Provider<FinalizePagesUseCase> finalizePagesUseCaseProvider,
      Provider<IDispatchersProvider> dispatchersProvider) {
    this.scannerProvider = scannerProvider;
    this.saveTakenPictureUseCaseProvider = saveTakenPictureUseCaseProvider;
    this.filterDraftDocumentPageUseCaseProvider = filterDraftDocumentPageUseCaseProvider;
    this.removeDraftPageUseCaseProvider = removeDraftPageUseCaseProvider;
    this.finalizePagesUseCaseProvider = finalizePagesUseCaseProvider;
    this.dispatchersProvider = dispatchersProvider;
  }

  @Override
  public DocumentScannerCameraViewModel get() {
    // Each provider is queried once per call, in declaration order; whether two view models share
    // a dependency depends on how that provider is scoped.
    return newInstance(scannerProvider.get(), saveTakenPictureUseCaseProvider.get(), filterDraftDocumentPageUseCaseProvider.get(), removeDraftPageUseCaseProvider.get(), finalizePagesUseCaseProvider.get(), dispatchersProvider.get());
  }

  public static DocumentScannerCameraViewModel_Factory create(
      Provider<DocumentScanner> scannerProvider,
      Provider<SaveTakenPictureUseCase> saveTakenPictureUseCaseProvider,
      Provider<FilterDraftDocumentPageUseCase> filterDraftDocumentPageUseCaseProvider,
      Provider<RemoveDraftPageUseCase> removeDraftPageUseCaseProvider,
      Provider<FinalizePagesUseCase> finalizePagesUseCaseProvider,
      Provider<IDispatchersProvider> dispatchersProvider) {
    return new DocumentScannerCameraViewModel_Factory(scannerProvider, saveTakenPictureUseCaseProvider, filterDraftDocumentPageUseCaseProvider, removeDraftPageUseCaseProvider, finalizePagesUseCaseProvider, dispatchersProvider);
  }

  // Takes the six dependencies in the same order as the view model constructor; because all six
  // types differ, a misordered call fails to compile rather than silently swapping arguments.
  public static DocumentScannerCameraViewModel newInstance(DocumentScanner scanner,
      SaveTakenPictureUseCase stpuc, FilterDraftDocumentPageUseCase fddpuc,
      RemoveDraftPageUseCase rdpuc, FinalizePagesUseCase fpuc, IDispatchersProvider provider) {
    return new DocumentScannerCameraViewModel(scanner, stpuc, fddpuc, rdpuc, fpuc, provider);
  }
}
