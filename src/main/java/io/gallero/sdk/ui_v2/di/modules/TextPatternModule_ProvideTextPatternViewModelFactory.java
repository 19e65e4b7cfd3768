/*
 * Builds the text pattern scanner ViewModel from the screen configuration, the scanner, the
 * dispatchers and the Context. The factory stores the module and four Providers without resolving
 * them. get resolves all four in declaration order and hands them to the static provide method,
 * which calls TextPatternModule and throws NullPointerException if the module returns null.
 */
package io.gallero.sdk.ui_v2.di.modules;

import android.content.Context;

import androidx.lifecycle.ViewModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.gallero.sdk.textpattern.TextPatternScanner;
import io.gallero.sdk.ui_v2.common.coroutines.IDispatchersProvider;
import io.gallero.sdk.ui_v2.textpattern.configuration.TextPatternScannerScreenConfiguration;

import javax.inject.Provider;

public final class TextPatternModule_ProvideTextPatternViewModelFactory implements Factory<ViewModel> {
  private final TextPatternModule module;

  /**
   * Bound to the TextPatternModule screen configuration factory. Unlike the MRZ ViewModel, no
   * separate native configuration is taken here.
   */
  private final Provider<TextPatternScannerScreenConfiguration> configurationProvider;

  private final Provider<TextPatternScanner> scannerProvider;

  private final Provider<IDispatchersProvider> dispatchersProvider;

  private final Provider<Context> contextProvider;

  public TextPatternModule_ProvideTextPatternViewModelFactory(TextPatternModule module,
      Provider<TextPatternScannerScreenConfiguration> configurationProvider,
      Provider<TextPatternScanner> scannerProvider,
      Provider<IDispatchersProvider> dispatchersProvider, Provider<Context> contextProvider) {
    this.module = module;
    this.configurationProvider = configurationProvider;
    this.scannerProvider = scannerProvider;
    this.dispatchersProvider = dispatchersProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public ViewModel get() {
    // The four get calls run left to right, so a failure in scannerProvider leaves the dispatchers
    // and the Context unresolved and the module uncalled.
    return provideTextPatternViewModel(module, configurationProvider.get(), scannerProvider.get(), dispatchersProvider.get(), contextProvider.get());
  }

  public static TextPatternModule_ProvideTextPatternViewModelFactory create(TextPatternModule module,
      Provider<TextPatternScannerScreenConfiguration> configurationProvider,
      Provider<TextPatternScanner> scannerProvider,
      Provider<IDispatchersProvider> dispatchersProvider, Provider<Context> contextProvider) {
    return new TextPatternModule_ProvideTextPatternViewModelFactory(module, configurationProvider, scannerProvider, dispatchersProvider, contextProvider);
  }

  /**
   * Lets a caller holding resolved values build the ViewModel through the same module call and
   * null check that get uses.
   */
  public static ViewModel provideTextPatternViewModel(TextPatternModule instance,
      TextPatternScannerScreenConfiguration configuration, TextPatternScanner scanner,
      IDispatchersProvider dispatchersProvider, Context context) {
    return Preconditions.checkNotNullFromProvides(instance.provideTextPatternViewModel(configuration, scanner, dispatchersProvider, context));
  }
}
