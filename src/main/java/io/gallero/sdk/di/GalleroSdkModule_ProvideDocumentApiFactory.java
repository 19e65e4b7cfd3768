/*
 * Supplies a DocumentApi by resolving a DocumentStorage, a PageFileStorage and a FileIOProcessor
 * in that order and passing them to the module's provideDocumentApi method. The providers are only
 * stored until get() runs, and the static provideDocumentApi method makes the module call and
 * rejects a null result.
 */
package io.gallero.sdk.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.gallero.sdk.docprocessing.DocumentApi;
import io.gallero.sdk.persistence.document.DocumentStorage;
import io.gallero.sdk.persistence.fileio.FileIOProcessor;
import io.gallero.sdk.persistence.page.PageFileStorage;

import javax.inject.Provider;

/**
 * Factory for DocumentApi. The PageFileStorage here is the one in io.gallero.sdk.persistence.page,
 * not the legacy type used by the OCR engine factory, so the two bindings must not be confused.
 */
public final class GalleroSdkModule_ProvideDocumentApiFactory implements Factory<DocumentApi> {
  private final GalleroSdkModule module;

  private final Provider<DocumentStorage> documentStorageProvider;

  /**
   * Its type comes from the io.gallero.sdk.persistence.page import, so this provider reads that
   * binding; pointing the import at the legacy package would change which binding is requested.
   */
  private final Provider<PageFileStorage> pageFileStorageProvider;

  private final Provider<FileIOProcessor> fileIOProcessorProvider;

  public GalleroSdkModule_ProvideDocumentApiFactory(GalleroSdkModule module,
      Provider<DocumentStorage> documentStorageProvider,
      Provider<PageFileStorage> pageFileStorageProvider,
      Provider<FileIOProcessor> fileIOProcessorProvider) {
    this.module = module;
    this.documentStorageProvider = documentStorageProvider;
    this.pageFileStorageProvider = pageFileStorageProvider;
    this.fileIOProcessorProvider = fileIOProcessorProvider;
  }

  @Override
  public DocumentApi get() {
    // No DocumentApi is stored, so each call builds one through the module again with freshly
    // fetched dependencies.
    return provideDocumentApi(module, documentStorageProvider.get(), pageFileStorageProvider.get(), fileIOProcessorProvider.get());
  }

  public static GalleroSdkModule_ProvideDocumentApiFactory create(GalleroSdkModule module,
      Provider<DocumentStorage> documentStorageProvider,
      Provider<PageFileStorage> pageFileStorageProvider,
      Provider<FileIOProcessor> fileIOProcessorProvider) {
    return new GalleroSdkModule_ProvideDocumentApiFactory(module, documentStorageProvider, pageFileStorageProvider, fileIOProcessorProvider);
  }

  public static DocumentApi provideDocumentApi(GalleroSdkModule instance,
      DocumentStorage documentStorage, PageFileStorage pageFileStorage,
      FileIOProcessor fileIOProcessor) {
    return Preconditions.checkNotNullFromProvides(instance.provideDocumentApi(documentStorage, pageFileStorage, fileIOProcessor));
  }
}
