/*
 * Builds the cropping screen ViewModel from CroppingModule and five injected dependencies: a
 * CroppingHostViewModel, the cropping configuration, a DocumentScanner, a DocumentQualityAnalyzer
 * and dispatchers. The constructor keeps one Provider per dependency. get resolves them in that
 * order on each call and passes them to the module. The static provideCroppingViewModel accepts
 * resolved values and rejects a null result.
 */
package io.gallero.sdk.ui_v2.di.modules;

import androidx.lifecycle.ViewModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.gallero.sdk.document.DocumentScanner;
import io.gallero.sdk.process.DocumentQualityAnalyzer;
import io.gallero.sdk.ui_v2.common.coroutines.IDispatchersProvider;
import io.gallero.sdk.ui_v2.document.configuration.CroppingConfiguration;
import io.gallero.sdk.ui_v2.document.screen.CroppingHostViewModel;

import javax.inject.Provider;

public final class CroppingModule_ProvideCroppingViewModelFactory implements Factory<ViewModel> {
  private final CroppingModule module;

  /**
   * Holds a provider for CroppingHostViewModel, the same type that CroppingModule's
   * provideBaseViewModel method supplies.
   */
  private final Provider<CroppingHostViewModel> baseViewModelProvider;

  private final Provider<CroppingConfiguration> configurationProvider;

  /**
   * The DocumentScanner is stored under the name detectorProvider and passed to the module as its
   * detector argument.
   */
  private final Provider<DocumentScanner> detectorProvider;

  private final Provider<DocumentQualityAnalyzer> documentQualityAnalyzerProvider;

  private final Provider<IDispatchersProvider> dispatchersProvider;

  public CroppingModule_ProvideCroppingViewModelFactory(CroppingModule module,
      Provider<CroppingHostViewModel> baseViewModelProvider,
      Provider<CroppingConfiguration> configurationProvider,
      Provider<DocumentScanner> detectorProvider,
      Provider<DocumentQualityAnalyzer> documentQualityAnalyzerProvider,
      Provider<IDispatchersProvider> dispatchersProvider) {
    // Only provider references are stored. No dependency is created until get runs.
    this.module = module;
    this.baseViewModelProvider = baseViewModelProvider;
    this.configurationProvider = configurationProvider;
    this.detectorProvider = detectorProvider;
    this.documentQualityAnalyzerProvider = documentQualityAnalyzerProvider;
    this.dispatchersProvider = dispatchersProvider;
  }

  @Override
  public ViewModel get() {
    // The host ViewModel is resolved first and the dispatchers last. An exception from any
    // provider stops the remaining lookups and the module call.
    return provideCroppingViewModel(module, baseViewModelProvider.get(), configurationProvider.get(), detectorProvider.get(), documentQualityAnalyzerProvider.get(), dispatchersProvider.get());
  }

  public static CroppingModule_ProvideCroppingViewModelFactory create(CroppingModule module,
      Provider<CroppingHostViewModel> baseViewModelProvider,
      Provider<CroppingConfiguration> configurationProvider,
      Provider<DocumentScanner> detectorProvider,
      Provider<DocumentQualityAnalyzer> documentQualityAnalyzerProvider,
      Provider<IDispatchersProvider> dispatchersProvider) {
    return new CroppingModule_ProvideCroppingViewModelFactory(module, baseViewModelProvider, configurationProvider, detectorProvider, documentQualityAnalyzerProvider, dispatchersProvider);
  }

  /**
   * The parameter order must match the values get passes. All five types differ, so a mismatch is
   * caught at compile time.
   */
  public static ViewModel provideCroppingViewModel(CroppingModule instance,
      CroppingHostViewModel baseViewModel, CroppingConfiguration configuration,
      DocumentScanner detector, DocumentQualityAnalyzer documentQualityAnalyzer,
      IDispatchersProvider dispatchersProvider) {
    // The result is typed as androidx ViewModel. checkNotNullFromProvides turns a null from the
    // module into a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideCroppingViewModel(baseViewModel, configuration, detector, documentQualityAnalyzer, dispatchersProvider));
  }
}
