/*
 * Provides the medical certificate scanner ViewModel. get resolves a MedicalCertificateScanner and
 * then the dispatchers provider, and hands both through the static
 * provideMedicalCertificateScannerViewModel to MedicalCertificateCameraViewModule. That method
 * throws a NullPointerException if the module returns null.
 */
package io.gallero.sdk.ui.di.modules;

import androidx.lifecycle.ViewModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.gallero.sdk.mc.MedicalCertificateScanner;
import io.gallero.sdk.ui.coroutines.IDispatchersProvider;

import javax.inject.Provider;

public final class MedicalCertificateCameraViewModule_ProvideMedicalCertificateScannerViewModelFactory implements Factory<ViewModel> {
  private final MedicalCertificateCameraViewModule module;

  private final Provider<MedicalCertificateScanner> medicalCertificateScannerProvider;

  private final Provider<IDispatchersProvider> dispatchersProvider;

  public MedicalCertificateCameraViewModule_ProvideMedicalCertificateScannerViewModelFactory(
      MedicalCertificateCameraViewModule module,
      Provider<MedicalCertificateScanner> medicalCertificateScannerProvider,
      Provider<IDispatchersProvider> dispatchersProvider) {
    // The constructor stores references without resolving or checking them. A null provider
    // therefore fails at the first get, not here.
    this.module = module;
    this.medicalCertificateScannerProvider = medicalCertificateScannerProvider;
    this.dispatchersProvider = dispatchersProvider;
  }

  @Override
  public ViewModel get() {
    // Both providers are asked again on every call, scanner first. If the scanner provider throws,
    // the dispatchers provider is never asked and the module is not invoked.
    return provideMedicalCertificateScannerViewModel(module, medicalCertificateScannerProvider.get(), dispatchersProvider.get());
  }

  public static MedicalCertificateCameraViewModule_ProvideMedicalCertificateScannerViewModelFactory create(
      MedicalCertificateCameraViewModule module,
      Provider<MedicalCertificateScanner> medicalCertificateScannerProvider,
      Provider<IDispatchersProvider> dispatchersProvider) {
    return new MedicalCertificateCameraViewModule_ProvideMedicalCertificateScannerViewModelFactory(module, medicalCertificateScannerProvider, dispatchersProvider);
  }

  /**
   * This is the one place the module method is called, whether a caller comes through get or
   * passes already-resolved instances directly.
   */
  public static ViewModel provideMedicalCertificateScannerViewModel(
      MedicalCertificateCameraViewModule instance, MedicalCertificateScanner medicalCertificateScanner,
      IDispatchersProvider dispatchersProvider) {
    return Preconditions.checkNotNullFromProvides(instance.provideMedicalCertificateScannerViewModel(medicalCertificateScanner, dispatchersProvider));
  }
}
