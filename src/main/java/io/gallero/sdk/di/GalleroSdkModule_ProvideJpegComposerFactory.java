/*
 * Builds a JpegComposer for Dagger from a DocumentStoreStrategy and a PageFileStorage, and
 * delegates construction to GalleroSdkModule.provideJpegComposer. Dependencies are resolved
 * lazily: the providers are held from construction and only queried when get() runs.
 */
package io.gallero.sdk.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.gallero.sdk.docprocessing.compose.JpegComposer;
import io.gallero.sdk.persistence.document.DocumentStoreStrategy;
import io.gallero.sdk.persistence.page.legacy.PageFileStorage;

import javax.inject.Provider;

public final class GalleroSdkModule_ProvideJpegComposerFactory implements Factory<JpegComposer> {
  private final GalleroSdkModule module;

  private final Provider<DocumentStoreStrategy> documentStoreStrategyProvider;

  private final Provider<PageFileStorage> pageFileStorageProvider;

  public GalleroSdkModule_ProvideJpegComposerFactory(GalleroSdkModule module,
      Provider<DocumentStoreStrategy> documentStoreStrategyProvider,
      Provider<PageFileStorage> pageFileStorageProvider) {
    this.module = module;
    this.documentStoreStrategyProvider = documentStoreStrategyProvider;
    this.pageFileStorageProvider = pageFileStorageProvider;
  }

  @Override
  public JpegComposer get() {
    // Each call fetches fresh values from both providers and invokes the module again; whether
    // instances are shared depends on what those providers return, not on this class.
    return provideJpegComposer(module, documentStoreStrategyProvider.get(), pageFileStorageProvider.get());
  }

  public static GalleroSdkModule_ProvideJpegComposerFactory create(GalleroSdkModule module,
      Provider<DocumentStoreStrategy> documentStoreStrategyProvider,
      Provider<PageFileStorage> pageFileStorageProvider) {
    return new GalleroSdkModule_ProvideJpegComposerFactory(module, documentStoreStrategyProvider, pageFileStorageProvider);
  }

  public static JpegComposer provideJpegComposer(GalleroSdkModule instance,
      DocumentStoreStrategy documentStoreStrategy, PageFileStorage pageFileStorage) {
    // A null from the module becomes a NullPointerException here instead of reaching the caller.
    return Preconditions.checkNotNullFromProvides(instance.provideJpegComposer(documentStoreStrategy, pageFileStorage));
  }
}
