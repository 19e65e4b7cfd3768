/*
 * Builds the ViewModel for the document camera screen by handing eight dependencies to
 * DocumentModule. The factory keeps one Provider per dependency and resolves none of them until
 * get runs. get then resolves all eight in parameter order and passes them, with the module, to
 * the static provide method. That method calls the module and rejects a null result, so each get
 * call yields whatever the module builds for that call.
 */
package io.gallero.sdk.ui_v2.di.modules;

import android.content.Context;
import android.os.Bundle;

import androidx.lifecycle.ViewModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.gallero.sdk.analytics.IGalleroAnalyticsTracker;
import io.gallero.sdk.document.DocumentScanner;
import io.gallero.sdk.process.DocumentQualityAnalyzer;
import io.gallero.sdk.ui_v2.common.coroutines.IDispatchersProvider;
import io.gallero.sdk.ui_v2.document.configuration.DocumentScanningFlow;
import io.gallero.sdk.ui_v2.document.screen.DocumentScannerHostViewModel;

import javax.inject.Provider;

public final class DocumentModule_ProvideDocumentScanningCameraViewModelFactory implements Factory<ViewModel> {
  private final DocumentModule module;

  /**
   * The same host ViewModel type is also taken by the reorder and review factories. Whether they
   * all receive one shared instance depends on how this Provider is bound, not on this class.
   */
  private final Provider<DocumentScannerHostViewModel> baseViewModelProvider;

  private final Provider<DocumentScanningFlow> configurationProvider;

  private final Provider<DocumentScanner> documentScannerProvider;

  private final Provider<DocumentQualityAnalyzer> documentQualityAnalyzerProvider;

  private final Provider<IDispatchersProvider> dispatchersProvider;

  private final Provider<IGalleroAnalyticsTracker> analyticsTrackerProvider;

  private final Provider<Context> contextProvider;

  /**
   * The Bundle and the Context are passed through as resolved; this class reads nothing from
   * either of them.
   */
  private final Provider<Bundle> argumentsProvider;

  public DocumentModule_ProvideDocumentScanningCameraViewModelFactory(DocumentModule module,
      Provider<DocumentScannerHostViewModel> baseViewModelProvider,
      Provider<DocumentScanningFlow> configurationProvider,
      Provider<DocumentScanner> documentScannerProvider,
      Provider<DocumentQualityAnalyzer> documentQualityAnalyzerProvider,
      Provider<IDispatchersProvider> dispatchersProvider,
      Provider<IGalleroAnalyticsTracker> analyticsTrackerProvider,
      Provider<Context> contextProvider, Provider<Bundle> argumentsProvider) {
    this.module = module;
    this.baseViewModelProvider = baseViewModelProvider;
    this.configurationProvider = configurationProvider;
    this.documentScannerProvider = documentScannerProvider;
    this.documentQualityAnalyzerProvider = documentQualityAnalyzerProvider;
    this.dispatchersProvider = dispatchersProvider;
    this.analyticsTrackerProvider = analyticsTrackerProvider;
    this.contextProvider = contextProvider;
    this.argumentsProvider = argumentsProvider;
  }

  @Override
  public ViewModel get() {
    // Java evaluates these get calls left to right. If one Provider throws, the later Providers
    // are not asked and the module method is never reached.
    return provideDocumentScanningCameraViewModel(module, baseViewModelProvider.get(), configurationProvider.get(), documentScannerProvider.get(), documentQualityAnalyzerProvider.get(), dispatchersProvider.get(), analyticsTrackerProvider.get(), contextProvider.get(), argumentsProvider.get());
  }

  /**
   * Equivalent to the constructor: it only stores the nine references, so calling it while wiring
   * the graph resolves nothing.
   */
  public static DocumentModule_ProvideDocumentScanningCameraViewModelFactory create(
      DocumentModule module,
      Provider<DocumentScannerHostViewModel> baseViewModelProvider,
      Provider<DocumentScanningFlow> configurationProvider,
      Provider<DocumentScanner> documentScannerProvider,
      Provider<DocumentQualityAnalyzer> documentQualityAnalyzerProvider,
      Provider<IDispatchersProvider> dispatchersProvider,
      Provider<IGalleroAnalyticsTracker> analyticsTrackerProvider,
      Provider<Context> contextProvider, Provider<Bundle> argumentsProvider) {
    return new DocumentModule_ProvideDocumentScanningCameraViewModelFactory(module, baseViewModelProvider, configurationProvider, documentScannerProvider, documentQualityAnalyzerProvider, dispatchersProvider, analyticsTrackerProvider, contextProvider, argumentsProvider);
  }

  /**
   * Callable without a factory instance when the caller already holds the resolved values. The
   * return type is the base ViewModel class, so the concrete screen type is not visible at this
   * boundary.
   */
  public static ViewModel provideDocumentScanningCameraViewModel(DocumentModule instance,
      DocumentScannerHostViewModel baseViewModel, DocumentScanningFlow configuration,
      DocumentScanner documentScanner, DocumentQualityAnalyzer documentQualityAnalyzer,
      IDispatchersProvider dispatchersProvider, IGalleroAnalyticsTracker analyticsTracker,
      Context context, Bundle arguments) {
    // checkNotNullFromProvides returns a non-null value unchanged and throws NullPointerException
    // for null. A module method that returns null therefore fails here instead of later inside the
    // screen.
    return Preconditions.checkNotNullFromProvides(instance.provideDocumentScanningCameraViewModel(baseViewModel, configuration, documentScanner, documentQualityAnalyzer, dispatchersProvider, analyticsTracker, context, arguments));
  }
}
