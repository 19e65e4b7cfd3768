/*
 * Supplies a DocumentDataExtractor by passing a SapManager, fetched from its provider when get()
 * runs, to the module's provideDocumentDataExtractor method. The OCR engine and credit card
 * scanner factories request the same SapManager provider type, and a null return from the module
 * becomes a NullPointerException.
 */
package io.gallero.sdk.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.gallero.sap.SapManager;
import io.gallero.sdk.documentdata.DocumentDataExtractor;

import javax.inject.Provider;

public final class GalleroSdkModule_ProvideDocumentDataExtractorFactory implements Factory<DocumentDataExtractor> {
  private final GalleroSdkModule module;

  private final Provider<SapManager> sapManagerProvider;

  public GalleroSdkModule_ProvideDocumentDataExtractorFactory(GalleroSdkModule module,
      Provider<SapManager> sapManagerProvider) {
    this.module = module;
    this.sapManagerProvider = sapManagerProvider;
  }

  @Override
  public DocumentDataExtractor get() {
    return provideDocumentDataExtractor(module, sapManagerProvider.get());
  }

  public static GalleroSdkModule_ProvideDocumentDataExtractorFactory create(
      GalleroSdkModule module, Provider<SapManager> sapManagerProvider) {
    return new GalleroSdkModule_ProvideDocumentDataExtractorFactory(module, sapManagerProvider);
  }

  public static DocumentDataExtractor provideDocumentDataExtractor(GalleroSdkModule instance,
      SapManager sapManager) {
    // Calling this static method directly skips the provider and uses the given SapManager as is.
    return Preconditions.checkNotNullFromProvides(instance.provideDocumentDataExtractor(sapManager));
  }
}
