/*
 * Provides the DocumentDraftExtractor by resolving a CombinedDocumentDraftExtractor and a
 * MultipleDocumentsDraftExtractor and passing both to
 * GalleroSdkModule.providesDocumentDraftExtractor, whose non-null result is returned. The
 * MultipleDocumentsDraftExtractor taken here is the type that
 * GalleroSdkModule_ProvideMultipleDocumentsDraftExtractorFactory supplies in this package.
 */
package io.gallero.sdk.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.gallero.sdk.docprocessing.draft.CombinedDocumentDraftExtractor;
import io.gallero.sdk.docprocessing.draft.DocumentDraftExtractor;
import io.gallero.sdk.docprocessing.draft.MultipleDocumentsDraftExtractor;

import javax.inject.Provider;

/**
 * Factory for the DocumentDraftExtractor: the one GalleroSDKInitializer set, else the combined one.
 */
public final class GalleroSdkModule_ProvidesDocumentDraftExtractorFactory implements Factory<DocumentDraftExtractor> {
  private final GalleroSdkModule module;

  private final Provider<CombinedDocumentDraftExtractor> combinedDocumentDraftExtractorProvider;

  private final Provider<MultipleDocumentsDraftExtractor> multipleDocumentsDraftExtractorProvider;

  public GalleroSdkModule_ProvidesDocumentDraftExtractorFactory(GalleroSdkModule module, Provider<CombinedDocumentDraftExtractor> combinedDocumentDraftExtractorProvider, Provider<MultipleDocumentsDraftExtractor> multipleDocumentsDraftExtractorProvider) {
    this.module = module;
    this.combinedDocumentDraftExtractorProvider = combinedDocumentDraftExtractorProvider;
    this.multipleDocumentsDraftExtractorProvider = multipleDocumentsDraftExtractorProvider;
  }

  @Override
  public DocumentDraftExtractor get() {
    // Unlike the composer factory in this package, both extractors are passed as ready instances,
    // not as Lazy handles. Each get() therefore builds or fetches both before the module runs,
    // whichever one the module ends up returning. The combined one is resolved first.
    return providesDocumentDraftExtractor(module, combinedDocumentDraftExtractorProvider.get(), multipleDocumentsDraftExtractorProvider.get());
  }

  public static GalleroSdkModule_ProvidesDocumentDraftExtractorFactory create(GalleroSdkModule module, Provider<CombinedDocumentDraftExtractor> combinedDocumentDraftExtractorProvider, Provider<MultipleDocumentsDraftExtractor> multipleDocumentsDraftExtractorProvider) {
    return new GalleroSdkModule_ProvidesDocumentDraftExtractorFactory(module, combinedDocumentDraftExtractorProvider, multipleDocumentsDraftExtractorProvider);
  }

  public static DocumentDraftExtractor providesDocumentDraftExtractor(GalleroSdkModule instance, CombinedDocumentDraftExtractor combinedDocumentDraftExtractor, MultipleDocumentsDraftExtractor multipleDocumentsDraftExtractor) {
    // A null from the module is rejected with a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.providesDocumentDraftExtractor(combinedDocumentDraftExtractor, multipleDocumentsDraftExtractor));
  }
}
