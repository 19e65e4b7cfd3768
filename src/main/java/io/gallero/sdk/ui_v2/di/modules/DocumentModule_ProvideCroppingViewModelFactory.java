/*
 * Creates the cropping screen's ViewModel: get() resolves the host DocumentScannerHostViewModel,
 * the DocumentScanningFlow configuration, a DocumentScanner, a DocumentQualityAnalyzer, a
 * dispatchers provider and an arguments Bundle, then hands all six to DocumentModule's
 * provideCroppingViewModel. The module performs construction; this class only orders the lookups
 * and guards against a null result. Its providers are fixed in the constructor, so the same
 * sources are used on every call.
 */
package io.gallero.sdk.ui_v2.di.modules;

import android.os.Bundle;

import androidx.lifecycle.ViewModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.gallero.sdk.document.DocumentScanner;
import io.gallero.sdk.process.DocumentQualityAnalyzer;
import io.gallero.sdk.ui_v2.common.coroutines.IDispatchersProvider;
import io.gallero.sdk.ui_v2.document.configuration.DocumentScanningFlow;
import io.gallero.sdk.ui_v2.document.screen.DocumentScannerHostViewModel;

import javax.inject.Provider;

@SuppressWarnings("nullness")
public final class DocumentModule_ProvideCroppingViewModelFactory implements Factory<ViewModel> {
  private final DocumentModule module;

  private final Provider<DocumentScannerHostViewModel> baseViewModelProvider;

  private final Provider<DocumentScanningFlow> configurationProvider;

  /**
   * Scanner and quality analyzer are resolved per get() and passed straight to the module; this
   * class never calls them itself.
   */
  private final Provider<DocumentScanner> scannerProvider;

  private final Provider<DocumentQualityAnalyzer> documentQualityAnalyzerProvider;

  private final Provider<IDispatchersProvider> dispatchersProvider;

  private final Provider<Bundle> argumentsProvider;

  /**
   * No provider is called here, so building the factory cannot fail on a dependency; such errors
   * surface on the first get().
   */
  public DocumentModule_ProvideCroppingViewModelFactory(DocumentModule module,
      Provider<DocumentScannerHostViewModel> baseViewModelProvider,
      Provider<DocumentScanningFlow> configurationProvider,
      Provider<DocumentScanner> scannerProvider,
      Provider<DocumentQualityAnalyzer> documentQualityAnalyzerProvider,
      Provider<IDispatchersProvider> dispatchersProvider, Provider<Bundle> argumentsProvider) {
    this.module = module;
    this.baseViewModelProvider = baseViewModelProvider;
    this.configurationProvider = configurationProvider;
    this.scannerProvider = scannerProvider;
    this.documentQualityAnalyzerProvider = documentQualityAnalyzerProvider;
    this.dispatchersProvider = dispatchersProvider;
    this.argumentsProvider = argumentsProvider;
  }

  @Override
  public ViewModel get() {
    // Arguments resolve left to right: host ViewModel, configuration, scanner, analyzer,
    // dispatchers, then the Bundle; a throwing provider skips every later one and the module call.
    return provideCroppingViewModel(module, baseViewModelProvider.get(), configurationProvider.get(), scannerProvider.get(), documentQualityAnalyzerProvider.get(), dispatchersProvider.get(), argumentsProvider.get());
  }

  /**
   * Static counterpart of the constructor, taking the module and six providers in the same order.
   */
  public static DocumentModule_ProvideCroppingViewModelFactory create(DocumentModule module,
      Provider<DocumentScannerHostViewModel> baseViewModelProvider,
      Provider<DocumentScanningFlow> configurationProvider,
      Provider<DocumentScanner> scannerProvider,
      Provider<DocumentQualityAnalyzer> documentQualityAnalyzerProvider,
      Provider<IDispatchersProvider> dispatchersProvider, Provider<Bundle> argumentsProvider) {
    return new DocumentModule_ProvideCroppingViewModelFactory(module, baseViewModelProvider, configurationProvider, scannerProvider, documentQualityAnalyzerProvider, dispatchersProvider, argumentsProvider);
  }

  public static ViewModel provideCroppingViewModel(DocumentModule instance,
      DocumentScannerHostViewModel baseViewModel, DocumentScanningFlow configuration,
      DocumentScanner scanner, DocumentQualityAnalyzer documentQualityAnalyzer,
      IDispatchersProvider dispatchersProvider, Bundle arguments) {
    // Returns the module's ViewModel, or throws a NullPointerException when it is null.
    return Preconditions.checkNotNullFromProvides(instance.provideCroppingViewModel(baseViewModel, configuration, scanner, documentQualityAnalyzer, dispatchersProvider, arguments));
  }
}
