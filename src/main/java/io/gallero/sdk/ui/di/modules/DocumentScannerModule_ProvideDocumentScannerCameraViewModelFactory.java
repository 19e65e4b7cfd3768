/*
 * Assembles the document scanner camera ViewModel from a DocumentScanner, four page use cases and
 * a dispatchers provider. The constructor and create only keep the module and six providers. Each
 * get resolves all six, in field order, and hands them to the static
 * provideDocumentScannerCameraViewModel. That method calls DocumentScannerModule and rejects a
 * null result. The Finder variant in this package takes the same six inputs but calls
 * FinderDocumentScannerModule.
 */
package io.gallero.sdk.ui.di.modules;

import androidx.lifecycle.ViewModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.gallero.sdk.document.DocumentScanner;
import io.gallero.sdk.ui.coroutines.IDispatchersProvider;
import io.gallero.sdk.ui.view.interactor.FilterDraftDocumentPageUseCase;
import io.gallero.sdk.ui.view.interactor.FinalizePagesUseCase;
import io.gallero.sdk.ui.view.interactor.RemoveDraftPageUseCase;
import io.gallero.sdk.ui.view.interactor.SaveTakenPictureUseCase;

import javax.inject.Provider;

public final class DocumentScannerModule_ProvideDocumentScannerCameraViewModelFactory implements Factory<ViewModel> {
  private final DocumentScannerModule module;

  /**
   * The fields hold providers rather than instances, so the scanner and each use case are
   * requested again on every get.
   */
  private final Provider<DocumentScanner> documentScannerProvider;

  private final Provider<SaveTakenPictureUseCase> saveTakenPictureUseCaseProvider;

  private final Provider<FilterDraftDocumentPageUseCase> filterDraftDocumentPageUseCaseProvider;

  private final Provider<RemoveDraftPageUseCase> removeDraftPageUseCaseProvider;

  private final Provider<FinalizePagesUseCase> finalizePagesUseCaseProvider;

  private final Provider<IDispatchersProvider> dispatchersProvider;

  public DocumentScannerModule_ProvideDocumentScannerCameraViewModelFactory(
      DocumentScannerModule module, Provider<DocumentScanner> documentScannerProvider,
      Provider<SaveTakenPictureUseCase> saveTakenPictureUseCaseProvider,
      Provider<FilterDraftDocumentPageUseCase> filterDraftDocumentPageUseCaseProvider,
      Provider<RemoveDraftPageUseCase> removeDraftPageUseCaseProvider,
      Provider<FinalizePagesUseCase> finalizePagesUseCaseProvider,
      Provider<IDispatchersProvider> dispatchersProvider) {
    // Arguments are stored unchecked, so a null here surfaces as a NullPointerException only when
    // get dereferences that provider.
    this.module = module;
    this.documentScannerProvider = documentScannerProvider;
    this.saveTakenPictureUseCaseProvider = saveTakenPictureUseCaseProvider;
    this.filterDraftDocumentPageUseCaseProvider = filterDraftDocumentPageUseCaseProvider;
    this.removeDraftPageUseCaseProvider = removeDraftPageUseCaseProvider;
    this.finalizePagesUseCaseProvider = finalizePagesUseCaseProvider;
    this.dispatchersProvider = dispatchersProvider;
  }

  @Override
  public ViewModel get() {
    // The arguments are evaluated left to right: scanner, save, filter, remove, finalize,
    // dispatchers. An exception from any provider stops the rest, and the module is not reached.
    return provideDocumentScannerCameraViewModel(module, documentScannerProvider.get(), saveTakenPictureUseCaseProvider.get(), filterDraftDocumentPageUseCaseProvider.get(), removeDraftPageUseCaseProvider.get(), finalizePagesUseCaseProvider.get(), dispatchersProvider.get());
  }

  public static DocumentScannerModule_ProvideDocumentScannerCameraViewModelFactory create(
      DocumentScannerModule module, Provider<DocumentScanner> documentScannerProvider,
      Provider<SaveTakenPictureUseCase> saveTakenPictureUseCaseProvider,
      Provider<FilterDraftDocumentPageUseCase> filterDraftDocumentPageUseCaseProvider,
      Provider<RemoveDraftPageUseCase> removeDraftPageUseCaseProvider,
      Provider<FinalizePagesUseCase> finalizePagesUseCaseProvider,
      Provider<IDispatchersProvider> dispatchersProvider) {
    return new DocumentScannerModule_ProvideDocumentScannerCameraViewModelFactory(module, documentScannerProvider, saveTakenPictureUseCaseProvider, filterDraftDocumentPageUseCaseProvider, removeDraftPageUseCaseProvider, finalizePagesUseCaseProvider, dispatchersProvider);
  }

  /**
   * Parameters are matched by position, not by name. The FilterDraftDocumentPageUseCase arrives as
   * filterLivePreviewDraftPageInteractor, and the other use cases arrive as their Interactor-named
   * parameters. Reordering parameters here or in the module must keep the two in step.
   */
  public static ViewModel provideDocumentScannerCameraViewModel(DocumentScannerModule instance,
      DocumentScanner scanner, SaveTakenPictureUseCase saveTakenPictureInteractor,
      FilterDraftDocumentPageUseCase filterLivePreviewDraftPageInteractor,
      RemoveDraftPageUseCase removeDraftPageInteractor,
      FinalizePagesUseCase finalizePagesInteractor, IDispatchersProvider dispatchersProvider) {
    // checkNotNullFromProvides throws a NullPointerException if the module returns null, so
    // callers never receive a null ViewModel.
    return Preconditions.checkNotNullFromProvides(instance.provideDocumentScannerCameraViewModel(scanner, saveTakenPictureInteractor, filterLivePreviewDraftPageInteractor, removeDraftPageInteractor, finalizePagesInteractor, dispatchersProvider));
  }
}
