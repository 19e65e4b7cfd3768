/*
 * Supplies the DocumentPageStorage by resolving the PageStorageSettings and the DocumentStorage
 * and passing both to SdkStorageModule.provideDocumentPageStorage. The DocumentStorage type is the
 * one SdkStorageModule_ProvideDocumentStorageFactory supplies.
 * SdkStorageModule_ProvidePageFileStorageFactory takes this DocumentPageStorage type as one of its
 * inputs.
 */
package io.gallero.sdk.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.gallero.sdk.persistence.document.DocumentStorage;
import io.gallero.sdk.persistence.page.DocumentPageStorage;
import io.gallero.sdk.persistence.page.PageStorageSettings;

import javax.inject.Provider;

/**
 * Factory for the page locations of the Document API.
 */
public final class SdkStorageModule_ProvideDocumentPageStorageFactory implements Factory<DocumentPageStorage> {
  private final SdkStorageModule module;

  private final Provider<PageStorageSettings> pageStorageSettingsProvider;

  private final Provider<DocumentStorage> documentStorageProvider;

  public SdkStorageModule_ProvideDocumentPageStorageFactory(SdkStorageModule module, Provider<PageStorageSettings> pageStorageSettingsProvider, Provider<DocumentStorage> documentStorageProvider) {
    this.module = module;
    this.pageStorageSettingsProvider = pageStorageSettingsProvider;
    this.documentStorageProvider = documentStorageProvider;
  }

  @Override
  public DocumentPageStorage get() {
    // The settings are resolved before the document storage, both on every call, and the module
    // then builds the result from them.
    return provideDocumentPageStorage(module, pageStorageSettingsProvider.get(), documentStorageProvider.get());
  }

  public static SdkStorageModule_ProvideDocumentPageStorageFactory create(SdkStorageModule module, Provider<PageStorageSettings> pageStorageSettingsProvider, Provider<DocumentStorage> documentStorageProvider) {
    return new SdkStorageModule_ProvideDocumentPageStorageFactory(module, pageStorageSettingsProvider, documentStorageProvider);
  }

  public static DocumentPageStorage provideDocumentPageStorage(SdkStorageModule instance, PageStorageSettings pageStorageSettings, DocumentStorage documentStorage) {
    // A null result from the module becomes a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideDocumentPageStorage(pageStorageSettings, documentStorage));
  }
}
