/*
 * Builds the page-reorder ViewModel from the shared host ViewModel, the scanning flow
 * configuration and the dispatchers. The constructor and create only store the module and three
 * Providers. get resolves the Providers and delegates to the static provide method, which calls
 * DocumentModule and refuses a null result.
 */
package io.gallero.sdk.ui_v2.di.modules;

import androidx.lifecycle.ViewModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.gallero.sdk.ui_v2.common.coroutines.IDispatchersProvider;
import io.gallero.sdk.ui_v2.document.configuration.DocumentScanningFlow;
import io.gallero.sdk.ui_v2.document.screen.DocumentScannerHostViewModel;

import javax.inject.Provider;

public final class DocumentModule_ProvideReorderViewModelFactory implements Factory<ViewModel> {
  private final DocumentModule module;

  /**
   * Resolved fresh on each get. If it is bound to one host instance, reorder works on the same
   * state as the camera and review screens, which take the same type.
   */
  private final Provider<DocumentScannerHostViewModel> baseViewModelProvider;

  private final Provider<DocumentScanningFlow> configurationProvider;

  private final Provider<IDispatchersProvider> dispatchersProvider;

  public DocumentModule_ProvideReorderViewModelFactory(DocumentModule module,
      Provider<DocumentScannerHostViewModel> baseViewModelProvider,
      Provider<DocumentScanningFlow> configurationProvider,
      Provider<IDispatchersProvider> dispatchersProvider) {
    this.module = module;
    this.baseViewModelProvider = baseViewModelProvider;
    this.configurationProvider = configurationProvider;
    this.dispatchersProvider = dispatchersProvider;
  }

  @Override
  public ViewModel get() {
    // The three get calls run in order, and a throw from any of them stops the build before the
    // module is called.
    return provideReorderViewModel(module, baseViewModelProvider.get(), configurationProvider.get(), dispatchersProvider.get());
  }

  public static DocumentModule_ProvideReorderViewModelFactory create(DocumentModule module,
      Provider<DocumentScannerHostViewModel> baseViewModelProvider,
      Provider<DocumentScanningFlow> configurationProvider,
      Provider<IDispatchersProvider> dispatchersProvider) {
    return new DocumentModule_ProvideReorderViewModelFactory(module, baseViewModelProvider, configurationProvider, dispatchersProvider);
  }

  /**
   * Static entry that skips the Providers entirely. Any caller with ready values gets the same
   * module call and the same null check as get.
   */
  public static ViewModel provideReorderViewModel(DocumentModule instance,
      DocumentScannerHostViewModel baseViewModel, DocumentScanningFlow configuration,
      IDispatchersProvider dispatchersProvider) {
    return Preconditions.checkNotNullFromProvides(instance.provideReorderViewModel(baseViewModel, configuration, dispatchersProvider));
  }
}
