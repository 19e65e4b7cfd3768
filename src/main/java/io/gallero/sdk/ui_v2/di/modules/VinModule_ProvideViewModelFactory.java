/*
 * Builds the VIN scanner ViewModel for Dagger. On get it fetches a configuration, a VinScanner, a
 * dispatchers provider and a Context from its four held providers, then passes them to the
 * module's provideViewModel. Nothing is cached here, so every get call reaches each provider again
 * and asks the module for a fresh result.
 */
package io.gallero.sdk.ui_v2.di.modules;

import android.content.Context;

import androidx.lifecycle.ViewModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.gallero.sdk.ui_v2.common.coroutines.IDispatchersProvider;
import io.gallero.sdk.ui_v2.vin.configuration.VinScannerScreenConfiguration;
import io.gallero.sdk.vin.VinScanner;

import javax.inject.Provider;

public final class VinModule_ProvideViewModelFactory implements Factory<ViewModel> {
  private final VinModule module;

  private final Provider<VinScannerScreenConfiguration> configurationProvider;

  private final Provider<VinScanner> scannerProvider;

  private final Provider<IDispatchersProvider> dispatchersProvider;

  private final Provider<Context> contextProvider;

  public VinModule_ProvideViewModelFactory(VinModule module,
      Provider<VinScannerScreenConfiguration> configurationProvider,
      Provider<VinScanner> scannerProvider, Provider<IDispatchersProvider> dispatchersProvider,
      Provider<Context> contextProvider) {
    this.module = module;
    this.configurationProvider = configurationProvider;
    this.scannerProvider = scannerProvider;
    this.dispatchersProvider = dispatchersProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public ViewModel get() {
    // Java evaluates the arguments left to right, so the configuration provider is queried first
    // and the context provider last.
    return provideViewModel(module, configurationProvider.get(), scannerProvider.get(), dispatchersProvider.get(), contextProvider.get());
  }

  public static VinModule_ProvideViewModelFactory create(VinModule module,
      Provider<VinScannerScreenConfiguration> configurationProvider,
      Provider<VinScanner> scannerProvider, Provider<IDispatchersProvider> dispatchersProvider,
      Provider<Context> contextProvider) {
    return new VinModule_ProvideViewModelFactory(module, configurationProvider, scannerProvider, dispatchersProvider, contextProvider);
  }

  /**
   * Static form taking already resolved values; get funnels through it.
   */
  public static ViewModel provideViewModel(VinModule instance,
      VinScannerScreenConfiguration configuration, VinScanner scanner,
      IDispatchersProvider dispatchersProvider, Context context) {
    // A null ViewModel from the module raises NullPointerException here.
    return Preconditions.checkNotNullFromProvides(instance.provideViewModel(configuration, scanner, dispatchersProvider, context));
  }
}
