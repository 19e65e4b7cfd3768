/*
 * Builds the base cropping ViewModel from CroppingBaseModule and six injected dependencies:
 * configuration, dispatchers, document storage, the document API, page file storage and the file
 * IO processor. The constructor keeps one Provider per dependency. get resolves each of them in
 * declaration order on every call and forwards them to the module. The static
 * provideCroppingBaseViewModel accepts resolved values directly and rejects a null result.
 */
package io.gallero.sdk.ui_v2.di.modules;

import androidx.lifecycle.ViewModel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.gallero.sdk.docprocessing.DocumentApi;
import io.gallero.sdk.persistence.document.DocumentStorage;
import io.gallero.sdk.persistence.fileio.FileIOProcessor;
import io.gallero.sdk.persistence.page.PageFileStorage;
import io.gallero.sdk.ui_v2.common.coroutines.IDispatchersProvider;
import io.gallero.sdk.ui_v2.document.configuration.CroppingConfiguration;

import javax.inject.Provider;

public final class CroppingBaseModule_ProvideCroppingBaseViewModelFactory implements Factory<ViewModel> {
  private final CroppingBaseModule module;

  /**
   * The six Provider fields match the module method's parameters one to one, so adding a
   * dependency to the module method means adding a field, a constructor parameter and a create
   * parameter here.
   */
  private final Provider<CroppingConfiguration> configurationProvider;

  private final Provider<IDispatchersProvider> dispatchersProvider;

  private final Provider<DocumentStorage> documentStorageProvider;

  private final Provider<DocumentApi> documentApiProvider;

  private final Provider<PageFileStorage> pageFileStorageProvider;

  private final Provider<FileIOProcessor> fileIOProcessorProvider;

  public CroppingBaseModule_ProvideCroppingBaseViewModelFactory(CroppingBaseModule module,
      Provider<CroppingConfiguration> configurationProvider,
      Provider<IDispatchersProvider> dispatchersProvider,
      Provider<DocumentStorage> documentStorageProvider,
      Provider<DocumentApi> documentApiProvider, Provider<PageFileStorage> pageFileStorageProvider,
      Provider<FileIOProcessor> fileIOProcessorProvider) {
    // Only references are stored. No provider is called until get, so building this factory has no
    // side effects on storage or file IO.
    this.module = module;
    this.configurationProvider = configurationProvider;
    this.dispatchersProvider = dispatchersProvider;
    this.documentStorageProvider = documentStorageProvider;
    this.documentApiProvider = documentApiProvider;
    this.pageFileStorageProvider = pageFileStorageProvider;
    this.fileIOProcessorProvider = fileIOProcessorProvider;
  }

  @Override
  public ViewModel get() {
    // Providers are called left to right, so the configuration is resolved first and the file IO
    // processor last. If one throws, the later ones are never queried and the module is not
    // called.
    return provideCroppingBaseViewModel(module, configurationProvider.get(), dispatchersProvider.get(), documentStorageProvider.get(), documentApiProvider.get(), pageFileStorageProvider.get(), fileIOProcessorProvider.get());
  }

  public static CroppingBaseModule_ProvideCroppingBaseViewModelFactory create(
      CroppingBaseModule module, Provider<CroppingConfiguration> configurationProvider,
      Provider<IDispatchersProvider> dispatchersProvider,
      Provider<DocumentStorage> documentStorageProvider,
      Provider<DocumentApi> documentApiProvider, Provider<PageFileStorage> pageFileStorageProvider,
      Provider<FileIOProcessor> fileIOProcessorProvider) {
    return new CroppingBaseModule_ProvideCroppingBaseViewModelFactory(module, configurationProvider, dispatchersProvider, documentStorageProvider, documentApiProvider, pageFileStorageProvider, fileIOProcessorProvider);
  }

  /**
   * The parameter order here must match the order get passes values in. Each parameter has a
   * distinct type, so a mismatch fails to compile rather than swapping arguments.
   */
  public static ViewModel provideCroppingBaseViewModel(CroppingBaseModule instance,
      CroppingConfiguration configuration, IDispatchersProvider dispatchersProvider,
      DocumentStorage documentStorage, DocumentApi documentApi, PageFileStorage pageFileStorage,
      FileIOProcessor fileIOProcessor) {
    // The concrete ViewModel is returned as androidx ViewModel. checkNotNullFromProvides turns a
    // null from the module into an immediate NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideCroppingBaseViewModel(configuration, dispatchersProvider, documentStorage, documentApi, pageFileStorage, fileIOProcessor));
  }
}
