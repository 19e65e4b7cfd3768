/*
 * Builds the Document-typed ProcessorMonitor for the graph: get() takes a DocumentStoreStrategy
 * from its provider and hands it to the module, whose result must not be null.
 */
package io.gallero.sdk.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.gallero.sdk.docprocessing.ProcessorMonitor;
import io.gallero.sdk.entity.Document;
import io.gallero.sdk.persistence.document.DocumentStoreStrategy;

import javax.inject.Provider;

/**
 * Factory for the ProcessorMonitor of Document built by GalleroSdkModule. Nothing is cached here,
 * so every get() asks the module for a fresh result.
 */
public final class GalleroSdkModule_ProvidesDocumentProcessorMonitorFactory implements Factory<ProcessorMonitor<Document>> {
  private final GalleroSdkModule module;

  /**
   * Resolved inside get() rather than at construction, so the strategy is looked up only when a
   * monitor is requested.
   */
  private final Provider<DocumentStoreStrategy> documentStoreStrategyProvider;

  public GalleroSdkModule_ProvidesDocumentProcessorMonitorFactory(GalleroSdkModule module,
      Provider<DocumentStoreStrategy> documentStoreStrategyProvider) {
    this.module = module;
    this.documentStoreStrategyProvider = documentStoreStrategyProvider;
  }

  @Override
  public ProcessorMonitor<Document> get() {
    return providesDocumentProcessorMonitor(module, documentStoreStrategyProvider.get());
  }

  public static GalleroSdkModule_ProvidesDocumentProcessorMonitorFactory create(
      GalleroSdkModule module, Provider<DocumentStoreStrategy> documentStoreStrategyProvider) {
    return new GalleroSdkModule_ProvidesDocumentProcessorMonitorFactory(module, documentStoreStrategyProvider);
  }

  /**
   * Static entry for callers that already hold a DocumentStoreStrategy; checkNotNullFromProvides
   * throws NullPointerException if the module returns null, so a null monitor never reaches an
   * injection site.
   */
  public static ProcessorMonitor<Document> providesDocumentProcessorMonitor(GalleroSdkModule instance,
      DocumentStoreStrategy documentStoreStrategy) {
    return Preconditions.checkNotNullFromProvides(instance.providesDocumentProcessorMonitor(documentStoreStrategy));
  }
}
