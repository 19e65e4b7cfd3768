/*
 * Builds the MultipleDocumentsDraftExtractor: get() pulls SharedPreferences from its provider and
 * hands them to GalleroSdkModule.provideMultipleDocumentsDraftExtractor, whose result must not be
 * null. The static create and provide methods run the same wiring in two ways, either through a
 * factory object or with dependencies that are already resolved.
 */
package io.gallero.sdk.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import android.content.SharedPreferences;
import io.gallero.sdk.docprocessing.draft.MultipleDocumentsDraftExtractor;

import javax.inject.Provider;

/**
 * Factory for the draft extractor that makes a document per page.
 */
public final class GalleroSdkModule_ProvideMultipleDocumentsDraftExtractorFactory implements Factory<MultipleDocumentsDraftExtractor> {
  private final GalleroSdkModule module;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  public GalleroSdkModule_ProvideMultipleDocumentsDraftExtractorFactory(GalleroSdkModule module, Provider<SharedPreferences> sharedPreferencesProvider) {
    this.module = module;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  @Override
  public MultipleDocumentsDraftExtractor get() {
    // The preferences provider is asked again on each get(), and this class keeps no extractor of
    // its own between calls.
    return provideMultipleDocumentsDraftExtractor(module, sharedPreferencesProvider.get());
  }

  public static GalleroSdkModule_ProvideMultipleDocumentsDraftExtractorFactory create(GalleroSdkModule module, Provider<SharedPreferences> sharedPreferencesProvider) {
    return new GalleroSdkModule_ProvideMultipleDocumentsDraftExtractorFactory(module, sharedPreferencesProvider);
  }

  public static MultipleDocumentsDraftExtractor provideMultipleDocumentsDraftExtractor(GalleroSdkModule instance, SharedPreferences sharedPreferences) {
    // A null from the module becomes a NullPointerException here rather than later at the place
    // where the value is injected.
    return Preconditions.checkNotNullFromProvides(instance.provideMultipleDocumentsDraftExtractor(sharedPreferences));
  }
}
