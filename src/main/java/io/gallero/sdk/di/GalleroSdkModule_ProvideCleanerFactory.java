/*
 * Supplies a Cleaner by resolving three storage-related providers and passing their values to the
 * module's provideCleaner method. The document store strategy comes first, then the page storage
 * processor, then the draft page storage processor, and that order is the same in the constructor,
 * create, get() and the static method. Nothing is resolved before get(), and no Cleaner is cached
 * here.
 */
package io.gallero.sdk.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.gallero.sdk.persistence.cleanup.Cleaner;
import io.gallero.sdk.persistence.document.DocumentStoreStrategy;
import io.gallero.sdk.persistence.page.legacy.PageStorageProcessor;
import io.gallero.sdk.persistence.page.legacy.draft.DraftPageStorageProcessor;

import javax.inject.Provider;

public final class GalleroSdkModule_ProvideCleanerFactory implements Factory<Cleaner> {
  private final GalleroSdkModule module;

  private final Provider<DocumentStoreStrategy> documentStoreStrategyProvider;

  /**
   * PageStorageProcessor and DraftPageStorageProcessor both come from the legacy page persistence
   * package, the second from its draft subpackage.
   */
  private final Provider<PageStorageProcessor> pageStorageProcessorProvider;

  private final Provider<DraftPageStorageProcessor> draftPageStorageProcessorProvider;

  public GalleroSdkModule_ProvideCleanerFactory(GalleroSdkModule module,
      Provider<DocumentStoreStrategy> documentStoreStrategyProvider,
      Provider<PageStorageProcessor> pageStorageProcessorProvider,
      Provider<DraftPageStorageProcessor> draftPageStorageProcessorProvider) {
    this.module = module;
    this.documentStoreStrategyProvider = documentStoreStrategyProvider;
    this.pageStorageProcessorProvider = pageStorageProcessorProvider;
    this.draftPageStorageProcessorProvider = draftPageStorageProcessorProvider;
  }

  @Override
  public Cleaner get() {
    // If the module returns null, checkNotNullFromProvides in provideCleaner throws, so get() does
    // not return null.
    return provideCleaner(module, documentStoreStrategyProvider.get(), pageStorageProcessorProvider.get(), draftPageStorageProcessorProvider.get());
  }

  public static GalleroSdkModule_ProvideCleanerFactory create(GalleroSdkModule module,
      Provider<DocumentStoreStrategy> documentStoreStrategyProvider,
      Provider<PageStorageProcessor> pageStorageProcessorProvider,
      Provider<DraftPageStorageProcessor> draftPageStorageProcessorProvider) {
    return new GalleroSdkModule_ProvideCleanerFactory(module, documentStoreStrategyProvider, pageStorageProcessorProvider, draftPageStorageProcessorProvider);
  }

  public static Cleaner provideCleaner(GalleroSdkModule instance,
      DocumentStoreStrategy documentStoreStrategy, PageStorageProcessor pageStorageProcessor,
      DraftPageStorageProcessor draftPageStorageProcessor) {
    // The three values reach the module in the order they were received, and any exception from
    // the module passes unchanged to the caller of get(), since nothing here catches it.
    return Preconditions.checkNotNullFromProvides(instance.provideCleaner(documentStoreStrategy, pageStorageProcessor, draftPageStorageProcessor));
  }
}
