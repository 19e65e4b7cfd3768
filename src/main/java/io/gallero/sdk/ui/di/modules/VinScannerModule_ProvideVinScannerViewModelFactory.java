/*
 * Wraps VinScannerModule.provideVinScannerViewModel as a Dagger Factory of ViewModel. Each time
 * get runs, it pulls a VinScanner from its provider and passes it to the module.
 */
package io.gallero.sdk.ui.di.modules;

import androidx.lifecycle.ViewModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.gallero.sdk.vin.VinScanner;

import javax.inject.Provider;

public final class VinScannerModule_ProvideVinScannerViewModelFactory implements Factory<ViewModel> {
  private final VinScannerModule module;

  private final Provider<VinScanner> vinScannerProvider;

  public VinScannerModule_ProvideVinScannerViewModelFactory(VinScannerModule module,
      Provider<VinScanner> vinScannerProvider) {
    this.module = module;
    this.vinScannerProvider = vinScannerProvider;
  }

  @Override
  public ViewModel get() {
    // Nothing is kept here, so every call yields whatever the module builds from the provider's
    // current value.
    return provideVinScannerViewModel(module, vinScannerProvider.get());
  }

  public static VinScannerModule_ProvideVinScannerViewModelFactory create(VinScannerModule module,
      Provider<VinScanner> vinScannerProvider) {
    return new VinScannerModule_ProvideVinScannerViewModelFactory(module, vinScannerProvider);
  }

  public static ViewModel provideVinScannerViewModel(VinScannerModule instance,
      VinScanner vinScanner) {
    // A null from the module raises a NullPointerException instead of being returned.
    return Preconditions.checkNotNullFromProvides(instance.provideVinScannerViewModel(vinScanner));
  }
}
