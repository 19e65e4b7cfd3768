/*
 * Adapts HealthInsuranceCardCameraModule to Dagger's Factory<ViewModel>. get() takes one scanner
 * from the provider and passes it, with the held module, to the static helper. The helper calls
 * the module method and rejects a null result. No ViewModel is cached, so each get() returns
 * whatever the module builds on that call.
 */
package io.gallero.sdk.ui.di.modules;

import androidx.lifecycle.ViewModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.gallero.sdk.hicscanner.HealthInsuranceCardScanner;

import javax.inject.Provider;

/**
 * Builds the health insurance card camera ViewModel by delegating to
 * HealthInsuranceCardCameraModule with a scanner.
 */
public final class HealthInsuranceCardCameraModule_ProvideHealthInsuranceCardCameraViewModelFactory implements Factory<ViewModel> {
  private final HealthInsuranceCardCameraModule module;

  /**
   * Read only inside get(), so no scanner is obtained when this factory is built.
   */
  private final Provider<HealthInsuranceCardScanner> healthInsuranceCardScannerProvider;

  public HealthInsuranceCardCameraModule_ProvideHealthInsuranceCardCameraViewModelFactory(
      HealthInsuranceCardCameraModule module,
      Provider<HealthInsuranceCardScanner> healthInsuranceCardScannerProvider) {
    this.module = module;
    this.healthInsuranceCardScannerProvider = healthInsuranceCardScannerProvider;
  }

  @Override
  public ViewModel get() {
    return provideHealthInsuranceCardCameraViewModel(module, healthInsuranceCardScannerProvider.get());
  }

  public static HealthInsuranceCardCameraModule_ProvideHealthInsuranceCardCameraViewModelFactory create(
      HealthInsuranceCardCameraModule module,
      Provider<HealthInsuranceCardScanner> healthInsuranceCardScannerProvider) {
    return new HealthInsuranceCardCameraModule_ProvideHealthInsuranceCardCameraViewModelFactory(module, healthInsuranceCardScannerProvider);
  }

  public static ViewModel provideHealthInsuranceCardCameraViewModel(
      HealthInsuranceCardCameraModule instance, HealthInsuranceCardScanner healthInsuranceCardScanner) {
    // checkNotNullFromProvides throws a NullPointerException when the module returns null, so
    // callers never see a null ViewModel.
    return Preconditions.checkNotNullFromProvides(instance.provideHealthInsuranceCardCameraViewModel(healthInsuranceCardScanner));
  }
}
