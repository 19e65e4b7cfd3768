/*
 * Provides the check camera ViewModel. get asks the CheckScanner provider and then the dispatchers
 * provider. The static provideCheckCameraViewModel passes both to CheckModule and throws a
 * NullPointerException if the module returns null.
 */
package io.gallero.sdk.ui.di.modules;

import androidx.lifecycle.ViewModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.gallero.sdk.check.CheckScanner;
import io.gallero.sdk.ui.coroutines.IDispatchersProvider;

import javax.inject.Provider;

public final class CheckModule_ProvideCheckCameraViewModelFactory implements Factory<ViewModel> {
  private final CheckModule module;

  private final Provider<CheckScanner> checkScannerProvider;

  private final Provider<IDispatchersProvider> dispatchersProvider;

  public CheckModule_ProvideCheckCameraViewModelFactory(CheckModule module,
      Provider<CheckScanner> checkScannerProvider,
      Provider<IDispatchersProvider> dispatchersProvider) {
    // Only references are kept here, so a null provider fails later, at the first get.
    this.module = module;
    this.checkScannerProvider = checkScannerProvider;
    this.dispatchersProvider = dispatchersProvider;
  }

  @Override
  public ViewModel get() {
    // The scanner is resolved before the dispatchers. If the scanner provider throws, the
    // dispatchers provider is not asked.
    return provideCheckCameraViewModel(module, checkScannerProvider.get(), dispatchersProvider.get());
  }

  public static CheckModule_ProvideCheckCameraViewModelFactory create(CheckModule module,
      Provider<CheckScanner> checkScannerProvider,
      Provider<IDispatchersProvider> dispatchersProvider) {
    return new CheckModule_ProvideCheckCameraViewModelFactory(module, checkScannerProvider, dispatchersProvider);
  }

  /**
   * This method is usable without providers when both instances are already at hand, and it is
   * also the path get takes.
   */
  public static ViewModel provideCheckCameraViewModel(CheckModule instance,
      CheckScanner checkScanner, IDispatchersProvider dispatchersProvider) {
    return Preconditions.checkNotNullFromProvides(instance.provideCheckCameraViewModel(checkScanner, dispatchersProvider));
  }
}
