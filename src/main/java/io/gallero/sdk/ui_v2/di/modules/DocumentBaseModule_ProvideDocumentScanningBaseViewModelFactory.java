/*
 * Builds a ViewModel for document scanning by pulling one value from each of seven injected
 * providers and handing them, with the DocumentBaseModule instance, to that module's
 * provideDocumentScanningBaseViewModel method. Each call to get() resolves the providers first,
 * then the static helper runs the module method and checks that it did not return null. The module
 * and the providers are the only state; they are set once in the constructor and only read
 * afterwards.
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
import io.gallero.sdk.ui_v2.document.configuration.DocumentNativeConfiguration;
import io.gallero.sdk.ui_v2.document.configuration.DocumentScanningFlow;

import javax.inject.Provider;

/**
 * Nullness warnings are silenced here; a non-null result is instead enforced at run time by the
 * check in the static provide method.
 */
@SuppressWarnings("nullness")
public final class DocumentBaseModule_ProvideDocumentScanningBaseViewModelFactory implements Factory<ViewModel> {
  /**
   * Module whose provideDocumentScanningBaseViewModel does the actual construction; this class
   * only gathers its arguments.
   */
  private final DocumentBaseModule module;

  private final Provider<DocumentScanningFlow> configurationProvider;

  private final Provider<DocumentNativeConfiguration> nativeConfigurationProvider;

  private final Provider<IDispatchersProvider> dispatchersProvider;

  private final Provider<DocumentStorage> documentStorageProvider;

  private final Provider<PageFileStorage> pageFileStorageProvider;

  private final Provider<FileIOProcessor> fileIOProcessorProvider;

  private final Provider<DocumentApi> documentApiProvider;

  /**
   * Stores the providers without calling them, so no dependency is resolved until get() runs; a
   * null provider only fails there, with a NullPointerException.
   */
  public DocumentBaseModule_ProvideDocumentScanningBaseViewModelFactory(DocumentBaseModule module,
      Provider<DocumentScanningFlow> configurationProvider,
      Provider<DocumentNativeConfiguration> nativeConfigurationProvider,
      Provider<IDispatchersProvider> dispatchersProvider,
      Provider<DocumentStorage> documentStorageProvider,
      Provider<PageFileStorage> pageFileStorageProvider,
      Provider<FileIOProcessor> fileIOProcessorProvider,
      Provider<DocumentApi> documentApiProvider) {
    this.module = module;
    this.configurationProvider = configurationProvider;
    this.nativeConfigurationProvider = nativeConfigurationProvider;
    this.dispatchersProvider = dispatchersProvider;
    this.documentStorageProvider = documentStorageProvider;
    this.pageFileStorageProvider = pageFileStorageProvider;
    this.fileIOProcessorProvider = fileIOProcessorProvider;
    this.documentApiProvider = documentApiProvider;
  }

  @Override
  public ViewModel get() {
    // Java evaluates arguments left to right, so the providers are asked in declaration order,
    // configuration first and document API last, and a provider that throws stops the call before
    // the module is reached. This class keeps no result, so each call repeats the lookups and the
    // module call.
    return provideDocumentScanningBaseViewModel(module, configurationProvider.get(), nativeConfigurationProvider.get(), dispatchersProvider.get(), documentStorageProvider.get(), pageFileStorageProvider.get(), fileIOProcessorProvider.get(), documentApiProvider.get());
  }

  /**
   * Equivalent to the constructor, taking the module and the seven providers in the same order.
   */
  public static DocumentBaseModule_ProvideDocumentScanningBaseViewModelFactory create(
      DocumentBaseModule module, Provider<DocumentScanningFlow> configurationProvider,
      Provider<DocumentNativeConfiguration> nativeConfigurationProvider,
      Provider<IDispatchersProvider> dispatchersProvider,
      Provider<DocumentStorage> documentStorageProvider,
      Provider<PageFileStorage> pageFileStorageProvider,
      Provider<FileIOProcessor> fileIOProcessorProvider,
      Provider<DocumentApi> documentApiProvider) {
    return new DocumentBaseModule_ProvideDocumentScanningBaseViewModelFactory(module, configurationProvider, nativeConfigurationProvider, dispatchersProvider, documentStorageProvider, pageFileStorageProvider, fileIOProcessorProvider, documentApiProvider);
  }

  public static ViewModel provideDocumentScanningBaseViewModel(DocumentBaseModule instance,
      DocumentScanningFlow configuration, DocumentNativeConfiguration nativeConfiguration,
      IDispatchersProvider dispatchersProvider, DocumentStorage documentStorage,
      PageFileStorage pageFileStorage, FileIOProcessor fileIOProcessor, DocumentApi documentApi) {
    // checkNotNullFromProvides returns the module's ViewModel unchanged, or throws a
    // NullPointerException if the module returned null, so get() never hands out null.
    return Preconditions.checkNotNullFromProvides(instance.provideDocumentScanningBaseViewModel(configuration, nativeConfiguration, dispatchersProvider, documentStorage, pageFileStorage, fileIOProcessor, documentApi));
  }
}
