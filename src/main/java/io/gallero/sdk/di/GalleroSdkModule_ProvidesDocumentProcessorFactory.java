/*
 * Assembles the DraftDocumentProcessor from a SapManager, a DocumentStoreStrategy, a
 * ComposerFactory and a ProcessorMonitor parameterized by Document, and delegates construction to
 * GalleroSdkModule.providesDocumentProcessor. It takes the same DocumentStoreStrategy type as the
 * composer and OCR factories in this package. As with the other factories here, the constructor
 * only stores providers, get() resolves them in parameter order, and the module's result is
 * null-checked before it is handed out.
 */
package io.gallero.sdk.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.gallero.sap.SapManager;
import io.gallero.sdk.docprocessing.DraftDocumentProcessor;
import io.gallero.sdk.docprocessing.ProcessorMonitor;
import io.gallero.sdk.docprocessing.compose.ComposerFactory;
import io.gallero.sdk.entity.Document;
import io.gallero.sdk.persistence.document.DocumentStoreStrategy;

import javax.inject.Provider;

public final class GalleroSdkModule_ProvidesDocumentProcessorFactory implements Factory<DraftDocumentProcessor> {
  private final GalleroSdkModule module;

  private final Provider<SapManager> sapManagerProvider;

  private final Provider<DocumentStoreStrategy> documentStoreStrategyProvider;

  private final Provider<ComposerFactory> composerFactoryProvider;

  /**
   * The generic parameter is part of the binding key, so the graph must provide exactly
   * ProcessorMonitor<Document>; a monitor bound for another entity type would not satisfy it.
   */
  private final Provider<ProcessorMonitor<Document>> documentProcessorMonitorProvider;

  public GalleroSdkModule_ProvidesDocumentProcessorFactory(GalleroSdkModule module,
      Provider<SapManager> sapManagerProvider,
      Provider<DocumentStoreStrategy> documentStoreStrategyProvider,
      Provider<ComposerFactory> composerFactoryProvider,
      Provider<ProcessorMonitor<Document>> documentProcessorMonitorProvider) {
    this.module = module;
    this.sapManagerProvider = sapManagerProvider;
    this.documentStoreStrategyProvider = documentStoreStrategyProvider;
    this.composerFactoryProvider = composerFactoryProvider;
    this.documentProcessorMonitorProvider = documentProcessorMonitorProvider;
  }

  @Override
  public DraftDocumentProcessor get() {
    // Every call resolves all four providers afresh and re-invokes the module, so any sharing of
    // instances comes from the providers, not from this class.
    return providesDocumentProcessor(module, sapManagerProvider.get(), documentStoreStrategyProvider.get(), composerFactoryProvider.get(), documentProcessorMonitorProvider.get());
  }

  public static GalleroSdkModule_ProvidesDocumentProcessorFactory create(GalleroSdkModule module,
      Provider<SapManager> sapManagerProvider,
      Provider<DocumentStoreStrategy> documentStoreStrategyProvider,
      Provider<ComposerFactory> composerFactoryProvider,
      Provider<ProcessorMonitor<Document>> documentProcessorMonitorProvider) {
    return new GalleroSdkModule_ProvidesDocumentProcessorFactory(module, sapManagerProvider, documentStoreStrategyProvider, composerFactoryProvider, documentProcessorMonitorProvider);
  }

  public static DraftDocumentProcessor providesDocumentProcessor(GalleroSdkModule instance,
      SapManager sapManager, DocumentStoreStrategy documentStoreStrategy,
      ComposerFactory composerFactory, ProcessorMonitor<Document> documentProcessorMonitor) {
    // A null processor from the module causes a NullPointerException instead of being returned.
    return Preconditions.checkNotNullFromProvides(instance.providesDocumentProcessor(sapManager, documentStoreStrategy, composerFactory, documentProcessorMonitor));
  }
}
