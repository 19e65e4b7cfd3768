/*
 * Creates the find-and-pick barcode view model from a BarcodeModule and five providers. Each get()
 * pulls a value from every provider and passes them to the module through the static helper, which
 * rejects a null result. Nothing is cached, so whether instances are shared depends entirely on
 * the providers handed to create.
 */
package io.gallero.sdk.ui_v2.di.modules;

import android.content.Context;

import androidx.lifecycle.ViewModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.gallero.sdk.barcode.BarcodeScanner;
import io.gallero.sdk.ui_v2.barcode.configuration.BarcodeNativeConfiguration;
import io.gallero.sdk.ui_v2.barcode.configuration.BarcodeScannerScreenConfiguration;
import io.gallero.sdk.ui_v2.common.coroutines.IDispatchersProvider;

import javax.inject.Provider;

public final class BarcodeModule_ProvideFindAndPickUseCaseViewModelFactory implements Factory<ViewModel> {
  private final BarcodeModule module;

  private final Provider<BarcodeScannerScreenConfiguration> configurationProvider;

  private final Provider<BarcodeNativeConfiguration> nativeConfigurationProvider;

  private final Provider<BarcodeScanner> barcodeScannerProvider;

  private final Provider<IDispatchersProvider> dispatchersProvider;

  private final Provider<Context> contextProvider;

  public BarcodeModule_ProvideFindAndPickUseCaseViewModelFactory(BarcodeModule module,
      Provider<BarcodeScannerScreenConfiguration> configurationProvider,
      Provider<BarcodeNativeConfiguration> nativeConfigurationProvider,
      Provider<BarcodeScanner> barcodeScannerProvider,
      Provider<IDispatchersProvider> dispatchersProvider, Provider<Context> contextProvider) {
    this.module = module;
    this.configurationProvider = configurationProvider;
    this.nativeConfigurationProvider = nativeConfigurationProvider;
    this.barcodeScannerProvider = barcodeScannerProvider;
    this.dispatchersProvider = dispatchersProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public ViewModel get() {
    // The providers are read left to right: configuration, native configuration, scanner,
    // dispatchers, then context. An exception from any of them stops the call before the module
    // method runs.
    return provideFindAndPickUseCaseViewModel(module, configurationProvider.get(), nativeConfigurationProvider.get(), barcodeScannerProvider.get(), dispatchersProvider.get(), contextProvider.get());
  }

  /**
   * create only stores the references; no provider is resolved until get() is called.
   */
  public static BarcodeModule_ProvideFindAndPickUseCaseViewModelFactory create(BarcodeModule module,
      Provider<BarcodeScannerScreenConfiguration> configurationProvider,
      Provider<BarcodeNativeConfiguration> nativeConfigurationProvider,
      Provider<BarcodeScanner> barcodeScannerProvider,
      Provider<IDispatchersProvider> dispatchersProvider, Provider<Context> contextProvider) {
    return new BarcodeModule_ProvideFindAndPickUseCaseViewModelFactory(module, configurationProvider, nativeConfigurationProvider, barcodeScannerProvider, dispatchersProvider, contextProvider);
  }

  /**
   * The static form takes values that are already resolved, so a caller holding the instances can
   * build the view model without going through providers.
   */
  public static ViewModel provideFindAndPickUseCaseViewModel(BarcodeModule instance,
      BarcodeScannerScreenConfiguration configuration,
      BarcodeNativeConfiguration nativeConfiguration, BarcodeScanner barcodeScanner,
      IDispatchersProvider dispatchersProvider, Context context) {
    // A null from the module method makes checkNotNullFromProvides throw NullPointerException
    // instead of returning null.
    return Preconditions.checkNotNullFromProvides(instance.provideFindAndPickUseCaseViewModel(configuration, nativeConfiguration, barcodeScanner, dispatchersProvider, context));
  }
}
