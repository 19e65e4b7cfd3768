/*
 * Supplies a CombinedDocumentDraftExtractor from two dependencies, a DocumentStoreStrategy and
 * Android SharedPreferences, each resolved on every get() call and forwarded to the module's
 * provideCombinedDocumentDraftExtractor method. The static method can also be called directly with
 * resolved values, and on either path a null return becomes a NullPointerException.
 */
package io.gallero.sdk.di;

import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.gallero.sdk.docprocessing.draft.CombinedDocumentDraftExtractor;
import io.gallero.sdk.persistence.document.DocumentStoreStrategy;

import javax.inject.Provider;

public final class GalleroSdkModule_ProvideCombinedDocumentDraftExtractorFactory implements Factory<CombinedDocumentDraftExtractor> {
  private final GalleroSdkModule module;

  private final Provider<DocumentStoreStrategy> documentStoreStrategyProvider;

  /**
   * Resolved through its provider only when get() runs, so the preferences instance is whatever
   * that binding yields at that moment.
   */
  private final Provider<SharedPreferences> sharedPreferencesProvider;

  public GalleroSdkModule_ProvideCombinedDocumentDraftExtractorFactory(GalleroSdkModule module,
      Provider<DocumentStoreStrategy> documentStoreStrategyProvider,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    this.module = module;
    this.documentStoreStrategyProvider = documentStoreStrategyProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  @Override
  public CombinedDocumentDraftExtractor get() {
    // The document store strategy is resolved before the shared preferences because arguments are
    // evaluated left to right.
    return provideCombinedDocumentDraftExtractor(module, documentStoreStrategyProvider.get(), sharedPreferencesProvider.get());
  }

  public static GalleroSdkModule_ProvideCombinedDocumentDraftExtractorFactory create(
      GalleroSdkModule module,
      Provider<DocumentStoreStrategy> documentStoreStrategyProvider,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    return new GalleroSdkModule_ProvideCombinedDocumentDraftExtractorFactory(module, documentStoreStrategyProvider, sharedPreferencesProvider);
  }

  public static CombinedDocumentDraftExtractor provideCombinedDocumentDraftExtractor(
      GalleroSdkModule instance, DocumentStoreStrategy documentStoreStrategy,
      SharedPreferences sharedPreferences) {
    return Preconditions.checkNotNullFromProvides(instance.provideCombinedDocumentDraftExtractor(documentStoreStrategy, sharedPreferences));
  }
}
