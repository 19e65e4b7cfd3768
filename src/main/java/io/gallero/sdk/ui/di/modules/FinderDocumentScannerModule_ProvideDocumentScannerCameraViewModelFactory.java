/*
 * Assembles the document scanner camera ViewModel through FinderDocumentScannerModule, using the
 * same six inputs as the DocumentScannerModule factory in this package. The constructor and create
 * only store the module and providers. Each get resolves the scanner, the save, filter, remove and
 * finalize use cases and the dispatchers provider in that order. It then passes them to the static
 * provideDocumentScannerCameraViewModel, which calls the module and rejects a null result.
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

public final class FinderDocumentScannerModule_ProvideDocumentScannerCameraViewModelFactory implements Factory<ViewModel> {
  private final FinderDocumentScannerModule module;

  /**
   * Each field holds a provider, so its instance is fetched again on every get rather than cached
   * by this factory.
   */
  private final Provider<DocumentScanner> documentScannerProvider;

  private final Provider<SaveTakenPictureUseCase> saveTakenPictureUseCaseProvider;

  private final Provider<FilterDraftDocumentPageUseCase> filterDraftDocumentPageUseCaseProvider;

  private final Provider<RemoveDraftPageUseCase> removeDraftPageUseCaseProvider;

  private final Provider<FinalizePagesUseCase> finalizePagesUseCaseProvider;

  private final Provider<IDispatchersProvider> dispatchersProvider;

  public FinderDocumentScannerModule_ProvideDocumentScannerCameraViewModelFactory(
      FinderDocumentScannerModule module, Provider<DocumentScanner> documentScannerProvider,
      Provider<SaveTakenPictureUseCase> saveTakenPictureUseCaseProvider,
      Provider<FilterDraftDocumentPageUseCase> filterDraftDocumentPageUseCaseProvider,
      Provider<RemoveDraftPageUseCase> removeDraftPageUseCaseProvider,
      Provider<FinalizePagesUseCase> finalizePagesUseCaseProvider,
      Provider<IDispatchersProvider> dispatchersProvider) {
    // Arguments are kept unchecked, so a null provider only fails when get calls it.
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
    // Java's left-to-right argument evaluation fixes the order in which providers are asked. If
    // one throws, those after it are skipped and the module is not called.
    return provideDocumentScannerCameraViewModel(module, documentScannerProvider.get(), saveTakenPictureUseCaseProvider.get(), filterDraftDocumentPageUseCaseProvider.get(), removeDraftPageUseCaseProvider.get(), finalizePagesUseCaseProvider.get(), dispatchersProvider.get());
  }

  public static FinderDocumentScannerModule_ProvideDocumentScannerCameraViewModelFactory create(
      FinderDocumentScannerModule module, Provider<DocumentScanner> documentScannerProvider,
      Provider<SaveTakenPictureUseCase> saveTakenPictureUseCaseProvider,
      Provider<FilterDraftDocumentPageUseCase> filterDraftDocumentPageUseCaseProvider,
      Provider<RemoveDraftPageUseCase> removeDraftPageUseCaseProvider,
      Provider<FinalizePagesUseCase> finalizePagesUseCaseProvider,
      Provider<IDispatchersProvider> dispatchersProvider) {
    return new FinderDocumentScannerModule_ProvideDocumentScannerCameraViewModelFactory(module, documentScannerProvider, saveTakenPictureUseCaseProvider, filterDraftDocumentPageUseCaseProvider, removeDraftPageUseCaseProvider, finalizePagesUseCaseProvider, dispatchersProvider);
  }

  /**
   * The filter use case is bound to filterLivePreviewDraftPageInteractor by position. Any change
   * to parameter order here must match
   * FinderDocumentScannerModule.provideDocumentScannerCameraViewModel.
   */
  public static ViewModel provideDocumentScannerCameraViewModel(FinderDocumentScannerModule instance,
      DocumentScanner scanner, SaveTakenPictureUseCase saveTakenPictureInteractor,
      FilterDraftDocumentPageUseCase filterLivePreviewDraftPageInteractor,
      RemoveDraftPageUseCase removeDraftPageInteractor,
      FinalizePagesUseCase finalizePagesInteractor, IDispatchersProvider dispatchersProvider) {
    // A null from the module raises a NullPointerException here instead of reaching the caller.
    return Preconditions.checkNotNullFromProvides(instance.provideDocumentScannerCameraViewModel(scanner, saveTakenPictureInteractor, filterLivePreviewDraftPageInteractor, removeDraftPageInteractor, finalizePagesInteractor, dispatchersProvider));
  }
}
