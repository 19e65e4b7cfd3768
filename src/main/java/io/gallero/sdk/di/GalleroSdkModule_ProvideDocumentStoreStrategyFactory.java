/*
 * Supplies a DocumentStoreStrategy to Dagger by pulling a Context and a SharedPreferences from
 * their providers and handing them to GalleroSdkModule.provideDocumentStoreStrategy. The strategy
 * it yields is an input to the JpegComposer, SimpleComposer, OcrPdfGenerator and
 * DraftDocumentProcessor factories in this package.
 */
package io.gallero.sdk.di;

import android.content.Context;
import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.gallero.sdk.persistence.document.DocumentStoreStrategy;

import javax.inject.Provider;

public final class GalleroSdkModule_ProvideDocumentStoreStrategyFactory implements Factory<DocumentStoreStrategy> {
  private final GalleroSdkModule module;

  private final Provider<Context> contextProvider;

  private final Provider<SharedPreferences> preferencesProvider;

  public GalleroSdkModule_ProvideDocumentStoreStrategyFactory(GalleroSdkModule module,
      Provider<Context> contextProvider, Provider<SharedPreferences> preferencesProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public DocumentStoreStrategy get() {
    // Arguments are evaluated left to right, so the Context is fetched before the
    // SharedPreferences; nothing here stores the result, so every call asks the module again.
    return provideDocumentStoreStrategy(module, contextProvider.get(), preferencesProvider.get());
  }

  public static GalleroSdkModule_ProvideDocumentStoreStrategyFactory create(GalleroSdkModule module,
      Provider<Context> contextProvider, Provider<SharedPreferences> preferencesProvider) {
    return new GalleroSdkModule_ProvideDocumentStoreStrategyFactory(module, contextProvider, preferencesProvider);
  }

  public static DocumentStoreStrategy provideDocumentStoreStrategy(GalleroSdkModule instance,
      Context context, SharedPreferences preferences) {
    // Throws NullPointerException if the module returns null, so consumers never receive a null
    // strategy.
    return Preconditions.checkNotNullFromProvides(instance.provideDocumentStoreStrategy(context, preferences));
  }
}
