/*
 * Provides a DocumentScanner by resolving a SapManager and handing it to the module's
 * providesDocumentScanner, which must not return null.
 */
package io.gallero.sdk.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.gallero.sap.SapManager;
import io.gallero.sdk.document.DocumentScanner;

import javax.inject.Provider;

/**
 * Keeps a provider rather than a SapManager, so the manager is looked up on each get() and not
 * when the factory is built.
 */
public final class GalleroSdkModule_ProvidesDocumentScannerFactory implements Factory<DocumentScanner> {
  private final GalleroSdkModule module;

  private final Provider<SapManager> sapManagerProvider;

  public GalleroSdkModule_ProvidesDocumentScannerFactory(GalleroSdkModule module,
      Provider<SapManager> sapManagerProvider) {
    this.module = module;
    this.sapManagerProvider = sapManagerProvider;
  }

  @Override
  public DocumentScanner get() {
    return providesDocumentScanner(module, sapManagerProvider.get());
  }

  public static GalleroSdkModule_ProvidesDocumentScannerFactory create(GalleroSdkModule module,
      Provider<SapManager> sapManagerProvider) {
    return new GalleroSdkModule_ProvidesDocumentScannerFactory(module, sapManagerProvider);
  }

  /**
   * Callable directly with a SapManager in hand; a null from the module raises
   * NullPointerException.
   */
  public static DocumentScanner providesDocumentScanner(GalleroSdkModule instance,
      SapManager sapManager) {
    return Preconditions.checkNotNullFromProvides(instance.providesDocumentScanner(sapManager));
  }
}
