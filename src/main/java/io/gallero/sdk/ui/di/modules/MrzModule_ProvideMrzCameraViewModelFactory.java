/*
 * Supplies a ViewModel to Dagger by passing an MrzScanner and an MrzScanningSession, both taken
 * from providers, to MrzModule.provideMrzCameraViewModel. Each get call fetches both dependencies
 * again from their providers and reruns the module method. A null result is rejected rather than
 * returned.
 */
package io.gallero.sdk.ui.di.modules;

import androidx.lifecycle.ViewModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.gallero.sdk.mrz.MrzScanner;
import io.gallero.sdk.ui.view.mrz.MrzScanningSession;

import javax.inject.Provider;

public final class MrzModule_ProvideMrzCameraViewModelFactory implements Factory<ViewModel> {
  private final MrzModule module;

  private final Provider<MrzScanner> mrzScannerProvider;

  private final Provider<MrzScanningSession> mrzScanningSessionProvider;

  public MrzModule_ProvideMrzCameraViewModelFactory(MrzModule module,
      Provider<MrzScanner> mrzScannerProvider, Provider<MrzScanningSession> mrzScanningSessionProvider) {
    this.module = module;
    this.mrzScannerProvider = mrzScannerProvider;
    this.mrzScanningSessionProvider = mrzScanningSessionProvider;
  }

  @Override
  public ViewModel get() {
    // The providers are read on every call, so their scoping decides whether the scanner and the
    // session are shared across ViewModels.
    return provideMrzCameraViewModel(module, mrzScannerProvider.get(), mrzScanningSessionProvider.get());
  }

  public static MrzModule_ProvideMrzCameraViewModelFactory create(MrzModule module,
      Provider<MrzScanner> mrzScannerProvider, Provider<MrzScanningSession> mrzScanningSessionProvider) {
    return new MrzModule_ProvideMrzCameraViewModelFactory(module, mrzScannerProvider, mrzScanningSessionProvider);
  }

  public static ViewModel provideMrzCameraViewModel(MrzModule instance,
      MrzScanner mrzScanner, MrzScanningSession mrzScanningSession) {
    // checkNotNullFromProvides throws a NullPointerException if the module returns null.
    return Preconditions.checkNotNullFromProvides(instance.provideMrzCameraViewModel(mrzScanner, mrzScanningSession));
  }
}
