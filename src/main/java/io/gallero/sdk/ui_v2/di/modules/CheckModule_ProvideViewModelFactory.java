/*
 * Creates the check scanning view model. A CheckModule is paired with providers for the screen
 * configuration, the native configuration, the CheckScanner, the dispatchers and the Context. Each
 * get() resolves all five and passes them to the module's provideViewModel through the static
 * helper, which rejects null. Nothing is cached, so each call can produce a new view model.
 */
package io.gallero.sdk.ui_v2.di.modules;

import android.content.Context;

import androidx.lifecycle.ViewModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.gallero.sdk.check.CheckScanner;
import io.gallero.sdk.ui_v2.check.configuration.CheckNativeConfiguration;
import io.gallero.sdk.ui_v2.check.configuration.CheckScannerScreenConfiguration;
import io.gallero.sdk.ui_v2.common.coroutines.IDispatchersProvider;

import javax.inject.Provider;

public final class CheckModule_ProvideViewModelFactory implements Factory<ViewModel> {
  private final CheckModule module;

  private final Provider<CheckScannerScreenConfiguration> configurationProvider;

  private final Provider<CheckNativeConfiguration> nativeConfigurationProvider;

  private final Provider<CheckScanner> scannerProvider;

  private final Provider<IDispatchersProvider> dispatchersProvider;

  private final Provider<Context> contextProvider;

  public CheckModule_ProvideViewModelFactory(CheckModule module,
      Provider<CheckScannerScreenConfiguration> configurationProvider,
      Provider<CheckNativeConfiguration> nativeConfigurationProvider,
      Provider<CheckScanner> scannerProvider, Provider<IDispatchersProvider> dispatchersProvider,
      Provider<Context> contextProvider) {
    this.module = module;
    this.configurationProvider = configurationProvider;
    this.nativeConfigurationProvider = nativeConfigurationProvider;
    this.scannerProvider = scannerProvider;
    this.dispatchersProvider = dispatchersProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public ViewModel get() {
    // Providers are resolved in parameter order, and a failure in an earlier one prevents the
    // later ones from being called.
    return provideViewModel(module, configurationProvider.get(), nativeConfigurationProvider.get(), scannerProvider.get(), dispatchersProvider.get(), contextProvider.get());
  }

  /**
   * create stores the references without resolving them, so wiring order only matters in that the
   * providers must exist before get() is first called.
   */
  public static CheckModule_ProvideViewModelFactory create(CheckModule module,
      Provider<CheckScannerScreenConfiguration> configurationProvider,
      Provider<CheckNativeConfiguration> nativeConfigurationProvider,
      Provider<CheckScanner> scannerProvider, Provider<IDispatchersProvider> dispatchersProvider,
      Provider<Context> contextProvider) {
    return new CheckModule_ProvideViewModelFactory(module, configurationProvider, nativeConfigurationProvider, scannerProvider, dispatchersProvider, contextProvider);
  }

  public static ViewModel provideViewModel(CheckModule instance,
      CheckScannerScreenConfiguration configuration,
      CheckNativeConfiguration nativeConfiguration, CheckScanner scanner,
      IDispatchersProvider dispatchersProvider, Context context) {
    // NullPointerException is thrown when the module returns null, so callers of get() never see a
    // null view model.
    return Preconditions.checkNotNullFromProvides(instance.provideViewModel(configuration, nativeConfiguration, scanner, dispatchersProvider, context));
  }
}
