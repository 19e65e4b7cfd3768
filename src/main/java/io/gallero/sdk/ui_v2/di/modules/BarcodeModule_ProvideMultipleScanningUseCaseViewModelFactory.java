/*
 * Creates the multiple-scanning barcode view model. A BarcodeModule is combined with providers for
 * the screen configuration, the native configuration, the BarcodeScanner, the dispatchers and the
 * Context. Each get() resolves all five and delegates to the module through the static helper,
 * which refuses a null result. No instance is cached in this class.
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

public final class BarcodeModule_ProvideMultipleScanningUseCaseViewModelFactory implements Factory<ViewModel> {
  private final BarcodeModule module;

  private final Provider<BarcodeScannerScreenConfiguration> configurationProvider;

  private final Provider<BarcodeNativeConfiguration> nativeConfigurationProvider;

  private final Provider<BarcodeScanner> barcodeScannerProvider;

  private final Provider<IDispatchersProvider> dispatchersProvider;

  private final Provider<Context> contextProvider;

  /**
   * The provider references are stored as given, without a null check, so a null provider only
   * fails when get() dereferences it.
   */
  public BarcodeModule_ProvideMultipleScanningUseCaseViewModelFactory(BarcodeModule module,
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
    // Every call resolves all five providers afresh and builds a new view model, unless a provider
    // itself returns a shared instance.
    return provideMultipleScanningUseCaseViewModel(module, configurationProvider.get(), nativeConfigurationProvider.get(), barcodeScannerProvider.get(), dispatchersProvider.get(), contextProvider.get());
  }

  /**
   * This has the same effect as the constructor; the object graph uses it to wire this factory
   * without resolving any dependency yet.
   */
  public static BarcodeModule_ProvideMultipleScanningUseCaseViewModelFactory create(
      BarcodeModule module,
      Provider<BarcodeScannerScreenConfiguration> configurationProvider,
      Provider<BarcodeNativeConfiguration> nativeConfigurationProvider,
      Provider<BarcodeScanner> barcodeScannerProvider,
      Provider<IDispatchersProvider> dispatchersProvider, Provider<Context> contextProvider) {
    return new BarcodeModule_ProvideMultipleScanningUseCaseViewModelFactory(module, configurationProvider, nativeConfigurationProvider, barcodeScannerProvider, dispatchersProvider, contextProvider);
  }

  public static ViewModel provideMultipleScanningUseCaseViewModel(BarcodeModule instance,
      BarcodeScannerScreenConfiguration configuration,
      BarcodeNativeConfiguration nativeConfiguration, BarcodeScanner barcodeScanner,
      IDispatchersProvider dispatchersProvider, Context context) {
    // The module's result is checked, and NullPointerException is thrown when the module method
    // returns null.
    return Preconditions.checkNotNullFromProvides(instance.provideMultipleScanningUseCaseViewModel(configuration, nativeConfiguration, barcodeScanner, dispatchersProvider, context));
  }
}
