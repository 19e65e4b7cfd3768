/*
 * Builds the MRZ scanner ViewModel from the screen configuration, the native configuration, the
 * MRZ scanner, the dispatchers and the Context. The constructor stores the module and five
 * Providers. get resolves them in that order and passes them to the static provide method, which
 * calls MrzModule and throws NullPointerException on a null result. Both configuration inputs come
 * from MrzModule factories in this package.
 */
package io.gallero.sdk.ui_v2.di.modules;

import android.content.Context;

import androidx.lifecycle.ViewModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.gallero.sdk.mrz.MrzScanner;
import io.gallero.sdk.ui_v2.common.coroutines.IDispatchersProvider;
import io.gallero.sdk.ui_v2.mrz.configuration.MrzNativeConfiguration;
import io.gallero.sdk.ui_v2.mrz.configuration.MrzScannerScreenConfiguration;

import javax.inject.Provider;

public final class MrzModule_ProvideMrzViewModelFactory implements Factory<ViewModel> {
  private final MrzModule module;

  private final Provider<MrzScannerScreenConfiguration> configurationProvider;

  /**
   * Comes from the MrzModule native configuration binding, while configurationProvider comes from
   * the screen configuration binding. Swapping these two would not compile, because their types
   * differ.
   */
  private final Provider<MrzNativeConfiguration> nativeConfigurationProvider;

  private final Provider<MrzScanner> scannerProvider;

  private final Provider<IDispatchersProvider> dispatchersProvider;

  private final Provider<Context> contextProvider;

  public MrzModule_ProvideMrzViewModelFactory(MrzModule module,
      Provider<MrzScannerScreenConfiguration> configurationProvider,
      Provider<MrzNativeConfiguration> nativeConfigurationProvider,
      Provider<MrzScanner> scannerProvider, Provider<IDispatchersProvider> dispatchersProvider,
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
    // A throw while resolving any earlier Provider, such as the scanner, means the later ones,
    // such as the Context, are never requested.
    return provideMrzViewModel(module, configurationProvider.get(), nativeConfigurationProvider.get(), scannerProvider.get(), dispatchersProvider.get(), contextProvider.get());
  }

  public static MrzModule_ProvideMrzViewModelFactory create(MrzModule module,
      Provider<MrzScannerScreenConfiguration> configurationProvider,
      Provider<MrzNativeConfiguration> nativeConfigurationProvider,
      Provider<MrzScanner> scannerProvider, Provider<IDispatchersProvider> dispatchersProvider,
      Provider<Context> contextProvider) {
    return new MrzModule_ProvideMrzViewModelFactory(module, configurationProvider, nativeConfigurationProvider, scannerProvider, dispatchersProvider, contextProvider);
  }

  /**
   * Static path with already-resolved values. It performs the same module call and null check as
   * get, so both paths fail the same way on a null result.
   */
  public static ViewModel provideMrzViewModel(MrzModule instance,
      MrzScannerScreenConfiguration configuration, MrzNativeConfiguration nativeConfiguration,
      MrzScanner scanner, IDispatchersProvider dispatchersProvider, Context context) {
    return Preconditions.checkNotNullFromProvides(instance.provideMrzViewModel(configuration, nativeConfiguration, scanner, dispatchersProvider, context));
  }
}
