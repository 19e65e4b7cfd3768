/*
 * Supplies a BarcodeDocumentParser to the graph. get() takes a SapManager from its Provider and
 * calls the module's galleroBarcodeDocumentParser, and the static method passes the result through
 * checkNotNullFromProvides, which throws on null. The provider is asked on every get(); since
 * SapManager is @Singleton, it returns the same instance each time, while each parser is new
 * because its binding is unscoped.
 */
package io.gallero.sdk.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.gallero.sap.SapManager;
import io.gallero.sdk.barcode.document.BarcodeDocumentParser;

import javax.inject.Provider;

/**
 * Factory for the BarcodeDocumentParser.
 */
public final class GalleroSdkModule_GalleroBarcodeDocumentParserFactory implements Factory<BarcodeDocumentParser> {
  private final GalleroSdkModule module;

  private final Provider<SapManager> sapManagerProvider;

  public GalleroSdkModule_GalleroBarcodeDocumentParserFactory(GalleroSdkModule module, Provider<SapManager> sapManagerProvider) {
    this.module = module;
    this.sapManagerProvider = sapManagerProvider;
  }

  @Override
  public BarcodeDocumentParser get() {
    return galleroBarcodeDocumentParser(module, sapManagerProvider.get());
  }

  public static GalleroSdkModule_GalleroBarcodeDocumentParserFactory create(GalleroSdkModule module, Provider<SapManager> sapManagerProvider) {
    return new GalleroSdkModule_GalleroBarcodeDocumentParserFactory(module, sapManagerProvider);
  }

  public static BarcodeDocumentParser galleroBarcodeDocumentParser(GalleroSdkModule instance, SapManager sapManager) {
    return Preconditions.checkNotNullFromProvides(instance.galleroBarcodeDocumentParser(sapManager));
  }
}
