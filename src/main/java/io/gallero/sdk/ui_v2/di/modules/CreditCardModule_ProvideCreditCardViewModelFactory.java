/*
 * Builds the credit card screen's ViewModel from CreditCardModule and five injected dependencies.
 * The constructor stores one Provider per dependency. get resolves them at call time in a fixed
 * order: configuration, native configuration, scanner, dispatchers and context. It then passes the
 * values to the module's provide method. The static provideCreditCardViewModel runs the same
 * construction without a factory instance and rejects a null result.
 */
package io.gallero.sdk.ui_v2.di.modules;

import android.content.Context;

import androidx.lifecycle.ViewModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.gallero.sdk.creditcard.CreditCardScanner;
import io.gallero.sdk.ui_v2.common.coroutines.IDispatchersProvider;
import io.gallero.sdk.ui_v2.creditcard.configuration.CreditCardNativeConfiguration;
import io.gallero.sdk.ui_v2.creditcard.configuration.CreditCardScannerScreenConfiguration;

import javax.inject.Provider;

public final class CreditCardModule_ProvideCreditCardViewModelFactory implements Factory<ViewModel> {
  private final CreditCardModule module;

  /**
   * Providers are stored instead of resolved values, so resolution is deferred until get and each
   * get call looks every dependency up again.
   */
  private final Provider<CreditCardScannerScreenConfiguration> configurationProvider;

  private final Provider<CreditCardNativeConfiguration> nativeConfigurationProvider;

  private final Provider<CreditCardScanner> scannerProvider;

  private final Provider<IDispatchersProvider> dispatchersProvider;

  private final Provider<Context> contextProvider;

  public CreditCardModule_ProvideCreditCardViewModelFactory(CreditCardModule module,
      Provider<CreditCardScannerScreenConfiguration> configurationProvider,
      Provider<CreditCardNativeConfiguration> nativeConfigurationProvider,
      Provider<CreditCardScanner> scannerProvider,
      Provider<IDispatchersProvider> dispatchersProvider, Provider<Context> contextProvider) {
    this.module = module;
    this.configurationProvider = configurationProvider;
    this.nativeConfigurationProvider = nativeConfigurationProvider;
    this.scannerProvider = scannerProvider;
    this.dispatchersProvider = dispatchersProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public ViewModel get() {
    // All five providers are queried before the module runs, so an exception from any provider
    // aborts the call before the ViewModel is built. Two get calls mean ten provider lookups.
    return provideCreditCardViewModel(module, configurationProvider.get(), nativeConfigurationProvider.get(), scannerProvider.get(), dispatchersProvider.get(), contextProvider.get());
  }

  public static CreditCardModule_ProvideCreditCardViewModelFactory create(CreditCardModule module,
      Provider<CreditCardScannerScreenConfiguration> configurationProvider,
      Provider<CreditCardNativeConfiguration> nativeConfigurationProvider,
      Provider<CreditCardScanner> scannerProvider,
      Provider<IDispatchersProvider> dispatchersProvider, Provider<Context> contextProvider) {
    return new CreditCardModule_ProvideCreditCardViewModelFactory(module, configurationProvider, nativeConfigurationProvider, scannerProvider, dispatchersProvider, contextProvider);
  }

  /**
   * Takes already resolved values, so a caller holding concrete objects can build the ViewModel
   * without wrapping them in providers.
   */
  public static ViewModel provideCreditCardViewModel(CreditCardModule instance,
      CreditCardScannerScreenConfiguration configuration,
      CreditCardNativeConfiguration nativeConfiguration, CreditCardScanner scanner,
      IDispatchersProvider dispatchersProvider, Context context) {
    // The result is widened to androidx ViewModel, so callers see only that type. A null from the
    // module throws NullPointerException here.
    return Preconditions.checkNotNullFromProvides(instance.provideCreditCardViewModel(configuration, nativeConfiguration, scanner, dispatchersProvider, context));
  }
}
