/*
 * Builds the document review ViewModel from the host ViewModel, the scanning flow configuration,
 * the dispatchers, a FileIOProcessor and a Bundle of arguments. The factory only stores the module
 * and five Providers until get is called. get resolves all five in declaration order and hands
 * them to the static provide method. That method calls DocumentModule and throws
 * NullPointerException if the module returns null.
 */
package io.gallero.sdk.ui_v2.di.modules;

import android.os.Bundle;

import androidx.lifecycle.ViewModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.gallero.sdk.persistence.fileio.FileIOProcessor;
import io.gallero.sdk.ui_v2.common.coroutines.IDispatchersProvider;
import io.gallero.sdk.ui_v2.document.configuration.DocumentScanningFlow;
import io.gallero.sdk.ui_v2.document.screen.DocumentScannerHostViewModel;

import javax.inject.Provider;

public final class DocumentModule_ProvideReviewViewModelFactory implements Factory<ViewModel> {
  private final DocumentModule module;

  private final Provider<DocumentScannerHostViewModel> baseViewModelProvider;

  private final Provider<DocumentScanningFlow> configurationProvider;

  private final Provider<IDispatchersProvider> dispatchersProvider;

  /**
   * The same FileIOProcessor type also feeds the image fetcher factory. Whether both receive one
   * instance is decided by the binding of this Provider.
   */
  private final Provider<FileIOProcessor> fileIOProcessorProvider;

  /**
   * Unlike the reorder factory, review also receives the Bundle. The factory passes the Bundle to
   * the module without reading it.
   */
  private final Provider<Bundle> argumentsProvider;

  public DocumentModule_ProvideReviewViewModelFactory(DocumentModule module,
      Provider<DocumentScannerHostViewModel> baseViewModelProvider,
      Provider<DocumentScanningFlow> configurationProvider,
      Provider<IDispatchersProvider> dispatchersProvider,
      Provider<FileIOProcessor> fileIOProcessorProvider, Provider<Bundle> argumentsProvider) {
    this.module = module;
    this.baseViewModelProvider = baseViewModelProvider;
    this.configurationProvider = configurationProvider;
    this.dispatchersProvider = dispatchersProvider;
    this.fileIOProcessorProvider = fileIOProcessorProvider;
    this.argumentsProvider = argumentsProvider;
  }

  @Override
  public ViewModel get() {
    // Every call resolves all five Providers again and asks the module for a new result; nothing
    // is kept between calls.
    return provideReviewViewModel(module, baseViewModelProvider.get(), configurationProvider.get(), dispatchersProvider.get(), fileIOProcessorProvider.get(), argumentsProvider.get());
  }

  public static DocumentModule_ProvideReviewViewModelFactory create(DocumentModule module,
      Provider<DocumentScannerHostViewModel> baseViewModelProvider,
      Provider<DocumentScanningFlow> configurationProvider,
      Provider<IDispatchersProvider> dispatchersProvider,
      Provider<FileIOProcessor> fileIOProcessorProvider, Provider<Bundle> argumentsProvider) {
    return new DocumentModule_ProvideReviewViewModelFactory(module, baseViewModelProvider, configurationProvider, dispatchersProvider, fileIOProcessorProvider, argumentsProvider);
  }

  public static ViewModel provideReviewViewModel(DocumentModule instance,
      DocumentScannerHostViewModel baseViewModel, DocumentScanningFlow configuration,
      IDispatchersProvider dispatchersProvider, FileIOProcessor fileIOProcessor, Bundle arguments) {
    // Wrapping the module call in checkNotNullFromProvides turns a null return into an immediate
    // NullPointerException rather than a failure later in the screen.
    return Preconditions.checkNotNullFromProvides(instance.provideReviewViewModel(baseViewModel, configuration, dispatchersProvider, fileIOProcessor, arguments));
  }
}
