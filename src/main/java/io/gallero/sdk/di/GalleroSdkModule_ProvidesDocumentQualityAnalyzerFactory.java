/*
 * Provides a DocumentQualityAnalyzer by fetching a SapManager and passing it to the module's
 * providesDocumentQualityAnalyzer; the constructor, create and get() only store and forward these
 * two collaborators.
 */
package io.gallero.sdk.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.gallero.sap.SapManager;
import io.gallero.sdk.process.DocumentQualityAnalyzer;

import javax.inject.Provider;

/**
 * Holds the module and a SapManager provider and caches nothing, so each get() yields whatever the
 * module returns on that call.
 */
public final class GalleroSdkModule_ProvidesDocumentQualityAnalyzerFactory implements Factory<DocumentQualityAnalyzer> {
  private final GalleroSdkModule module;

  private final Provider<SapManager> sapManagerProvider;

  public GalleroSdkModule_ProvidesDocumentQualityAnalyzerFactory(GalleroSdkModule module,
      Provider<SapManager> sapManagerProvider) {
    this.module = module;
    this.sapManagerProvider = sapManagerProvider;
  }

  @Override
  public DocumentQualityAnalyzer get() {
    return providesDocumentQualityAnalyzer(module, sapManagerProvider.get());
  }

  public static GalleroSdkModule_ProvidesDocumentQualityAnalyzerFactory create(GalleroSdkModule module,
      Provider<SapManager> sapManagerProvider) {
    return new GalleroSdkModule_ProvidesDocumentQualityAnalyzerFactory(module, sapManagerProvider);
  }

  /**
   * A null result from the module ends here in NullPointerException.
   */
  public static DocumentQualityAnalyzer providesDocumentQualityAnalyzer(GalleroSdkModule instance,
      SapManager sapManager) {
    return Preconditions.checkNotNullFromProvides(instance.providesDocumentQualityAnalyzer(sapManager));
  }
}
