/*
 * Supplies the barcode camera ViewModel by pulling five collaborators from their providers and
 * handing them to BarcodeModule.provideBarcodeCameraViewModel. The constructor and create only
 * store the module and the providers, so nothing is resolved when the factory is built. Every get
 * call resolves all five providers and routes them through the static
 * provideBarcodeCameraViewModel. That static method is the single place the module is called, and
 * it rejects a null result.
 */
package io.gallero.sdk.ui.di.modules;

import androidx.lifecycle.ViewModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.gallero.sdk.barcode.BarcodeScanner;
import io.gallero.sdk.ui.coroutines.IDispatchersProvider;
import io.gallero.sdk.ui.view.barcode.BarcodeScanningSession;
import io.gallero.sdk.ui.view.interactor.SaveBarcodePreviewFrameUseCase;
import io.gallero.sdk.ui.view.interactor.SaveBarcodeTakenPictureUseCase;

import javax.inject.Provider;

public final class BarcodeModule_ProvideBarcodeCameraViewModelFactory implements Factory<ViewModel> {
  private final BarcodeModule module;

  /**
   * The factory holds providers rather than their values, so each get asks them again. Whether
   * that yields a fresh or a shared object depends on how each provider is bound elsewhere.
   */
  private final Provider<BarcodeScanner> scannerProvider;

  private final Provider<SaveBarcodeTakenPictureUseCase> saveBarcodeTakenPictureUseCaseProvider;

  private final Provider<SaveBarcodePreviewFrameUseCase> saveBarcodePreviewFrameUseCaseProvider;

  private final Provider<BarcodeScanningSession> barcodeScanningSessionProvider;

  private final Provider<IDispatchersProvider> dispatchersProvider;

  public BarcodeModule_ProvideBarcodeCameraViewModelFactory(BarcodeModule module,
      Provider<BarcodeScanner> scannerProvider,
      Provider<SaveBarcodeTakenPictureUseCase> saveBarcodeTakenPictureUseCaseProvider,
      Provider<SaveBarcodePreviewFrameUseCase> saveBarcodePreviewFrameUseCaseProvider,
      Provider<BarcodeScanningSession> barcodeScanningSessionProvider,
      Provider<IDispatchersProvider> dispatchersProvider) {
    // References are stored without null checks, so a null module or provider only shows up as a
    // NullPointerException once get runs.
    this.module = module;
    this.scannerProvider = scannerProvider;
    this.saveBarcodeTakenPictureUseCaseProvider = saveBarcodeTakenPictureUseCaseProvider;
    this.saveBarcodePreviewFrameUseCaseProvider = saveBarcodePreviewFrameUseCaseProvider;
    this.barcodeScanningSessionProvider = barcodeScanningSessionProvider;
    this.dispatchersProvider = dispatchersProvider;
  }

  @Override
  public ViewModel get() {
    // Java evaluates these arguments left to right, so the providers are asked in field order:
    // scanner, taken-picture use case, preview-frame use case, session, dispatchers. If one of
    // them throws, the later ones are not asked and the module is never called.
    return provideBarcodeCameraViewModel(module, scannerProvider.get(), saveBarcodeTakenPictureUseCaseProvider.get(), saveBarcodePreviewFrameUseCaseProvider.get(), barcodeScanningSessionProvider.get(), dispatchersProvider.get());
  }

  public static BarcodeModule_ProvideBarcodeCameraViewModelFactory create(BarcodeModule module,
      Provider<BarcodeScanner> scannerProvider,
      Provider<SaveBarcodeTakenPictureUseCase> saveBarcodeTakenPictureUseCaseProvider,
      Provider<SaveBarcodePreviewFrameUseCase> saveBarcodePreviewFrameUseCaseProvider,
      Provider<BarcodeScanningSession> barcodeScanningSessionProvider,
      Provider<IDispatchersProvider> dispatchersProvider) {
    return new BarcodeModule_ProvideBarcodeCameraViewModelFactory(module, scannerProvider, saveBarcodeTakenPictureUseCaseProvider, saveBarcodePreviewFrameUseCaseProvider, barcodeScanningSessionProvider, dispatchersProvider);
  }

  /**
   * Callers that already hold the five instances can call this directly. checkNotNullFromProvides
   * throws a NullPointerException when the module returns null, instead of passing null on to the
   * caller.
   */
  public static ViewModel provideBarcodeCameraViewModel(BarcodeModule instance,
      BarcodeScanner scanner, SaveBarcodeTakenPictureUseCase saveBarcodeTakenPictureUseCase,
      SaveBarcodePreviewFrameUseCase saveBarInteractor,
      BarcodeScanningSession barcodeScanningSession, IDispatchersProvider dispatchersProvider) {
    return Preconditions.checkNotNullFromProvides(instance.provideBarcodeCameraViewModel(scanner, saveBarcodeTakenPictureUseCase, saveBarInteractor, barcodeScanningSession, dispatchersProvider));
  }
}
