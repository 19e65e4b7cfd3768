/*
 * Creates the acknowledgement screen's ViewModel by resolving the DocumentScannerHostViewModel,
 * the DocumentScanningFlow configuration, a dispatchers provider, an analytics tracker and an
 * arguments Bundle, then passing them to DocumentModule's provideAcknowledgementViewModel. The
 * host ViewModel and the Bundle come from providers of their own, so the new ViewModel is built on
 * whatever host instance and arguments those yield. A null result from the module is turned into a
 * NullPointerException.
 */
package io.gallero.sdk.ui_v2.di.modules;

import android.os.Bundle;

import androidx.lifecycle.ViewModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.gallero.sdk.analytics.IGalleroAnalyticsTracker;
import io.gallero.sdk.ui_v2.common.coroutines.IDispatchersProvider;
import io.gallero.sdk.ui_v2.document.configuration.DocumentScanningFlow;
import io.gallero.sdk.ui_v2.document.screen.DocumentScannerHostViewModel;

import javax.inject.Provider;

@SuppressWarnings("nullness")
public final class DocumentModule_ProvideAcknowledgementViewModelFactory implements Factory<ViewModel> {
  private final DocumentModule module;

  /**
   * Host ViewModel handed to the new ViewModel as its base; this class only passes it through.
   */
  private final Provider<DocumentScannerHostViewModel> baseViewModelProvider;

  private final Provider<DocumentScanningFlow> configurationProvider;

  private final Provider<IDispatchersProvider> dispatchersProvider;

  private final Provider<IGalleroAnalyticsTracker> analyticsTrackerProvider;

  /**
   * Bundle of arguments, fetched anew from this provider on every get().
   */
  private final Provider<Bundle> argumentsProvider;

  public DocumentModule_ProvideAcknowledgementViewModelFactory(DocumentModule module,
      Provider<DocumentScannerHostViewModel> baseViewModelProvider,
      Provider<DocumentScanningFlow> configurationProvider,
      Provider<IDispatchersProvider> dispatchersProvider,
      Provider<IGalleroAnalyticsTracker> analyticsTrackerProvider,
      Provider<Bundle> argumentsProvider) {
    this.module = module;
    this.baseViewModelProvider = baseViewModelProvider;
    this.configurationProvider = configurationProvider;
    this.dispatchersProvider = dispatchersProvider;
    this.analyticsTrackerProvider = analyticsTrackerProvider;
    this.argumentsProvider = argumentsProvider;
  }

  @Override
  public ViewModel get() {
    // Left-to-right evaluation asks for the host ViewModel first and the Bundle last; a provider
    // that throws aborts the call before the module runs.
    return provideAcknowledgementViewModel(module, baseViewModelProvider.get(), configurationProvider.get(), dispatchersProvider.get(), analyticsTrackerProvider.get(), argumentsProvider.get());
  }

  public static DocumentModule_ProvideAcknowledgementViewModelFactory create(
      DocumentModule module, Provider<DocumentScannerHostViewModel> baseViewModelProvider,
      Provider<DocumentScanningFlow> configurationProvider,
      Provider<IDispatchersProvider> dispatchersProvider,
      Provider<IGalleroAnalyticsTracker> analyticsTrackerProvider,
      Provider<Bundle> argumentsProvider) {
    return new DocumentModule_ProvideAcknowledgementViewModelFactory(module, baseViewModelProvider, configurationProvider, dispatchersProvider, analyticsTrackerProvider, argumentsProvider);
  }

  public static ViewModel provideAcknowledgementViewModel(DocumentModule instance,
      DocumentScannerHostViewModel baseViewModel, DocumentScanningFlow configuration,
      IDispatchersProvider dispatchersProvider, IGalleroAnalyticsTracker analyticsTracker,
      Bundle arguments) {
    // A null ViewModel from the module raises a NullPointerException instead of being returned.
    return Preconditions.checkNotNullFromProvides(instance.provideAcknowledgementViewModel(baseViewModel, configuration, dispatchersProvider, analyticsTracker, arguments));
  }
}
