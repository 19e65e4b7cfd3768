/*
 * Creates the single-scanning barcode view model. A BarcodeModule and five providers are held;
 * each get() resolves the configuration, the native configuration, the scanner, the dispatchers
 * and the Context, then hands them to the module through the static helper. The result is checked
 * for null and is never cached here.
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

public final class BarcodeModule_ProvideSingleScanningUseCaseViewModelFactory implements Factory<ViewModel> {
  private final BarcodeModule module;

  private final Provider<BarcodeScannerScreenConfiguration> configurationProvider;

  private final Provider<BarcodeNativeConfiguration> nativeConfigurationProvider;

  private final Provider<BarcodeScanner> barcodeScannerProvider;

  private final Provider<IDispatchersProvider> dispatchersProvider;

  private final Provider<Context> contextProvider;

  public BarcodeModule_ProvideSingleScanningUseCaseViewModelFactory(BarcodeModule module,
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
    // Argument order follows the static helper's parameter list; each provider is called once per
    // get(), so two get() calls mean two module calls.
    return provideSingleScanningUseCaseViewModel(module, configurationProvider.get(), nativeConfigurationProvider.get(), barcodeScannerProvider.get(), dispatchersProvider.get(), contextProvider.get());
  }

  /**
   * This only wraps the constructor; the providers stay unresolved until get().
   */
  public static BarcodeModule_ProvideSingleScanningUseCaseViewModelFactory create(
      BarcodeModule module,
      Provider<BarcodeScannerScreenConfiguration> configurationProvider,
      Provider<BarcodeNativeConfiguration> nativeConfigurationProvider,
      Provider<BarcodeScanner> barcodeScannerProvider,
      Provider<IDispatchersProvider> dispatchersProvider, Provider<Context> contextProvider) {
    return new BarcodeModule_ProvideSingleScanningUseCaseViewModelFactory(module, configurationProvider, nativeConfigurationProvider, barcodeScannerProvider, dispatchersProvider, contextProvider);
  }

  public static ViewModel provideSingleScanningUseCaseViewModel(BarcodeModule instance,
      BarcodeScannerScreenConfiguration configuration,
      BarcodeNativeConfiguration nativeConfiguration, BarcodeScanner barcodeScanner,
      IDispatchersProvider dispatchersProvider, Context context) {
    // A null from the module is rejected with NullPointerException rather than being returned.
    return Preconditions.checkNotNullFromProvides(instance.provideSingleScanningUseCaseViewModel(configuration, nativeConfiguration, barcodeScanner, dispatchersProvider, context));
  }
}
